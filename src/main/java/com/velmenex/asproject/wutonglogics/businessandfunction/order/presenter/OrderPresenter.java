/*
 * Runs every order action against one endpoint. Each request starts from baseParams (type, user
 * id, goods id), is sent through http, and its callback is posted to the main thread before views
 * are touched. goodsSource is the order the screen shows: set when loading from a list item and
 * replaced by each fetched detail, it is what confirm, throw-back and callPhone act on. start must
 * run before any request. The static baseParams and post are shared with OrderOfferPresenter.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.order.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velmenex.asproject.wutonglogics.businessandfunction.order.view.OrderActionView;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.view.OrderDataCallback;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.push.MyNotification;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The carrier's actions on one goods order (OrderForm.ashx): load it (from a push notice or from the
 * order list), confirm it with the trade code, throw it back with a reason, rob it, and call the
 * shipper.
 */
public class OrderPresenter {
    static final String ORDER_URL = "https://android.freight.example/OrderForm.ashx";

    private final BaseActivity activity;
    private final OrderDataCallback callback;
    private final OrderActionView actionView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HttpRequest http;
    /**
     * Null until an order is given or fetched; confirmOrder and selectReason do nothing while it
     * is null.
     */
    private GoodsSource goodsSource;

    /**
     * The bound makes one object serve as activity, data callback and action view, so a screen
     * must implement both interfaces to build this presenter.
     */
    public <V extends BaseActivity & OrderDataCallback & OrderActionView> OrderPresenter(V view) {
        this.activity = view;
        this.callback = view;
        this.actionView = view;
    }

    public void start() {
        // Must come first, since every request uses http.
        http = HttpRequest.instance();
    }

    /** The notice carries only the goods id; the order itself is fetched. */
    public void loadNotification(MyNotification notification) {
        // goodsSource keeps its old value until the detail arrives.
        loadOrder(notification.getGoodsId());
    }

    public void loadOrder(GoodsSource source) {
        // Set before the fetch so callPhone and the actions work while the detail loads.
        goodsSource = source;
        loadOrder(String.valueOf(source.getGoodsId()));
    }

    private void loadOrder(String goodsId) {
        Map<String, String> params = baseParams("danDetail", goodsId);
        http.sendPost(ORDER_URL, params, activity, new StringCallBack() {
            @Override
            public void onResponse(final String data) {
                final GoodsSource result;
                // Parsing runs on the callback's thread. An empty body or the literal "null" means
                // no order rather than an error.
                try {
                    result = TextUtils.isEmpty(data) || "null".equals(data) ? null
                            : GoodsSource.parseGoodSource(new JSONObject(data));
                } catch (JSONException e) {
                    // Goes through the same failure path as a server error, so the screen gets
                    // onLoadFailed and a toast.
                    onError(-1, "Json解析异常");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissProgressDialog();
                        // When there is no order, goodsSource keeps its previous value and the
                        // screen is told to show empty and hide calling.
                        if (result == null) {
                            actionView.onEmpty();
                            actionView.hideCallButton();
                            return;
                        }
                        goodsSource = result;
                        callback.onOrderDetailLoaded(result);
                    }
                });
            }

            @Override
            public void onError(int code, final String errorMsg) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissProgressDialog();
                        callback.onLoadFailed(errorMsg);
                        ToastUtils.showToast(errorMsg);
                    }
                });
            }

            @Override
            public void onNetError(Exception e) {
                // Every network failure shows one fixed message, whatever the exception.
                onError(-1, "网络异常，请稍后重试");
            }
        });
    }

    /** Confirms the order with the trade code the shipper gave; the order is reloaded after. */
    public void confirmOrder(String code) {
        if (goodsSource == null) {
            return;
        }
        Map<String, String> params = baseParams("confirmDan", String.valueOf(goodsSource.getGoodsId()));
        params.put("authCode", code);
        send(params, "确认订单成功", new Runnable() {
            @Override
            public void run() {
                // Reloads by the same goods id, so the screen shows the state after confirmation.
                loadOrder(goodsSource);
            }
        });
    }

    /** Throws the order back; reason is 1..5, the radio picked in the throw dialog. */
    public void selectReason(int reason) {
        if (goodsSource == null) {
            return;
        }
        Map<String, String> params = baseParams("paoDan", String.valueOf(goodsSource.getGoodsId()));
        params.put("reason", String.valueOf(reason));
        send(params, "抛单成功", new Runnable() {
            @Override
            public void run() {
                actionView.goToMain();
            }
        });
    }

    /** Robs an order that needs no quote (anything but a whole truck). */
    public void robOrder(final GoodsSource source) {
        // Only this action opens a progress dialog itself; post dismisses the dialog on success
        // and failure alike.
        activity.showProgressDialog();
        Map<String, String> params = baseParams("qiangDan", String.valueOf(source.getGoodsId()));
        send(params, null, new Runnable() {
            @Override
            public void run() {
                actionView.showSuccessDialog(source);
                actionView.resetRobState();
            }
        });
    }

    public void freeCall(GoodsSource source) {
        // Uses the given source rather than goodsSource, so it works for orders in a list that
        // were never loaded.
        dial(source == null ? null : source.getHuo_phone());
    }

    public void callPhone() {
        dial(goodsSource == null ? null : goodsSource.getHuo_phone());
    }

    private void dial(String phone) {
        // A null or empty number toasts and opens nothing.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("暂无联系电话");
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call and no call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Lets the dial intent start even if the context is not an activity task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Package-private and static so OrderOfferPresenter builds the same base form; callers add
     * their own extra fields to the returned mutable map.
     */
    static Map<String, String> baseParams(String type, String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        params.put("goodsId", goodsId);
        return params;
    }

    /** Posts an action; on success shows the toast (if any) and runs onDone on the main thread. */
    private void send(Map<String, String> params, final String okToast, final Runnable onDone) {
        post(http, activity, mainHandler, params, okToast, onDone);
    }

    /**
     * Static so a presenter without an OrderPresenter instance can send actions. onDone runs only
     * on success, while a failure just dismisses the dialog and toasts, so the caller learns
     * nothing of it.
     */
    static void post(HttpRequest http, final BaseActivity activity, final Handler mainHandler,
                     Map<String, String> params, final String okToast, final Runnable onDone) {
        http.sendPost(ORDER_URL, params, activity, new StringCallBack() {
            @Override
            public void onResponse(String data) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissProgressDialog();
                        if (okToast != null) {
                            ToastUtils.showToast(okToast);
                        }
                        // Runs after the toast on the main thread, so onDone may touch views
                        // directly.
                        onDone.run();
                    }
                });
            }

            @Override
            public void onError(int code, final String errorMsg) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissProgressDialog();
                        ToastUtils.showToast(errorMsg);
                    }
                });
            }

            @Override
            public void onNetError(Exception e) {
                onError(-1, "网络异常，请稍后重试");
            }
        });
    }
}
