package com.velmenex.asproject.wutonglogics.businessandfunction.order.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.AutoDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.GoodsOrderDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.presenter.OrderOfferPresenter;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.frameandutils.util.Logger;
import com.velmenex.asproject.wutonglogics.frameandutils.util.ToastUtil;

/**
 * New-orders list where a carrier quotes on or grabs an order. An OrderOfferPresenter with order
 * type 0 loads the first page as soon as it is set up, so loadOnFirstShow has nothing to do. A tap
 * is routed by the order's state string to a toast, the offer dialog, a direct grab, or the detail
 * screen. The offer and success dialogs reuse views inflated once in initViews, and each dismiss
 * listener detaches its view so it can be placed in the next dialog.
 */
public class NewsGoodsFragment extends BaseGoodsFragment {

    private TextView fromAreaText, toAreaText, goodsNameText, weightText, weightUnitText, bulkText, chargeText, remarkText;
    private EditText offerInput;
    private Button offerSureButton, offerCancelButton;
    private AutoDialog offerDialog;
    private View offerView;
    private Dialog successDialog;
    private View successView;
    private Button detailButton, callButton;
    private TextView customerPhoneText;
    private OrderOfferPresenter presenter;

    /**
     * Both dialog layouts are inflated once here and reused by every dialog shown later; context
     * must already be set by onAttach.
     */
    private void initOfferViews() {
        offerView = View.inflate(context, R.layout.dialog_rob_order_offer, null);

        fromAreaText = (TextView) offerView.findViewById(R.id.txt_from_area);
        toAreaText = (TextView) offerView.findViewById(R.id.txt_to_area);
        goodsNameText = (TextView) offerView.findViewById(R.id.tv_goods_name);
        weightText = (TextView) offerView.findViewById(R.id.tv_goods_weight);
        weightUnitText = (TextView) offerView.findViewById(R.id.tv_goods_weight_unit);
        bulkText = (TextView) offerView.findViewById(R.id.tv_goods_bulk);
        chargeText = (TextView) offerView.findViewById(R.id.tv_charge);
        offerSureButton = (Button) offerView.findViewById(R.id.btn_dialog_offer_sure);
        offerCancelButton = (Button) offerView.findViewById(R.id.btn_dialog_offer_cancel);
        offerInput = (EditText) offerView.findViewById(R.id.et_dialog_order_offer);
        remarkText = (TextView) offerView.findViewById(R.id.tv_goods_remark);

        successView = View.inflate(context, R.layout.dialog_rob_order_success, null);
        detailButton = (Button) successView.findViewById(R.id.btn_dialog_show_order_detail);
        callButton = (Button) successView.findViewById(R.id.btn_dialog_free_call);
        customerPhoneText = (TextView) successView.findViewById(R.id.tv_cust_phone);
    }

    @Override
    protected void initViews() {
        initOfferViews();
    }

    /**
     * Empty because initPresenter already loads the first page.
     */
    public void loadOnFirstShow() {
        //数据已在initPresenter中加载
    }

    @Override
    protected void onItemClick(int position, GoodsSource goodsSource ,RecyclerView.u holder) {
        Logger.log("----onItemClick",goodsSource.toString());

        // States other than -2, -1, 0, 1, 2 and 3 fall through with no action; a null state would
        // throw, since a switch on a String calls hashCode.
        switch (goodsSource.getDdState()){
            case "-2":
//                已终止
                ToastUtil.show(context,"交易终止，暂不能查看");
                break;
            case "-1":
            case "0":
                //如果是整车配货则显示报价输入框，报价
                if (goodsSource.getTrans_mode_str().equals("整车配货")){
                    showOfferDialog(goodsSource);
                }else {//抢单
                    presenter.robOrder(goodsSource, "");
                }
                break;
            case "1":
                Intent intent = new Intent(context, GoodsOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("data", new Gson().toJson(goodsSource));
                bundle.putString("origin", "MyGoosOrder");
                intent.putExtras(bundle);
                // Uses the hosting activity so its onActivityResult receives request code 1.
                getActivity().startActivityForResult(intent, 1);//跳转详情界面
                break;
            case "2":
            case "3":
                // For taken orders (state 2 or 3) details open only when the carrier's customer id
                // equals the current user's id.
                if (goodsSource.getChengyunren_custid() == WTUserManager.INSTANCE.getCurrentUser().getUserId()){
                    //承运人是自己，跳转详情
                    Intent intent1 = new Intent(getActivity(), GoodsOrderDetailActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("data", new Gson().toJson(goodsSource));
                    bundle1.putString("origin", "MyGoosOrder");
                    intent1.putExtras(bundle1);
                    getActivity().startActivityForResult(intent1, 1);//跳转详情界面
                }else {
                    ToastUtil.show(context,"已被他人承运，无法查看");
                }
                break;
        }


    }

    @Override
    public void showOfferDialog(final GoodsSource goodsSource) {
        // A new dialog is made each time, but it shows the shared offerView filled from this
        // order.
        offerDialog = new AutoDialog(context);

        fromAreaText.setText(goodsSource.getFrom_sheng() + "   " + goodsSource.getFrom_shi() + "    " + goodsSource.getFrom_xian());
        toAreaText.setText(goodsSource.getTo_sheng() + "   " + goodsSource.getTo_shi() + "    " + goodsSource.getTo_xian());
        goodsNameText.setText(goodsSource.getGoods_name());
        weightText.setText(goodsSource.getZaizhong());
        // Unit code "0" shows 公斤 and any other value shows 吨.
        weightUnitText.setText("0".equals(goodsSource.getHuounit()) ? "公斤" : "吨");
        bulkText.setText(goodsSource.getTiji());
        chargeText.setText(goodsSource.getYunJia());
        remarkText.setText(goodsSource.getShuo_ming());

        offerCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                offerDialog.dismiss();
            }
        });
        offerSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String offer = offerInput.getText().toString();
                // An empty quote keeps the dialog open with a toast; a non-empty one is sent as
                // entered, without number checks.
                if (offer == null || "".equals(offer)) {
                    ToastUtil.show(context, "报价不能为空");
                } else {
                    presenter.robOrder(goodsSource, offer);
                    // Dismissing triggers the listener below that clears the input and detaches
                    // the view.
                    offerDialog.dismiss();
                }
            }
        });
        offerDialog.show();
        offerDialog.setContentView(offerView);

        // Clears the quote and removes offerView from its parent; Android refuses to add a view
        // that already has a parent, so the next setContentView would fail otherwise.
        offerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                offerInput.setText("");
                ViewParent viewParent = offerView.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(offerView);
                }
            }
        });
    }

    @Override
    protected void loadData(boolean needShowLoad) {
        presenter.loadData(needShowLoad);
    }

    @Override
    protected void initPresenter() {
        // Each call creates a new presenter and immediately loads the first page.
        presenter = new OrderOfferPresenter(context, this);
        presenter.init();
        presenter.setOrderType(0);
        presenter.loadFirstPage();

    }



    @Override
    protected void loadMore() {
        presenter.loadMore();
    }

    @Override
    public void showSuccessDialog(final GoodsSource goodsSource) {
        // Fills in the current user's link phone.
        customerPhoneText.setText(WTUserManager.INSTANCE.getCurrentUser().getLinkPhone());
        // Listeners are rebound per call so they act on this goodsSource.
        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("data", new Gson().toJson(goodsSource));
                bundle.putString("origin", "MyGoosOrder");
                intent.putExtras(bundle);
                context.startActivity(intent);
                successDialog.dismiss();
            }
        });
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then asks the presenter to place the call for this order.
                successDialog.dismiss();
                presenter.freeCall(goodsSource);
            }
        });
        // The success buttons dismiss through this field, so it must be assigned before either
        // button can be tapped.
        successDialog = new android.support.v7.app.a.a_2(context).b();
        successDialog.show();
        successDialog.setContentView(successView);
        // Detaches successView for the same reason as offerView, since the next success dialog
        // reuses it.
        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ViewParent viewParent = successView.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(successView);
                }
            }
        });
    }

}
