/*
 * Lists recommended merchants with start, heavy and light prices and lets the user pick at most
 * one through its radio button. checkId holds the selected position as a string, or "" for none.
 * latestView holds the holder whose button was last turned on, so a new pick can switch the old
 * button off without a full refresh. When check is passed as true to the three-argument
 * constructor, binding row 0 selects it and tells the listener, and the first button click ends
 * that mode. The listener must be set before binding in that mode and before any click.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.RecommendedMerchant;

import java.util.List;

/**
 * 商家信息邀约（货物）
 */
public class MerchantRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RecommendedMerchant> merchants;
    private Context context;
    /**
     * Compared with position + "" in both bind and click; it starts as "" and click resets it to
     * "", so the equals call in onClick has a non-null receiver.
     */
    private String checkId = "";//记录选中位置
    private OnMerchantItemCheckedChangeListener onMerchantItemCheckedChangeListener;
    /**
     * Holders are recycled, so this may by now display a different position than when it was
     * stored.
     */
    private MerchantHolder latestView;
    /**
     * Cleared by the first button click, so row 0 is selected automatically only on binds before
     * any click.
     */
    private boolean check = false; //增加判断是否默认选中

    public MerchantRecyclerAdapter(Context context,List<RecommendedMerchant> merchants){
        this.context = context;
        this.merchants = merchants;
        notifyDataSetChanged();
    }

    public MerchantRecyclerAdapter(boolean check, Context context, List<RecommendedMerchant> merchants){
        this.check = check;
        this.context = context;
        this.merchants = merchants;
    }

    public void setOnMerchantItemCheckedChangeListener(OnMerchantItemCheckedChangeListener onMerchantItemCheckedChangeListener){
        this.onMerchantItemCheckedChangeListener = onMerchantItemCheckedChangeListener;
    }

    /**
     * Replaces the list without notifying; checkId is kept, so the same position stays selected in
     * the new list.
     */
    public void setMerchants(List<RecommendedMerchant> merchants) {
        this.merchants = merchants;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MerchantHolder(LayoutInflater.from(context).inflate(R.layout.item_merchant,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MerchantHolder mHolder = (MerchantHolder) holder;
        RecommendedMerchant data = merchants.get(position);
        /** 如果是默认选中，则 自动最上一条*/
        if(position == 0 && check){
            // Repeats on each bind of row 0 while check is true, e.g. after scrolling back to the
            // top, so position 0 is reported to the listener again.
            onMerchantItemCheckedChangeListener.checkedChange(position, true);
            if(latestView != null){
                latestView.rbChecked.setChecked(false);
            }
            latestView = mHolder;
            checkId = position + "";
            mHolder.rbChecked.setChecked(true);
        }
        mHolder.tvMerchantName.setText(data.getMerchantName());
        String minPrice = data.getMinPrice();
        // Empty or exactly "0" shows as negotiable, and any other value gets the yuan suffix, e.g.
        // "80" becomes 80元 while "0.0" becomes 0.0元.
        if(TextUtils.isEmpty(minPrice) || minPrice.equals("0")){
            minPrice = "面议";
        }else {
            minPrice = minPrice + "元";
        }
        String heavyPrice = data.getHeavyPrice();
        if(TextUtils.isEmpty(heavyPrice) || heavyPrice.equals("0")){
            heavyPrice = "面议";
        }else{
            heavyPrice = heavyPrice + "元";
        }
        String lightPrice = data.getLightPrice();
        if(TextUtils.isEmpty(lightPrice) || lightPrice.equals("0")){
            lightPrice = "面议";
        }else {
            lightPrice = lightPrice + "元";
        }
        mHolder.tvStartPrice.setText(minPrice);
        mHolder.tvWeight.setText(heavyPrice);
        mHolder.tvLight.setText(lightPrice);
        // The button is restored from checkId because a recycled holder may still carry a check
        // from another row; a match also points latestView at this holder.
        if(checkId != null){
            if(checkId.equals(position+"")){
                mHolder.rbChecked.setChecked(true);
                latestView = mHolder;
            }else{
                mHolder.rbChecked.setChecked(false);
            }
        }else{
            mHolder.rbChecked.setChecked(false);
        }

        mHolder.rbChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A RadioButton click only turns the button on, and it does so before onClick
                // runs, so not is true here.
                boolean not = mHolder.rbChecked.isChecked();
                check = false;
                // Clicking the already selected row deselects it: its button is turned back off
                // and cancleSelect is called instead of checkedChange.
                if(checkId.equals(position + "")){
                    mHolder.rbChecked.setChecked(false);
                    onMerchantItemCheckedChangeListener.cancleSelect();
                    checkId = "";
                }else{
                    onMerchantItemCheckedChangeListener.checkedChange(position, not);
                    // Only the previous holder is unchecked, with no full rebind, e.g. moving from
                    // row 0 to row 3 turns row 0's button off and row 3's on.
                    if(latestView != null){
                    latestView.rbChecked.setChecked(false);
                    }
                    latestView = mHolder;
                    checkId = position + "";
                    mHolder.rbChecked.setChecked(true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return merchants.size();
    }

    class MerchantHolder extends RecyclerView.ViewHolder{
        //公司名称,起步价,重货每公斤,轻货每立方米
        TextView tvMerchantName, tvStartPrice, tvWeight, tvLight;
        //单选按钮
        RadioButton rbChecked;

        public MerchantHolder(View itemView) {
            super(itemView);
            tvMerchantName = itemView.findViewById(R.id.tv_item_merchant_name);
            tvStartPrice = itemView.findViewById(R.id.tv_item_merchant_start_price);
            tvWeight = itemView.findViewById(R.id.tv_item_merchant_weight);
            tvLight = itemView.findViewById(R.id.tv_item_merchant_light);
            rbChecked = itemView.findViewById(R.id.rb_item_merchant_checked);

        }
    }

    public interface OnMerchantItemCheckedChangeListener{
        /**
         * RadioButton选中改变回调
         * @param position
         */
        void checkedChange(int position, boolean checked);
        void cancleSelect();
    }

    /**
     * The selected position as a string, or "" when none, so it must be parsed before use as an
     * index.
     */
    public String getCheckId() {
        return checkId;
    }
}
