/*
 * Shows recommended cars as a single-choice list with a radio button on each row, or one tip row
 * when the list is empty. The selection lives in the beans: an isChecked value of "0" marks the
 * chosen car and "1" marks the rest. A row tap rewrites every bean's flag, reports the new state
 * to the listener and calls notifyDataSetChanged, and the rebind then sets each radio button from
 * its bean. The listener must be set before a selected row is bound or any row is tapped.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.RecommendCar;

import java.util.List;

public class LongDistanceCarInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<RecommendCar> list;
    /**
     * Holds the last selected position as text, such as "2", or "" after the selection is cleared.
     */
    private String checkId;
    public void setOnCarItemCheckedChangeListener(OnCarItemCheckedChangeListener onCarItemCheckedChangeListener) {
        this.onCarItemCheckedChangeListener = onCarItemCheckedChangeListener;
    }

    private OnCarItemCheckedChangeListener onCarItemCheckedChangeListener;

    /**
     * Replaces the reference without notifying; the caller refreshes.
     */
    public void setList(List<RecommendCar> list) {
        this.list = list;
    }

    public LongDistanceCarInfoAdapter(Context context, List<RecommendCar> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is chosen from viewType, which tells whether the list is empty. The list must
        // not be null here or in getItemCount.
        if(viewType == 0){
            View v= LayoutInflater.from(context).inflate(R.layout.item_recycler_long_distance_no_data,parent,false);
            return new TipView(v);
        }else{
            View v= LayoutInflater.from(context).inflate(R.layout.item_recycler_long_distance_info_car,parent,false);
            return new CarInfoView(v);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the position, decides which branch fills the row.
        if(holder instanceof TipView){
            TipView tipView= (TipView) holder;
            tipView.tvTipMsg.setText("没有匹配到对应的车源信息，请修改需求或者切换到专线");
        }
        if(holder instanceof CarInfoView){
            CarInfoView mHolder= (CarInfoView) holder;
            RecommendCar bean=list.get(position);
            // Binding a selected row calls checkedChange(position, true) every time, so the
            // listener can receive the same position repeatedly, for example after each
            // notifyDataSetChanged. getIsChecked must not return null.
            if(bean.getIsChecked().equals("0")){
                onCarItemCheckedChangeListener.checkedChange(position,true);
                mHolder.rbState.setChecked(true);
            }else{
                mHolder.rbState.setChecked(false);
            }
            mHolder.tvLicenseNum.setText(bean.getLicenseNum());
            mHolder.tvCarType.setText(bean.getShapeType());
            mHolder.tvCarLength.setText(bean.getCarLength()+"米");
            mHolder.tvCarLoad.setText(bean.getCarLoad()+"吨");
            String price=bean.getMarketPrice();
            // Empty, "0", "0.0" and "面议" all display 面议; any other value gets 元 appended, so
            // "1500" becomes "1500元". getMarketPrice must not return null.
            if(!price.equals("") && !price.equals("0") && !price.equals("0.0") && !price.equals("面议")){
                price+="元";
            }else{
                price = "面议";
            }
            mHolder.tvMarketPrice.setText(price);
            // item点击事件
            mHolder.llParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isChecked = mHolder.rbState.isChecked();
                    if(!isChecked){
                        // The listener receives the state after the click: true means the row is
                        // being selected and false means it is being deselected. The position
                        // captured at bind time is used.
                        onCarItemCheckedChangeListener.checkedChange(position, !isChecked);
                        checkId = position + "";
                        mHolder.rbState.setChecked(true);
                        // Resetting every flag before marking the tapped one keeps at most one
                        // bean at "0", which is what makes the list single-choice.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setIsChecked("1");
                        }
                        list.get(position).setIsChecked("0");
                    }else {
                        onCarItemCheckedChangeListener.checkedChange(position, !isChecked);
                        checkId = "";
                        mHolder.rbState.setChecked(false);
                        // Deselection leaves every bean at "1", so no row is selected after the
                        // rebind.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setIsChecked("1");
                        }
                    }

                    // The full rebind updates the radio button of the previously selected row,
                    // which this handler never touches directly.
                    notifyDataSetChanged();
                }
            });

        }

    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored: an empty list gives type 0, the tip row, and otherwise every
        // row is type 1.
        return list.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row so the tip is shown: 0 cars give 1 row, and 3 cars
        // give 3 rows.
        if(list.isEmpty()) return 1;
        return list.size();
    }


    class TipView extends RecyclerView.ViewHolder{
        TextView tvTipMsg;
        public TipView(View v) {
            super(v);
            tvTipMsg=v.findViewById(R.id.tv_msg);
        }
    }

    class CarInfoView extends RecyclerView.ViewHolder{
        TextView tvLicenseNum;
        TextView tvCarType;
        TextView tvCarLength;
        TextView tvCarLoad;
        TextView tvMarketPrice;
        RadioButton rbState;
        LinearLayout llParent;

        public CarInfoView(View v) {
            super(v);
            llParent = v.findViewById(R.id.ll_parent);
            tvLicenseNum=v.findViewById(R.id.tv_license);
            tvCarType=v.findViewById(R.id.tv_car_type);
            tvCarLength=v.findViewById(R.id.tv_car_length);
            tvCarLoad=v.findViewById(R.id.tv_car_load);
            tvMarketPrice=v.findViewById(R.id.tv_market_price);
            rbState=v.findViewById(R.id.rb_item_car_checked);

        }
    }
    /**
     * checkedChange is called from binds of selected rows as well as from taps.
     */
    public interface OnCarItemCheckedChangeListener {
        void checkedChange(int position, boolean isChecked);
    }
}
