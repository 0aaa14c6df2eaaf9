/*
 * Binds editable line-pricing rows from LineEditResult, where the user sets today's special heavy
 * and light price for a route and submits it through a CallBack. Convert formats the route, the
 * base freight and today's special, then prefills both EditTexts and attaches input limiters and
 * focus handlers. It also wires the submit button to check the entries against the stored prices.
 * Whether a special was already set today decides if the row shows a message frame or the edit
 * area. With no callback registered, submit does nothing. Watcher trims entries to two decimals
 * and a length cap, and Change moves the caret to the end on focus.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.LineEditResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

public class MyLineEditTjAdapter extends MyBaseEmptyAdapter<LineEditResult> {

    /**
     * Receives validated submissions. It stays null until setCallBack is called, and while it is
     * null the submit click is ignored.
     */
    private CallBack cb;

    public void setCallBack(CallBack cb) {
        this.cb = cb;
    }

    public MyLineEditTjAdapter() {
        super(R.layout.item_rl_line_edit_tj);
    }

    @Override
    protected void convert(BaseViewHolder helper, LineEditResult item) {
        try {
            // Origin and destination are each built from four area fields; the two boolean flags
            // are passed unchanged to AreaUtils.
            String start = AreaUtils.formatAreaSpace(item.getFromProvince(), item.getFromCity(), item.getFromArea(), item.getFromTown(), " ", true, false);
            String end = AreaUtils.formatAreaSpace(item.getToProvince(), item.getToCity(), item.getToArea(), item.getToTown(), " ", true, false);

            // ellTime is the date part of the record time, or empty. Comparing it with today's
            // yyyy-MM-dd string tells whether the special price dates from today.
            String ellTime = TextUtils.isEmpty(item.getTime()) ? "" : item.getTime().split(" ")[0];
            String curTime = Tools.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");

            String price = item.getOprice();
            String lightPrice = item.getOlightprice();
            boolean isElp = "1".equals(item.getSpecial_unit());
            // The base freight uses the original heavy and light prices with the unit after the
            // first "-" in tranTimeUint. A value without "-" throws here, and the catch blanks the
            // row.
            String yunjia = Tools.getYunjia(price, lightPrice, item.getTranTimeUint().split("-")[1]);
            // The unit for today's special depends on the record. If it is from today and has a
            // special price, the unit is 公斤 when special_unit is "1" and 吨 otherwise. Otherwise
            // the unit comes from tranTimeUint, and an empty result becomes 吨.
            String rawUnit = TextUtils.equals(ellTime, curTime) && !Tools.isNullYunjia(item.getPrice(), item.getLightPrice()) ? isElp ? "公斤" : "吨" : item.getTranTimeUint().split("-")[1];
            String unit = TextUtils.isEmpty(rawUnit) ? "吨" : rawUnit;
            String info = Tools.getYunjia(item.getPrice(), item.getLightPrice(), unit);
            // isMsg is true only when the record date is today and today's special text is not 面议.
            // Such rows show the message frame and hide the editor.
            boolean isMsg = TextUtils.equals(ellTime, curTime) && (!TextUtils.equals(ellTime, curTime) || !"面议".equals(info));

            helper.setText(R.id.tv_address, start + " — " + end)
                    .setText(R.id.tv_yunjia, "线路运价：" + yunjia)
                    .setText(R.id.tv_tejia, "*今日特价：" + info)
                    .setText(R.id.et_zhong, Tools.getPrice(item.getPrice(), item.getOprice()))
                    .setText(R.id.et_qing, Tools.getPrice(item.getLightPrice(), item.getOlightprice()))
                    .setText(R.id.tv_unit, "元/" + unit);

            EditText et_zhong = helper.getView(R.id.et_zhong);
            EditText et_qing = helper.getView(R.id.et_qing);
            et_zhong.addTextChangedListener(new Watcher(et_zhong));
            et_qing.addTextChangedListener(new Watcher(et_qing));
            et_zhong.setOnFocusChangeListener(new Change(et_zhong));
            et_qing.setOnFocusChangeListener(new Change(et_qing));
            helper.getView(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: an empty or zero entry is rejected first, then an entry
                    // equal to the last special on both fields, and only then the comparison with
                    // the original prices.
                    if (cb != null) {
                        String zhong = et_zhong.getText().toString();
                        String qing = et_qing.getText().toString();
                        if (TextUtils.isEmpty(zhong) || TextUtils.isEmpty(qing)) {
                            ToastUtils.showToast("线路价格不能为空");
                        } else if (Float.parseFloat(zhong) == 0 || Float.parseFloat(qing) == 0) {
                            ToastUtils.showToast("线路价格不能为空");
                        } else if (!TextUtils.isEmpty(item.getPrice()) && !TextUtils.isEmpty(item.getLightPrice()) && Float.parseFloat(zhong) == Float.parseFloat(item.getPrice()) && Float.parseFloat(qing) == Float.parseFloat(item.getLightPrice())) {
                            ToastUtils.showToast("不能与上次特价价格相同哦，请修改后重试");
                        } else if (Float.parseFloat(item.getOprice()) == 0 || Float.parseFloat(zhong) < Float.parseFloat(item.getOprice())) {
                            if (Float.parseFloat(item.getOlightprice()) == 0 || Float.parseFloat(qing) <= Float.parseFloat(item.getOlightprice())) {
                                // The unit sent is the one computed for today's special, not the
                                // base freight's unit.
                                cb.onSubmit(item.getId(), zhong, qing, unit);
                            } else if (Float.parseFloat(item.getOlightprice()) == 0 || Float.parseFloat(qing) < Float.parseFloat(item.getOlightprice())) {
                                cb.onSubmit(item.getId(), zhong, qing, unit);
                            } else {
                                if ("面议".equals(yunjia)) {
                                    cb.onSubmit(item.getId(), zhong, qing, unit);
                                } else {
                                    ToastUtils.showToast("线路特价价格要低于原运价哦，请修改后重试");
                                }
                            }
                        } else if (Float.parseFloat(item.getOprice()) == 0 || Float.parseFloat(zhong) <= Float.parseFloat(item.getOprice())) {
                            if (Float.parseFloat(item.getOlightprice()) == 0 || Float.parseFloat(qing) < Float.parseFloat(item.getOlightprice())) {
                                cb.onSubmit(item.getId(), zhong, qing, unit);
                            } else {
                                if ("面议".equals(yunjia)) {
                                    cb.onSubmit(item.getId(), zhong, qing, unit);
                                } else {
                                    ToastUtils.showToast("线路特价价格要低于原运价哦，请修改后重试");
                                }
                            }
                        } else {
                            if ("面议".equals(yunjia)) {
                                cb.onSubmit(item.getId(), zhong, qing, unit);
                            } else {
                                ToastUtils.showToast("线路特价价格要低于原运价哦，请修改后重试");
                            }
                        }
                    }
                }
            });
            // The message frame and the editor are mutually exclusive, decided by isMsg.
            helper.getView(R.id.fl_msg).setVisibility(isMsg ? View.VISIBLE : View.GONE);
            helper.getView(R.id.ll_edit).setVisibility(isMsg ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the texts are cleared, the submit handler is removed and both panels are
            // hidden, so the row shows no stale route and cannot submit.
            helper.setText(R.id.tv_address, "").setText(R.id.tv_yunjia, "").setText(R.id.tv_tejia, "");
            helper.getView(R.id.tv_submit).setOnClickListener(null);
            helper.getView(R.id.fl_msg).setVisibility(View.GONE);
            helper.getView(R.id.ll_edit).setVisibility(View.GONE);
        }
    }

    public interface CallBack {
        void onSubmit(int id, String zhong, String qing, String unit);
    }

    /**
     * Keeps a price entry numeric-looking by deleting text from the field after each change.
     */
    private static class Watcher implements TextWatcher {

        private final EditText et;

        Watcher(EditText et) {
            this.et = et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Rules run in order. A leading "." clears the field. More than two decimals are cut,
            // so "1.234" becomes "1.23". A leading 0 not followed by "." keeps only "0", so "05"
            // becomes "0" while "0.5" stays. The length is then capped at 7 when a "." sits before
            // the end, else at 6.
            if (!TextUtils.isEmpty(s)) {
                if (s.toString().startsWith(".")) {
                    et.getText().delete(0, s.length());
                } else {
                    if (s.toString().contains(".")) {
                        String[] split = s.toString().split("\\.");
                        if (split.length > 1 && split[1].length() > 2) {
                            et.getText().delete(s.toString().indexOf(".") + 3, s.toString().length());
                        }
                    }
                    if (s.toString().indexOf("0") == 0 && s.toString().length() > 1 && s.toString().indexOf(".") != 1) {
                        et.getText().delete(1, s.toString().length());
                    }
                    if (s.toString().contains(".") && !s.toString().endsWith(".")) {
                        if (s.length() > 7) {
                            et.getText().delete(7, s.length());
                        }
                    } else {
                        if (s.length() > 6) {
                            et.getText().delete(6, s.length());
                        }
                    }
                }
            }
        }
    }

    private static class Change implements View.OnFocusChangeListener {

        private final EditText et;

        Change(EditText et) {
            this.et = et;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                et.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String text = et.getText().toString();
                        if (!TextUtils.isEmpty(text)) {
                            et.setSelection(text.length());
                        }
                    }
                }, 100);
            }
        }
    }
}
