/*
 * Shows poster templates as a grid of thumbnails, each rendered by PosterUtils.viewToBmp from the
 * stored PosterEditResult. setResult supplies both the list and the render source, and passes an
 * empty-state message with the list.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.PosterEditResult;
import com.velmenex.asproject.wutonglogics.entity.bean.PosterResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PosterUtils;

/**
 * 选择模板列表
 */
public class MyPosterStyleAdapter extends MyBaseEmptyAdapter<PosterResult.PosterinfoDTO> {
    private PosterEditResult result;
    /**
     * Read once, when the adapter is constructed.
     */
    private final int w = DensityUtil.getDisplayWidth();

    public MyPosterStyleAdapter() {
        super(R.layout.item_rl_poster_style);
    }

    public void setResult(PosterEditResult result) {
        // Stored before setNewData so that rows bound by the data change already see the new
        // result.
        this.result = result;
        setNewData(result.getPosterinfo(), "暂无模板");
    }

    public PosterEditResult getResult() {
        return result;
    }

    @Override
    protected void convert(BaseViewHolder helper, PosterResult.PosterinfoDTO item) {
        try {
            ImageView iv_bg = (ImageView) helper.getView(R.id.iv_bg);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) iv_bg.getLayoutParams();
            // Half the width after a 10dp gap, minus another 10dp, with height keeping 750:1334.
            // On a 1080px screen at density 3: (1080 - 30) / 2 - 30 = 495 wide, and 495 * 1334 /
            // 750 = 880 high.
            lp.width = (w - DensityUtil.dp2px(10f)) / 2 - DensityUtil.dp2px(10f);
            lp.height = lp.width * 1334 / 750;
            iv_bg.setLayoutParams(lp);
            // The holder's adapter position serves as the template index into result.
            PosterUtils.getInstance().viewToBmp(helper.getAdapterPosition(), result, new PosterUtils.CallBack2() {
                @Override
                public void onBitmapEnd(Bitmap bitmap) {
                    iv_bg.setImageBitmap(bitmap);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
