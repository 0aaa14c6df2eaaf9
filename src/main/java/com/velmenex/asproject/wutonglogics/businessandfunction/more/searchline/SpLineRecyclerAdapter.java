/*
 * Binds a list of SpeLine records to RecyclerView rows. Each record's company field holds a JSON
 * object that is parsed into a Picking, which supplies the company name, kind and address. Prices,
 * route, transit time, frequency and badges come straight from the record. When setNoMore(true)
 * has been called, the last row is inflated from a separate "no more" layout. Taps on the row and
 * on its call button go to OnItemClickListener. Taps on the publish button go to
 * OnPublishGoodClickListener.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter.CostDetailPresenter;
import com.velmenex.asproject.wutonglogics.entity.bean.Picking;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the raw Adapter type, so onBindViewHolder receives a plain ViewHolder and has to cast it to
 * MyHolder.
 */
public class SpLineRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SpeLine> speLineList;
    /**
     * Shared by the whole row and its call button, so a listener cannot tell those two taps apart
     * except by the View it receives.
     */
    public OnItemClickListener onItemClickListener;
    private OnPublishGoodClickListener onPublishGoodClickListener;
    private int showWhat;
    /**
     * Read by getItemViewType on every layout pass; changing it has no visible effect until the
     * adapter is notified.
     */
    private boolean noMore;
    /**
     * Keeps the caller's list reference as is; showWhat stays at its default 0 with this
     * constructor.
     */
    public SpLineRecyclerAdapter(Context context, List<SpeLine> linkedList) {
        this.context = context;
        this.speLineList = linkedList;
    }

    public SpLineRecyclerAdapter(Context context, List<SpeLine> linkedList, int showWhat) {
        this.context = context;
        this.speLineList = linkedList;
        this.showWhat = showWhat;
    }
    public void setNoMore(boolean flag){
        noMore = flag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView ;
        // View type 0 comes only from getItemViewType's "no more" case; both layouts are wrapped
        // in the same MyHolder.
        if(viewType==0){
            itemView = LayoutInflater.from(context).inflate(R.layout.item_speline_list_no_more, parent, false);
        }else{
            itemView = LayoutInflater.from(context).inflate(R.layout.item_speline_list, parent, false);
        }

        return new MyHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 items and noMore set, only position 9 gets type 0 and every other position gets
        // 1. With an empty list the index is -1, so the check never matches.
        if(noMore&&position==speLineList.size()-1){
            //最后一个显示没有更多
            return 0;
        }else{
            return 1;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // 获取holder
        final MyHolder holder = (MyHolder) holder1;

        // 获取item数据
        SpeLine line = speLineList.get(position);
        // 转JSON格式
        JSONObject json;

        // The company JSON must parse before anything is shown. On a JSONException none of the
        // text or visibility below is set, so a recycled row keeps what it last displayed, and
        // only the click listeners are rebound.
        try {
            json = new JSONObject(line.getCompany());
            Picking picking = Picking.parsePicking(json);

            // A missing or empty lowest price shows "面议" (negotiable). Any other value goes
            // through CostDetailPresenter.formatString and gets the "元" suffix.
            if (TextUtils.isEmpty(line.getPriceMore()) || "".equals(line.getPriceMore())) {
                holder.tvLowPrice.setText("面议");
            } else {
                String s_price = CostDetailPresenter.formatString(line.getPriceMore());
                holder.tvLowPrice.setText(s_price + "元");
            }

            // The origin is shown only when both province and city are present. The county is
            // appended after two spaces, and the whole string is formatted by AreaUtils.
            if(!TextUtils.isEmpty(line.getFrom_sheng()) && !TextUtils.isEmpty(line.getFrom_shi()) ){
                String fromString = line.getFrom_sheng() + " " +line.getFrom_shi()+"  "+line.getFrom_xian();
                holder.tvForm.setText(AreaUtils.formatAreaInfo(fromString));
            } else {
                holder.tvForm.setText("");
            }
            if (!TextUtils.isEmpty(line.getTo_sheng()) && !TextUtils.isEmpty(line.getTo_shi())) {
                // A destination county longer than two characters goes through
                // AreaUtils.formatAreaInfo. Shorter ones are shown exactly as concatenated.
                if (line.getTo_xian().length()>2) {
                    String fromString = line.getTo_sheng() + " " + line.getTo_shi() + "  " + line.getTo_xian();
                    holder.tvTo.setText(AreaUtils.formatAreaInfo(fromString));
                }else {
                    holder.tvTo.setText(line.getTo_sheng() + " " + line.getTo_shi() + "  " + line.getTo_xian());
                }
            } else {
                holder.tvTo.setText("");
            }

            // maxLenght is the company-name character budget. It starts at 19, drops to 15 when
            // the real-name tag is visible (state "2"), and drops by 6 more when the VIP year
            // block shows. For example, real-name plus VIP gives 15 - 6 = 9.
            int maxLenght;
            if(!TextUtils.isEmpty(line.getShimingState())){
                if(line.getShimingState().equals("2")){
                    holder.tvRealName.setVisibility(View.VISIBLE);
                    maxLenght = 15;
                }else {
                    holder.tvRealName.setVisibility(View.GONE);
                    maxLenght = 19;
                }
            }else {
                maxLenght = 19;
                holder.tvRealName.setVisibility(View.GONE);
            }

            // The VIP year block needs both a non-empty year text and isvip equal to 1; either
            // alone keeps it hidden.
            if(line.getWxtYear()!=null && !TextUtils.isEmpty(line.getWxtYear()) && line.getIsvip()==1){
                holder.mLinearLayout.setVisibility(View.VISIBLE);
                holder.tvWuxintong.setText(line.getWxtYear());
                maxLenght = maxLenght - 6;
            }else {
                holder.mLinearLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(picking.getPickingName())) {
                String newPickingName;
                // A name longer than the budget is cut to exactly maxLenght characters plus "...".
                // With a budget of 9, a 12-character name becomes its first 9 characters followed
                // by "...".
                if((picking.getPickingName()).length() > maxLenght){
                    newPickingName =  picking.getPickingName().substring(0,maxLenght) + "...";
                }else {
                    newPickingName = picking.getPickingName() ;
                }
                holder.tvCompayName.setText(newPickingName);
            } else {
                holder.tvCompayName.setText("");
            }
            if (!TextUtilWT.isEmpty(picking.getPickingKind())) {
                // Any kind ending in "配货信息部" is relabelled "(整车配货)". Every other non-empty kind is
                // shown as-is in parentheses.
                if (picking.getPickingKind().endsWith("配货信息部")) {
                    holder.tvType.setText("(整车配货)");
                } else {
                    holder.tvType.setText("(" + picking.getPickingKind() + ")");
                }
            } else {
                holder.tvType.setText("");
            }
            // Transit time needs both a value and a unit type, otherwise both its views are
            // hidden. Type "0" means hours, and any other type means days, so time "3" with type
            // "1" shows "3天".
            if(TextUtils.isEmpty(line.getSpeline_time()) || TextUtils.isEmpty(line.getSpeline_timetype())){
                holder.tvTime.setVisibility(View.GONE);
                holder.tvTimeUnit.setVisibility(View.GONE);
            }else {
                holder.tvTimeUnit.setVisibility(View.VISIBLE);
                holder.tvTime.setVisibility(View.VISIBLE);
                if("0".equals(line.getSpeline_timetype())){
                    //小时
                    holder.tvTime.setText(line.getSpeline_time() + "小时");
                }else {
                    //天
                    holder.tvTime.setText(line.getSpeline_time() + "天");
                }
            }

            if (!TextUtils.isEmpty(picking.getAddress())) {
                holder.tvCompanyAddress.setText(picking.getAddress());
            } else {
                holder.tvCompanyAddress.setText("");
            }

            // Only "0" (per kilogram) and "1" (per ton) set the weight unit text. Any other value
            // leaves whatever text the recycled view already held.
            if ("0".equals(line.getYjdanwei())) {
                holder.tvWeihtUnit.setText("元/公斤");
            } else if ("1".equals(line.getYjdanwei())) {
                holder.tvWeihtUnit.setText("元/吨");
            }
            // A null weight price leaves both views untouched. An empty value or "0.00" shows "面议"
            // and makes the unit INVISIBLE, so the layout keeps its space.
            if (line.getZhyuanjia() != null) {
                if ("".equals(line.getZhyuanjia()) || "0.00".equals(line.getZhyuanjia())) {
                    holder.tvWeightPrice.setText("面议");
                    holder.tvWeihtUnit.setVisibility(View.INVISIBLE);
                } else {
                    String s = CostDetailPresenter.formatString(line.getZhyuanjia());
                    holder.tvWeightPrice.setText(s);
                    holder.tvWeihtUnit.setVisibility(View.VISIBLE);
                }
            }
            // Same rules as the weight price, applied to the light-goods price and its unit view.
            if (line.getQhyuanjia() != null) {
                if ("".equals(line.getQhyuanjia()) || "0.00".equals(line.getQhyuanjia())) {
                    holder.tvLightPrice.setText("面议");
                    holder.tvLightUnit.setVisibility(View.INVISIBLE);
                } else {
                    String s = CostDetailPresenter.formatString(line.getQhyuanjia());
                    holder.tvLightPrice.setText(s);
                    holder.tvLightUnit.setVisibility(View.VISIBLE);
                }
            }




            // Badge priority: jingPin "1" shows the essence icon. Otherwise, a non-empty wxtYear
            // together with state 3 shows the recommend icon. Otherwise the badge is INVISIBLE.
            // The recommend fallback is identical whether jingPin is empty or holds another value.
            if (!TextUtils.isEmpty(line.getJingPin()) ) {
                if (line.getJingPin().equals("1")){
                    holder.imRecommend.setVisibility(View.VISIBLE);
                    holder.imRecommend.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_essence));
                }else {
                    if(!TextUtils.isEmpty(line.getWxtYear()) && line.getState()==3){
                        holder.imRecommend.setVisibility(View.VISIBLE);
                        holder.imRecommend.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_recommend));
                    }else {
                        holder.imRecommend.setVisibility(View.INVISIBLE);
                    }

                }
            }else {
                if(!TextUtils.isEmpty(line.getWxtYear()) && line.getState()==3){
                    holder.imRecommend.setVisibility(View.VISIBLE);
                    holder.imRecommend.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_recommend));
                }else {
                    holder.imRecommend.setVisibility(View.INVISIBLE);
                }

            }


            // Frequency shows only when both the day span and the trip count are non-empty and not
            // "0". A span of "7" with count "2" displays "7天2次".
            if(!TextUtils.isEmpty(line.getFrequency_times()) && !"0".equals(line.getFrequency_times())
                        && !TextUtils.isEmpty(line.getFachepinlv()) && !"0".equals(line.getFachepinlv())){

                holder.tvFrequency.setVisibility(View.VISIBLE);
                holder.tvLabelFrequency.setVisibility(View.VISIBLE);
                    holder.tvFrequency.setText(line.getFachepinlv()+"天"+line.getFrequency_times()+"次");
            }else {
                holder.tvFrequency.setVisibility(View.GONE);
                holder.tvFrequency.setText("");
                holder.tvLabelFrequency.setVisibility(View.GONE);
            }
        } catch (JSONException ignored) {

        }

        // The position is read at tap time with getLayoutPosition, not captured at bind time, so
        // it reflects the row's current place after items shift.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });

        // Reports through the same listener as the row tap, with the same tap-time position.
        holder.tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });

        // Unlike the two listeners above, this passes the position captured when the row was
        // bound. It can go stale if items move without the row being rebound.
        holder.tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onPublishGoodClickListener != null) {
                    onPublishGoodClickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Swaps the list reference without notifying RecyclerView, so the caller has to trigger a
     * notify call for the new data to appear.
     */
    public void setSpeLineList(List<SpeLine> speLineList) {
        this.speLineList = speLineList;
    }


    @Override
    public int getItemCount() {
        // A null list is reported as zero rows rather than failing.
        return speLineList == null ? 0 : speLineList.size();
    }

    /**
     * Looks up every child view once per holder so that binding only sets values.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        TextView tvForm;
        TextView tvTo;
        TextView tvWeihtUnit;
        TextView tvLightUnit;
        TextView tvWeightPrice;
        TextView tvLightPrice;
        TextView tvTime;
        TextView tvLowPrice;
        TextView tvCompayName;
        TextView tvCompanyAddress;
        TextView tvWuxintong;
        ImageView imRecommend;
        LinearLayout mLinearLayout;
        TextView tvTimeUnit;
        TextView tvVipF;
        TextView tvPublish;
        TextView tvCall;
        TextView tvYearUnit;
        ImageView ivVip;
        TextView tvLabelFrequency;
        TextView tvFrequency;
        TextView tvLowPriceUnit;
        TextView tvRealName;
        TextView tvType;

        /**
         * Each lookup assumes the inflated layout contains that id; onBindViewHolder uses these
         * fields for both view types.
         */
        public MyHolder(View itemView) {
            super(itemView);
            tvForm = (TextView) itemView.findViewById(R.id.tv_item_speline_form);
            tvTo = (TextView) itemView.findViewById(R.id.tv_item_speline_to);
            tvWeihtUnit = (TextView) itemView.findViewById(R.id.tv_item_speline_unit);
            tvLightUnit = (TextView) itemView.findViewById(R.id.tv_item_speline_light_unit);
            tvWeightPrice = (TextView) itemView.findViewById(R.id.tv_price_of_weight);
            tvLightPrice = (TextView) itemView.findViewById(R.id.tv_price_of_light);
            tvTime = (TextView) itemView.findViewById(R.id.tv_item_spline_time);
            tvLowPrice = (TextView) itemView.findViewById(R.id.tv_item_spline_low_price);
            tvCompayName = (TextView) itemView.findViewById(R.id.tv_item_spine_company_name);
            tvCompanyAddress = (TextView) itemView.findViewById(R.id.tv_item_spline_address);
            tvWuxintong = (TextView) itemView.findViewById(R.id.tv_itme_spline_wuxintong);
            imRecommend = (ImageView) itemView.findViewById(R.id.imv_search_SpeLine_recommend);
            mLinearLayout = (LinearLayout) itemView.findViewById(R.id.ll_search_speline);
            tvTimeUnit = itemView.findViewById(R.id.tv_time_unit);
            tvVipF = (TextView) itemView.findViewById(R.id.tv_info_vip_f);
            tvPublish = (TextView) itemView.findViewById(R.id.tv_spline_publish);
            tvCall = (TextView) itemView.findViewById(R.id.tv_call);
            tvYearUnit = (TextView) itemView.findViewById(R.id.tv_info_year_unit);
            ivVip = (ImageView) itemView.findViewById(R.id.iv_info_vip);
            tvLabelFrequency = itemView.findViewById(R.id.tv_label_frequency);
            tvFrequency = itemView.findViewById(R.id.tv_frequency);
            tvLowPriceUnit = itemView.findViewById(R.id.tv_low_price_unit);
            tvRealName = itemView.findViewById(R.id.tv_real_name);
            tvType = itemView.findViewById(R.id.tv_type);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public void setOnPublishGoodClickListener(OnPublishGoodClickListener onPublishGoodClickListener) {
        this.onPublishGoodClickListener = onPublishGoodClickListener;
    }

    /**
     * Receives the tap-time layout position from both the row and the call button.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Has the same signature as OnItemClickListener but receives the bind-time position from the
     * publish button.
     */
    public interface OnPublishGoodClickListener {
        void onItemClick(View view, int position);
    }
}
