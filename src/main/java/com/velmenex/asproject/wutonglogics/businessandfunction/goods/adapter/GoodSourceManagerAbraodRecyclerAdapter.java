/*
 * Lists goods sources as rows that show origin and destination areas, a summary of weight, volume,
 * goods name, transport mode and vehicle type, and a submission time. The numeric state decides
 * whether a row shows its action buttons or a label in their place; state -2 selects the label.
 * Tapping accept sets the item itself to state -2, switches the row at once, then reports the
 * goods id and transport mode to the accept listener. The republish button reports the same pair
 * to its own listener. Both listeners are called directly, so they must be set before any row's
 * buttons can be tapped.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;

import java.util.List;

public class GoodSourceManagerAbraodRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GoodsSource> goodsSourceArrayList;
    /**
     * Receives the goods id and transport mode when a row's accept button is tapped.
     */
    private OnAcceptCheckedChangeListener onAcceptCheckedChangeListener;
    private OnRePublishClickListener onRePublishClickListener;

    //接单按钮回调
    public interface OnAcceptCheckedChangeListener {
        void onAcceptCheckedChange(int goodId, String method);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnAcceptCheckedChangeListener(OnAcceptCheckedChangeListener onAcceptCheckedChangeListener) {
        this.onAcceptCheckedChangeListener = onAcceptCheckedChangeListener;
    }

    public void setOnRePublishClickListener(OnRePublishClickListener onRePublishClickListener) {
        this.onRePublishClickListener = onRePublishClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, boolean accept, String goods_id, int from, int to);
    }

    public interface OnRePublishClickListener {
        void onRePublishClick(int id, String method);
    }

    //    Adapter的构造方法，传递上下文以及要填充内容的数据
    public GoodSourceManagerAbraodRecyclerAdapter(Context context, List<GoodsSource> objects) {
        this.goodsSourceArrayList = objects;
        this.context = context;
    }

    //    添加一个刷新数据的方法
    public void setGoodsSourceArrayList(List<GoodsSource> goodsSourceArrayList) {
        this.goodsSourceArrayList = goodsSourceArrayList;
        notifyDataSetChanged();
    }

//    自定义ViewHolder，用来存放item的view控件

    class ManagerView extends RecyclerView.ViewHolder {
        LinearLayout llItem;
        TextView tvFrom;
        TextView tvTo;
        TextView tvInfo;
        TextView tvDate;
        TextView tvAccept;
        TextView tvHaveTrans;
        TextView tvScanCount;
        LinearLayout llGoodsStatusButton;
        TextView tvRefresh;

        public ManagerView(View view) {
            super(view);
            llItem = (LinearLayout) view.findViewById(R.id.ll_item_good_source_manager_abroad);
            tvFrom = ((TextView) view.findViewById(R.id.tv_item_good_source_manager_from_abroad));
            tvTo = ((TextView) view.findViewById(R.id.tv_item_good_source_manager_to_abroad));
            tvInfo = ((TextView) view.findViewById(R.id.tv_item_good_source_manager_info_abroad));
            tvDate = ((TextView) view.findViewById(R.id.tv_item_good_source_manager_date_abroad));
            tvAccept = ((TextView) view.findViewById(R.id.cb_item_good_source_manager_accept_abroad));
            tvHaveTrans = ((TextView) view.findViewById(R.id.tv_goods_have_trans_abroad));
            llGoodsStatusButton = ((LinearLayout) view.findViewById(R.id.ll_goods_status_abroad));
            tvRefresh = ((TextView) view.findViewById(R.id.tv_item_good_source_manager_republish_abroad));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_recycler_good_source_manager_abroad, viewGroup, false);
        return new ManagerView(inflate);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final GoodsSource o = goodsSourceArrayList.get(position);
        // The cast holds because onCreateViewHolder creates only ManagerView holders.
        final ManagerView mHolder = (ManagerView) holder;


        final int goodsId = o.getGoodsId();
        // The state arrives as a string; a value that is not an integer makes parseInt throw
        // NumberFormatException during binding.
        int state = Integer.parseInt(o.getState());

        // Both branches set both views, so a recycled holder never keeps the previous row's
        // visibility.
        if (state == -2) {
            mHolder.tvHaveTrans.setVisibility(View.VISIBLE);
            mHolder.llGoodsStatusButton.setVisibility(View.GONE);
        } else {
            mHolder.tvHaveTrans.setVisibility(View.GONE);
            mHolder.llGoodsStatusButton.setVisibility(View.VISIBLE);
        }
        mHolder.tvFrom.setText(AreaUtils.formatAreaSpaceNoXian(o.getFrom_sheng(), o.getFrom_shi(), " "));

        mHolder.tvTo.setText(AreaUtils.formatAreaSpaceNoXian(o.getTo_sheng(), o.getTo_shi(), " "));
        String tonnage = o.getZaizhong();
        String exitTiji = o.getTiji();

        String inputTonnage = "";
        String inputTiji = "";
        // Only the exact string "0" drops a part, so "0.0" would still be shown. Each kept part
        // ends in a full-width comma, so the goods name can follow it directly.
        if (!tonnage.equals("0")) {
            inputTonnage = tonnage + o.getHuounit() + "，";
        }
        if (!exitTiji.equals("0")) {
            inputTiji = exitTiji + "方" + "，";
        }

        LogUtils.LogEInfo("zhefu", "Position = " + position + "货重 = " + (inputTonnage + inputTiji) + "货物状态 = " + state + " Trantype = " + o.getCarType());
        String info = inputTonnage + inputTiji;
        // Worked example: weight "5", unit "t", volume "0", name "N", mode "M" and an empty
        // vehicle type give "5t，N，M"; with vehicle type "V" the result becomes "5t，N，M/V".
        info = info + o.getGoods_name() + "，" + o.getTrans_mode_str();
        String trans = "/" + o.getCarType();
        // The literal text "null" is treated like an empty vehicle type, so "/null" never appears
        // in the summary.
        if (!o.getCarType().equals("") && (!o.getCarType().equals("null"))) {
            info += trans;
        }
        mHolder.tvInfo.setText(info);
        mHolder.tvDate.setText(o.getTjTime());
        mHolder.tvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's own state is changed first, so a later rebind of this position keeps
                // showing the label even before a refreshed list arrives.
                o.setState("-2");
                mHolder.tvHaveTrans.setVisibility(View.VISIBLE);
                mHolder.llGoodsStatusButton.setVisibility(View.GONE);
                onAcceptCheckedChangeListener.onAcceptCheckedChange(goodsId, o.getTrans_mode_str());
            }
        });
        mHolder.tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Republish leaves the item's state and the row's views unchanged; any update is
                // left to the listener.
                onRePublishClickListener.onRePublishClick(goodsId, o.getTrans_mode_str());
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsSourceArrayList.size();
    }
}
