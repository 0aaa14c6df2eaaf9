/*
 * Shows logistics line listings, one row per FindLogisBean, with company name, kind, VIP marks,
 * route text, view count and a call button styled by super VIP status. Row views are filled by
 * ButterKnife through MyHolder. Taps on a row or on its call button go to the onClickListener
 * given to setOnClickListener, with line id, customer id and kind as strings. addList replaces the
 * data and redraws.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.FindLogisBean;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendNewAdapter extends RecyclerView.Adapter<RecommendNewAdapter.MyHolder> {


    /**
     * Starts empty so getItemCount works before addList; addList swaps in the caller's own list,
     * and getList returns that same object.
     */
    private List<FindLogisBean> list = new ArrayList<>();
    private Context context;
    private onClickListener onClickListener;

    public RecommendNewAdapter(Context context) {
        this.context = context;
    }

    public void addList(List<FindLogisBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    public List<FindLogisBean> getList() {
        return list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final FindLogisBean findLogisBean = list.get(position);
        // Company, from and to are used without null checks, so each item must carry all three.
        final FindLogisBean.CompanyBean company = findLogisBean.getCompany();

        holder.tvComName.setText(company.getCompanyName());
        // The kind 配货信息部 is shown as 整车配货, and any other kind is shown as it is.
        if ("配货信息部".equals(company.getCustKind())) {
            holder.tvComType.setText("整车配货");
        } else {
            holder.tvComType.setText(company.getCustKind());
        }

        if (company.isRealNameState()) {
            holder.tvShiming.setVisibility(View.GONE);
        } else {
            holder.tvShiming.setVisibility(View.GONE);
        }
        if (company.isIsVip()) {
            holder.tvIsvip.setVisibility(View.VISIBLE);

            // Concatenating with an empty string hands setText text, whatever type the year has.
            holder.tvIsvip.setText(company.getVipYear() + "");
            holder.tvIsvipYear.setVisibility(View.VISIBLE);
        } else {
            holder.tvIsvip.setVisibility(View.GONE);
            holder.tvIsvipYear.setVisibility(View.GONE);
        }
        String proviceFrom;
        String proviceTo;
        String cityFrom;
        String cityTo;
        proviceFrom = findLogisBean.getFrom().getProvince();
        cityFrom = findLogisBean.getFrom().getCity();
        proviceTo = findLogisBean.getTo().getProvince();
        cityTo = findLogisBean.getTo().getCity();
        String fromProvince = AreaUtils.formatAreaSpaceNoXian(proviceFrom, cityFrom, " ");
        String toProvince = AreaUtils.formatAreaSpaceNoXian(proviceTo, cityTo, " ");

        // Each end is formatted from its province and city by AreaUtils with a space separator,
        // and the two ends are joined with " - ".
        holder.tvLineArea.setText(fromProvince + " - " + toProvince);
        holder.tvLookNum.setText(findLogisBean.getViewNum() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids become strings by concatenation; the listener must be set before the first
                // tap.
                onClickListener.toDetail(findLogisBean.getLineID() + "",company.getCustID()+"",company.getCustKind());
            }
        });
        holder.llCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument is the cellphone number, or the telephone number when the
                // cellphone is null or empty; the second is always the telephone number.
                onClickListener.CallPhone(TextUtils.isEmpty(company.getCellphoneNum()) ? company.getTelephoneNum() : company.getCellphoneNum(), company.getTelephoneNum(), findLogisBean.getLineID() + "", company.getCustID()+"",company.getCustKind());

            }
        });

        // Both branches set all four views, so a recycled holder never keeps the other style.
        if (findLogisBean.getCompany().isSuperVip()) { //super VIP,橙色
            holder.llCallPhone.setBackgroundResource(R.drawable.shape_yellow_line_round_ff8400_10dp);
            holder.imgCallPhone.setImageResource(R.drawable.icon_super_vip_phone);
            holder.tvCallPhone.setTextColor(context.getResources().getColor(R.color.orangeFF8400));
            holder.imgSuperVip.setVisibility(View.VISIBLE);

        } else { //普通VIP,蓝色
            holder.llCallPhone.setBackgroundResource(R.drawable.shape_blue_line_round_0d79ff_10dp);
            holder.imgCallPhone.setImageResource(R.drawable.icon_home_phone);
            holder.tvCallPhone.setTextColor(context.getResources().getColor(R.color.blue0d79ff));
            holder.imgSuperVip.setVisibility(View.GONE);

        }
    }

    public void setOnClickListener(RecommendNewAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Returns the formatted province plus city of an area, or an empty string for a null area or
     * one with id 0.
     */
    private String dealWithArea(Area area) {
        if (area != null && (area.getId() != 0)) {
            return AreaUtils.resetSheng(area.getSheng()) + AreaUtils.resetShi(area.getShi());
        }
        return "";
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_call_phone)
        LinearLayout llCallPhone;
        @BindView(R.id.tv_com_name)
        TextView tvComName;
        @BindView(R.id.tv_com_type)
        TextView tvComType;
        @BindView(R.id.tv_shiming)
        TextView tvShiming;
        @BindView(R.id.tv_isvip)
        TextView tvIsvip;
        @BindView(R.id.tv_isvip_year)
        TextView tvIsvipYear;
        @BindView(R.id.tv_line_area)
        TextView tvLineArea;
        @BindView(R.id.tv_look_num)
        TextView tvLookNum;
        @BindView(R.id.img_call_phone)
        ImageView imgCallPhone;
        @BindView(R.id.tv_call_phone)
        TextView tvCallPhone;
        @BindView(R.id.img_super_vip)
        ImageView imgSuperVip;


        /**
         * ButterKnife.bind fills the annotated fields through
         * RecommendNewAdapter$MyHolder_ViewBinding and has to run before any field is read.
         */
        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * toDetail receives line id, customer id and kind; CallPhone receives the number to dial and
     * the telephone number, then those same three values.
     */
    public interface onClickListener {
        void toDetail(String lineId,String cusId,String cusKind);

        void CallPhone(String phone, String company, String lineId,String cusId,String cusKind);

    }


}
