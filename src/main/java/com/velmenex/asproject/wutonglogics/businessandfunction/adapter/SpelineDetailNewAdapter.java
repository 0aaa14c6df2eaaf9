/*
 * Lists a line's branches as RecyclerView rows, each with a contact name, masked phone numbers, a
 * call button and an address that opens navigation when coordinates exist. addListFrom replaces
 * the list and addListTo appends converted branches, and both redraw everything. Every row uses
 * the same layout and holder type. Taps on the phones, the call icon and the address go to the
 * onClickListener given to setOnClickListener, which the handlers call without a null check.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLineDetailRP;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.SpanUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 专线详情
 */
public class SpelineDetailNewAdapter extends RecyclerView.Adapter<SpelineDetailNewAdapter.MyHolder> {

    private Context mContext;

    private List<SpeLineDetailRP.FromBranchesBean> listData;
    private boolean isFrom; // true from  false   to



    private onClickListener onClickListener;


    public SpelineDetailNewAdapter(Context mContext, boolean type) {
        listData = new ArrayList<>();
        this.mContext = mContext;
        this.isFrom = type;
    }

    /**
     * Keeps the caller's list itself, so later addListTo calls append into that same list.
     */
    public void addListFrom(List<SpeLineDetailRP.FromBranchesBean> listFrom) {
        listData = listFrom;
        notifyDataSetChanged();
    }

    /**
     * Each ToBranchesBean is converted by SpeLineDetailRP.changeData before it is appended; a null
     * or empty input still triggers a redraw.
     */
    public void addListTo(List<SpeLineDetailRP.ToBranchesBean> listFrom) {
        if (listFrom != null && listFrom.size() > 0) {
            for (int i = 0; i < listFrom.size(); i++) {
                SpeLineDetailRP.FromBranchesBean toData = SpeLineDetailRP.changeData(listFrom.get(i));
                listData.add(toData);

            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_speline_new_detail, parent, false);
        return new SpelineDetailNewAdapter.MyHolder(view);
    }


    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final SpeLineDetailRP.FromBranchesBean dataBean = listData.get(position);

            holder.tvUserName.setText(TextUtilWT.getStringEmpty(dataBean.getConnects()));
            // Numbers are displayed through Tools.getStarPhone, but the click handlers below pass
            // the raw getCell and getTel values.
            holder.tvUserPhone.setText(Tools.getStarPhone(dataBean.getCell()));
            holder.tvUserPhone2.setText(Tools.getStarPhone(dataBean.getTel()));
            // The second number is hidden when it equals the first; TextUtils.equals treats two
            // nulls as equal, so a branch with neither number shows only the first field.
            holder.tvUserPhone2.setVisibility(TextUtils.equals(dataBean.getCell(), dataBean.getTel()) ? View.GONE : View.VISIBLE);


            holder.tvUserPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.callOut(dataBean.getCell());
                }
            });

            holder.tvUserPhone2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.callOut(dataBean.getTel());
                }
            });

            // A row without coordinates (both zero) shows plain text with no navigation link.
            if (dataBean.getLat() == 0 && dataBean.getLng() == 0) {
                holder.tvAddress.setText(dataBean.getAddress());
                // Clearing the listener matters because this holder may be recycled from a row
                // that had coordinates and a map click.
                holder.tvAddress.setOnClickListener(null);
            } else {
                holder.tvAddress.setText(SpanUtils.changeTextNav(mContext, dataBean.getAddress()));
                holder.tvAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.toMap(dataBean.getLat(), dataBean.getLng(), dataBean.getAddress());
                    }
                });
            }
            // The divider is hidden only under the last row; each add calls notifyDataSetChanged,
            // so the former last row is rebound and gets its divider back.
            holder.v_line.setVisibility(position == listData.size() - 1 ? View.GONE : View.VISIBLE);
            holder.iv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dials the cell number, falling back to the landline when the cell is null or
                    // empty.
                    onClickListener.callOut(TextUtils.isEmpty(dataBean.getCell())?dataBean.getTel():dataBean.getCell());
                }
            });

    }


    public void setOnClickListener(SpelineDetailNewAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows.
        if (listData == null || listData.size() <= 0) {
            return 0;
        } else {

            return listData.size();
        }
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView tvUserName;
        TextView tvUserPhone;
        TextView tvUserPhone2;
        TextView tvAddress;
        ImageView iv_call;
        View v_line;

        public MyHolder(View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvUserPhone = itemView.findViewById(R.id.tv_user_phone);
            tvUserPhone2 = itemView.findViewById(R.id.tv_user_phone2);
            tvAddress = itemView.findViewById(R.id.tv_address);
            iv_call = itemView.findViewById(R.id.iv_call);
            v_line = itemView.findViewById(R.id.v_line);
        }
    }

    static class EmptyHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public EmptyHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_view);
        }
    }

    public interface onClickListener {
        void toMap(double lat, double lng, String addree);
        void callOut(String phone);
    }

}
