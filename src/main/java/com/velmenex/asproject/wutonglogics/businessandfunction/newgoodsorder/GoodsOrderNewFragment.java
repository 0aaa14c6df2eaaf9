/*
 * Shows a pull-to-refresh, paged list of the user's goods orders and a switch row for push
 * subscription. On creation, onCreateView binds the views, wires the listeners, asks for page 1
 * and reads the push status. Paging state is shared through pid and isClear: a refresh resets
 * both, and a load-more moves pid forward without clearing. The switch row reads and changes
 * status through three methods: flushNotify reads it, onClick and updatePushType change it, and
 * updatePushType's progress dialog is closed from flushNotify's callbacks.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.newgoodsorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyGoodsOrderAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.fragments.BaseMeFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.push.PushUtils;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsOrderResult;
import com.velmenex.asproject.wutonglogics.frameandutils.push.PreferenceUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DeviceIdUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 最新订单的界面
 */
public class GoodsOrderNewFragment extends BaseMeFragment {

    private SmartRefreshLayout srl;
    private RecyclerView rl;
    private MyGoodsOrderAdapter adapter;
    private LinearLayout ll_note;
    private TextView tv_note;
    private ImageView iv_note;

    /**
     * Page number sent as pid. It starts at 1, is reset to 1 by flushData, is raised by load-more
     * and is stepped back when a load-more fails.
     */
    private int pid = 1;
    /**
     * When true, the next response replaces the adapter's rows. When false, the response is
     * appended. Only load-more sets it to false.
     */
    private boolean isClear = true;
    /**
     * Last subscription state read from the server. onClick uses it to pick between the confirm
     * dialog and a direct switch-on, and updatePushType uses it to pick the value to send.
     */
    private boolean isOpenNotify;
    /**
     * Limits flushNotify to one re-register and retry per failure round. Every path that ends the
     * round resets it.
     */
    private boolean isNotifyRetried;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init must run before initClick, because initClick attaches listeners to the views and
        // adapter that init creates.
        View view = inflater.inflate(R.layout.fragment_goods_order_new, container, false);
        init(view);
        initClick();
        initData();
        flushNotify();
        PermissionUtils.getInstance().checkNotify(mActivity);
        return view;
    }

    /**
     * Reads the push subscription state. On failure it re-registers push and, if that succeeds,
     * calls itself again once; a second failure of the status call ends the round with a toast.
     */
    private void flushNotify() {
        HashMap<String, String> map = new HashMap<>();
        map.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        map.put("push_type", PushUtils.getPushType());
        map.put("cust_kind", "物流公司");
        map.put("imei", DeviceIdUtils.getDeviceId());
        map.put("deviceToken", PreferenceUtils.getPrefString(MyApplication.getContext(), "huawei_token", "huawei_token", ""));
        HttpUtils.loadUrlNew("https://webapi.logistics.example/aegisapi/api/AppPush/GetPushStatus", map, new HttpUtils.CallBack3() {
            @Override
            public void success(String response) throws Exception {
                dismissProgressDialog();
                isNotifyRetried = false;
                ll_note.setVisibility(View.VISIBLE);
                JSONObject object = new JSONObject(response);
                // optInt defaults to 0, so a response without the field counts as not subscribed.
                isOpenNotify = object.optInt("is_pushhuo", 0) == 1;
                iv_note.setImageResource(isOpenNotify ? R.mipmap.icon_switch_on : R.mipmap.icon_switch_off);
                tv_note.setText(isOpenNotify ? "已订阅，将接收最新货源通知" : "开启订阅，获得最新货源通知");
            }

            @Override
            public void fail(String response) {
                // Second failure in a row, which comes after a successful re-register and retry.
                if (isNotifyRetried) {
                    isNotifyRetried = false;
                    dismissProgressDialog();
                    ToastUtils.showMainToast("网络异常，请检查网络");
                    return;
                }
                isNotifyRetried = true;
                PushUtils.registerPush(new HttpUtils.CallBack2() {
                    @Override
                    public void success(String response) throws Exception {
                        flushNotify();
                    }

                    @Override
                    public void fail() {
                        isNotifyRetried = false;
                        dismissProgressDialog();
                        ToastUtils.showMainToast("网络异常，请检查网络");
                    }
                });
            }
        });
    }

    /**
     * Does nothing until init has bound srl. This lets the hosting activity call it at any time.
     */
    protected void flushData() {
        if (srl != null) {
            isClear = true;
            pid = 1;
            initData();
        }
    }

    private void initClick() {
        iv_note.setOnClickListener(this);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isClear = false;
                // Raises pid before the request. A failed request steps it back in the fail
                // callback.
                pid++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                flushData();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_call) {
                    // Hands the tapped row to checkHuoState as a goods-source object built by
                    // changeToGoodsSource.
                    ActivityUtils.checkHuoState((BaseActivity) mActivity, 0, true, ActivityUtils.changeToGoodsSource(GoodsOrderNewFragment.this.adapter.getData().get(position)));
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The tapped row is read from the fragment's own adapter field, not the callback
                // parameter of the same name.
                ActivityUtils.checkHuoState((BaseActivity) mActivity, GoodsOrderNewFragment.this.adapter.getData().get(position).getGoodsId());
            }
        });
    }

    @Override
    protected void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        map.put("pid", String.valueOf(pid));
        // Sends the same value 3 that init passes to the adapter's constructor.
        map.put("state", String.valueOf(3));

        String url = "https://webapi.logistics.example/203/api/AndroidHuo/GetAndroidHuoOrder";
        HttpUtils.loadUrlNew(url, map, new HttpUtils.CallBack2() {
            @Override
            public void success(String response) throws Exception {
                if (srl != null) {
                    // Stops both the refresh and the load-more indicators, whichever one started
                    // the request.
                    srl.finishRefresh().finishLoadMore();
                    GoodsOrderResult result = JSON.parseObject(response, GoodsOrderResult.class);
                    List<GoodsOrderResult.ListDTO> l = result.getHuoOrderDTOs();
                    if (l == null) {
                        l = new ArrayList<>();
                    }
                    // The single first order is appended at the end of the list, and only on page
                    // 1.
                    GoodsOrderResult.ListDTO d = result.getFirstHuoOrderDTO();
                    if (d != null && pid == 1) {
                        l.add(d);
                    }
                    // Load-more stays on only while a response has more than four rows. Example:
                    // page 1 with four rows plus the first order gives five, so load-more is on.
                    // Page 2 with three rows turns it off.
                    srl.setEnableLoadMore(l.size() > 4);
                    if (isClear) {
                        adapter.setNewData(l, "暂无货单");
                    } else if (l.size() > 0) {
                        adapter.addData(l);
                    }
                }
            }

            @Override
            public void fail() {
                if (srl != null) {
                    srl.finishRefresh().finishLoadMore();
                    // A failed refresh clears the list and shows the error text; a failed load-more
                    // keeps the rows and steps pid back, so the next load-more asks for that page again.
                    if (isClear) {
                        adapter.setNewData(null, "网络异常，请刷新重试");
                    } else {
                        pid--;
                    }
                }
            }
        });
    }

    private void init(View view) {
        ll_note = view.findViewById(R.id.ll_note);
        tv_note = view.findViewById(R.id.tv_note);
        iv_note = view.findViewById(R.id.iv_note);
        srl = view.findViewById(R.id.srl);
        rl = view.findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is bound here and shows its progress bar until the first response calls
        // setNewData.
        adapter = new MyGoodsOrderAdapter(3);
        adapter.bindToRecyclerView(rl);
        adapter.showProgressBar();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_note) {
            // Switching off needs confirmation, and updatePushType runs only when the dialog
            // callback passes false. Switching on runs at once and then opens the notification
            // permission dialog.
            if (isOpenNotify) {
                DialogUtils.showDialog(mActivity, "温馨提示", "关闭后将不再收到【最新货源】的通知提醒，确认关闭吗？", "确定", "取消", 1, new DialogUtils.CallBack() {
                    @Override
                    public void onClickListener(boolean b) {
                        if (!b) {
                            updatePushType();
                        }
                    }
                });
            } else {
                updatePushType();
                PermissionUtils.getInstance().showNotifyDialog(mActivity);
            }
        }
    }

    private void updatePushType() {
        showProgressDialog();
        // Sends the opposite of the current state: "-2" while subscribed, "2" while not. On
        // success, flushNotify reads the new state and closes the progress dialog.
        PushUtils.updatePushType(isOpenNotify ? "-2" : "2", new HttpUtils.CallBack2() {
            @Override
            public void success(String response) throws Exception {
                flushNotify();
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }
}
