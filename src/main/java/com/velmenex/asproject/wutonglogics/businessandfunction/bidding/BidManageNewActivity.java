package com.velmenex.asproject.wutonglogics.businessandfunction.bidding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.BidMaxSetupActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.PopupBidChange;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.PopupBidChoose;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectAreaBidPopupWindow;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.BidAreaResult;
import com.velmenex.asproject.wutonglogics.entity.bean.BidChangeResult;
import com.velmenex.asproject.wutonglogics.entity.bean.BidListResult;
import com.velmenex.asproject.wutonglogics.entity.bean.SelectAreaBean;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 描述: 管理竞价
 */
public class BidManageNewActivity extends BaseMeActivity {

    private LinearLayout ll_empty;
    private TextView tv_empty_msg;
    private TextView tv_empty_btn;
    private RecyclerView rl;
    private SmartRefreshLayout srl;

    private CheckBox cbSearchFrom;//按起点
    private CheckBox cbSearchTo;//按终点
    private CheckBox cbChoose;//筛选

    //起点：
    private String fp = "";
    /**
     * fp, fc and fa hold the origin province, city and county; they start empty and are set only
     * when an area is picked in fromPop.
     */
    private String fc = "";
    private String fa = "";
    //终点：
    private String tp = "";
    /**
     * tp, tc and ta hold the destination province, city and county; they start empty and are set
     * only when an area is picked in toPop.
     */
    private String tc = "";
    private String ta = "";

    /**
     * Sent as screentype. "time" is the default, PopupBidChoose replaces it, tv_empty_btn resets
     * it, and it also picks which empty-state texts are shown.
     */
    private String type = "time";//筛选条件

    /**
     * Page number starting at 1, rolled back by one when a load-more fails.
     */
    private int page = 1;
    /**
     * True means the next response replaces the rows. Only onLoadMore sets it to false, and both
     * callbacks reset it to true after every response.
     */
    private boolean isClear = true;

    /**
     * Both popups are created on the first successful area fetch for their end and reused after
     * that.
     */
    private SelectAreaBidPopupWindow fromPop;
    private SelectAreaBidPopupWindow toPop;

    private MyBidManageAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen always reloads from page 1 with the progress dialog; the
        // response replaces the rows because isClear is true after the previous response.
        page = 1;
        initData(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_manage_new);
        //初始化控件
        init();
        initClick();
    }

    /**
     * 获得数据
     *
     * @param isShow true展示加载条
     */
    private void initData(boolean isShow) {

        HashMap<String, String> param = new HashMap<>();
        param.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().userId));
        param.put("pageindex", String.valueOf(page));
        // Load-more is enabled after any non-empty page rather than after a full page of 15: a
        // page of 3 rows keeps it on, and only an empty or missing page turns it off.
        param.put("pagesize", "15");
        param.put("screentype", type);
        // Every area field goes through AreaUtils.format, including the empty strings used before
        // any area is picked.
        param.put("fpro", AreaUtils.format(fp));
        param.put("fcity", AreaUtils.format(fc));
        param.put("farea", AreaUtils.format(fa));
        param.put("tpro", AreaUtils.format(tp));
        param.put("tcity", AreaUtils.format(tc));
        param.put("tarea", AreaUtils.format(ta));
        // Pull gestures pass false because the refresh layout shows its own indicator; onResume,
        // filter changes and the empty-state reset pass true.
        if (isShow) {
            showProgressDialog();
        }
        HttpUtils.loadUrlNew("https://webapi.freight.example/aegisapi/api/BindingWshiMainline/GetSpeLine", param, new HttpUtils.CallBack2() {
            @Override
            public void success(String response) {
                if (isShow) {
                    dismissProgressDialog();
                }
                // finishRefresh(0) closes the header with no delay.
                srl.finishRefresh(0).finishLoadMore();
                List<BidListResult> bidListResults = null;
                // An empty response leaves the list null, so a refresh clears the rows and
                // load-more adds nothing.
                if (!TextUtils.isEmpty(response)) {
                    bidListResults = JSON.parseArray(response, BidListResult.class);
                }
                srl.setEnableLoadMore(bidListResults != null && !bidListResults.isEmpty());
                if (isClear) {
                    adapter.setNewData(bidListResults);

                } else {
                    if (bidListResults != null) {
                        adapter.addData(bidListResults);
                    }
                }
                // The empty view follows the adapter's contents after the merge. With type "time"
                // it reads as "no bids yet" with a button to go bidding; any other type reads as
                // "nothing found" with a button back to the list.
                ll_empty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                tv_empty_msg.setText("time".equals(type) ? "抱歉，您还没有参与竞价！" : "抱歉，没有找到相关的信息");
                tv_empty_btn.setText("time".equals(type) ? "现在就去竞价" : "返回竞价列表");
                // Resetting here makes the next refresh, resume or filter reload replace the rows
                // unless onLoadMore clears the flag again first.
                isClear = true;
            }

            @Override
            public void fail() {
                if (isShow) {
                    dismissProgressDialog();
                }
                srl.finishRefresh(0).finishLoadMore();
                if (!isClear) {
                    // A failed load-more steps page back, so the next load-more asks for the same
                    // page again.
                    page--;
                }
                isClear = true;
            }
        });
    }

    /**
     * 点击事件
     */
    private void initClick() {
        //下拉刷新等操作
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // isClear is only cleared here; onRefresh relies on the reset done after the last
                // response.
                isClear = false;
                page++;
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData(false);
            }
        });
        //点击某一个竞价行
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's position is kept and later used by itemStateChange to update or
                // remove that row.
                showBidChange(position);
            }
        });
    }

    /**
     * 弹窗选择竞价状态
     *
     * @param position 列表位置
     */
    private void showBidChange(final int position) {
        // getItem returns null for a position outside the data, for example when the list has
        // changed after the tap.
        BidListResult item = adapter.getItem(position);
        if (item == null) {
            ToastUtils.showToast("数据异常");
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("type", "getSpeLineTopPx");
        param.put("lineID", String.valueOf(item.getId()));
        param.put("UserType", "4");
        // "notification" is sent only when both paim and remind equal 1; otherwise source is an
        // empty string.
        param.put("source", item.getPaim() == 1 && item.getRemind() == 1 ? "notification" : "");
        param.put("custID", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().userId));
        param.put("fromArea", String.valueOf(item.getFromAreaId()));
        param.put("toArea", String.valueOf(item.getToAreaId()));
        showProgressDialog();
        HttpUtils.loadUrlGet("https://android.freight.example/BusTool.ashx", param, new HttpUtils.CallBack2() {
            @Override
            public void success(String response) {
                // The popup's callbacks map onto states: the toggle sends 3 when opening and 2
                // when pausing, delete sends 1, and paying sends 0 with the entered price. Every
                // callback other than pay sends the price "0".
                PopupBidChange.getInstance().setCallBack(new PopupBidChange.CallBack() {
                    @Override
                    public void onStateChangeListener(boolean isOpen) {
                        itemStateChange(position, "0", isOpen ? "3" : "2");
                    }

                    @Override
                    public void onDeleteListener() {
                        itemStateChange(position, "0", "1");
                    }

                    @Override
                    public void onPayListener(String px) {
                        itemStateChange(position, px, "0");
                    }
                }).setResult(JSON.parseObject(response, BidChangeResult.class), item).create(BidManageNewActivity.this).show();
                dismissProgressDialog();
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 竞价状态
     *
     * @param position 第几个列表
     * @param waitStr  出价金额
     * @param state    0参与竞价1取消竞价2暂停3开启
     */
    private void itemStateChange(final int position, final String waitStr, final String state) {
        BidListResult item = adapter.getItem(position);
        if (item == null) {
            ToastUtils.showToast("数据异常");
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        // The action comes from the state: "1" gives cancel, "2" gives suspend, and both "0" and
        // "3" give setup. For example, resuming a paused line sends setup with px "0".
        param.put("action", "1".equals(state) ? "cancel" : "2".equals(state) ? "suspend" : "setup");
        param.put("version", "2");
        param.put("px", waitStr);
        param.put("type", "updateSpeLine");
        param.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().userId));
        param.put("uid", String.valueOf(item.getId()));
        showProgressDialog();
        HttpUtils.loadUrlGet("https://android.freight.example/contendManager.ashx", param, new HttpUtils.CallBack2() {
            @Override
            public void success(String response) {
                dismissProgressDialog();
                // The shared popup is closed only on success; on failure it stays open so the user
                // can try again.
                PopupBidChange.getInstance().dismiss();
                if ("1".equals(state)) {
                    ToastUtils.showToast("已为您取消本线路竞价");
                    // Only a cancellation removes the row locally and refreshes the empty view;
                    // pause, resume and bid instead call autoRefresh, which runs onRefresh and
                    // reloads page 1 from the server.
                    adapter.remove(position);
                    ll_empty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    tv_empty_msg.setText("time".equals(type) ? "抱歉，您还没有参与竞价！" : "抱歉，没有找到相关的信息");
                    tv_empty_btn.setText("time".equals(type) ? "现在就去竞价" : "返回竞价列表");
                } else if ("2".equals(state) || "3".equals(state)) {
                    ToastUtils.showToast("2".equals(state) ? "暂停竞价成功" : "开启竞价成功");
                    srl.autoRefresh();
                } else {
                    ToastUtils.showToast("竞价成功");
                    srl.autoRefresh();
                }
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 初始化控件
     */
    public void init() {
        ll_empty = findViewById(R.id.ll_empty);
        tv_empty_msg = findViewById(R.id.tv_empty_msg);
        tv_empty_btn = findViewById(R.id.tv_empty_btn);
        srl = findViewById(R.id.srl);
        rl = findViewById(R.id.rl);
        cbSearchFrom = findViewById(R.id.cbSearchFrom);
        cbSearchTo = findViewById(R.id.cbSearchTo);
        cbChoose = findViewById(R.id.cbChoose);
        rl.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyBidManageAdapter();
        adapter.bindToRecyclerView(rl);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.im_back) {
            finish();//返回
        } else if (i == R.id.btn_start) {//启用竞价
            // btn_start sends operating 0 and btn_stop sends 1 to openOrCloseBid, which applies
            // the change to all bids.
            openOrCloseBid(0);
        } else if (i == R.id.btn_stop) {//暂停竞价
            openOrCloseBid(1);
        } else if (i == R.id.ll_set) {//竞价设定
            startActivity(new Intent(BidManageNewActivity.this, BidMaxSetupActivity.class));
        } else if (i == R.id.ll_xiaohao) {//消耗明细
            startActivity(new Intent(BidManageNewActivity.this, BidRecordActivity.class));
        } else if (i == R.id.cbSearchFrom) {//按起点
            showAreaDialog("from");
        } else if (i == R.id.cbSearchTo) {//按终点
            showAreaDialog("to");
        } else if (i == R.id.cbChoose) {//筛选
            // The popup opens with the current type preselected. A selection stores the new value,
            // shortens the label by dropping "只看" and shortening the time-order text, then reloads
            // page 1 with the dialog.
            PopupBidChoose.getInstance().setCheckBox(cbChoose).setValue(type).setCallBack(new PopupBidChoose.CallBack() {
                @Override
                public void onSelectListener(String value, String name) {
                    type = value;
                    cbChoose.setText(name.replace("只看", "").replace("出价时间从远到近", "出价时间排序"));
                    page = 1;
                    initData(true);
                }
            }).create(this).show();
        } else if (i == R.id.tv_empty_btn) {
            // With the default "time" type an empty list means no bids at all, so the button opens
            // MainActivity on the goods tab and closes this screen. Otherwise it clears the filter
            // back to "time" and reloads.
            if ("time".equals(type)) {
                startActivity(new Intent(this, MainActivity.class).putExtra("RADIO", R.id.rb_goods));
                finish();
            } else {
                type = "time";
                cbChoose.setText("");
                page = 1;
                initData(true);
            }
        }
    }

    /**
     * 打开或关闭所有竞价
     *
     * @param result 0激活 1暂停
     */
    private void openOrCloseBid(final int result) {
        HashMap<String, String> param = new HashMap<>();
        param.put("type", "setSpeLine");
        param.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().userId));
        param.put("operating", String.valueOf(result));
        showProgressDialog();
        HttpUtils.loadUrlGet("https://android.freight.example/contendManager.ashx", param, new HttpUtils.CallBack2() {
            @Override
            public void success(String response) {
                dismissProgressDialog();
                ToastUtils.showToast(result == 0 ? "开启成功" : "暂停成功");
                // After all bids are started or paused, autoRefresh reloads page 1 so each row
                // shows its new state.
                srl.autoRefresh();
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });


    }

    /**
     * 按起点，按终点选择
     *
     * @param formOrTo  from:起点   to：终点
     */
    private void showAreaDialog(final String formOrTo) {
        HashMap<String, String> param = new HashMap<>();
        param.put("type", "getwlarea");
        param.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().userId));
        // wlType is "from" or "to" and tells the server which end's areas to list.
        param.put("wlType", formOrTo);
        // The area sent is the opposite end's current choice: picking a destination sends
        // fp/fc/fa, and picking an origin sends tp/tc/ta.
        param.put("pro", AreaUtils.format("to".equals(formOrTo) ? fp : tp));
        param.put("city", AreaUtils.format("to".equals(formOrTo) ? fc : tc));
        param.put("area", AreaUtils.format("to".equals(formOrTo) ? fa : ta));
        showProgressDialog();
        HttpUtils.loadUrlGet("https://android.freight.example/contendManager.ashx", param, new HttpUtils.CallBack2() {
            @Override
            public void success(String response) {
                dismissProgressDialog();
                // An empty response unchecks both area checkboxes and no popup is opened.
                if (TextUtils.isEmpty(response)) {
                    cbSearchFrom.setChecked(false);
                    cbSearchTo.setChecked(false);
                    ToastUtils.showToast("暂无可选择的竞价线路");
                    return;
                }
                final List<BidAreaResult> areaResultList = JSON.parseArray(response, BidAreaResult.class);
                if ("from".equals(formOrTo)) {
                    // The listener is attached once, when the popup is created; later calls only
                    // show it again with the newly fetched list.
                    if (fromPop == null) {
                        fromPop = new SelectAreaBidPopupWindow(BidManageNewActivity.this, 0);
                        fromPop.setSelectAreaListener(new SelectAreaBidPopupWindow.SelectAreaListener() {
                            @Override
                            public void selectAreaOk(SelectAreaBean data, View view) {
                                // The picked province, city and county become the new origin
                                // filter. autoRefresh then reloads page 1, and the checkbox shows
                                // the last area level.
                                fp = data.getProvince();
                                fc = data.getCity();
                                fa = data.getCounty();
                                srl.autoRefresh();
                                cbSearchFrom.setText(AreaUtils.lastArea(data));
                            }
                        });
                    }
                    fromPop.show(cbSearchFrom, areaResultList);
                } else {
                    if (toPop == null) {
                        toPop = new SelectAreaBidPopupWindow(BidManageNewActivity.this, 0);
                        toPop.setSelectAreaListener(new SelectAreaBidPopupWindow.SelectAreaListener() {
                            @Override
                            public void selectAreaOk(SelectAreaBean data, View view) {
                                // The same flow for the destination filter, stored in tp, tc and
                                // ta.
                                tp = data.getProvince();
                                tc = data.getCity();
                                ta = data.getCounty();
                                srl.autoRefresh();
                                cbSearchTo.setText(AreaUtils.lastArea(data));
                            }
                        });
                    }
                    toPop.show(cbSearchTo, areaResultList);
                }
            }

            @Override
            public void fail() {
                dismissProgressDialog();
                // On failure both area checkboxes are unchecked and no popup is shown.
                cbSearchFrom.setChecked(false);
                cbSearchTo.setChecked(false);
            }
        });

    }
}
