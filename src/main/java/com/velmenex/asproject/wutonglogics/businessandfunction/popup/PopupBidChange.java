/*
 * Bottom bidding panel for one route. It shows the route, the user's coin balance, a prompt text,
 * a list of price tiers and an input for a custom bid. setResult must supply both results before
 * create; otherwise the switch, route, list and price input are left unfilled. A tier tap or the
 * confirm button goes through submitPx, which checks the amount against 1 and the balance before
 * passing it to CallBack.onPayListener. The switch reports the new state through
 * onStateChangeListener, and the close text calls onDeleteListener. While the soft keyboard is up,
 * the bottom bar is hidden.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.LimitInputTextWatcher;
import com.velmenex.asproject.wutonglogics.entity.bean.BidChangeResult;
import com.velmenex.asproject.wutonglogics.entity.bean.BidListResult;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtPxImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.KeyboardUtils;
import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des:竞价
 */
public class PopupBidChange extends BasePopup {

    private static PopupBidChange instance;
    /**
     * Inflated only to serve as the parent argument of showAtLocation; it is never displayed
     * itself.
     */
    private View view;
    private LinearLayout ll_bottom;
    private BidChangeResult bidChangeResult;
    private BidListResult bidListResult;
    private EditText et_px;
    private Activity mContext;

    /**
     * create is the only reader of both results, so this must be called first; each call replaces
     * both.
     */
    public PopupBidChange setResult(BidChangeResult result, BidListResult bidListResult) {
        this.bidChangeResult = result;
        this.bidListResult = bidListResult;
        return this;
    }

    private CallBack back;
    private RecyclerView rl;
    private MyPopBidChangeAdapter adapter;

    public PopupBidChange setCallBack(CallBack back) {
        this.back = back;
        return this;
    }

    public static PopupBidChange getInstance() {
        if (instance == null) {
            instance = new PopupBidChange();
        }
        return instance;
    }

    /**
     * Does nothing until create has looked up ll_bottom.
     */
    private void updateBottom(boolean isShow) {
        if (ll_bottom != null)
            ll_bottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public PopupBidChange create(Activity context) {
        dismiss();
        mContext = context;
        view = View.inflate(context, R.layout.activity_wtmain, null);
        View popView = View.inflate(mContext, R.layout.item_pop_bid_change, null);

        popView.findViewById(R.id.tv_close).setOnClickListener(this);
        popView.findViewById(R.id.iv_close).setOnClickListener(this);
        popView.findViewById(R.id.tv_ok).setOnClickListener(this);

        et_px = popView.findViewById(R.id.et_px);
        // The input watcher is given the clear icon and a limit of 6.
        et_px.addTextChangedListener(new LimitInputTextWatcher(et_px, popView.findViewById(R.id.iv_clear), 6, ""));
        SwitchCompat sw = popView.findViewById(R.id.sc_open);
        ll_bottom = popView.findViewById(R.id.ll_bottom);

        rl = popView.findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyPopBidChangeAdapter();
        adapter.bindToRecyclerView(rl);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_cpx:
                        // A tier tap bids one coin above that tier; for example, an item "25"
                        // submits "26". A non-numeric item would make parseInt throw.
                        int ppx = Integer.parseInt(PopupBidChange.this.adapter.getItem(position)) + 1;
                        submitPx(String.valueOf(ppx));
                        break;
                }
            }
        });

        if (bidListResult != null && bidChangeResult != null) {
            //状态为2时隐藏开关
            sw.setVisibility(bidListResult.getState() == 2 ? View.GONE : View.VISIBLE);
            // In state 2 the switch is hidden and unchecked; in any other state it is visible and
            // checked. setChecked runs before the listener is attached, so setting this initial
            // value neither dismisses the panel nor calls back.
            sw.setChecked(bidListResult.getState() != 2);
            //开竞价状态
            sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Any toggle closes the panel before reporting the new state.
                    dismiss();
                    if (back != null) {
                        back.onStateChangeListener(b);
                    }
                }
            });
            //竞价路线
            TextView tv_address = popView.findViewById(R.id.tv_address);
            tv_address.setText(AreaUtils.formatAreaSpace(bidListResult, " ", true) + " - " + AreaUtils.formatAreaSpace(bidListResult, " ", false));
            //我的物流币
            TextView tv_px = popView.findViewById(R.id.tv_px);
            tv_px.setText("我的物流币余额 " + WtPxImpl.getInstance().getUserTotalPx());
            //报价说明
            if (!TextUtils.isEmpty(bidChangeResult.getTishi())) {
                String config_common_description = bidChangeResult.getTishi();
                // Spaces, braces and dollar signs are removed from the prompt before it is
                // displayed.
                config_common_description = config_common_description.replace(" ", "");
                config_common_description = config_common_description.replace("{", "");
                config_common_description = config_common_description.replace("}", "");
                config_common_description = config_common_description.replace("$", "");
                TextView tv_tishi = popView.findViewById(R.id.tv_tishi);
                tv_tishi.setText(config_common_description);
            }
            //获取所有价格
            List<String> allPXdata = bidChangeResult.getAllPXdata();
            if (allPXdata == null) {
                allPXdata = new ArrayList<>();
            }
            int pos = -1;
            // Matching happens only in state 3. In every other state pos stays -1 and no tier is
            // marked.
            for (int i = 0; i < allPXdata.size(); i++) {
                if (bidListResult.getState() != 3) continue;
                // The current price is compared as a string with each tier, and the first equal
                // one is marked.
                if (TextUtils.equals(String.valueOf(bidChangeResult.getCurrentPx()), bidChangeResult.getAllPXdata().get(i))) {
                    //定位到当前的价格
                    pos = i;
                    break;
                }
            }
            // In state 3, a current price missing from the list is appended and becomes pos. For
            // example, tiers ["5","8"] with current 6 become ["5","8","6"] with pos 2.
            if (pos == -1 && bidListResult.getState() == 3) {
                pos = allPXdata.size();
                allPXdata.add(String.valueOf(bidChangeResult.getCurrentPx()));
            }
            // pos is -1 when no tier is marked.
            adapter.setNewData(allPXdata, pos);
            //填写当前价格
            //当前价格是唯一一档时填10，否则取推荐价格
            int px = pos != -1 && allPXdata.size() == 1 ? 10 : bidChangeResult.getRecommendPx();
            // pos is set only in state 3, so 10 is used only when the list then holds a single
            // tier. For example, an empty list with current 7 becomes ["7"] with pos 0, so 10 is
            // entered. Otherwise the recommended price is entered.
            et_px.setText(String.valueOf(px));

        }
        w = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        w.setFocusable(true);
        w.setBackgroundDrawable(new ColorDrawable());
        w.setAnimationStyle(R.style.pop_anim_chose_map);
        w.setOutsideTouchable(true);
        w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(mContext, 1f);
            }
        });
        // Taps that no child view consumes reach the full-screen root and close the panel.
        w.getContentView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        return this;

    }

    @Override
    public void show() {
        try {
            backgroundAlpha(mContext, 0.5f);
            // The panel is shown at once. The keyboard listener is attached to the content view
            // 300 ms later, and any exception here is only printed.
            w.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            RunOnThreadSwitchUtils.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //弹出输入法后隐藏底部栏
                    KeyboardUtils.setOnKeyboardListener(w.getContentView(), new KeyboardUtils.OnSoftKeyBoardChangeListener() {
                        @Override
                        public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                            updateBottom(!isShow);
                        }
                    });
                }
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close text dismisses and also reports a delete; the iv_close icon below only
            // dismisses.
            case R.id.tv_close:
                dismiss();
                if (back != null) {
                    back.onDeleteListener();
                }

                break;
            case R.id.iv_close:
                dismiss();

                break;
            case R.id.tv_ok:
                submitPx(et_px.getText().toString());
                break;
        }
    }

    /**
     * Rejects an empty amount or one below 1, and an amount above WtPxImpl's current total, each
     * with a toast. For example, with a balance of 20, "25" is refused and "20" goes to
     * onPayListener. Nothing is sent when no callback is set.
     */
    private void submitPx(String px) {
        if (TextUtils.isEmpty(px) || Integer.parseInt(px) < 1) {
            ToastUtils.showToast("竞价最少需要1个物流币");
        } else {
            int myPx = WtPxImpl.getInstance().getUserTotalPx();
            if (Integer.parseInt(px) > myPx) {
                ToastUtils.showToast("您目前物流币不足");
            } else {
                if (back != null) {
                    back.onPayListener(px);
                }
            }
        }
    }


    /**
     * Receives the panel's outcomes: the bid amount as text, the delete request from the close
     * text, and the new switch state.
     */
    public interface CallBack {
        void onPayListener(String px);

        void onDeleteListener();

        void onStateChangeListener(boolean isOpen);
    }
}
