/*
 * Lets the user pick article videos from a two-column grid and returns the choice to the caller.
 * The intent supplies the limit ("MaxNum"), the candidates as VideoListResult JSON ("VIDEO") and
 * an optional earlier selection ("SELECT_VIDEO"). The adapter keeps the selection that the click
 * listeners and the confirm button consult. Confirming with at least one video returns the
 * selection as JSON under "SELECT_VIDEO" with RESULT_OK.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tghk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MySelectVideoAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BaseMeActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import io.dcloud.uniplugin.activity.VideoLookActivity;
import io.dcloud.uniplugin.bean.VideoListResult;

import java.io.Serializable;
import java.util.List;

public class SelectVideoActivity extends BaseMeActivity {
    private int MaxNum = 1;
    private RecyclerView rl;
    private MySelectVideoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video);
        init();
        initClick();
        initData();
    }

    private void initClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When the limit is reached and this video is not selected, the toast appears
                // instead of playback; otherwise the tapped item is passed whole to
                // VideoLookActivity under "VIDEO_LIST".
                if (SelectVideoActivity.this.adapter.getSelectVideos().size() == MaxNum && !SelectVideoActivity.this.adapter.isSelect(position)) {
                    ToastUtils.showToast("最多选择" + MaxNum + "个文章视频哦");
                } else {
                    startActivity(new Intent(SelectVideoActivity.this, VideoLookActivity.class)
                            .putExtra("VIDEO_LIST", (Serializable) SelectVideoActivity.this.adapter.getItem(position)));
                }

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.cbx) {
                    // Unlike the item click, this test uses >=, and isSelect takes a position
                    // rather than an item. For example, with MaxNum 1 and one video checked,
                    // checking another shows the toast.
                    if (SelectVideoActivity.this.adapter.getSelectVideos().size() >= MaxNum && !SelectVideoActivity.this.adapter.isSelect(position)) {
                        ToastUtils.showToast("最多选择" + MaxNum + "个文章视频哦");
                    } else {
                        SelectVideoActivity.this.adapter.setSelect(position);
                    }
                }
            }
        });
    }

    private void initData() {
        try {
            // MaxNum is read here, after the adapter was created, so it only feeds the click
            // checks; it is still set before any click arrives, because onCreate runs to the end
            // first.
            MaxNum = getIntent().getIntExtra("MaxNum", 1);
            // Parse failures are caught and printed, leaving the grid empty and no earlier
            // selection applied.
            VideoListResult tghkVideo = JSON.parseObject(getIntent().getStringExtra("VIDEO"), VideoListResult.class);
            if (tghkVideo != null) {
                adapter.setNewData(tghkVideo.getItems());
                String str = getIntent().getStringExtra("SELECT_VIDEO");
                if (!TextUtils.isEmpty(str)) {
                    List<VideoListResult.ItemsDTO> list = JSON.parseArray(str, VideoListResult.ItemsDTO.class);
                    adapter.setSelect(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        rl = findViewById(R.id.rl);
        rl.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter gets a fixed 1 rather than the MaxNum extra.
        adapter = new MySelectVideoAdapter(1);
        adapter.bindToRecyclerView(rl);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imb_title_back) {
            finish();
        } else if (id == R.id.tv_ok) {
            // Any non-empty selection is accepted; the upper bound was enforced while selecting.
            if (adapter.getSelectVideos() == null || adapter.getSelectVideos().isEmpty()) {
                ToastUtils.showToast("请选择文章视频哦");
                return;
            } else {
                Intent intent = new Intent();
                intent.putExtra("SELECT_VIDEO", JSON.toJSONString(adapter.getSelectVideos()));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
