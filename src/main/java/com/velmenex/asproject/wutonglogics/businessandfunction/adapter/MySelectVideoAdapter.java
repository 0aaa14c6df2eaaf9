/*
 * Binds a two-column grid of video thumbnails with duration labels, letting the user pick entries
 * into the selects list. Membership uses contains and remove, so it relies on the items' equals.
 * When the selection count reaches MaxNum, unselected rows are covered by an overlay.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ImgUtils;

import io.dcloud.uniplugin.bean.VideoListResult;
import io.dcloud.uniplugin.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class MySelectVideoAdapter extends MyBaseEmptyAdapter<VideoListResult.ItemsDTO> {

    private int MaxNum = 1;
    private final int w = DensityUtil.getDisplayWidth();
    private List<VideoListResult.ItemsDTO> selects = new ArrayList<>();

    public MySelectVideoAdapter(int MaxNum) {
        super(R.layout.item_rl_select_video);
        this.MaxNum = MaxNum;
    }

    /**
     * Toggles the item at pos in or out of the selection, then redraws all rows so the overlays
     * update.
     */
    public void setSelect(int pos) {
        if (selects.contains(getData().get(pos))) {
            selects.remove(getData().get(pos));
        } else {
            selects.add(getData().get(pos));
        }
        notifyDataSetChanged();
    }

    public boolean isSelect(int pos) {
        return selects.contains(getData().get(pos));
    }

    /**
     * Keeps the caller's list itself as the store, so later toggles modify it.
     */
    public void setSelect(List<VideoListResult.ItemsDTO> selects) {
        this.selects = selects;
        notifyDataSetChanged();
    }

    public List<VideoListResult.ItemsDTO> getSelectVideos() {
        return selects;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListResult.ItemsDTO item) {
        try {
            View itemView = helper.itemView;
            ViewGroup.LayoutParams pa = itemView.getLayoutParams();
            // Only the height is set: (w - 30dp) / 2. Example: 1080px at density 3 gives (1080 -
            // 90) / 2 = 495px.
            pa.height = (w - DensityUtil.dp2px(30)) / 2;
            itemView.setLayoutParams(pa);

            ImageView select = helper.getView(R.id.cbx);
            select.setSelected(selects.contains(item));

            ImageView img = helper.getView(R.id.iv_thumbnail);
            ImgUtils.loaderSquare(item.getCoverUrl(), img);
            if (selects.size() < MaxNum) {
                helper.getView(R.id.v_long).setVisibility(View.GONE);
            } else {
                // The checkbox's selected state, set just above from the list, decides whether
                // this row escapes the overlay.
                if (select.isSelected()) {
                    helper.getView(R.id.v_long).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.v_long).setVisibility(View.VISIBLE);
                }
            }
            // The long literal makes the multiplication 64-bit, so large durations do not overflow
            // int.
            helper.setText(R.id.txt_duration, Tools.getDurationString(item.getVideoDuration() * 1000L))
                    .addOnClickListener(R.id.cbx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
