/*
 * Binds a list of RobOrderPerson entries into rows that show each responder's name, price, phone
 * and either a car number and car details or a company name, depending on the entry's type.
 * setRobOrderPersons supplies the list and must be called before the adapter is queried, because
 * getItemCount reads its size directly. onBindViewHolder sets the type-dependent labels first,
 * then the shared fields, and then chooses which of the four action views (call, pull, wait, done)
 * are shown from the pair goodState and qdState. Taps on call and pull are passed to the
 * OnItemOperateListener, which must be set before rows bind for the taps to be wired.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.RobOrderPerson;

import java.util.List;

/**
 * Holds the row data and the listener; both are plain references set from outside, and the list is
 * read on every bind and count.
 */
public class RobOrderRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    List<RobOrderPerson> robOrderPersons;

    public void setOnItemOperateListener(OnItemOperateListener onItemOperateListener) {
        this.onItemOperateListener = onItemOperateListener;
    }

    /**
     * Read once per bind, so a listener set after rows are bound only takes effect on rows bound
     * afterwards.
     */
    OnItemOperateListener onItemOperateListener;

    public void setRobOrderPersons(List<RobOrderPerson> robOrderPersons) {
        this.robOrderPersons = robOrderPersons;
    }

    public RobOrderRecycleAdapter (Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // Throws if no list has been set yet.
        return robOrderPersons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        RobOrderView robOrderView = new RobOrderView(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_rob_order_preson,parent,false));
        return robOrderView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates RobOrderView holders.
        RobOrderView robOrderUtil = (RobOrderView)holder;
        final RobOrderPerson robOrderPerson = robOrderPersons.get(position);
        String com_name= robOrderPerson.getCom_name();
        // A null or unlisted type matches no case and leaves the recycled row's name
        // tag, car number and car-info visibility as the previous binding left them.
        switch (robOrderPerson.getQdType() == null ? "" : robOrderPerson.getQdType()){
            case "车主":
                // A null car number leaves tvCarNum with its recycled text.
                if (robOrderPerson.getQdChehao() != null){
                    String qdChehao = robOrderPerson.getQdChehao();
                    robOrderUtil.tvCarNum.setText(qdChehao);
                }
                robOrderUtil.tvNameTag.setText("司机姓名:");
                robOrderUtil.llCarInfo.setVisibility(View.VISIBLE);
                break;
            case "物流公司":
                // With a null company name, tvCarNum keeps the text from the previous binding,
                // which may be a car number.
                if(com_name !=null){
                    robOrderUtil.tvCarNum.setText("公司名称："+com_name);

                }
                robOrderUtil.tvNameTag.setText("联系人:");
                robOrderUtil.llCarInfo.setVisibility(View.GONE);
                break;
            case "配货信息部":
                if (com_name !=null){
                    robOrderUtil.tvCarNum.setText("公司名称："+com_name);
                }
                robOrderUtil.tvNameTag.setText("联系人：");
                robOrderUtil.llCarInfo.setVisibility(View.GONE);
                break;
        }
        if (robOrderPerson.getQdName() != null){
            robOrderUtil.tvName.setText(robOrderPerson.getQdName());
        }
        // A value of "", "0" or "0.0" shows the negotiable-price label; any other value gets the
        // currency suffix, so "150" becomes "150元". A null value clears the price.
        if (robOrderPerson.getBaoJia_JieDan() != null){
            String price = "";
            String baoJia_JieDan = robOrderPerson.getBaoJia_JieDan();
            if (baoJia_JieDan.equals("") || baoJia_JieDan.equals("0") || baoJia_JieDan.equals("0.0")) {
                price = "面议";
            }else {
                price = baoJia_JieDan+"元";
            }
            robOrderUtil.tvPrice.setText(price);
        } else {
            robOrderUtil.tvPrice.setText("");
        }
        // The car summary is built only when type, length and load are all non-null; otherwise
        // tvInfo keeps the text from the recycled row.
        if (robOrderPerson.getQdChexing() != null && robOrderPerson.getQdChechang() != null && robOrderPerson.getQdZaizhong() != null){
            String car_info = "";
            String chexing = robOrderPerson.getQdChexing();
            String chechang = robOrderPerson.getQdChechang();
            // Zero or empty length and load become empty strings, but both separating spaces are
            // kept, so type "X" with length "0" and load "5" gives "X  5吨".
            if (chechang.equals("") || chechang.equals("0") || chechang.equals("0.0")) {
                chechang = "";
            }else {
                chechang = chechang+"米";
            }
            String zaizhong = robOrderPerson.getQdZaizhong();
            if (zaizhong.equals("") || zaizhong.equals("0") || zaizhong.equals("0.0")) {
                zaizhong = "";
            }else {
                zaizhong = zaizhong+"吨";
            }
            car_info = chexing+" "+chechang+" "+zaizhong;
            robOrderUtil.tvInfo.setText(car_info);
        }
        // A null phone clears the field so no recycled number is left on the row.
        if (robOrderPerson.getQdTel() != null){
            String phone=robOrderPerson.getQdTel();
            robOrderUtil.tvPhone.setText(phone);
        } else {
            robOrderUtil.tvPhone.setText("");
        }
        //根据後台返回的狀態值進行顯示
        // Each bind starts from the layout's own visibility, so a recycled row shows what a new row would.
        robOrderUtil.tvCall.setVisibility(View.VISIBLE);
        robOrderUtil.tvPull.setVisibility(View.VISIBLE);
        robOrderUtil.tvWait.setVisibility(View.GONE);
        robOrderUtil.tvDone.setVisibility(View.GONE);
        // If either state is null, the four action views keep the defaults set just above.
        if (robOrderPerson.getGoodState() != null && robOrderPerson.getQdState() != null){
            String goodState = robOrderPerson.getGoodState();
            String qdState = robOrderPerson.getQdState();
            //-2不显示 -1、0、1：电话+抢单;2电话+等待操作;3显示完成
            if (goodState.equals("-3")) {
                robOrderUtil.tvCall.setVisibility(View.INVISIBLE);
                robOrderUtil.tvPull.setVisibility(View.INVISIBLE);
                robOrderUtil.tvWait.setVisibility(View.INVISIBLE);
                robOrderUtil.tvDone.setVisibility(View.INVISIBLE);
            }else if (goodState.equals("-2")) {
                robOrderUtil.tvCall.setVisibility(View.INVISIBLE);
                robOrderUtil.tvPull.setVisibility(View.INVISIBLE);
                robOrderUtil.tvWait.setVisibility(View.INVISIBLE);
                robOrderUtil.tvDone.setVisibility(View.INVISIBLE);
            }else if (goodState.equals("-1") || goodState.equals("0") || goodState.equals("1")) {
                robOrderUtil.tvCall.setVisibility(View.VISIBLE);
                robOrderUtil.tvPull.setVisibility(View.VISIBLE);
                robOrderUtil.tvWait.setVisibility(View.GONE);
                robOrderUtil.tvDone.setVisibility(View.GONE);
            }else if (goodState.equals("2")) {
                // For example goodState "2" with qdState "3" shows call and wait and removes pull;
                // any other qdState hides all four.
                if (qdState.equals("2")||qdState.equals("3")||qdState.equals("4")) {
                    robOrderUtil.tvCall.setVisibility(View.VISIBLE);
                    robOrderUtil.tvPull.setVisibility(View.GONE);
                    robOrderUtil.tvWait.setVisibility(View.VISIBLE);
                    robOrderUtil.tvDone.setVisibility(View.GONE);
                }else {
                    robOrderUtil.tvCall.setVisibility(View.INVISIBLE);
                    robOrderUtil.tvPull.setVisibility(View.INVISIBLE);
                    robOrderUtil.tvWait.setVisibility(View.INVISIBLE);
                    robOrderUtil.tvDone.setVisibility(View.INVISIBLE);
                }
            }else if (goodState.equals("3")) {
                // Only qdState "5" or "6" shows the done view alone; other qdState values hide all
                // four.
                if (qdState.equals("5")||qdState.equals("6")) {
                    robOrderUtil.tvCall.setVisibility(View.GONE);
                    robOrderUtil.tvPull.setVisibility(View.GONE);
                    robOrderUtil.tvWait.setVisibility(View.GONE);
                    robOrderUtil.tvDone.setVisibility(View.VISIBLE);
                }else {
                    robOrderUtil.tvCall.setVisibility(View.INVISIBLE);
                    robOrderUtil.tvPull.setVisibility(View.INVISIBLE);
                    robOrderUtil.tvWait.setVisibility(View.INVISIBLE);
                    robOrderUtil.tvDone.setVisibility(View.INVISIBLE);
                }
            }
        }
        // The listeners capture the bind-time position and entry, so Pull reports the index the
        // row had when it was last bound.
        if (null!=onItemOperateListener){
            robOrderUtil.tvCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the raw phone value, which may be null.
                    onItemOperateListener.Call(robOrderPerson.getQdTel());
                }
            });
            robOrderUtil.tvPull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the raw price string, not the formatted text shown in tvPrice.
                    onItemOperateListener.Pull(position,robOrderPerson.getBaoJia_JieDan());
                }
            });
        }
    }
    /**
     * Looks up each child view once when the row is created, so binds only set values.
     */
    class RobOrderView extends RecyclerView.ViewHolder {
        TextView tvCarNum;
        TextView tvPrice;
        TextView tvInfo;
        TextView tvName;
        TextView tvPhone;
        TextView tvNameTag;
        TextView tvCall;
        TextView tvPull;
        TextView tvWait;
        TextView tvDone;
        LinearLayout llCarInfo;

        public RobOrderView(View itemView) {
            super(itemView);
            tvCarNum = (TextView)itemView.findViewById(R.id.tv_car_num);
            tvPrice = (TextView)itemView.findViewById(R.id.tv_price);
            tvInfo =(TextView)itemView.findViewById(R.id.tv_car_info);
            tvName = (TextView)itemView.findViewById(R.id.tv_name);
            tvPhone = (TextView)itemView.findViewById(R.id.tv_phone);
            tvCall = (TextView)itemView.findViewById(R.id.tv_call);
            tvPull = (TextView)itemView.findViewById(R.id.tv_pull);
            tvWait = (TextView)itemView.findViewById(R.id.tv_wait);
            tvDone = (TextView)itemView.findViewById(R.id.tv_done);
            llCarInfo = (LinearLayout) itemView.findViewById(R.id.ll_car_info);
            tvNameTag = (TextView) itemView.findViewById(R.id.tv_name_tag);

        }
    }
    //将相关的操作接口暴露给Activity对象
    public interface OnItemOperateListener{
        /**
         * Receives the responder's phone when the call view is tapped.
         */
        void Call(String phone);
        /**
         * Receives the row index and the unformatted price when the pull view is tapped.
         */
        void Pull(int position, String price);
    }
}
