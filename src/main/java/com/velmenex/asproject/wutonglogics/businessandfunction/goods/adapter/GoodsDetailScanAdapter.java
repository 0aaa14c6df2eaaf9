/*
 * Lists records of who viewed a goods source, or shows a single empty-state row with a hint and a
 * reload button when there are none. setMlist replaces the list and refreshes the view.
 * getItemCount and getItemViewType both treat a null or empty list as one EMPTY row, and
 * onCreateViewHolder and onBindViewHolder branch on that type. The reload button forwards to the
 * RefreshListener, which must be set before the empty row can be tapped.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.ScanDetailBean;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.StringUtils;

import java.util.List;

public class GoodsDetailScanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ScanDetailBean> mlist;

    /**
     * These codes are only compared with each other to choose the layout and holder class.
     */
    private static final int NOMAL = 222;
    private static final int EMPTY = 111;



    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    private RefreshListener refreshListener;


    public interface RefreshListener{
        void refreshClick();

    }

    public GoodsDetailScanAdapter(Context context) {
        this.context = context;
    }

    /**
     * Calls notifyDataSetChanged, so the new list, or the empty row for null or empty, shows at
     * once.
     */
    public void setMlist(List<ScanDetailBean> mlist){
        this.mlist=mlist;
        notifyDataSetChanged();
    }

    /**
     * Returns the stored reference, which may be null.
     */
    public List<ScanDetailBean> getMlist() {
        return mlist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY) {
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_no_data_hint, parent, false);
            return new EmptyHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_scan_detail_record, parent, false);
            return new ScanHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from position; it matches the holder's class because both come
        // from the same mlist check.
        if (getItemViewType(position) == EMPTY) {
            EmptyHolder emptyHolder = (EmptyHolder) holder;
            emptyHolder.tvHint.setText("还没有人浏览您的货源,\n去竞价提高人气吧");
            emptyHolder.btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshListener.refreshClick();
                }
            });
        } else {
            ScanHolder scanHolder= (ScanHolder) holder;
            // Reached only when mlist has entries, since a null or empty list yields only the
            // EMPTY row.
            ScanDetailBean bean=mlist.get(position);
            String custKind=StringUtils.TextDeal(bean.getCust_kind());
            // Rows of kind 车主 show only the bracketed kind and hide the company name and type;
            // other kinds show company and type instead. Both branches set all three visibilities
            // because holders are reused.
            if(custKind.equals("车主")){
                scanHolder.tvScanTypeCar.setVisibility(View.VISIBLE);
                scanHolder.tvScanTypeCar.setText("("+custKind+")");
                scanHolder.tvScanCompanyName.setVisibility(View.GONE);
                scanHolder.tvScanType.setVisibility(View.GONE);
            }else{
                scanHolder.tvScanTypeCar.setVisibility(View.GONE);
                scanHolder.tvScanCompanyName.setVisibility(View.VISIBLE);
                scanHolder.tvScanType.setVisibility(View.VISIBLE);
            }


                scanHolder.tvScanPerson.setText(StringUtils.TextDeal(bean.getContact()));
            scanHolder.tvScanPhone.setText(StringUtils.TextDeal(bean.getCell()));
                scanHolder.tvScanCompanyName.setText(StringUtils.TextDeal(bean.getCom_name()));
            // An empty kind shows nothing rather than "()".
            scanHolder.tvScanType.setText(TextUtils.isEmpty(custKind)?"":"("+custKind+")");
            // verify passes through TextDeal first; getStatus also returns "" if the result is
            // null.
            scanHolder.tvScanStatus.setText(getStatus(StringUtils.TextDeal(bean.getVerify())));

            String provice=StringUtils.TextDeal(bean.getPro());
            String city=StringUtils.TextDeal(bean.getCity());
            // Province and city are each followed by a space only when non-empty: "广东", "深圳", "南山"
            // give "广东 深圳 南山", and an empty province gives "深圳 南山". The county gets no trailing
            // space.
            scanHolder.tvScanAddress.setText(new StringBuilder(provice).append(provice.equals("")?"":" ").append(city).append(city.equals("")?"":" ").append(StringUtils.TextDeal(bean.getCounty())));
            scanHolder.tvScanTime.setText(StringUtils.TextDeal(bean.getTime()));

        }

    }

    /**
     * Maps verify codes to labels: "0" gives 未完善资料, "3" or "4" gives 审核会员, "5" gives 认证会员; "1",
     * "2", any other code and null give an empty string.
     */
    private String getStatus(String verify) {
        if (verify == null) return "";
        String status = "";
        switch (verify) {

            case "0":
                status = "未完善资料";
                break;
            case "1":
            case "2":
                break;
            case "3":
            case "4":
                status = "审核会员";
                break;
            case "5":
                status = "认证会员";
                break;
        }

        return status;

    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 of an empty or null list is the empty row. This matches getItemCount
        // returning 1 when the list is null or empty.
        if (mlist == null || mlist.size() == 0) {
            if (position == 0) return EMPTY;
        }
        return NOMAL;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 1 row, so the empty-state row appears in both cases.
        return (mlist==null||mlist.size()==0)?1:mlist.size();
    }


    /**
     * Holder for the single empty-state row; the reload control is read as a TextView.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {
        TextView tvHint;
        TextView btnReload;

        public EmptyHolder(View v) {
            super(v);
            tvHint = v.findViewById(R.id.tv_hint);
            btnReload = v.findViewById(R.id.btn_reload);
        }
    }

    /**
     * Holder for one viewer record, with both the car-owner label and the company and type views
     * so a bind can toggle between them.
     */
    class ScanHolder extends RecyclerView.ViewHolder {
        TextView tvScanPerson;
        TextView tvScanPhone;
        TextView tvScanCompanyName;
        TextView tvScanStatus;
        TextView tvScanType;
        TextView tvScanAddress;
        TextView tvScanTime;
        TextView tvScanTypeCar;

        public ScanHolder(View v) {
            super(v);
            tvScanPerson = v.findViewById(R.id.tv_scan_person);
            tvScanPhone = v.findViewById(R.id.tv_scan_phone);
            tvScanCompanyName = v.findViewById(R.id.tv_scan_companyName);
            tvScanStatus = v.findViewById(R.id.tv_scan_status);
            tvScanType = v.findViewById(R.id.tv_scan_type);
            tvScanAddress = v.findViewById(R.id.tv_scan_address);
            tvScanTime = v.findViewById(R.id.tv_scan_time);
            tvScanTypeCar=v.findViewById(R.id.tv_scan_car_type);

        }
    }
}
