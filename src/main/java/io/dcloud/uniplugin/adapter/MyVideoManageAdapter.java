/*
 * Binds each managed video entry into a row: title, duration, time, cover, up to two tag chips,
 * and controls that depend on review state. Delete, edit and priority taps are registered as child
 * clicks, which reach the caller's item-child listener.
 */
package io.dcloud.uniplugin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.uniplugin.bean.VideoListResult;
import io.dcloud.uniplugin.utils.ImgUtils;
import io.dcloud.uniplugin.utils.Tools;

import java.util.List;

import uni.dcloud.io.uniplugin_module.R;

public class MyVideoManageAdapter extends MyBaseEmptyAdapter<VideoListResult.ItemsDTO> {
    public MyVideoManageAdapter() {
        super(R.layout.v_item_rl_video_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListResult.ItemsDTO m) {
        try {
            // Priority 0 labels the toggle to set priority; any other value labels it to cancel
            // priority display.
            helper
                    .setText(R.id.tv_title, m.getName())
                    .setText(R.id.tv_video_long, Tools.getDurationString(m.getVideoDuration() * 1000L))
                    .setText(R.id.tv_time, m.getTime())
                    .setText(R.id.tv_reson, "审核不通过：" + m.getVerifyReason())
                    .setText(R.id.tv_youxian, m.getPriority() == 0 ? "设置优先" : "取消优先展示")
                    .addOnClickListener(R.id.tv_del, R.id.tv_edit, R.id.tv_youxian);
            ImgUtils.loader(m.getCoverUrl(), (ImageView) helper.getView(R.id.video));
            TextView tv_label1 = helper.getView(R.id.tv_label1);
            TextView tv_label2 = helper.getView(R.id.tv_label2);
            List<String> tags = m.getTags();
            // Both tag views are set visible or gone on every bind because rows are recycled. Tags
            // ["a"] show one chip; three or more tags show only the first two.
            if (tags != null && tags.size() > 0) {
                tv_label1.setVisibility(View.VISIBLE);
                tv_label1.setText(tags.get(0));
                if (tags.size() > 1) {
                    tv_label2.setVisibility(View.VISIBLE);
                    tv_label2.setText(tags.get(1));
                } else {
                    tv_label2.setVisibility(View.GONE);
                }
            } else {
                tv_label1.setVisibility(View.GONE);
                tv_label2.setVisibility(View.GONE);
            }
            // State picks one control: 0 shows the pending badge, 2 the rejection reason, and 1
            // the priority toggle; any other state hides all three.
            helper.getView(R.id.tv_shenhe).setVisibility(m.getState() == 0 ? View.VISIBLE : View.GONE);
            helper.getView(R.id.tv_reson).setVisibility(m.getState() == 2 ? View.VISIBLE : View.GONE);
            helper.getView(R.id.tv_youxian).setVisibility(m.getState() == 1 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
