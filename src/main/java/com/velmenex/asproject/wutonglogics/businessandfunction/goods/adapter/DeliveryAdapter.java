/*
 * Binds delivery records into data-bound rows that show a company name, a from–to line and an
 * address, and sends two kinds of taps to one listener. Tapping the phone view passes the record's
 * mobile and landline numbers; tapping elsewhere on the row passes its customer id and record id
 * as strings. When the no-more flag is set, the last row also shows an end-of-list marker. setList
 * keeps the given list reference and refreshes all rows.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.databinding.ItemDeliveryBinding;
import com.velmenex.asproject.wutonglogics.entity.bean.DeliveryBean;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.List;

public class DeliveryAdapter extends RecyclerView.Adapter<DeliveryAdapter.Myholder> {
    // 填充数据的list
    private List<DeliveryBean> list;
    // 上下文对象
    private Context context;
    private onClickListener onClickListener;
    /**
     * When true, the end-of-list text on the final row is shown; it starts false.
     */
    private Boolean noMore = false;

    public DeliveryAdapter(Context context) {
        this.context = context;
    }

    public List<DeliveryBean> getList() {
        return list;
    }

    public void setList(List<DeliveryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the marker appears or hides only when the last row is next
     * bound, for example after setList.
     */
    public void setNoMore(Boolean noMore) {
        this.noMore = noMore;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 绑定布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_delivery, parent, false);
        // 创建ViewHolder
        Myholder myholder = new Myholder(view);
        //返回 创建好的 ViewHolder
        return myholder;
    }

    @Override
    public void onBindViewHolder(Myholder myholder, int position) {
        //给item设置数据
        if (position == (list.size() - 1) && noMore) {
            myholder.tvNoMore.setVisibility(View.VISIBLE);
        } else {
            myholder.tvNoMore.setVisibility(View.GONE);
        }
        final DeliveryBean deliveryBean = list.get(position);
        myholder.binding.setComName(TextUtilWT.isEmptyString(deliveryBean.getCompanyName()));
        // Both area fields go through the same helper as the other fields before they are joined
        // with an em dash.
        String lineName = TextUtilWT.isEmptyString(deliveryBean.getFarea()) + " — " + TextUtilWT.isEmptyString(deliveryBean.getTarea());
        myholder.binding.setLineName(lineName);
        myholder.binding.setAddress(TextUtilWT.isEmptyString(deliveryBean.getAddress()));

        myholder.tvPhone.setOnClickListener(v -> {
            if (onClickListener!=null) {
                onClickListener.onClick(deliveryBean.getCellphoneNum(),deliveryBean.getTelephoneNum());
            }
        });
        myholder.itemView.setOnClickListener(v -> {
            if (onClickListener!=null) {
                // Appending to an empty string turns both ids into strings, whatever their type,
                // to match the listener's String parameters.
                onClickListener.toDetail(deliveryBean.getCustid() + "", deliveryBean.getId() + "");
            }
        });
        // Applies the three bound values now instead of on the next frame, so a recycled row does
        // not briefly show the previous record's text.
        myholder.binding.executePendingBindings();
    }

    public void setOnClickListener(DeliveryAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setList call, gives an empty list instead of a
        // NullPointerException.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    //自定义的ViewHolder
    class Myholder extends RecyclerView.ViewHolder {
        TextView tvNoMore;
        ItemDeliveryBinding binding;
        TextView tvPhone;

        public Myholder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            tvPhone = binding.getRoot().findViewById(R.id.tv_call_phone);
            tvNoMore = binding.getRoot().findViewById(R.id.tv_item_delivery_no_more);
        }
    }

    public interface onClickListener {
        void onClick(String cellphone, String telephone);
        void toDetail(String corpId, String siteId);
    }
}
