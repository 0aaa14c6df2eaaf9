/*
 * Runs an Alipay payment for one order string and maps the outcome onto three listener callbacks.
 * The caller builds it with a context and an order, sets an OnWtPayListener, then calls Pay. Pay
 * starts a worker thread that hands the order to the SDK's PayTask, parses the returned string
 * with the inner PayResult class, and picks a callback by its status code. The callbacks run on
 * that worker thread, not on the main thread.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.alipay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

public class WTAliPay {

    private Context context;
    private String order;
    //回调接口
    public interface OnWtPayListener{
        /**
         * 支付成功
         */
        void onWtPaySuccess();

        /**
         * 支付失败
         */
        void onWtPayFailed();

        /**
         * 支付查询中
         */
        void onWtPayIsChecked();
    }
    private OnWtPayListener onWtPayListener;

    //设置回调
    public void setOnWtPayListener(OnWtPayListener onWtPayListener) {
        this.onWtPayListener = onWtPayListener;
    }

    //构造函数获取上下文对象和支付宝返回的订单
    public WTAliPay(Context context, String order) {
        this.context = context;
        this.order = order;
    }

    //调用支付
    public void Pay(){
        // Without a listener there is nowhere to report, so Pay does nothing; set the listener
        // before calling it.
        if (onWtPayListener == null){
            return;
        }

        // PayTask.pay blocks until the user finishes, so the work runs on a new thread; the
        // context must be an Activity because it is cast to one.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity)context);
                // 调用支付接口
                String result = alipay.pay(order, true);
                PayResult payResult = new PayResult(result);
                String resultStatus = payResult.getResultStatus();

                // Status "9000" reports success, "8000" means the result is still being checked,
                // and any other code counts as failure.
                if (resultStatus.equals("9000")){
                    onWtPayListener.onWtPaySuccess();
                }else if (resultStatus.equals("8000")){
                    onWtPayListener.onWtPayIsChecked();
                }else {
                    onWtPayListener.onWtPayFailed();
                }
            }

        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Splits the SDK's raw result, a ';'-separated list of key={value} parts, into its three
     * fields; a field absent from the string stays null.
     */
    private class PayResult {
        private String resultStatus;
        private String result;
        private String memo;

        public PayResult(String rawResult) {

            if (TextUtils.isEmpty(rawResult))
                return;

            String[] resultParams = rawResult.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    resultStatus = gatValue(resultParam, "resultStatus");
                }
                if (resultParam.startsWith("result")) {
                    result = gatValue(resultParam, "result");
                }
                if (resultParam.startsWith("memo")) {
                    memo = gatValue(resultParam, "memo");
                }
            }
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo
                    + "};result={" + result + "}";
        }

        /**
         * Returns the text between the first "key={" and the last "}" of one part; for "memo={ok}"
         * the prefix length is 6 and the last brace is at 8, giving "ok".
         */
        private String gatValue(String content, String key) {
            String prefix = key + "={";
            return content.substring(content.indexOf(prefix) + prefix.length(),
                    content.lastIndexOf("}"));
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getMemo() {
            return memo;
        }

        public String getResult() {
            return result;
        }
    }

}
