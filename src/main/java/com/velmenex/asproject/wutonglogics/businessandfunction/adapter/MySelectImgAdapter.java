/*
 * Binds a three-column grid of cover images with a single-choice radio mark. The chosen index is
 * held in selectPos and read back by getSelectImg.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.ZxdtImg;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ImgUtils;

/**
 * describe 选择封面
 */
public class MySelectImgAdapter extends MyBaseEmptyAdapter<ZxdtImg> {

    /**
     * 选中位置
     */
    private int selectPos = -1;
    private final int w = DensityUtil.getDisplayWidth();

    public MySelectImgAdapter() {
        super(R.layout.item_rl_select_img);
    }

    /**
     * Tapping the selected position again clears it to -1. Any other position replaces the choice,
     * and then every row redraws to move the mark.
     */
    public void setSelect(int pos) {
        if (selectPos == pos) {
            selectPos = -1;
        } else {
            selectPos = pos;
        }
        notifyDataSetChanged();
    }

    public ZxdtImg getSelectImg() {
        return getItem(selectPos);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZxdtImg item) {
        try {
            FrameLayout frameLayout = helper.getView(R.id.fl_back);
            LinearLayout.LayoutParams pa = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
            // Each cell is a square whose side is the screen width minus 40dp, divided by 3.
            // Example: 1080px wide at density 3 gives (1080 - 120) / 3 = 320px.
            pa.width = (w - DensityUtil.dp2px(40)) / 3;
            pa.height = (w - DensityUtil.dp2px(40)) / 3;
            frameLayout.setLayoutParams(pa);
            // The mark compares selectPos with the row's adapter position, so it follows
            // positions, not items.
            helper.setText(R.id.tv_name, item.getImgName())
                    .setImageResource(R.id.iv_select, selectPos == helper.getAdapterPosition() ?
                            R.mipmap.icon_radio_btn_sel : R.mipmap.icon_radio_btn);
            ImageView img = helper.getView(R.id.iv_img);
            ImgUtils.loaderSquare(item.getImgUrl(), img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
