/*
 * Shows a list of SearchCar records in a RecyclerView, with one inflated item_recycler_search_car
 * row per record. setList swaps in the data and redraws every row. onBindViewHolder fills the
 * cached views of each CarView and attaches click handlers. Those handlers pass the row position
 * and record to the one listener set through setOnItemClickListener. Both the list and the
 * listener are mutable fields that are read when a row is bound or clicked, so either can be set
 * before or after the adapter is attached; a null list gives zero rows.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.car.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.SearchCar;

import java.util.ArrayList;

public class SearchCarRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied; null until setList is called, and getItemCount reports that
     * as zero rows.
     */
    private ArrayList<SearchCar> list;
    private Context mContext;
    /**
     * May stay null; each click handler checks it when the click happens, so clicks made before a
     * listener is set are dropped.
     */
    private OnItemClickListener onItemClickListener;

    public SearchCarRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row binds again
     * against the new data.
     */
    public void setList(ArrayList<SearchCar> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        return new CarView(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_search_car, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only CarView holders, whatever the
        // view type.
        CarView carView = (CarView) holder;
        if (list != null) {
            final SearchCar searchCar = list.get(position);

            // Handlers are set again on every bind because holders are recycled; each handler
            // captures the position and record of this bind.
            carView.llCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.itemCall(position, searchCar);
                    }
                }
            });

            carView.llPublishGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.publishGood(position, searchCar);
                    }
                }
            });

            // The resident tag and the common-line text are shown or hidden together, and both are
            // hidden when the line is null or empty.
            String inCommonUseLine = searchCar.getInCommonUseLine();
            if (TextUtils.isEmpty(inCommonUseLine)) {
                carView.tvResidentTag.setVisibility(View.GONE);
                carView.tvCommonLine.setVisibility(View.GONE);
            } else {
                carView.tvResidentTag.setVisibility(View.VISIBLE);
                carView.tvCommonLine.setVisibility(View.VISIBLE);
                carView.tvCommonLine.setText(inCommonUseLine);
            }

            // Null or empty values become an empty string before setText, so the field is cleared
            // for the new record rather than left as it was.
            String carLength = searchCar.getCarLength();
            if (TextUtils.isEmpty(carLength)) {
                carLength = "";
            }
            carView.tvCarLength.setText(carLength);
            String carType = searchCar.getCarType();
            if (TextUtils.isEmpty(carType)) {
                carType = "";
            }
            carView.tvCarType.setText(carType);
            String lzaizhong = searchCar.getCarLoad();
            if (TextUtils.isEmpty(lzaizhong)) {
                lzaizhong = "";
            }
            carView.tvCarLoad.setText(lzaizhong);
            carView.tvResidentArea.setText(searchCar.getResidentArea());
            String accessoryContacts = searchCar.getAccessoryContacts();

            if (TextUtils.isEmpty(accessoryContacts)) {
                accessoryContacts = "";
            }
            carView.tvContacts.setText(accessoryContacts);
            String plateNumber = searchCar.getPlateNumber();
            if (TextUtils.isEmpty(plateNumber)) {
                plateNumber = "";
            }
            carView.tvPlateNumber.setText(plateNumber);

            // Glide shows car_placeholder while the image loads; loading into the same ImageView
            // on rebind replaces the earlier request made for the recycled row.
            Glide.with(mContext).load(searchCar.getImgPath())
                    .placeholder(R.drawable.car_placeholder)
                    .into(carView.imgCar);

            // A tap on the row outside llCall and llPublishGood reports onItemClick, because those
            // two areas have click listeners of their own.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, searchCar);
                    }
                }
            });

            // A null, empty or "0" value hides the badge and the duration; any other value shows
            // them, e.g. "1" shows the image plus the text from getWuXinTongDuration.
            String wuXinTongState = searchCar.getWuXinTongState();

            if (TextUtils.isEmpty(wuXinTongState)) {
                hideWuXinTong(carView);
            } else {
                if (wuXinTongState.equals("0")) {
                    hideWuXinTong(carView);
                } else {
                    showWuXinTong(carView, searchCar);
                }
            }

            // Only "2" shows the real-name mark; null, empty, "0" and any other value hide it.
            // Every branch sets the visibility, so a recycled row never carries over the state of
            // the record it showed before.
            String realNameAuthentication = searchCar.getRealNameAuthentication();
            if (TextUtils.isEmpty(realNameAuthentication)) {
                carView.imgRealName.setVisibility(View.GONE);
            } else {
                if (realNameAuthentication.equals("0")) {
                    carView.imgRealName.setVisibility(View.GONE);
                } else if (realNameAuthentication.equals("2")) {
                    carView.imgRealName.setVisibility(View.VISIBLE);
                } else {
                    carView.imgRealName.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sets the duration text and the visibility of all three views together; hideWuXinTong leaves
     * the old count text in place but hidden.
     */
    private void showWuXinTong(CarView carView, SearchCar searchCar) {
        carView.imgWuXinTong.setVisibility(View.VISIBLE);
        carView.tvYearCount.setVisibility(View.VISIBLE);
        carView.tvYearCount.setText(searchCar.getWuXinTongDuration());
        carView.tvYear.setVisibility(View.VISIBLE);
    }

    private void hideWuXinTong(CarView carView) {
        carView.imgWuXinTong.setVisibility(View.GONE);
        carView.tvYearCount.setVisibility(View.GONE);
        carView.tvYear.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Looks up each child view once per holder, so later binds reuse the references instead of
     * searching the row again. imgRealName is held as a TextView, and only its visibility is
     * changed.
     */
    private class CarView extends RecyclerView.ViewHolder {
        private ImageView imgCar, imgWuXinTong;
        private TextView tvPlateNumber, tvCarType, tvCarLength,
                tvCarLoad, tvContacts, tvYearCount, tvYear, imgRealName,
                tvResidentArea, tvCommonLine, tvResidentTag;
        private LinearLayout llCall, llPublishGood;

        public CarView(View itemView) {
            super(itemView);
            imgCar = itemView.findViewById(R.id.img_car_image);
            tvPlateNumber = itemView.findViewById(R.id.tv_plate_number);
            tvCarType = itemView.findViewById(R.id.tv_car_type);
            tvCarLength = itemView.findViewById(R.id.tv_car_length);
            tvCarLoad = itemView.findViewById(R.id.tv_car_load);
            tvContacts = itemView.findViewById(R.id.tv_contact);
            tvYearCount = itemView.findViewById(R.id.tv_year_count);
            tvYear = itemView.findViewById(R.id.tv_year);
            imgWuXinTong = itemView.findViewById(R.id.img_wu_xin_tong);
            imgRealName = itemView.findViewById(R.id.tv_real_name);
            tvResidentArea = itemView.findViewById(R.id.tv_resident_area);
            tvCommonLine = itemView.findViewById(R.id.tv_common_line);
            llCall = itemView.findViewById(R.id.ll_call);
            llPublishGood = itemView.findViewById(R.id.ll_publish_good);
            tvResidentTag = itemView.findViewById(R.id.tv_resident_tag);
        }
    }

    /**
     * Each callback receives the position captured at bind time plus its record: onItemClick for
     * the row itself, itemCall for the llCall area and publishGood for the llPublishGood area.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, SearchCar searchCar);

        void itemCall(int position, SearchCar searchCar);

        void publishGood(int position, SearchCar searchCar);
    }

    /**
     * A new listener takes effect on the next click without a rebind, because handlers read this
     * field when clicked.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
