/*
 * Extends SearceCarSourceAdapter: the superclass binds each row, then this class makes a delivery
 * view visible and wires it to a listener. It keeps its own reference to the current list, updated
 * in the constructor and setNewData, so a click can return the bean of the tapped row.
 * setOnCallListner adapts the superclass's phone callback to this class's interface.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.View;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.CarNewSource;

import java.util.List;

/**
 * Car-source rows with a "deliver goods to this car" button: the rows of SearceCarSourceAdapter
 * (driver, car, route, latest position, call) plus that button.
 */
public class CarSourceInfoNewRecyclerAdapter extends SearceCarSourceAdapter {
    private List<CarNewSource.ItemsBean> items;
    private OnDeliveryButtonClickListener onDeliveryButtonClickListener;

    public CarSourceInfoNewRecyclerAdapter(Context context, List<CarNewSource.ItemsBean> data) {
        super(context, data);
        // The same list object the superclass holds; the two must stay in step for items.get(pos)
        // to match the row.
        items = data;
    }

    @Override
    public void setNewData(List<CarNewSource.ItemsBean> data) {
        super.setNewData(data);
        items = data;
    }

    public void setOnDeliveryButtonClickListener(OnDeliveryButtonClickListener onDeliveryButtonClickListener) {
        this.onDeliveryButtonClickListener = onDeliveryButtonClickListener;
    }

    public void setOnCallListner(final onCallListner listener) {
        setCallPhoneListener(new callPhoneListener() {
            @Override
            public void oncallPhone(String phone, CarNewSource.ItemsBean source) {
                listener.onCallPhone(phone, source);
            }
        });
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        View delivery = holder.itemView.findViewById(R.id.tv_delivery);
        // Layouts without tv_delivery get no button and no listener.
        if (delivery != null) {
            delivery.setVisibility(View.VISIBLE);
            delivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time; a negative value means the row is no longer in the
                    // adapter, and the click is ignored.
                    int pos = holder.getAdapterPosition();
                    if (onDeliveryButtonClickListener != null && pos >= 0) {
                        onDeliveryButtonClickListener.onDeliveryButtonClick(items.get(pos));
                    }
                }
            });
        }
    }

    public interface OnDeliveryButtonClickListener {
        void onDeliveryButtonClick(CarNewSource.ItemsBean bean);
    }

    public interface onCallListner {
        void onCallPhone(String phone, CarNewSource.ItemsBean item);
    }
}
