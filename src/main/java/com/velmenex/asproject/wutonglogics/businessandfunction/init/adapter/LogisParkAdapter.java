/*
 * Binds logistics-park entries to list rows and routes taps to a caller-supplied onClickListener.
 * A row tap asks for the detail page by id, and the call button passes the park's numbers and
 * owner id. The caller pages data by passing the whole accumulated list to addList. setNoMore
 * marks the end, which shows a footer on the last row.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.LogisParkBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流园区列表；最后一行在没有更多时显示“没有更多了”
 */
public class LogisParkAdapter extends RecyclerView.Adapter<LogisParkAdapter.MyHolder> {

    private Context context;
    private List<LogisParkBean> list = new ArrayList<>();
    private onClickListener onClickListener;
    private boolean noMore = false;

    public LogisParkAdapter(Context context) {
        this.context = context;
    }

    /**
     * 整体替换列表，调用方传入累计的全部数据
     */
    public void addList(List<LogisParkBean> list) {
        // Keeps the caller's list object itself, and getList returns that same object.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setNoMore(Boolean b) {
        // Does not refresh the rows, so the footer changes only at the next bind; set this before
        // addList, or notify afterwards.
        this.noMore = b;
    }

    public List<LogisParkBean> getList() {
        return list;
    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_logis_park_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        // The footer shows only on the last row and only when noMore is set; with 10 items, that
        // is position 9.
        holder.tvNoMore.setVisibility(position == list.size() - 1 && noMore ? View.VISIBLE : View.GONE);
        final LogisParkBean bean = list.get(position);
        // A value of 0 hides the recommend badge; any other value shows it.
        holder.ivRecommend.setVisibility(bean.getTuijian() == 0 ? View.GONE : View.VISIBLE);
        // An image that fails to load falls back to the default avatar.
        Glide.with(context).load(bean.getPic()).error(R.drawable.start_avatar).into(holder.ivHead);
        holder.tvName.setText(bean.getCompanyName());
        holder.tvAddress.setText(bean.getAddress());
        // Ids are passed as strings by concatenating with an empty string.
        holder.itemView.setOnClickListener(v -> onClickListener.toDetail("" + bean.getId()));
        // Only the landline, mobile and owner id are filled; the QQ and WeChat slots are always
        // sent empty.
        holder.tvCall.setOnClickListener(v -> onClickListener.CallPhone(bean.getTelephoneNum(),
                bean.getCellphoneNum(), "", "", "" + bean.getCustid()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        ImageView ivRecommend;
        TextView tvName;
        TextView tvAddress;
        TextView tvCall;
        TextView tvNoMore;

        public MyHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_item_logis_park_head);
            ivRecommend = itemView.findViewById(R.id.iv_item_logis_park_recommend);
            tvName = itemView.findViewById(R.id.tv_item_logis_park_name);
            tvAddress = itemView.findViewById(R.id.tv_item_logis_park_address);
            tvCall = itemView.findViewById(R.id.tv_item_logis_park_call);
            tvNoMore = itemView.findViewById(R.id.tv_item_logis_park_no_more);
        }
    }

    /**
     * 点击回调
     */
    public interface onClickListener {
        //打电话：座机、手机、QQ、微信、用户id
        void CallPhone(String contactPhone, String contactMobile, String contactQQ, String contactWeChat, String userId);

        //跳转详情
        void toDetail(String id);
    }
}
