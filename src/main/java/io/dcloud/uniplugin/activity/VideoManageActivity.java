/*
 * Shows the user's uploaded videos as a paged list with pull-to-refresh and load-more, and lets
 * them delete, reprioritise, edit, play or add videos. page and isClear are shared state: the
 * refresh paths reset them to 1 and true so that initData replaces the rows, while load-more
 * increments page and clears isClear so the next response is appended. Deleting or reprioritising
 * goes through changeVideo, which reloads from page 1 on success. A string event
 * EVENT_FLAG_FLUSH_VIDEO_LIST on EventBus triggers the same reload. The registration made in
 * onCreate is undone in onDestroy.
 */
package io.dcloud.uniplugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.dcloud.uniplugin.adapter.MyVideoManageAdapter;
import io.dcloud.uniplugin.bean.VideoListResult;
import io.dcloud.uniplugin.popup.PopupCamOrPic;
import io.dcloud.uniplugin.popup.PopupVideoTips;
import io.dcloud.uniplugin.utils.Const;
import io.dcloud.uniplugin.utils.DialogUtils;
import io.dcloud.uniplugin.utils.HttpUtils;
import io.dcloud.uniplugin.utils.SpUtils;
import io.dcloud.uniplugin.utils.ToastUtils;
import io.dcloud.uniplugin.utils.VideoBox;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uni.dcloud.io.uniplugin_module.R;

public class VideoManageActivity extends BaseActivity {

    private SmartRefreshLayout srl;
    private RecyclerView rl;
    /**
     * Page to request next, starting at 1; isClear decides whether the response replaces the list
     * or is appended to it.
     */
    private int page = 1;
    private boolean isClear = true;
    private MyVideoManageAdapter adapter;

    @Subscribe
    public void event(String event) {//接收EventBus消息
        // Other strings on the bus are ignored.
        if (Const.EVENT_FLAG_FLUSH_VIDEO_LIST.equals(event)) {
            flushData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.v_activity_video_manage);
        init();
        initClick();
        initData();
    }

    /**
     * Same reset as pull-to-refresh, for reloads started from code.
     */
    private void flushData() {
        isClear = true;
        page = 1;
        initData();
    }

    private void initClick() {
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isClear = false;
                page++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isClear = true;
                page = 1;
                initData();
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_del) {
                // Deleting asks first; the right-hand button (isLeft false) confirms.
                DialogUtils.showDialog(VideoManageActivity.this, "", "视频删除后将无法恢复，确定删除？", "取消", "确定", true, 1, new DialogUtils.CallBack() {
                    @Override
                    public void onClickListener(boolean isLeft) {
                        if (!isLeft) {
                            // type 2 deletes; the priority value sent with it is always 1.
                            changeVideo(position, "2", "1");
                        }
                    }
                });
            } else if (view.getId() == R.id.tv_edit) {
                startActivity(new Intent(VideoManageActivity.this, SendVideoActivity.class).putExtra("VIDEO_LIST", this.adapter.getItem(position)));
            } else if (view.getId() == R.id.tv_youxian) {
                // type 1 toggles priority: 0 becomes 1, and any other value becomes 0.
                changeVideo(position, "1", this.adapter.getData().get(position).getPriority() == 0 ? "1" : "0");
            }
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> startActivity(new Intent(VideoManageActivity.this, VideoLookActivity.class).putExtra("VIDEO_LIST", this.adapter.getItem(position))));
    }

    /**
     * Sends one update for the row's id, with verifyState 0 and an empty verifyReason every time.
     * On success it shows a toast chosen by type and reloads from page 1; on failure it only hides
     * the dialog.
     */
    final void changeVideo(int position, String type, String youxian) {
        showProgressDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", adapter.getData().get(position).getId());
        map.put("type", type);
        map.put("priorityValue", youxian);
        map.put("verifyState", "0");
        map.put("verifyReason", "");
        HttpUtils.loadUrlNew(Const.URL_VIDEO_LIST_SET, map, new HttpUtils.CallBack2() {
            @Override
            public void success(String req) throws Exception {
                dismissProgressDialog();
                ToastUtils.showToast("1".equals(type) ? "设置成功" : "已删除");
                flushData();
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    private void initData() {
        // Requests the current page of this user's videos, 20 at a time.
        HashMap<String, Object> map = new HashMap<>();
        map.put("source", "1");
        map.put("custName", VideoBox.getInstance().getUserName());
        map.put("pageIndex", String.valueOf(page));
        map.put("pageSize", "20");
        HttpUtils.loadUrlNew(Const.URL_VIDEO_LIST, map, new HttpUtils.CallBack2() {
            @Override
            public void success(String req) throws Exception {
                srl.finishRefresh().finishLoadMore();
                VideoListResult videoListResult = JSON.parseObject(req, VideoListResult.class);
                // A full page of 20 means more may exist, so load-more stays on; a shorter or null
                // page turns it off.
                srl.setEnableLoadMore(videoListResult.getItems() != null && videoListResult.getItems().size() >= 20);
                // A refresh replaces the rows, even with a null list; a load-more appends only a
                // non-empty page.
                if (isClear) {
                    adapter.setNewData(videoListResult.getItems(), "视频将在公司主页展示，让货主更加了解您的物流业务");
                } else if (videoListResult.getItems() != null && videoListResult.getItems().size() > 0) {
                    adapter.addData(videoListResult.getItems());
                }
                // The footer is rebuilt on every success so that it shows the latest total count.
                View bottomView = View.inflate(VideoManageActivity.this, R.layout.v_item_rl_bottom, null);
                ((TextView) bottomView.findViewById(R.id.tv_msg)).setText("共" + videoListResult.getTotalCount() + "个视频");
                adapter.setFooterView(bottomView);
            }

            @Override
            public void fail() {
                srl.finishRefresh().finishLoadMore();
                // A failed refresh clears the list and shows the retry message; a failed load-more
                // keeps the rows and steps page back, so the next load-more asks for that page again.
                if (isClear) {
                    adapter.setNewData(null, "网络异常，请刷新重试");
                } else {
                    page--;
                }
            }
        });
    }

    private void init() {
        remeasureBar(this);
        srl = findViewById(R.id.srl);
        rl = findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyVideoManageAdapter();
        adapter.bindToRecyclerView(rl);
        adapter.showProgressBar();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_submit) {//拍摄或添加视频
            // Once SHOW_VIDEO_TIPS passes, the chooser opens directly; until then the tips popup
            // appears with its countdown, and its callback opens the chooser.
            if (SpUtils.isPermission("SHOW_VIDEO_TIPS")) {
                showCamOrPic();
            } else {
                showVideoTips(true);
            }
        } else if (view.getId() == R.id.tv_zhidao) {//我知道了
            // tv_zhidao reopens the tips without the countdown.
            showVideoTips(false);
        } else if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void showCamOrPic() {
        // tv_cam starts recording a new video; tv_xc picks one from the album.
        PopupCamOrPic.getInstance().create(this).setCallBack(view -> {
            if (view.getId() == R.id.tv_cam) {
                startActivity(new Intent(VideoManageActivity.this, VideoCameraActivity.class));
            } else if (view.getId() == R.id.tv_xc) {
                startActivity(new Intent(VideoManageActivity.this, VideoPickActivity.class));
            }
        }).show();
    }

    //显示提示弹窗
    private void showVideoTips(boolean needCountdown) {
        // Any tap the popup reports through its callback leads on to the chooser.
        PopupVideoTips.getInstance().create(this, needCountdown).setCallBack(view -> showCamOrPic()).show();
    }
}
