/*
 * Lists cars with plate, audit state, certification, photo, type, length, load, home area, owner
 * name and phone, and an optional selection box. The isVisible flag shows or hides the boxes.
 * Picked rows are tracked in two parallel lists, positions and cars, which each box's change
 * listener keeps in step and which callers read through the getters. Hiding the boxes clears both
 * lists, and clear does the same without a redraw. Item clicks go to a listener that must be set
 * before rows are bound.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.Car;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;

import java.util.ArrayList;
import java.util.List;

public class CarRecyclerAdapter extends RecyclerView.Adapter<CarRecyclerAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<Car> mCars;
    private LayoutInflater mInflater;
    /**
     * Positions of checked rows, kept in the same order as the cars in checkedData.
     */
    private List<Integer> checkPositionList;
    private ArrayList<Car> checkedData;

    public CarRecyclerAdapter(Context mContext, ArrayList<Car> mCars) {
        this.mContext = mContext;
        this.mCars = mCars;
        mInflater = LayoutInflater.from(mContext);

        checkPositionList = new ArrayList<>();
        checkedData = new ArrayList<>();
        // The handler posts to the thread that built the adapter and is used below for visibility
        // changes.
        mHandler = new Handler();
        checkPositionList = new ArrayList<>();
        checkedData = new ArrayList<>();
    }
    /**
     * Optional item click handler; while it is null, rows get no click listener.
     */
    private OnItemClickListener mOnItemClickListener;
    //定义接口
    public interface OnItemClickListener {
        public void onItemClick(View view,int position);
    }
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public ArrayList<Car> getmCars() {
        return mCars;
    }

    /**
     * Replaces the list without a redraw; checked positions still refer to indexes in the old
     * list.
     */
    public void setCars(ArrayList<Car> cars) {
        this.mCars = cars;
    }

    /**
     * Returns the live list, so changes the caller makes affect the adapter's selection state.
     */
    public List<Integer> getCheckedPositionList() {
        return checkPositionList;
    }

    public ArrayList<Car> getCheckedData() {
        return checkedData;
    }

    /**
     * True while the selection boxes should be shown; it is read on each bind, so a change needs a
     * redraw to show.
     */
    private boolean isVisible;

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }


    /**
     * 1.ViewHolder模式
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        // 车牌号（审核）
        TextView tvCarNumber;
        TextView tvAudit;
        // 身份认证
        CheckBox chIdentification;
        // 车图片（占位图）
        ImageView imgCarPhoto;
        // 车型
        TextView tvCarType;
        // 车长
        TextView tvCarLength;
        // 载重
        TextView tvCarLoad;
        // 归属地
        TextView tvCarAddress;
        // 车主姓名
        TextView tvCarOwner;
        // 车主手机号
        TextView tvCarOwnerPhone;
        // 当前轨迹
        TextView tvCarLocation;
        // 选择框
        CheckBox cheCarSelect;

        /**
         * Finds every child view once, by id, when the holder is created.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            tvCarNumber = itemView.findViewById(R.id.tv_car_adapter_car_number);
            tvAudit = itemView.findViewById(R.id.tv_car_adapter_audit);
            chIdentification = itemView.findViewById(R.id.checkbox_adapter_identification);
            imgCarPhoto = itemView.findViewById(R.id.img_adapter_image);
            tvCarType = itemView.findViewById(R.id.tv_adapter_car_type);
            tvCarLength = itemView.findViewById(R.id.tv_adapter_car_length);
            tvCarLoad = itemView.findViewById(R.id.tv_adapter_car_load);
            tvCarAddress = itemView.findViewById(R.id.tv_adapter_car_address);
            tvCarOwner = itemView.findViewById(R.id.tv_adapter_name);
            tvCarOwnerPhone = itemView.findViewById(R.id.tv_adapter_phone);
            tvCarLocation = itemView.findViewById(R.id.tv_adapter_car_location);
            cheCarSelect = itemView.findViewById(R.id.che_adapter_checkbox);

        }
    }

    /**
     * 3.onCreateViewHolder()方法（创建一个View，并初始化ViewHolder）
     */
    @Override
    public CarRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = mInflater.inflate(R.layout.recycler_adapter_cars, parent, false);
        return new MyViewHolder(item);
    }

    private Handler mHandler;

    /**
     * 4.onBindViewHolder()方法（对数据进行绑定显示）
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Each text field is cleared when its value is null, so a recycled row shows no text
        // from the car it held before.
        if (mCars.get(position).getSuicheliangxiren() != null) {
            holder.tvCarOwner.setText(mCars.get(position).getSuicheliangxiren());
        } else {
            holder.tvCarOwner.setText("");
        }
        if (mCars.get(position).getSuichephone() != null) {
            holder.tvCarOwnerPhone.setText(mCars.get(position).getSuichephone());
        } else {
            holder.tvCarOwnerPhone.setText("");
        }

        if (mCars.get(position).getChehao() != null) {
            holder.tvCarNumber.setText(mCars.get(position).getChehao());
        } else {
            holder.tvCarNumber.setText("");
        }

        // Only the four listed codes set the audit text; any other non-null value writes nothing
        // on this bind.
        if (mCars.get(position).getAudit_state() != null) {
            // 0未审核，1已审核，-1审核未通过， -2非货车无需审
            if (mCars.get(position).getAudit_state().equals("0")) {
                holder.tvAudit.setText("（未审核）");
            }
            if (mCars.get(position).getAudit_state().equals("1")) {
                holder.tvAudit.setText("（已审核）");
            }
            if (mCars.get(position).getAudit_state().equals("-1")) {
                holder.tvAudit.setText("（审核未通过）");
            }
            if (mCars.get(position).getAudit_state().equals("-2")) {
                holder.tvAudit.setText("（非货车无需审核）");
            }
        } else {
            holder.tvAudit.setText("");
        }

        // 0是未认证，1是已认证
        if (mCars.get(position).getVip() != null) {
            if (mCars.get(position).getVip().equals("1")) {
                holder.chIdentification.setText("已认证");
                holder.chIdentification.setChecked(true);
            } else {
                holder.chIdentification.setText("未认证");
                holder.chIdentification.setChecked(false);
            }
        } else {
            holder.chIdentification.setText("未认证");
            holder.chIdentification.setChecked(false);
        }

        // Glide is started only on the main thread, and only when the car has a photo URL, using
        // the application context so the request is not tied to an activity.
        if (Util.isOnMainThread()) {
            if (mCars.get(position).getImg_cl() != null) {
                Glide.with(mContext.getApplicationContext())
                        .load(mCars.get(position).getImg_cl())
                        .placeholder(mContext.getApplicationContext().getResources().getDrawable(R.drawable.car_placeholder))
                        .into(holder.imgCarPhoto);
            }
        }

        if (mCars.get(position).getNewchexing() != null) {
            holder.tvCarType.setText(mCars.get(position).getNewchexing());
        } else {
            holder.tvCarType.setText("");
        }

        if (mCars.get(position).getChechang() != null) {
            holder.tvCarLength.setText("车长" + mCars.get(position).getChechang() + "米");
        } else {
            holder.tvCarLength.setText("");
        }

        if (mCars.get(position).getZaizhong() != null) {
            holder.tvCarLoad.setText("载重" + mCars.get(position).getZaizhong() + "吨");
        } else {
            holder.tvCarLoad.setText("");
        }

        // The address holds a numeric area code handed to AreaUtils; a value that is not an
        // integer makes parseInt throw.
        if (mCars.get(position).getCarAddress() != null) {
            String carAddress = mCars.get(position).getCarAddress();
            holder.tvCarAddress.setText(AreaUtils.formatAreaSpace(Integer.parseInt(carAddress)));
        } else {
            holder.tvCarAddress.setText("");
        }

        // Visibility is changed in a posted task, so it takes effect after this bind returns.
        if (isVisible) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    holder.cheCarSelect.setVisibility(View.VISIBLE);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    holder.cheCarSelect.setVisibility(View.GONE);

                    // Hiding the boxes drops every selection, and this runs once for each row
                    // bound while they are hidden.
                    checkedData.clear();
                    checkPositionList.clear();

                }
            });
        }

        // 给CheckBox设置标记当前位置的Tag
        holder.cheCarSelect.setTag(new Integer(position));
        // CheckBox选中状态改变的监听器
        onChecked(holder, position);

        // The change listener was replaced just above, so this setChecked updates this position's
        // entry rather than the one the recycled box held before. The contains checks make it a
        // no-op when the list already matches, and the box state comes from the position list
        // because the view may still show another row's state.
        if (checkPositionList != null) {
            holder.cheCarSelect.setChecked(checkPositionList.contains(new Integer(position)));
        } else {
            holder.cheCarSelect.setChecked(false);
        }

    }

    // CheckBox选中状态改变的监听器
    private void onChecked(final MyViewHolder holder, final int position){

        holder.cheCarSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the position captured at bind time, not the holder's current position.
                Car car = mCars.get(position);

                if (isChecked) {
                    // The box's tag is the boxed position set at bind, so this checks whether this
                    // row is already recorded.
                    if (!checkPositionList.contains(holder.cheCarSelect.getTag())) {
                        checkedData.add(car);
                        checkPositionList.add(new Integer(position));
                    }
                } else {
                    if (checkPositionList.contains(holder.cheCarSelect.getTag())) {
                        checkedData.remove(car);
                        // Boxing the position makes remove drop the value, not the item at that
                        // index; removing 3 from [1, 3] leaves [1], where remove(3) as an int
                        // would fail.
                        checkPositionList.remove(new Integer(position));
                    }
                }

            }
        });
        // The click listener is attached only when a listener was set before this bind; it reports
        // getLayoutPosition, the row's position at click time.
        if (mOnItemClickListener !=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView,layoutPosition);
                }
            });
        }


    }

    /**
     * 5.设置item的个数
     */
    @Override
    public int getItemCount() {

        // The row count follows the car list, which must not be null.
        return mCars.size();
    }

    /**
     * Drops all selections without a redraw, so visible boxes stay checked until their rows bind
     * again.
     */
    public void clear() {
        checkedData.clear();
        checkPositionList.clear();
    }

}
