/*
 * Shows bid notifications as rows with the route, the current bid and the cut amount, each with a
 * change button. Data arrives through AddList, which replaces the list and redraws all rows. The
 * holder's fields are filled by ButterKnife binding, and a click on a row's change view hands that
 * row's bean to the registered listener.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.BidNotifyBean;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;

import java.util.List;

public class BidToHighAdapter extends RecyclerView.Adapter<BidToHighAdapter.MyHolder> {
    private Context context;
    private List<BidNotifyBean> list;

    public BidToHighAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it show only after
     * another redraw.
     */
    public void AddList(List<BidNotifyBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bid_toohigh, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        BidNotifyBean bean = list.get(position);
        // Joins the two area strings that AreaUtils gives for the flags true and false with a
        // dash.
        holder.tvAreaFrom.setText(AreaUtils.formatAreaSpace(bean, true) + " - " + AreaUtils.formatAreaSpace(bean, false));
        holder.tvBidMoney.setText("竞价" + bean.getCurrentPX() + "物流币");
        holder.tvCutMoney.setText(bean.getDownPX() + "物流币");
        // A new listener is set on each bind, so a recycled row reports the bean of its current
        // position.
        holder.tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.goChange(bean);
            }
        });
    }

    private onClickListener onClickListener;

    public void setOnClickListener(BidToHighAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void goChange(BidNotifyBean bean);
    }

    @Override
    public int getItemCount() {
        // No list has been given yet, so there are zero rows.
        if (list == null)
            return 0;
        return list.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_area_from)
        TextView tvAreaFrom;
        @BindView(R.id.tv_bid_money)
        TextView tvBidMoney;
        @BindView(R.id.tv_cut_money)
        TextView tvCutMoney;
        @BindView(R.id.tv_change)
        TextView tvChange;

        public MyHolder(View itemview) {
            super(itemview);
            ButterKnife.bind(this, itemview);
        }
    }

}
