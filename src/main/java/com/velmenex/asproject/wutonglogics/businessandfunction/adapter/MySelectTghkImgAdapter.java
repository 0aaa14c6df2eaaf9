/*
 * Binds a three-column grid of images the user can multi-select, keeping the chosen items in the
 * selects list. Membership is decided by comparing getId values, not object identity, so items
 * from a list passed to setSelect(List) still match freshly loaded rows. Once the number of
 * selections reaches MaxNum, an overlay covers every unselected row.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.TghkImg;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ImgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe 选择图片，最多选择 MaxNum 张
 */
public class MySelectTghkImgAdapter extends MyBaseEmptyAdapter<TghkImg.ListDTO> {

    private final int w = DensityUtil.getDisplayWidth();
    private List<TghkImg.ListDTO> selects = new ArrayList<>();
    private int MaxNum;

    public MySelectTghkImgAdapter(int MaxNum) {
        super(R.layout.item_rl_select_img);
        this.MaxNum = MaxNum;
    }

    /**
     * Toggles the item at pos. If an item with the same id is present, it is found and removed,
     * and the loop stops right after the removal. Otherwise the item is appended.
     */
    public void setSelect(int pos) {
        if (isSelect(getData().get(pos))) {
            for (TghkImg.ListDTO item : selects) {
                if (item.getId() == getData().get(pos).getId()) {
                    selects.remove(item);
                    break;
                }
            }
        } else {
            selects.add(getData().get(pos));
        }
        notifyDataSetChanged();
    }

    public boolean isSelect(TghkImg.ListDTO img) {
        for (TghkImg.ListDTO item : selects) {
            if (item.getId() == img.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adopts the caller's list itself as the selection store, so later toggles change that list
     * too.
     */
    public void setSelect(List<TghkImg.ListDTO> selects) {
        this.selects = selects;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<TghkImg.ListDTO> getSelectImgs() {
        return selects;
    }

    @Override
    protected void convert(BaseViewHolder helper, TghkImg.ListDTO item) {
        try {
            FrameLayout frameLayout = helper.getView(R.id.fl_back);
            LinearLayout.LayoutParams pa = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
            pa.width = (w - DensityUtil.dp2px(40)) / 3;
            pa.height = (w - DensityUtil.dp2px(40)) / 3;
            frameLayout.setLayoutParams(pa);
            // The radio mark is the row's registered child click target.
            helper.setText(R.id.tv_name, item.getMiaoshu())
                    .setImageResource(R.id.iv_select, isSelect(item) ?
                            R.mipmap.icon_radio_btn_sel : R.mipmap.icon_radio_btn)
                    .addOnClickListener(R.id.iv_select);
            ImageView img = helper.getView(R.id.iv_img);
            ImgUtils.loaderSquare(item.getPicpath(), img);
            // 已选满时遮住未选中的图片
            if (selects.size() < MaxNum) {
                // Below MaxNum no row is covered. Example: with MaxNum 3 and 3 selected, every row
                // except those three gets the overlay.
                helper.getView(R.id.v_long).setVisibility(View.GONE);
            } else {
                if (isSelect(item)) {
                    helper.getView(R.id.v_long).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.v_long).setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
