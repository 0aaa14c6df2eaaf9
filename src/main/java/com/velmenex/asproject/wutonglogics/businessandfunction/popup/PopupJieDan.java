/*
 * Shows a centred popup where the user types a freight price for one goods order and confirms it.
 * Confirming posts the price and the order id as JSON, and the status code in the reply picks the
 * follow-up. One shared instance is used. create(activity) must run first because it inflates the
 * views that setGoodsSource writes into; the setters come next, then show(). The dismiss listener
 * and the reply handler share the isQuLianXi flag. Each status that is handled clears it before
 * dismissing, so PopupQuLianXi opens only when the popup is closed some other way.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.WebActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsNewSource;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.request.PostJsonRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.KeyboardUtils;
import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.StringUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 货单接单
 */
public class PopupJieDan extends BasePopup {

    /**
     * Single shared instance, created lazily by getInstance and reused across activities, so
     * fields keep their values from one use to the next unless a setter overwrites them.
     */
    private static PopupJieDan instance;
    private BaseActivity mContext;
    /**
     * Passed on to PopupOrderSuccess and ActivityUtils.showCallTel. Together with Tools.isXuNiCall
     * it decides whether a 1403 reply finishes the host activity.
     */
    private boolean isFinishSelf;
    private boolean isShowTop;
    /**
     * Read when the window is dismissed; while it is true, closing the popup opens PopupQuLianXi.
     */
    private boolean isQuLianXi;
    private String zsDianHua;
    private TextView tv_address, tv_msg;
    private EditText et_money;
    /**
     * Order whose id is sent on confirm; it must be set before the confirm button is pressed.
     */
    private GoodsNewSource.ListDTO goodsSource;

    public static PopupJieDan getInstance() {
        if (instance == null) instance = new PopupJieDan();
        return instance;
    }

    public PopupJieDan setFinishSelf(boolean isFinishSelf) {
        this.isFinishSelf = isFinishSelf;
        return this;
    }

    public PopupJieDan setShowTop(boolean showTop) {
        isShowTop = showTop;
        return this;
    }

    public PopupJieDan setQuLianXi(boolean quLianXi) {
        isQuLianXi = quLianXi;
        return this;
    }

    public PopupJieDan setZsDianHua(String zsDianHua) {
        this.zsDianHua = zsDianHua;
        return this;
    }

    public PopupJieDan setGoodsSource(GoodsNewSource.ListDTO goodsSource) {
        // Needs create to have run first, since tv_address and tv_msg are only assigned there.
        this.goodsSource = goodsSource;

        String start = AreaUtils.formatAreaSpaceMaybeNoPro(goodsSource, " ", true);
        String end = AreaUtils.formatAreaSpaceMaybeNoPro(goodsSource, " ", false);
        tv_address.setText(start + " → " + end);

        String yunLiang = StringUtils.getWeightStrs(goodsSource.getZaizhong(), goodsSource.getHuounit());
        // Volume and piece count are dropped when empty or exactly "0", and otherwise get their
        // unit: "12" becomes "12方", while "0" becomes "".
        String tiji = TextUtils.isEmpty(goodsSource.getTiji()) || "0".equals(goodsSource.getTiji()) ? "" : goodsSource.getTiji() + "方";
        String danshu = TextUtils.isEmpty(goodsSource.getShuliang()) || "0".equals(goodsSource.getShuliang()) ? "" : goodsSource.getShuliang() + "件";
        String goodsInfo = Tools.joinString(" ", goodsSource.getGoods_name(), yunLiang, tiji, goodsSource.getPacking(), danshu);

        String carInfo = "";
        // && binds tighter than ||, so this reads as "a usable length, or a non-empty car type".
        // Length "9.6" with type "平板,高栏" gives "9.6米  平板/高栏". Length "0" with type "厢式" gives only
        // "厢式". With neither, carInfo stays empty.
        if (!TextUtils.isEmpty(goodsSource.getCarLength()) && !"0".equals(goodsSource.getCarLength()) || !TextUtils.isEmpty(goodsSource.getCarType())) {
            if (!TextUtils.isEmpty(goodsSource.getCarLength()) && !"0".equals(goodsSource.getCarLength())) {
                carInfo = TextUtils.isEmpty(goodsSource.getCarType()) ? goodsSource.getCarLength() + "米" : goodsSource.getCarLength() + "米  " + goodsSource.getCarType().replace(",", "/");
            } else {
                carInfo = goodsSource.getCarType().replace(",", "/");
            }
        }

        // The full-width comma and the car text are appended only when carInfo is non-empty.
        tv_msg.setText(goodsInfo + (TextUtils.isEmpty(carInfo) ? "" : "，" + carInfo));
        return this;
    }

    public PopupJieDan create(BaseActivity mContext) {
        // Runs while w still refers to any earlier window, before w is replaced below.
        this.dismiss();
        this.mContext = mContext;
        View view = View.inflate(mContext, R.layout.item_pop_jie_dan, null);
        tv_address = view.findViewById(R.id.tv_address);
        tv_msg = view.findViewById(R.id.tv_msg);
        et_money = view.findViewById(R.id.et_money);
        // This view and tv_ok both route to onClick; for this one onClick just closes the popup.
        view.findViewById(2131297174).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        // Four fifths of the display width in integer arithmetic, e.g. 1080 gives 864.
        int dw = DensityUtil.getDisplayWidth() * 4 / 5;
        w = new PopupWindow(view, dw, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setFocusable(true);
        w.setBackgroundDrawable(new ColorDrawable());
        w.setAnimationStyle(R.style.pop_anim_center_map);
        w.setOutsideTouchable(true); //设置外部可点击
        // Lets the window resize when the keyboard opens, since show raises the keyboard for
        // et_money.
        w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 alpha set in show.
                backgroundAlpha(mContext, 1.0f);
                if (isQuLianXi) {
                    PopupQuLianXi.getInstance().create(mContext).show();
                }
            }
        });
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips one leading zero. setText fires this watcher again, so "007" becomes "07"
                // and then "7", and a lone "0" becomes empty.
                if (!TextUtils.isEmpty(s) && s.toString().startsWith("0")) {
                    et_money.setText(s.toString().substring(1));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return this;
    }

    @Override
    public void show() {
        try {
            // Dimmed before the window is posted; the dismiss listener restores 1.0.
            backgroundAlpha(mContext, 0.5f);
            // Showing is queued on the decor view rather than done at once; failures there are
            // only logged.
            mContext.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        w.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        // The keyboard is opened half a second later, once the window has been
                        // shown.
                        et_money.postDelayed(() -> KeyboardUtils.show(et_money), 500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // A missing price is refused with a toast and nothing is sent.
                if (TextUtils.isEmpty(et_money.getText().toString())) {
                    ToastUtils.showToast("请填写运费");
                    return;
                }
                // The text is parsed as an int and must be positive; otherwise a toast is shown
                // and no request goes out.
                if (Integer.parseInt(et_money.getText().toString()) <= 0) {
                    ToastUtils.showToast("运费需大于零");
                    return;
                }
                // The progress dialog stays up until a reply or a failure arrives.
                mContext.showProgressDialog();
                HashMap<String, String> map = new HashMap<>();
                map.put("huoid", String.valueOf(goodsSource.getGoodsId()));
                map.put("price", et_money.getText().toString());
                // kind and source are fixed values sent with every take-order request.
                map.put("kind", "2");
                map.put("source", "android");

                // Built as a JSON POST carrying the user agent from MyApplication, then sent
                // asynchronously through the shared OkHttp client.
                Request request = new PostJsonRequest("https://webapi.logistics.example/203/api/Carrier/TakeOrders", MyApplication.getUserAgent(), map, HttpUtils.class).getRequest();
                Call call = HttpRequest.instance().getOkHttpClient().newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Runs on OkHttp's callback thread, hence the main-thread toast and
                        // dismiss calls; the popup stays open so the user can try again.
                        ToastUtils.showMainToast("网络出错啦");
                        mContext.dismissProgressDialogInMainThead();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The progress dialog closes before the body is parsed, so it also goes
                        // away on a parse error. The body is read on the callback thread, and only
                        // the handling moves to the main thread, because it touches views and
                        // opens dialogs.
                        mContext.dismissProgressDialogInMainThead();
                        final String result = response.body().string();
                        RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject obj = new JSONObject(result);
                                    int status = obj.optInt("status");
                                    // 1000 means the order was taken: two EventBus events go out
                                    // and the success popup follows, carrying isFinishSelf.
                                    if (status == 1000) {
                                        isQuLianXi = false;
                                        dismiss();
                                        //刷新货单
                                        EventBus.getDefault().post("EVENT_FLAG_FLUSH_GOODS_ORDER");
                                        //抢单成功
                                        EventBus.getDefault().post("EVENT_FLAG_FLUSH_GOODS_ORDER_SUCCESS");
                                        PopupOrderSuccess.getInstance().create(mContext).setFinishSelf(isFinishSelf).show();
                                    } else if (status == 1401) {
                                        isQuLianXi = false;
                                        dismiss();
                                        // 1401 shows a dialog with the server's detail text or a
                                        // default. Confirming opens WebActivity on an introduction
                                        // page keyed by the current user's id.
                                        DialogUtils.showDialog(mContext, "", obj.optString("detail", "升级物信通可联系货主，更多好货任你选"), "", "了解物信通", 1, new DialogUtils.CallBack() {
                                            @Override
                                            public void onClickListener(boolean sure) {
                                                if (sure) {
                                                    mContext.startActivity(new Intent(mContext, WebActivity.class).putExtra("linkUrl", "http://m.logistics.example/LunBo/VipIntroduce?custID=" + WTUserManager.INSTANCE.getCurrentUser().getUserId()));
                                                }
                                            }
                                        });
                                    } else if (status == 1403) {
                                        // 1403 shows a toast unless isFinishSelf is set and
                                        // isXuNiCall is false, and always posts the refresh event.
                                        // The host activity finishes only when both isFinishSelf
                                        // and isXuNiCall hold; otherwise a fail event is posted
                                        // instead.
                                        isQuLianXi = false;
                                        dismiss();
                                        if (Tools.isXuNiCall() || !isFinishSelf) {
                                            ToastUtils.showMainToast(obj.optString("detail", "系统错误"));
                                        }
                                        //刷新货单
                                        EventBus.getDefault().post("EVENT_FLAG_FLUSH_GOODS_ORDER");
                                        if (isFinishSelf && Tools.isXuNiCall()) {
                                            mContext.finish();
                                        } else {
                                            EventBus.getDefault().post("EVENT_FLAG_FLUSH_GOODS_ORDER_FAIL");
                                        }
                                    } else if (status == 1404) {
                                        isQuLianXi = false;
                                        dismiss();
                                        // 1404 hands the order, the caller's flags and the phone
                                        // number to ActivityUtils.showCallTel.
                                        ActivityUtils.showCallTel(mContext, goodsSource, true, true, isFinishSelf, isShowTop, zsDianHua);
                                    } else {
                                        // Any other status only shows the detail text; isQuLianXi
                                        // keeps its value and the popup stays open.
                                        ToastUtils.showMainToast(obj.optString("detail", "系统错误"));
                                    }
                                } catch (Exception e) {
                                    // Malformed JSON ends in a toast, with the popup left open.
                                    ToastUtils.showMainToast("JSON解析异常");
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                });
                break;
            case 2131297174:
                // Closes without sending; isQuLianXi is left as set, so PopupQuLianXi may follow.
                dismiss();
                break;
        }
    }
}
