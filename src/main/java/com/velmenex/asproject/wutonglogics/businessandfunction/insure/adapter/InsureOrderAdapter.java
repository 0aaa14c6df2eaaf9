/*
 * Binds a list of InsureOrder records to RecyclerView rows showing order id, add time, price,
 * insurer name and logo, and status. A pay row with three payment buttons shows only for the
 * pending-payment status and only while the order's start date has not yet passed. Taps on the row
 * and on each payment button forward the bound order to one of four listeners, which the host must
 * set through the setters before rows are clicked.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.InsureOrder;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DateUtils;

import java.util.List;

public class InsureOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    //数据
    private List<InsureOrder> mOrderList;

    public InsureOrderAdapter(Context mContext, List<InsureOrder> mOrderList) {
        this.mContext = mContext;
        // The caller's list is stored by reference, so later changes to it appear once the adapter
        // is notified.
        this.mOrderList = mOrderList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.insure_item_order, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final InsureOrder order = mOrderList.get(position);
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // Order id and add time are each prefixed with a localized label and a tab character.
        itemHolder.tv_wtOrderId.setText(mContext.getString(R.string.wtOrderId) + "\t" + order.getWtOrderId());
        itemHolder.tv_addTime.setText(mContext.getString(R.string.addTime) + "\t" + order.getAddTime());

        // The price text is whatever String.valueOf yields for the returned value, with no
        // currency symbol or rounding applied here.
        String price = String.valueOf(order.getOrderPrice());
        itemHolder.tv_orderPrice.setText(price);

        String comName = order.getInsComName();
        itemHolder.tv_comName.setText(mContext.getString(R.string.compName) + "\t" + comName);
        // The logo is chosen by comparing the name with three insurer-name string resources; a
        // name matching none leaves the image as the layout or a recycled row had it.
        if (comName.equals(mContext.getString(R.string.insCompNameSun))) {
            itemHolder.iv_comp.setImageResource(R.drawable.ins_logo_sun);
        } else if (comName.equals(mContext.getString(R.string.insCompNameSafe))) {
            itemHolder.iv_comp.setImageResource(R.drawable.ins_logo_safe);
        } else if (comName.equals(mContext.getString(R.string.insCompNameLife))) {
            itemHolder.iv_comp.setImageResource(R.drawable.ins_logo_life);
        }

        final String status = order.getStatus();
        itemHolder.tv_status.setText(status);
        // Only this literal status reveals the pay row.
        if (status.equals("待支付")) {
            itemHolder.relative_pay.setVisibility(View.VISIBLE);
            // An order whose start date, converted to milliseconds by DateUtils, is already before
            // now is relabelled with a fixed expired text and the pay row hidden again, e.g. a
            // start date of yesterday gives an expired row with no pay buttons.
            if (DateUtils.getDateMills(order.getStartDate()) < System.currentTimeMillis()) {
                itemHolder.tv_status.setText("已过期");
                itemHolder.relative_pay.setVisibility(View.GONE);
            }

        } else {
            // Hiding the row explicitly matters because holders are recycled and may still show it
            // from an earlier pending order.
            itemHolder.relative_pay.setVisibility(View.GONE);
        }

        // Opens the order's details by passing the bound order to the listener from
        // setOnToDetailsListener.
        itemHolder.view_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onToDetailsListener.onClick(order);
            }
        });

        // The coin, Alipay and WeChat buttons each hand the same bound order to their own
        // listener, leaving payment handling to the host.
        itemHolder.tv_pay_wtCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnPayWtCoinListener.onClick(order);
            }
        });

        itemHolder.tv_pay_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnPayAlipayListener.onClick(order);
            }
        });

        itemHolder.tvWeChatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onWeChatPayListener.onClick(order);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mOrderList.size();
    }


    //定义ItemView,获取里面的控件
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View view_parent;
        private ImageView iv_comp;
        private TextView tv_wtOrderId;
        private TextView tv_addTime;
        private TextView tv_orderPrice;
        private TextView tv_comName;
        private TextView tv_pay_wtCoin;
        private TextView tv_pay_alipay;
        private TextView tvWeChatPay;
        private View relative_pay;
        private TextView tv_status;

        public ItemViewHolder(View view) {
            super(view);
            view_parent = view.findViewById(R.id.view_parent);
            iv_comp = (ImageView) view.findViewById(R.id.iv_comp);
            tv_wtOrderId = (TextView) view.findViewById(R.id.tv_wtOrderId);
            tv_addTime = (TextView) view.findViewById(R.id.tv_addTime);
            tv_orderPrice = (TextView) view.findViewById(R.id.tv_orderPrice);
            tv_comName = (TextView) view.findViewById(R.id.tv_comName);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_pay_wtCoin = (TextView) view.findViewById(R.id.tv_pay_wtCoin);
            tv_pay_alipay = (TextView) view.findViewById(R.id.tv_pay_alipay);
            relative_pay = view.findViewById(R.id.relative_pay);
            // The WeChat button is looked up by the tv_pay_wx id.
            tvWeChatPay = view.findViewById(R.id.tv_pay_wx);
        }
    }

    public interface OnToDetailsListener {
        void onClick(InsureOrder order);
    }

    public void setOnToDetailsListener(OnToDetailsListener onToDetailsListener) {
        this.onToDetailsListener = onToDetailsListener;

    }

    /**
     * Stays null until setOnToDetailsListener is called.
     */
    private OnToDetailsListener onToDetailsListener;

    public interface OnPayWtCoinListener {
        void onClick(InsureOrder order);
    }

    public void setOnPayWtCoinListener(OnPayWtCoinListener mOnPayWtCoinListener) {
        this.mOnPayWtCoinListener = mOnPayWtCoinListener;

    }

    /**
     * Stays null until setOnPayWtCoinListener is called.
     */
    private OnPayWtCoinListener mOnPayWtCoinListener;

    public interface OnPayAlipayListener {
        void onClick(InsureOrder order);
    }

    public void setOnPayAlipayListener(OnPayAlipayListener mOnPayAlipayListener) {
        this.mOnPayAlipayListener = mOnPayAlipayListener;
    }

    /**
     * Stays null until setOnPayAlipayListener is called.
     */
    private OnPayAlipayListener mOnPayAlipayListener;

    public interface OnWeChatPayListener {
        void onClick(InsureOrder order);
    }

    public void setOnWeChatPayListener(OnWeChatPayListener onWeChatPayListener) {
        this.onWeChatPayListener = onWeChatPayListener;
    }

    /**
     * Stays null until setOnWeChatPayListener is called.
     */
    private OnWeChatPayListener onWeChatPayListener;
}
