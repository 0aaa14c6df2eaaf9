/*
 * Lists cars for a same-city call with photo, price, contact, plate and length, and lets the user
 * pick at most one. The pick is kept in checkedId as the position string, with empty meaning none.
 * Tapping a row toggles the pick, tells the optional listener, then redraws all rows so each
 * checkbox follows checkedId. The getters for cid, custid and id read the picked item from the
 * current list, so a swapped list changes what they return.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.SameCityPriceTrial;

import java.util.List;

public class CallCarRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Selected position as a decimal string, or empty when nothing is picked.
     */
    String checkedId = "";
    Context context;
    List<SameCityPriceTrial> list;

    public CallCarRecyclerAdapter(Context context) {
        this.context = context;
    }

    public CallCarRecyclerAdapter(Context context, List<SameCityPriceTrial> list) {
        this.context = context;
        this.list = list;
    }

    OnItemCheckListener onItemCheckListener;

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    CarView latestView;

    /**
     * Returns the raw stored position string, empty when none.
     */
    public String getCheckPosition() {
        return checkedId;
    }

    /**
     * Turns the stored position back into an index; with checkedId "2" it returns the cid of list
     * item 2.
     */
    public String getCheckedId() {
        if (checkedId.equals("")) {
            return "";
        } else {
            int positon = Integer.valueOf(checkedId);
            return list.get(positon).getCid();
        }
    }

    public String getCustId() {
        if (checkedId.equals("")) {
            return "";
        } else {
            int positon = Integer.valueOf(checkedId);
            return list.get(positon).getCustid();
        }
    }

    public String getCarSourceId() {
        if (checkedId.equals("")) {
            return "";
        } else {
            int positon = Integer.valueOf(checkedId);
            return list.get(positon).getId();
        }
    }

    /**
     * Does not redraw; call a notify method afterwards.
     */
    public void setList(List<SameCityPriceTrial> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarView(LayoutInflater.from(context).inflate(R.layout.item_recycler_call_car_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final CarView mHolder = (CarView) holder;
        // The car photo loads as a bitmap and is shown as a round drawable, with the default car
        // icon until it arrives.
        Glide.with(context)
                .asBitmap()
                .load(list.get(position).getCarPic())
                .placeholder(R.drawable.icon_default_car_list)
                .centerCrop()
                .into(new BitmapImageViewTarget(mHolder.imgShow) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        mHolder.imgShow.setImageDrawable(circularBitmapDrawable);
                    }
                });
        // Rows are recycled, so the box is set on every bind from checkedId instead of being kept
        // from an earlier row.
        if (checkedId.equals(String.valueOf(position))) {
            mHolder.cbState.setChecked(true);
        } else {
            mHolder.cbState.setChecked(false);
        }
        String s = list.get(position).getCalcPrice();
        // A calculated price of "0" is shown as the text 面议 instead of a number.
        if (s.equals("0"))
            s = "面议";
        mHolder.tvPrice.setText(s);
        mHolder.tvContact.setText(list.get(position).getContact());
        mHolder.tvCarLicense.setText(list.get(position).getCarNum());
        mHolder.tvLength.setText(list.get(position).getCarLength() + "米");
        mHolder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before checkedId changes, so reading the getters inside
                // onCheck still sees the previous pick.
                if (mHolder.cbState.isChecked()) {
                    mHolder.cbState.setChecked(false);
                    if (onItemCheckListener != null) {
                        onItemCheckListener.onCheck(position, mHolder.cbState.isChecked());
                    }
                    checkedId = "";
                } else {
                    mHolder.cbState.setChecked(true);
                    if (onItemCheckListener != null) {
                        onItemCheckListener.onCheck(position, mHolder.cbState.isChecked());
                    }
                    checkedId = String.valueOf(position);
                    if (latestView == null) {
                        latestView = mHolder;
                    } else {
                        latestView.cbState.setChecked(false);
                    }
                }
                // Rebinding all rows unchecks every box except the one at checkedId, which keeps
                // only one pick visible.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Needs a list from the constructor or from setList before the view asks for a count.
        return list.size();
    }

    /**
     * Looks up its views once on creation, by id and plain casts.
     */
    class CarView extends RecyclerView.ViewHolder {
        CheckBox cbState;
        TextView tvPrice, tvContact, tvCarLicense, tvLength;
        ImageView imgShow;
        LinearLayout llParent;
        public CarView(View itemView) {
            super(itemView);
            llParent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            imgShow = (ImageView) itemView.findViewById(R.id.img_show);
            cbState = (CheckBox) itemView.findViewById(R.id.cb_state);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvContact = (TextView) itemView.findViewById(R.id.tv_contact);
            tvCarLicense = (TextView) itemView.findViewById(R.id.tv_car_license);
            tvLength = (TextView) itemView.findViewById(R.id.tv_length);
        }
    }

    /**
     * Called on each tap with the row position and its new checked state.
     */
    public interface OnItemCheckListener {
        void onCheck(int position, boolean checked);
    }
}
