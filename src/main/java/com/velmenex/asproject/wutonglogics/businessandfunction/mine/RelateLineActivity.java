/*
 * Lists the current user's lines page by page and lets them be related or unrelated one at a time,
 * or several at once in a selection mode. initData fetches the page held in page, filtered by the
 * from-area (fp, fc, fa) and the to-area (tp, tc, ta). isClear decides whether the reply replaces
 * the list or is appended to it, and it is reset to true after every reply. showAreaDialog fetches
 * the areas still open given the other end's choice; on a pick it stores that choice and triggers
 * a refresh. editGuanLian sends the relate or cancel request, then updates one row or reloads the
 * whole list.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyRelateLineAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectAreaBidPopupWindow;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.BidAreaResult;
import com.velmenex.asproject.wutonglogics.entity.bean.RelateLineListResult;
import com.velmenex.asproject.wutonglogics.entity.bean.SelectAreaBean;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 线路 关联 / 批量关联
 */
public class RelateLineActivity extends BaseActivity {

    private FrameLayout fl_plgl;
    private LinearLayout ll_empty;
    private LinearLayout ll_address;
    private TextView tv_right;
    private TextView tv_plgl;
    private CheckBox cbSearchFrom;
    private CheckBox cbSearchTo;

    private SmartRefreshLayout srl;
    private RecyclerView rl;

    private MyRelateLineAdapter adapter;
    /**
     * True means the next reply replaces the list. Only load-more sets it false, and both success
     * and failure set it back to true.
     */
    private boolean isClear = true;
    /**
     * Lets the area filter bar's visibility be decided once per resume, from the first replacing
     * reply, so the bar does not vanish when a later filter matches nothing.
     */
    private boolean isShowAddress = true;
    /**
     * One-based page number, sent as pid.
     */
    private int page = 1;
    /**
     * Null until the user picks an area; each value goes through AreaUtils.format before it is
     * sent.
     */
    private String fp, fc, fa, tp, tc, ta;
    /**
     * Created on first use and then reused, so each keeps the listener attached to it.
     */
    private SelectAreaBidPopupWindow fromPop;
    private SelectAreaBidPopupWindow toPop;

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads page 1 and lets the address bar be judged again. isClear is
        // normally already true here, since every reply resets it.
        isShowAddress = true;
        page = 1;
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relate_line);
        init();
        initClick();
    }

    private void initClick() {
        //刷新
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more appends: isClear becomes false and page goes up, so from page 2 the
                // request asks for pid 3. A failed request steps page back to 2.
                isClear = false;
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh keeps isClear true, so page 1 replaces the list. The area pickers
                // reach this path through autoRefresh.
                page = 1;
                initData();
            }
        });

        //item点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps matter only in selection mode. A row whose acwm is not 1 toggles. Rows with
                // acwm 1, which editGuanLian sets after a successful relate, are refused with a
                // toast.
                if (RelateLineActivity.this.adapter.getData().get(position).getAcwm() != 1 && RelateLineActivity.this.adapter.isSelect()) {
                    // Deselecting is always allowed. Selecting a new row is refused once
                    // isSelectManZu reports the limit, which the toast gives as ten lines.
                    if (RelateLineActivity.this.adapter.getData().get(position).isSelect() || !RelateLineActivity.this.adapter.isSelectManZu()) {
                        RelateLineActivity.this.adapter.getData().get(position).setSelect(!RelateLineActivity.this.adapter.getData().get(position).isSelect());
                        RelateLineActivity.this.adapter.notifyItemChanged(position);
                        // The batch button takes its active look only while at least one row is
                        // selected.
                        RelateLineActivity.this.tv_plgl.setBackgroundResource(RelateLineActivity.this.adapter.isHaveSelect() ? R.drawable.shape_blue_button : R.drawable.shape_blue_button3);
                    } else {
                        ToastUtils.showToast("最多关联10条线路，不能再选择更多了");
                    }
                } else if (RelateLineActivity.this.adapter.getData().get(position).getAcwm() == 1 && RelateLineActivity.this.adapter.isSelect()) {
                    //如果已经批量关联，屏蔽已关联的点击事件
                    ToastUtils.showToast("线路已被关联，暂不支持批量操作");
                }
            }
        });

        //关联事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_guanlian
                        ) {
                    // The per-row button flips that row alone: acwm other than 1 sends a relate,
                    // and acwm 1 sends a cancel, using the row's own id.
                    editGuanLian(position, RelateLineActivity.this.adapter.getData().get(position).getAcwm() != 1, String.valueOf(RelateLineActivity.this.adapter.getData().get(position).getId()));
                }
            }
        });
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "getSpeLineCoupon");
        // The filters go with every page, and a filter change goes through refresh so it starts
        // again at page 1.
        map.put("pid", String.valueOf(page));
        map.put("uid", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().userId));
        map.put("fpro", AreaUtils.format(fp));
        map.put("fcity", AreaUtils.format(fc));
        map.put("farea", AreaUtils.format(fa));
        map.put("tpro", AreaUtils.format(tp));
        map.put("tcity", AreaUtils.format(tc));
        map.put("tarea", AreaUtils.format(ta));

        HttpUtils.loadUrlGet("https://android.chinawutong.com/contendManager.ashx", map, new HttpUtils.CallBack2() {
            @Override
            public void success(String response) {
                // Both indicators are stopped, whichever one started the request.
                srl.finishRefresh().finishLoadMore();
                List<RelateLineListResult> relateLineListResults = null;
                if (!TextUtils.isEmpty(response)) {
                    // An empty body counts as no rows and is not parsed.
                    relateLineListResults = JSON.parseArray(response, RelateLineListResult.class);
                }
                // Load-more stays enabled only while a reply brings at least one row; an empty
                // page turns it off until a later reply brings rows.
                srl.setEnableLoadMore(relateLineListResults != null && !relateLineListResults.isEmpty());
                // When replacing, a null result from an empty body goes to setNewData as is; when
                // appending, null is skipped.
                if (isClear) {
                    adapter.setNewData(relateLineListResults);
                    //只执行一次
                    if (isShowAddress) {
                        isShowAddress = false;
                        //有数据就显示，没有就不显示
                        ll_address.setVisibility(relateLineListResults != null && relateLineListResults.size() > 0 ? View.VISIBLE : View.GONE);
                    }
                } else if (relateLineListResults != null) {
                    adapter.addData(relateLineListResults);
                }
                isClear = true;
                // Visibility depends on the adapter's whole list, not on this reply, so an empty
                // later page keeps the list on screen.
                boolean isEmpty = adapter.getData().isEmpty();
                tv_right.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                rl.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                ll_empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

                // Recomputed because the rows, and with them the selection, may have changed.
                tv_plgl.setBackgroundResource(RelateLineActivity.this.adapter.isHaveSelect() ? R.drawable.shape_blue_button : R.drawable.shape_blue_button3);
            }

            @Override
            public void fail() {
                srl.finishRefresh().finishLoadMore();
                // Only a failed load-more rolls page back, so the next attempt asks for the same
                // page; a failed refresh leaves page at 1.
                if (!isClear) {
                    page--;
                    isClear = true;
                }
            }
        });
    }

    private void init() {
        fl_plgl = findViewById(R.id.fl_plgl);
        ll_empty = findViewById(R.id.ll_empty);
        ll_address = findViewById(R.id.ll_address);
        tv_right = findViewById(R.id.tv_right);
        tv_plgl = findViewById(R.id.tv_plgl);
        cbSearchFrom = findViewById(R.id.cb_search_from);
        cbSearchTo = findViewById(R.id.cb_search_to);
        srl = findViewById(R.id.srl);
        rl = findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyRelateLineAdapter();
        adapter.bindToRecyclerView(rl);
        // The progress bar covers the wait for the load that onResume starts.
        adapter.showProgressBar();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_title_back:
                finish();
                break;
            case R.id.tv_empty_btn:
                // The empty-state button opens MainActivity with rb_goods as its RADIO extra and
                // closes this screen.
                startActivity(new Intent(this, MainActivity.class)
                        .putExtra("RADIO", R.id.rb_goods));
                finish();
                break;
            case R.id.tv_right:
                // The right title text toggles selection mode. Either way, the selection is
                // cleared and the batch button gets its inactive look.
                if (!adapter.isSelect()) {
                    ((TextView) v).setText("完成");
                    adapter.showSelect();
                    fl_plgl.setVisibility(View.VISIBLE);
                } else {
                    ((TextView) v).setText("批量关联");
                    adapter.hideSelect();
                    fl_plgl.setVisibility(View.GONE);
                }
                tv_plgl.setBackgroundResource(R.drawable.shape_blue_button3);
                adapter.clearSelect();
                break;
            case R.id.cb_search_from:
                showAreaDialog("from");
                break;
            case R.id.cb_search_to:
                showAreaDialog("to");
                break;
            case R.id.tv_plgl:
                // The selected ids come from getSelectLine as a single wid value; position -1
                // tells editGuanLian this is a batch.
                if (adapter.isHaveSelect()) {
                    editGuanLian(-1, true, adapter.getSelectLine());
                } else {
                    ToastUtils.showToast("请选择要关联的线路");
                }
                break;
        }
    }

    //显示地址弹出框
    //getwlarea
    /**
     * type:getwlarea   固定参数
     * kind：couponline（优惠券模块）   固定参数
     * cust_id：当前用户id
     * wlType：from（出发区域）或者为to（目的区域）
     * pro , city ,area：另一端已选择的区域，为空就传空
     */
    private void showAreaDialog(String fromOrTo) {
        // The request carries the other end's current pick: opening the "to" picker sends fp, fc
        // and fa, and opening "from" sends tp, tc and ta.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "getwlarea");
        map.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().userId));
        map.put("wlType", fromOrTo);
        map.put("kind", "couponline");
        map.put("pro", AreaUtils.format(fromOrTo.equals("to") ? fp : tp));
        map.put("city", AreaUtils.format(fromOrTo.equals("to") ? fc : tc));
        map.put("area", AreaUtils.format(fromOrTo.equals("to") ? fa : ta));

        showProgressDialog();
        HttpUtils.loadUrlGet("https://android.chinawutong.com/contendManager.ashx", map, new HttpUtils.CallBack2() {
            @Override
            public void success(String response) {
                dismissProgressDialog();
                // An empty reply unchecks both boxes and shows no popup.
                if (TextUtils.isEmpty(response)) {
                    cbSearchFrom.setChecked(false);
                    cbSearchTo.setChecked(false);
                    ToastUtils.showToast("暂无可选择的线路");
                    return;
                }
                final List<BidAreaResult> bidAreaResults = JSON.parseArray(response, BidAreaResult.class);
                if (fromOrTo.equals("from")) {
                    if (fromPop == null) {
                        // The popup and its listener are made once; later calls only show it again
                        // with the fresh area list.
                        fromPop = new SelectAreaBidPopupWindow(RelateLineActivity.this, 0);
                        fromPop.setSelectAreaListener(new SelectAreaBidPopupWindow.SelectAreaListener() {
                            @Override
                            public void selectAreaOk(SelectAreaBean selectAreaBean, View cb) {
                                fp = selectAreaBean.getProvince();
                                fc = selectAreaBean.getCity();
                                fa = selectAreaBean.getCounty();
                                // autoRefresh reaches onRefresh, which resets page to 1 and loads
                                // with the new from-area.
                                srl.autoRefresh();
                                cbSearchFrom.setText(AreaUtils.lastArea(selectAreaBean));
                            }
                        });
                    }
                    fromPop.show(cbSearchFrom, bidAreaResults);
                } else {
                    if (toPop == null) {
                        toPop = new SelectAreaBidPopupWindow(RelateLineActivity.this, 0);
                        toPop.setSelectAreaListener(new SelectAreaBidPopupWindow.SelectAreaListener() {
                            @Override
                            public void selectAreaOk(SelectAreaBean selectAreaBean, View checkBox) {
                                tp = selectAreaBean.getProvince();
                                tc = selectAreaBean.getCity();
                                ta = selectAreaBean.getCounty();
                                srl.autoRefresh();
                                cbSearchTo.setText(AreaUtils.lastArea(selectAreaBean));
                            }
                        });
                    }
                    toPop.show(cbSearchTo, bidAreaResults);
                }

            }

            @Override
            public void fail() {
                dismissProgressDialog();
                // On failure both boxes are unchecked, the same as with an empty reply.
                cbSearchFrom.setChecked(false);
                cbSearchTo.setChecked(false);
            }
        });
    }

    //线路关联、批量关联
    //Manage.ashx
    //operObj=ManageCoupon&operType(2取消,3关联)&wid(线路id)&huiyuan_id=当前用户id
    private void editGuanLian(final int position, final boolean isGuanLian, String id) {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("operObj", "ManageCoupon");
        // operType 3 relates and 2 cancels; id is either one row's id or the batch string from
        // getSelectLine.
        map.put("operType", isGuanLian ? "3" : "2");
        map.put("wid", id);
        map.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().userId));
        HttpUtils.loadUrlGet("https://android.chinawutong.com/Manage.ashx", map, new HttpUtils.CallBack2() {
            @Override
            public void success(String response) {
                dismissProgressDialog();
                if (position == -1) {
                    // After a batch, selection mode is left by replaying the tv_right click, which
                    // also clears the selection. Page 1 is then reloaded to show the new states.
                    onClick(findViewById(R.id.tv_right));
                    page = 1;
                    initData();
                } else {
                    // A single-row change only patches that row's acwm, 1 after a relate and 0
                    // after a cancel, with no reload.
                    adapter.getItem(position).setAcwm(isGuanLian ? 1 : 0);
                    adapter.notifyItemChanged(position);
                }
                ToastUtils.showToast(isGuanLian ? "已关联" : "已取消");
            }

            @Override
            public void fail() {
                // On failure no row changes and no message is shown.
                dismissProgressDialog();
            }
        });
    }
}
