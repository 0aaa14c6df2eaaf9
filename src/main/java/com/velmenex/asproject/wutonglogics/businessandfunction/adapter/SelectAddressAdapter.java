/*
 * Feeds a RecyclerView that lists address levels as tappable rows, choosing its source by the mode
 * in whichToShow. Province and city modes show plain strings from location, while town mode shows
 * the area field of Address entries in areas. setAreas stores the new list for the given mode and
 * redraws everything. Each row's tap then goes to the listener method for the mode in force at tap
 * time.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.Address;

import java.util.ArrayList;
import java.util.List;

//选择地址适配器
public class SelectAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    public static final int SHOW_PROVINCE = 0;
    public static final int SHOW_CITY = 1;
    public static final int SHOW_TOWN = 2;
    /**
     * One of SHOW_PROVINCE, SHOW_CITY or SHOW_TOWN; getItemCount, onBindViewHolder and the click
     * routing all read it.
     */
    private int whichToShow = 0;
    private List<Address> areas = new ArrayList<>();
    private List<String> location = new ArrayList<>();
    private OnAreaClickListener onAreaClickListener;

    public SelectAddressAdapter(Context context) {
        this.context = context;
    }

    public void setOnAreaClickListener(OnAreaClickListener onAreaClickListener) {
        this.onAreaClickListener = onAreaClickListener;
    }

    /**
     * Only the list tied to the mode is replaced and the other keeps its old contents, so a null
     * for the unused list is ignored. Any other mode value changes whichToShow but no list.
     */
    public void setAreas(List<Address> areas, List<String> location, int whichToShow) {
        this.whichToShow = whichToShow;
        switch (whichToShow) {
            case SHOW_PROVINCE:
                this.location = location;
                break;
            case SHOW_CITY:
                this.location = location;
                break;
            case SHOW_TOWN:
                this.areas = areas;
                break;
            default:
                break;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview_select_area, parent, false));
    }

    /**
     * Unlike setAreas this does not call notifyDataSetChanged, so rows stay as drawn until
     * something else refreshes the view.
     */
    public void setWhichToShow(int whichToShow) {
        this.whichToShow = whichToShow;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AddressHolder holders = (AddressHolder) holder;
        holders.tvArea.setText(whichToShow == SHOW_TOWN ? areas.get(position).area : location.get(position));
        holders.tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAreaClickListener != null) {
                    switch (whichToShow) {
                        case SHOW_PROVINCE:
                            onAreaClickListener.onProvince(location.get(position));
                            break;
                        case SHOW_CITY:
                            onAreaClickListener.onCity(location.get(position));
                            break;
                        case SHOW_TOWN:
                            onAreaClickListener.onDownClick(areas.get(position));
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, after setAreas(null, ["A", "B"], SHOW_CITY) this returns 2, and tapping row
        // 1 calls onCity("B").
        return whichToShow == SHOW_TOWN ? areas.size() : location.size();
    }

    public interface OnAreaClickListener {
        void onProvince(String province);

        void onCity(String city);

        void onDownClick(Address address);
    }

    class AddressHolder extends RecyclerView.ViewHolder {
        TextView tvArea;

        private AddressHolder(View itemView) {
            super(itemView);
            tvArea = (TextView) itemView.findViewById(R.id.btn_item_area);
        }
    }


}
