/*
 * Shows the user's coupon screen: a paged list of coupons, whether coupon issuing is switched on,
 * and counts of linked lines. A SmartRefreshLayout drives paging, and every load goes through
 * initData, whose response sets isOpen and updateTime and fills or extends the adapter. The page,
 * isClear and isUpdate fields are shared across callbacks and decide whether a response replaces
 * or appends rows and whether the list reloads on resume. Switching issuing on or off goes through
 * a popup or dialog, then editOpen, then a reload.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyCouponAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.BasePopup;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.PopupCoupon;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTActivityManager;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.CouponResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

import java.util.HashMap;

/**
 * desc:   优惠券界面
 */

public class CouponActivity extends BaseActivity {
    private MyCouponAdapter adapter;
    private SmartRefreshLayout srl;
    private ImageView iv_open;
    private LinearLayout ll_coupon, ll_line, ll_empty;
    private TextView tv_line, tv_gl_line, tv_coupon1, tv_coupon2;
    private RecyclerView rl;
    /**
     * isUpdate starts true so the first onResume loads page 1; it is set true again before opening
     * RelateLineActivity so the list reloads when the user comes back.
     */
    private boolean isOpen, isClear = true, isUpdate = true;
    private int page = 1;
    /**
     * Milliseconds of the last server-side state change, parsed in initData and used by onClick to
     * block closing within 24 hours.
     */
    private long updateTime;

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so this is where the first load happens with a
        // progress dialog; the flag is cleared at once so later resumes do not reload unless
        // isUpdate is set again.
        if (isUpdate) {
            isUpdate = false;
            page = 1;
            initData(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        init();
        initClick();
    }

    private void initClick() {
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more appends instead of replacing. isClear is reset to true after each
                // response and on refresh, so a refresh after a failed load-more replaces the list.
                isClear = false;
                // The page counter is rolled back if the request fails, so the next load-more asks
                // for that page again.
                page++;
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always replaces the list with page 1; without isClear being true the
                // first page would be appended to the old rows.
                isClear = true;
                page = 1;
                initData(false);
            }
        });
    }

    /**
     * Requests the current page for the current user; isShow only controls the blocking progress
     * dialog, since pull gestures already show their own indicator.
     */
    private void initData(boolean isShow) {
        if (isShow) showProgressDialog();
        //参数（优惠券列表type=GetCouponList&pid=页码&huiyuan_id=用户id）
        HashMap<String, String> param = new HashMap<>();
        param.put("type", "GetCouponList");
        param.put("pid", String.valueOf(page));
        param.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().userId));
        HttpUtils.loadUrlGet("https://android.logistics.example/ManageData.ashx", param, new HttpUtils.CallBack2() {
            @Override
            public void success(String s) {
                if (isShow) dismissProgressDialog();
                // Both indicators are ended whichever gesture started the request, so one handler
                // serves refresh and load-more.
                srl.finishRefresh().finishLoadMore();
                CouponResult result = JSON.parseObject(s, CouponResult.class);
                ll_line.setVisibility(result.isRelationline() ? View.VISIBLE : View.GONE);
                // The server time string is turned into epoch milliseconds with the given pattern.
                updateTime = Tools.getLongTime(result.getUpdate_time(), "yyyy-MM-dd HH:mm:ss");
                isOpen = result.getCouponstate() == 1;
                flushData();
                tv_line.setText("/" + result.getCouponallcount());
                tv_gl_line.setText(String.valueOf(result.getLinecount()));
                tv_gl_line.setTextColor(getResources().getColor(result.getLinecount() > 0 ? R.color.blue0D79FF : R.color.gray7e7e88));
                // An empty or missing page turns load-more off, which is how paging stops at the
                // end; in that case the adapter rows stay as they were.
                if (result.getListdata() != null && result.getListdata().size() > 0) {
                    srl.setEnableLoadMore(true);
                    if (isClear) {
                        adapter.setNewData(result.getListdata());
                    } else {
                        adapter.addData(result.getListdata());
                    }
                } else srl.setEnableLoadMore(false);
                // The empty view and the list are toggled on the adapter's total rows, not on this
                // page, so an empty later page still shows the earlier rows.
                ll_empty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                rl.setVisibility(!adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                // Reset so that any later request that is not a load-more replaces rows by
                // default.
                isClear = true;
            }

            @Override
            public void fail() {
                if (isShow) dismissProgressDialog();
                srl.finishRefresh().finishLoadMore();
                // Only a load-more leaves isClear false, so only that case decrements the page; a
                // failed refresh keeps page at 1.
                if (!isClear) {
                    page--;
                }
                isClear = true;
            }
        });
        // Only the phone icon is handled; rows are looked up through the activity's adapter field
        // by position.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_phone:
                        if (TextUtils.isEmpty(CouponActivity.this.adapter.getData().get(position).getCell())) {
                            ToastUtils.showToast("未获取到手机号");
                        } else {
                            PhoneUtils.callPhone(CouponActivity.this, CouponActivity.this.adapter.getData().get(position).getCell());
                            //用户打点记录（operObj=ManageCoupon&operType=4&id=优惠券id&huiyuan_id=用户id）
                            HashMap<String, String> param = new HashMap<>();
                            param.put("operObj", "ManageCoupon");
                            param.put("operType", "4");
                            param.put("id", String.valueOf(CouponActivity.this.adapter.getData().get(position).getId()));
                            param.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().userId));
                            // The logging request has a null callback, so its result is ignored
                            // and does not affect the call.
                            HttpUtils.loadUrlGet("https://android.logistics.example/Manage.ashx", param, (HttpUtils.CallBack) null);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Redraws the switch icon, card background and both texts from isOpen; it must run after
     * isOpen is updated from the response.
     */
    private void flushData() {
        iv_open.setImageResource(isOpen ? R.mipmap.s_kai : R.mipmap.s_guan);
        ll_coupon.setBackgroundResource(isOpen ? R.mipmap.bg_red : R.mipmap.bg_gray);
        tv_coupon1.setTextColor(getResources().getColor(isOpen ? R.color.jinhuang : R.color.grayA1A1A1));
        tv_coupon2.setTextColor(getResources().getColor(!isOpen ? R.color.grayA1A1A1 : R.color.jinhuang));
    }

    private void init() {
        ll_line = findViewById(R.id.ll_line);
        ll_empty = findViewById(R.id.ll_empty);
        srl = findViewById(R.id.srl);
        iv_open = findViewById(R.id.iv_open);
        ll_coupon = findViewById(R.id.ll_coupon);
        tv_line = findViewById(R.id.tv_line);
        tv_gl_line = findViewById(R.id.tv_gl_line);
        tv_coupon1 = findViewById(R.id.tv_coupon1);
        tv_coupon2 = findViewById(R.id.tv_coupon2);
        rl = findViewById(R.id.rl);
        // The adapter is bound here, before any load, so initData can call setNewData and addData
        // on a RecyclerView that is already attached.
        rl.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCouponAdapter();
        adapter.bindToRecyclerView(rl);
    }

    /**
     * Dispatches on the clicked view's id; ids not listed do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_title_back:
                ifFinish();
                break;
            case R.id.tv_right:
                // Opens the coupon popup in its non-switching form, with no callback.
                PopupCoupon.getInstance().create(this, false).show();
                break;
            case R.id.iv_open:
                if (!isOpen) {
                    // When issuing is off, the popup's callback leads to editOpen, which switches
                    // it on.
                    PopupCoupon.getInstance().create(this, true).setCallBack(new BasePopup.CallBack() {
                        @Override
                        public void clickListener(View v) {
                            editOpen();
                        }
                    }).show();
                } else {
                    // Time since the last change; for example, 5.5 hours ago gives time/1000/60/60
                    // = 5, so the toast asks the user to wait 24 - 5 = 19 hours.
                    long time = System.currentTimeMillis() - updateTime;
                    // 24*60*60*1000 is 86,400,000 ms, which still fits in an int.
                    if (time > 24 * 60 * 60 * 1000) {
                        DialogUtils.showDialog(this, "确定不再发放优惠券？", "已领取过的优惠券，可以在有效期内正常使用",
                                "确定", "取消", 0, new DialogUtils.CallBack() {
                                    @Override
                                    public void onClickListener(boolean isNo) {
                                        // isNo is false for the confirm button, so only confirming
                                        // closes issuing.
                                        if (!isNo) editOpen();
                                    }
                                });
                    } else ToastUtils.showToast("发放优惠券一天内不支持关闭，请在" + (24 - time / 1000 / 60 / 60) + "小时后再尝试哦");
                }
                break;
            case R.id.ll_line:
                // Linking lines needs issuing on; otherwise the user is only told to switch it on
                // first.
                if (!isOpen) {
                    ToastUtils.showToast("请先开启发放优惠券功能");
                } else {
                    isUpdate = true;
                    startActivity(new Intent(this, RelateLineActivity.class));
                }
                break;
        }
    }

    /**
     * Sends the opposite of the current isOpen, so "0" closes and "1" opens; the UI is not toggled
     * locally but reloaded from the server on success.
     */
    private void editOpen() {
        showProgressDialog();
        //切换优惠券发放状态（operObj=ManageCoupon&operType=0关/1开&huiyuan_id=用户id）
        HashMap<String, String> param = new HashMap<>();
        param.put("operObj", "ManageCoupon");
        param.put("operType", isOpen ? "0" : "1");
        param.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().userId));
        HttpUtils.loadUrlGet("https://android.logistics.example/Manage.ashx", param, new HttpUtils.CallBack2() {
            @Override
            public void success(String s) {
                initData(true);
            }

            @Override
            public void fail() {
                // On failure only the dialog is removed; isOpen and the screen keep their old
                // state.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is sent through the same path as the title back button.
        ifFinish();
    }

    /**
     * If WTActivityManager reports no main screen, MainActivity is started before this one
     * finishes, so leaving coupons still lands on the main screen.
     */
    private void ifFinish() {
        if (!WTActivityManager.INSTANCE.existMain())
            startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
