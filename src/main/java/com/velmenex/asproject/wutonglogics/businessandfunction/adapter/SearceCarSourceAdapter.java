/*
 * Lists vehicle sources with a round driver photo, contact name, vehicle summary, route, latest
 * location and update time. When setNoMore(true) is set, the last entry is inflated with a
 * separate no-more layout, yet it is still bound from mData like any other row. setNewData
 * replaces the list and records oldSize, which callers read back through getOldSize. Taps on the
 * phone icon and on the row both go through ActivityUtils.gotoLoginActivity first, and then to
 * callPhoneListener or OnItemClickListener.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.CarNewSource;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GlideCircleTransUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

import java.util.List;

public class SearceCarSourceAdapter extends RecyclerView.Adapter<SearceCarSourceAdapter.MyHolder> {
    private Context mContext;
    private List<CarNewSource.ItemsBean> mData;
    private OnItemClickListener mOnItemClickListener;
    private callPhoneListener callPhoneListener;
    /**
     * Set by setNewData and only read through getOldSize.
     */
    private int oldSize = 0;
    private boolean noMore = false;

    public SearceCarSourceAdapter(Context context, List<CarNewSource.ItemsBean> data){
        mContext = context;
        mData = data ;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType==0){
            view =  LayoutInflater.from(mContext).inflate(R.layout.item_search_car_source_no_more, parent, false);
        }else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_search_car_source, parent, false);
        }
        return new MyHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // No extra row is added: with 10 entries and noMore true, position 9 gets type 0 and the
        // no-more layout, and getItemCount stays 10.
        if (noMore && position==mData.size()-1) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        CarNewSource.ItemsBean source = mData.get(position);
        //司机头像
        if (null == source.getPic() || source.getPic().equals("")) {
            holder.imgHead.setImageResource(R.drawable.icon_defaut_head);
        }else {
            String pic = source.getPic();
            // The default head appears while loading, and the result is cropped through
            // GlideCircleTransUtils.
            Glide.with(mContext).load(pic).placeholder(R.drawable.icon_defaut_head).transform(new GlideCircleTransUtils(mContext)).into(holder.imgHead);
        }
        //联系人姓名 comName
        holder.tvName.setText(Tools.getString(source.getComName()));
        //车辆信息
        String chechang = !TextUtilWT.isEmpty(source.getChechang()) ? (source.getChechang()+"米"):"";
        String zaizhong = !TextUtilWT.isEmpty(source.getZaizhong()) ? (source.getZaizhong()+"吨"):"";
        String carInfo = GoodsSource.joinString(",", source.getChexing(), chechang, zaizhong);
        // The plate number and the vehicle summary built above are joined with the same separator
        // as the summary's own parts.
        String carMessage = GoodsSource.joinString(",", source.getChehao(), carInfo, "");
        holder.tvCarMsg.setText(carMessage);
        //装卸地信息 txtStart
        String txtStart = AreaUtils.formatAreaSpace(source, " ",true);
        // setText resets the view before the separator and end area are appended, so a recycled
        // row does not collect text from earlier binds.
        holder.tvArea.setText(txtStart);
        holder.tvArea.append(" — ");
        String txtEnd = AreaUtils.formatAreaSpace(source, " ",false);
        holder.tvArea.append(txtEnd);
        //是否认证
        holder.imgRenZheng.setVisibility(source.isPassReadName() ? View.VISIBLE:View.GONE);
        //最新位置
        String location = AreaUtils.formatAreaSpace(source.getGpspro(),source.getGpscity(),source.getGpsarea(),"");
        // The second argument to Tools.getString is the location-off message used for this field.
        location = "最新位置:"+Tools.getString(location,"未开启车辆定位服务");
        holder.tvLocation.setText(location);
        //时间
        String time = mData.get(position).getUpdatetimeShow();
        holder.tvTime.setText(time);

    }

    public void setNewData(List<CarNewSource.ItemsBean> data){
        // A new list of exactly 10 sets oldSize to 10; any other size records the size of the list
        // being replaced, so going from 20 to 25 entries gives 20.
        if (data.size() == 10) {
            oldSize = data.size();
        }else {
            oldSize = mData.size();
        }
        // The list is replaced by reference and every row is redrawn, so later changes the caller
        // makes to it show on the next bind.
        mData = data;
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder{
        ImageView imgHead;
        ImageView imgRenZheng;
        TextView tvName;
        TextView tvCarMsg;
        TextView tvArea;
        TextView tvLocation;
        TextView tvTime;
        ImageView  imgCall;
        public MyHolder(View itemView) {
            super(itemView);
            imgHead = (ImageView)itemView.findViewById(R.id.img_head);
            imgRenZheng = (ImageView) itemView.findViewById(R.id.img_renzheng);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvCarMsg = (TextView) itemView.findViewById(R.id.tv_car_message);
            tvArea = (TextView) itemView.findViewById(R.id.tv_area_msg);
            tvLocation = (TextView)itemView.findViewById(R.id.tv_location);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            imgCall = (ImageView) itemView.findViewById(R.id.img_call);
            //拨打电话
            itemView.findViewById(R.id.img_call).setOnClickListener(v -> {
                // When gotoLoginActivity returns true, the tap ends here and no call is started.
                if (ActivityUtils.gotoLoginActivity(mContext)) return;
                // The position is read at tap time, so it matches the row's current place in
                // mData.
                CarNewSource.ItemsBean source = mData.get(getAdapterPosition());
                String phone = source.getSuichedianhua();
                if (REUtils.isPhoneAndMobile(phone)){
                    // callPhoneListener is called without a null check, so it must be set before a
                    // valid number can be tapped.
                    callPhoneListener.oncallPhone(phone,source);
                }else {
                    // Shown when the phone value fails REUtils.isPhoneAndMobile.
                    ToastUtils.showToast("暂无联系方式");

                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null){
                        // The login check runs only when a listener is set, so rows without a
                        // listener do nothing on tap.
                        if (ActivityUtils.gotoLoginActivity(mContext)) return;
                        mOnItemClickListener.onItemClick(mData.get(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(CarNewSource.ItemsBean source, int position);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface callPhoneListener{
        void oncallPhone(String phone, CarNewSource.ItemsBean source);

    }

    public void setCallPhoneListener(SearceCarSourceAdapter.callPhoneListener callPhoneListener) {
        this.callPhoneListener = callPhoneListener;
    }

    /**
     * Returns the size recorded by the last setNewData, or 0 before the first call.
     */
    public int getOldSize() {
        return oldSize;
    }
}
