/*
 * Binds one find-car listing per row from CarNewSource.ItemsBean: company name, update time, a
 * vehicle summary, origin and destination, and the last GPS location. Data comes in through
 * addList, which replaces the whole list and redraws. Row taps and the call button report back
 * through the onClickListener set with setOnClickListener. MyHolder's views are filled by
 * ButterKnife.bind, using FindCarNewAdapter$MyHolder_ViewBinding.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.CarNewSource;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 找车 RecyclerView Adapter
 */
public class FindCarNewAdapter extends RecyclerView.Adapter<FindCarNewAdapter.MyHolder> {
    /**
     * Starts empty so getItemCount is 0 before the first addList.
     */
    private List<CarNewSource.ItemsBean> list = new ArrayList<>();
    private Context context;

    public FindCarNewAdapter(Context context) {
        this.context = context;
    }

    public void addList(List<CarNewSource.ItemsBean> list) {
        // Keeps the caller's list reference as the whole data set, and getList returns that same
        // reference.
        this.list = list;
        notifyDataSetChanged();
    }

    public List<CarNewSource.ItemsBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_car, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        final CarNewSource.ItemsBean bean = list.get(position);
        //用户昵称
        holder.tvLinkName.setText(Tools.getString(bean.getComName()));
        //更新时间
        holder.tvTime.setText(Tools.getString(bean.getUpdatetimeShow()));
        //车型/车长/载重
        String carInfo = bean.getChehao() + " " + bean.getChexing();
        // Length and load are each appended only when not empty, so a bean with getChechang "9.6"
        // and getZaizhong "30" gives "<chehao> <chexing>,9.6米,30吨", and one with neither gives
        // just the first two parts.
        if (!TextUtilWT.isEmpty(bean.getChechang())) {
            carInfo = carInfo + "," + bean.getChechang() + "米";
        }
        if (!TextUtilWT.isEmpty(bean.getZaizhong())) {
            carInfo = carInfo + "," + bean.getZaizhong() + "吨";
        }
        holder.tvCarInfo.setText(carInfo);
        //起始地 - 目的地
        holder.tvAreaInfo
                .setText(AreaUtils.formatAreaSpace(bean, " ", true));
        // The setText just above resets the text before these appends, so a recycled row does not
        // keep an old route.
        holder.tvAreaInfo.append(" — ");
        holder.tvAreaInfo
                .append(AreaUtils.formatAreaSpace(bean, " ", false));
        //地址
        holder.tvAddress.setText("最新位置:" + Tools.getString(AreaUtils.formatAreaSpace(bean.getGpspro(), bean.getGpscity(), bean.getGpsarea(), ""), "未开启车辆定位服务"));
        //点击去详情界面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean and position captured when the row was bound are passed unchanged to
                // toDetail.
                onClickListener.toDetail(bean, position);
            }
        });
        //联系电话
        holder.tvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a number that REUtils.isPhoneAndMobile accepts is passed to CallPhone along
                // with the bean; anything else shows a 暂无联系方式 toast instead.
                if (REUtils.isPhoneAndMobile(bean.getSuichedianhua())) {
                    onClickListener.CallPhone(bean.getSuichedianhua(),bean);
                }else{
                    ToastUtils.showToast("暂无联系方式");
                }
            }
        });
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_call_phone)
        TextView tvCallPhone;
        @BindView(R.id.tv_link_name)
        TextView tvLinkName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_car_info)
        TextView tvCarInfo;
        @BindView(R.id.tv_area_info)
        TextView tvAreaInfo;
        @BindView(R.id.tv_address)
        TextView tvAddress;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private FindCarNewAdapter.onClickListener onClickListener;

    public void setOnClickListener(FindCarNewAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void toDetail(CarNewSource.ItemsBean carSource, int pos);

        void CallPhone(String phone, CarNewSource.ItemsBean item);
    }

    @Override
    public int getItemCount() {
        // addList accepts any list, so a null one yields zero rows here.
        if (list == null) {
            return 0;
        }
        return list.size();
    }
}
