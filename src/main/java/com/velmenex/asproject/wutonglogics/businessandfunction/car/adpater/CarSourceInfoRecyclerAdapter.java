/*
 * Binds a list of car source search results to RecyclerView rows, one inflated row layout per
 * entry. onBindViewHolder reads each CarSourceSearch, turns its numeric origin and destination
 * area ids into place names through AreaImpl, fills the text fields, shows or hides the recommend,
 * verification and VIP marks, and reformats the date. The list is held by reference and read again
 * on every bind, so the caller decides when rows refresh. Clicks on a row and on its action button
 * go to listeners set beforehand, along with the row's current layout position.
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

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CarSourceInfoRecyclerAdapter extends RecyclerView.Adapter<CarSourceInfoRecyclerAdapter.MyViewHolder> {

    /**
     * Backing list, stored as passed in and not copied here; getItemCount returns its size and
     * each bind reads one entry by position.
     */
    private ArrayList<CarSourceSearch> mCarSourceSearches;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Result of the latest area lookup; it is overwritten for the origin and then for the
     * destination of each row, and is read only right after each lookup.
     */
    private Area area;
    /**
     * Replaced with a new AreaImpl on every bind, before any lookup is made.
     */
    private AreaImpl areaImpl;

    private OnItemClickListener mOnItemClickListener;
    private OnButtonClickListener mOnButtonClickListener;

    /**
     * Keeps the context only for inflating rows and stores the list reference itself, so later
     * changes to that list appear once the adapter is notified.
     */
    public CarSourceInfoRecyclerAdapter(Context context, ArrayList<CarSourceSearch> carSourceSearches) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.mCarSourceSearches = carSourceSearches;
    }

    public ArrayList<CarSourceSearch> getCarSourceSearches() {
        return mCarSourceSearches;
    }

    /**
     * Swaps the backing list; no notify method is called here, so the caller has to notify the
     * adapter for shown rows to rebind.
     */
    public void setCarSourceSearches(ArrayList<CarSourceSearch> carSourceSearches) {
        mCarSourceSearches = carSourceSearches;
    }

    /**
     * onBindViewHolder attaches the row click handler only when this listener is non-null at bind
     * time, so it must be set before rows are bound.
     */
    public void setOnItemClickListener(OnItemClickListener Listener) {
        this.mOnItemClickListener = Listener;
    }

    /**
     * The action button handler calls this listener directly on each tap, so it is expected to be
     * set before rows can be tapped.
     */
    public void setOnButtonClickListener(OnButtonClickListener Listener) {
        this.mOnButtonClickListener = Listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = mInflater.inflate(R.layout.recycler_adapter_car_source_searches, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // A null entry returns early, before any view of the row is touched.
        CarSourceSearch mCarSourceSearch = mCarSourceSearches.get(position);
        areaImpl = new AreaImpl();

        if (mCarSourceSearch == null) {
            return;
        }
        // An empty origin clears the text. Otherwise the value is parsed as an integer id, so it
        // must be numeric text or parseInt throws NumberFormatException. The name is set only when
        // the province part is non-empty and not the text "null". Province, city and county are
        // then joined with spaces and passed to AreaUtils.formatAreaInfo.
        if (REUtils.isEmptyData(mCarSourceSearch.getFrom_area())) {
            holder.tvCityFrom.setText("");
        } else {
            area = areaImpl.getAreaById(Integer.parseInt(mCarSourceSearch
                    .getFrom_area()));
            if (!TextUtils.isEmpty(area.getSheng()) && !area.getSheng().equals("null")) {
                holder.tvCityFrom.setText(AreaUtils.formatAreaInfo(area.getSheng() + " " + area.getShi() + " " + area.getXian()));
            }
        }

        // Same lookup and rules for the destination, reusing the area field.
        if (REUtils.isEmptyData(mCarSourceSearch.getTo_area())) {
            holder.tvCityTo.setText("");
        } else {
            area = areaImpl.getAreaById(Integer.parseInt(mCarSourceSearch
                    .getTo_area()));
            if (!TextUtils.isEmpty(area.getSheng()) && !area.getSheng().equals("null")) {
                holder.tvCityTo.setText(AreaUtils.formatAreaInfo(area.getSheng() + " " + area.getShi() + " " + area.getXian()));
            }
        }

        holder.tvCarNumber.setText(mCarSourceSearch.getChehao());

        holder.tvCarLength.setText(mCarSourceSearch.getCar_length());

        holder.tvCarLoad.setText(mCarSourceSearch.getZaizhong());

        holder.tvCarType.setText(mCarSourceSearch.getCheline_type());

        // A contact of four or more characters gets "..." appended while keeping its whole text,
        // so "ABCD" shows as "ABCD..." and "ABC" stays "ABC".
        if (mCarSourceSearch.getContact().length() >= 4) {
            holder.tvName.setText(mCarSourceSearch.getContact() + "...");
        } else {
            holder.tvName.setText(mCarSourceSearch.getContact());
        }
        // The owner kind is wrapped in parentheses, so X becomes (X); an empty kind leaves this
        // view's text untouched.
        if (!TextUtils.isEmpty(mCarSourceSearch.getCustKind())) {
            holder.tvOwnerType.setText("(" + mCarSourceSearch.getCustKind() + ")");
        }
        // A non-empty note is shown; an empty one is hidden with GONE, so it takes no space in the
        // row.
        if (mCarSourceSearch.getShuoming().length() > 0) {
            holder.tvMessage.setText(mCarSourceSearch.getShuoming());
            holder.tvMessage.setVisibility(View.VISIBLE);
        } else {
            holder.tvMessage.setVisibility(View.GONE);
            holder.tvMessage.setText(mCarSourceSearch.getShuoming());
        }
        // State 3 shows the recommend image; any other state uses INVISIBLE, which keeps its space
        // in the layout.
        if (mCarSourceSearch.getState() == 3) {
            holder.imgRecommend.setVisibility(View.VISIBLE);
        } else {
            holder.imgRecommend.setVisibility(View.INVISIBLE);
        }

        // Verification state "2" shows the icon; any other value removes it with GONE.
        if(mCarSourceSearch.getShimingState().equals("2")) {
            holder.ivAuthentication.setVisibility(View.VISIBLE);
        } else {
            holder.ivAuthentication.setVisibility(View.GONE);
        }

        //会员展示
        if(TextUtils.isEmpty(mCarSourceSearches.get(position).getVip())){
            holder.llVip.setVisibility(View.INVISIBLE);
        } else if(mCarSourceSearches.get(position).getVip().equals("1")){
            // The VIP block shows only when vip is "1" and vyear is neither "0" nor empty, with
            // vyear written into tvSince; every other case uses INVISIBLE and keeps the block's
            // space.
            if(!mCarSourceSearches.get(position).getVyear().equals("0") && !mCarSourceSearches.get(position).getVyear().equals("")){
                holder.tvSince.setText(mCarSourceSearches.get(position).getVyear());
                holder.llVip.setVisibility(View.VISIBLE);
            } else {
                holder.llVip.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.llVip.setVisibility(View.INVISIBLE);
        }
        //会员展示end

        //日期格式化
        Date date = null;
        try {
            // The date text must start with yyyy-MM-dd; on a ParseException date stays null and
            // the time is shown blank.
            date = new SimpleDateFormat("yyyy-MM-dd").parse(mCarSourceSearch.getDatatime().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            holder.tvTime.setText("");
        } else {
            // Year, month and day are formatted separately so that a leading zero can be dropped
            // from month and day; month 07 becomes 7 and day 12 stays 12, giving year/7/12.
            String format_yyyy = new SimpleDateFormat("yyyy").format(date);
            String format_mm = new SimpleDateFormat("MM").format(date);
            String tens_mm = "";
            String format_dd = new SimpleDateFormat("dd").format(date);
            String tens_dd = "";
            if (format_mm.length() == 2 && format_mm.substring(0, 1).equals("0")) {
                tens_mm = format_mm.substring(1, 2);
            } else {
                tens_mm = format_mm;
            }
            if (format_dd.length() == 2 && format_dd.substring(0, 1).equals("0")) {
                tens_dd = format_dd.substring(1, 2);
            } else {
                tens_dd = format_dd;
            }
            holder.tvTime.setText(format_yyyy + "/" + tens_mm + "/" + tens_dd);
        }


        // Set again on every bind, replacing the handler left from the row's previous entry.
        holder.tvToGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, so it
                // follows moves made after binding.
                int position = holder.getLayoutPosition();
                mOnButtonClickListener.onButtonClick(holder.tvToGood, position);
            }
        });

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mCarSourceSearches.size();
    }

    //定义自己的特殊的数据
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivAuthentication;
        LinearLayout llVip;
        TextView tvSince;
        TextView tvCityFrom;
        TextView tvCityTo;
        TextView tvCarNumber;
        TextView tvCarLength;
        TextView tvCarLoad;
        TextView tvCarType;
        TextView tvName;
        TextView tvOwnerType;
        TextView tvMessage;
        TextView tvTime;
        TextView tvToGood;
        private ImageView imgRecommend;

        /**
         * Looks up every child view once, when the row is created, so binding never searches the
         * view tree.
         */
        public MyViewHolder(View view) {
            super(view);
            tvCityFrom = (TextView) view.findViewById(R.id.tv_searches_city_from);
            tvCityTo = (TextView) view.findViewById(R.id.tv_searches_city_to);
            tvCarNumber = (TextView) view.findViewById(R.id.tv_searches_car_number);
            tvCarLength = (TextView) view.findViewById(R.id.tv_searches_car_length);
            tvCarLoad = (TextView) view.findViewById(R.id.tv_searches_car_load);
            tvCarType = (TextView) view.findViewById(R.id.tv_searches_car_type);
            tvName = (TextView) view.findViewById(R.id.tv_searches_car_owner_name);
            tvOwnerType = (TextView) view.findViewById(R.id.tv_searches_car_owner_type);
            tvSince = (TextView) view.findViewById(R.id.tv_searches_car_since);
            tvMessage = (TextView) view.findViewById(R.id.tv_searches_car_shuoming);
            tvTime = (TextView) view.findViewById(R.id.tv_searches_car_time);
            tvToGood = (TextView) view.findViewById(R.id.btn_car_source_searches_good);
            ivAuthentication = (ImageView) view.findViewById(R.id.iv_authentication);
            llVip = (LinearLayout) view.findViewById(R.id.ll_vip);
            imgRecommend = (ImageView) view.findViewById(R.id.img_car_source_recommend);
        }
    }

    /**
     * 点击事件回调
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Fired by the row's action button, with that button view and the row's layout position.
     */
    public interface OnButtonClickListener {
        void onButtonClick(View view, int position);
    }
}
