/*
 * Feeds a banner with the poster templates from a PosterEditResult, one page per PosterinfoDTO.
 * Each page's frame is sized from the screen width, and its image comes from PosterUtils.viewToBmp
 * for that page's index. Taps on v_click go to an optional OnClickListener, while taps on v_pic
 * show a fixed hint. The same result object is kept, so the bitmap source and getResult stay tied
 * to the data given to the banner.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.PosterEditResult;
import com.velmenex.asproject.wutonglogics.entity.bean.PosterResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PosterUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.youth.banner.adapter.BannerAdapter;

/**
 * 海报列表banner
 */
public class MyPosterBannerAdapter extends BannerAdapter<PosterResult.PosterinfoDTO, MyPosterBannerAdapter.ViewHolder> {

    private final Context mContext;
    private PosterEditResult result;

    public MyPosterBannerAdapter(Context mContext, PosterEditResult result) {
        // The banner's data list comes from result, so result must be non-null here.
        super(result.getPosterinfo());
        this.mContext = mContext;
        this.result = result;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bg;
        FrameLayout fl_bg;
        View v_click, v_pic;

        public ViewHolder(@NonNull View view) {
            super(view);
            fl_bg = (FrameLayout) view.findViewById(R.id.fl_bg);
            iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
            v_click = view.findViewById(R.id.v_click);
            v_pic = view.findViewById(R.id.v_pic);
        }
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_poster_img, null);
        // Set to MATCH_PARENT in both directions, since inflating with a null parent leaves the
        // root without layout params.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder, PosterResult.PosterinfoDTO data, int position, int size) {
        // Width is the display width less 100dp, and height keeps a 750:1334 ratio; multiplying
        // before dividing keeps integer precision. On a 1080px screen at density 3, (1080 - 300) *
        // 1334 / 750 = 1387.
        int h = (DensityUtil.getDisplayWidth() - DensityUtil.dp2px(100f)) * 1334 / 750;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.fl_bg.getLayoutParams();
        lp.height = h;
        holder.fl_bg.setLayoutParams(lp);
        // The callback writes into this holder's iv_bg. PosterUtils receives the whole result plus
        // the position used to pick the template.
        PosterUtils.getInstance().viewToBmp(position, result, new PosterUtils.CallBack2() {
            @Override
            public void onBitmapEnd(Bitmap bitmap) {
                holder.iv_bg.setImageBitmap(bitmap);
            }
        });
        holder.v_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one the tap is ignored.
                if(onClickListener!=null){
                    onClickListener.click(position);
                }
            }
        });
        holder.v_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("您可在APP-我的-形象展示中，自定义图片顺序，调整海报的图片展示");
            }
        });
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        void click(int position);
    }

    /**
     * Returns the same object passed to the constructor.
     */
    public PosterEditResult getResult() {
        return result;
    }
}
