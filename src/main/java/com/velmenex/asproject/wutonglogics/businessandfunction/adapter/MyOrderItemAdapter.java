/*
 * Shows a list of Receipt orders in a plain RecyclerView, each row inflated from
 * item_recycler_evaluation and held by OrderItemView. setDataList swaps in a list and redraws
 * everything. onBindViewHolder fills route, goods, time, status text and colour, and uses the
 * status code to pick which of the confirm and evaluate buttons to show. Row, contact, evaluate
 * and confirm taps are forwarded as the bound position to four callbacks, each set through its own
 * setter; pageType only changes the label used for status 4.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.Receipt;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;

import java.util.List;

public class MyOrderItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setDataList is called; getItemCount treats null as an empty list.
     */
    private List<Receipt> dataList;
    private Context context;
    /**
     * Only compared with 1, where it swaps the status-4 label.
     */
    private int pageType;

    public MyOrderItemAdapter(Context context, int pageType) {
        this.context = context;
        this.pageType = pageType;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row rebinds.
     * Passing null empties the list.
     */
    public void setDataList(List<Receipt> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it to the parent twice.
        OrderItemView orderItemView = new OrderItemView(LayoutInflater.from(context).inflate(R.layout.item_recycler_evaluation, parent, false));
        return orderItemView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Receipt receipt = dataList.get(position);
        OrderItemView orderItemView = (OrderItemView) holder;
        //订单号
        orderItemView.tvOrderNumber.setText(receipt.getOrderNumber());
        //起点
        orderItemView.tvFrom.setText(AreaUtils.formatAreaSpace(receipt.getFrom_sheng(), receipt.getFrom_shi(), receipt.getFrom_xian(), " "));
        //终点
        orderItemView.tvTo.setText(AreaUtils.formatAreaSpace(receipt.getTo_sheng(), receipt.getTo_shi(), receipt.getTo_xian(), " "));
        //价格
        String carLength = "";
        // A negotiable price ("面议") adds nothing, while any other price is appended after a
        // full-width comma. For huoLei "A", weight 10, volume 20 and price "500", the line reads
        // A，10吨，20立方米，500.
        if (receipt.getPrize().equals("面议")) {
            carLength = "";
        } else {
            carLength = "，" + receipt.getPrize();
        }
        orderItemView.tvGoodsInfo.setText(receipt.getHuoLei() + "，" + receipt.getZhongLiang()
                + "吨，" + receipt.getTiJi() + "立方米" + carLength);
        //物流说明
        orderItemView.tvExplain.setText(receipt.getShuoMing());
        //时间
        orderItemView.tvTime.setText(receipt.getAddTime());

        // Statuses 1 and 2 use the gray colour and hide both buttons, while 3, 4 and 5 use the
        // title colour. Only status 3 shows the confirm button and only status 4 shows the
        // evaluate button.
        int zhuangTai = receipt.getZhuangTai();
        //1 货已发出,2 运输中,3 货已到达,4 已签收,5 已评价
        if (zhuangTai == 1) {
            orderItemView.tvState.setText("货已发出");
            orderItemView.tvState.setTextColor(ContextCompat.getColor(context, R.color.bx_bg_gray));
            orderItemView.tvConfirm.setVisibility(View.GONE);
            orderItemView.tvEvaluate.setVisibility(View.GONE);
        } else if (zhuangTai == 2) {
            orderItemView.tvState.setText("运输中");
            orderItemView.tvState.setTextColor(ContextCompat.getColor(context, R.color.bx_bg_gray));
            orderItemView.tvConfirm.setVisibility(View.GONE);
            orderItemView.tvEvaluate.setVisibility(View.GONE);
        } else if (zhuangTai == 3) {
            orderItemView.tvState.setText("货已到达");
            orderItemView.tvState.setTextColor(ContextCompat.getColor(context, R.color.color_title_bg));
            orderItemView.tvConfirm.setVisibility(View.VISIBLE);
            orderItemView.tvEvaluate.setVisibility(View.GONE);
        } else if (zhuangTai == 4) {
            // With pageType 1 a signed order is labelled as not yet evaluated; otherwise it is
            // labelled as signed.
            if (pageType == 1) {
                orderItemView.tvState.setText("未评价");
            } else {
                orderItemView.tvState.setText("已签收");
            }
            orderItemView.tvState.setTextColor(ContextCompat.getColor(context, R.color.color_title_bg));
            orderItemView.tvConfirm.setVisibility(View.GONE);
            orderItemView.tvEvaluate.setVisibility(View.VISIBLE);
        } else if (zhuangTai == 5) {
            orderItemView.tvState.setText("已评价");
            orderItemView.tvState.setTextColor(ContextCompat.getColor(context, R.color.color_title_bg));
            orderItemView.tvConfirm.setVisibility(View.GONE);
            orderItemView.tvEvaluate.setVisibility(View.GONE);
        }

        // Each listener captures the position passed to this bind. The item, evaluate and confirm
        // callbacks are called without a null check, so their setters must run before those views
        // are tapped; only the call listener may be left unset.
        orderItemView.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickListener(position);
            }
        });

        orderItemView.tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onCallPhoneListener) {
                    onCallPhoneListener.onCallClick(position);
                }
            }
        });

        orderItemView.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvaluateClickListener.onEvaluateClickListener(position);
            }
        });

        orderItemView.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClickListener.onConfirmClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setDataList, counts as zero rows.
        if (null == dataList) {
            return 0;
        }
        return dataList.size();
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnItemClickListener {
        public void onItemClickListener(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the position of a row whose evaluate button was tapped; that button is visible only
     * for status 4.
     */
    public interface OnEvaluateClickListener {
        public void onEvaluateClickListener(int position);
    }

    private OnEvaluateClickListener onEvaluateClickListener;

    public void setOnEvaluateClickListener(OnEvaluateClickListener onEvaluateClickListener) {
        this.onEvaluateClickListener = onEvaluateClickListener;
    }

    /**
     * Receives the position of a row whose confirm button was tapped; that button is visible only
     * for status 3.
     */
    public interface OnConfirmClickListener {
        public void onConfirmClickListener(int position);
    }

    private OnConfirmClickListener onConfirmClickListener;

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * Receives the position whose contact view was tapped; this callback is optional.
     */
    public interface onCallPhoneListener {
        public void onCallClick(int position);
    }

    private onCallPhoneListener onCallPhoneListener;

    public void setOnCallPhoneListener(MyOrderItemAdapter.onCallPhoneListener onCallPhoneListener) {
        this.onCallPhoneListener = onCallPhoneListener;
    }

    /**
     * Caches the row's views once per holder so that each bind needs no repeated lookups.
     */
    class OrderItemView extends RecyclerView.ViewHolder {

        private View mainView;
        private TextView tvOrderNumber;
        private TextView tvFrom;
        private TextView tvTo;
        private TextView tvGoodsInfo;
        private TextView tvExplain;
        private TextView tvContact;
        private TextView tvState;
        private TextView tvTime;
        private TextView tvConfirm;
        private TextView tvEvaluate;

        public OrderItemView(View view) {
            super(view);
            mainView = view.findViewById(R.id.main_view);
            tvOrderNumber = view.findViewById(R.id.tv_order_number);
            tvFrom = view.findViewById(R.id.tv_from);
            tvTo = view.findViewById(R.id.tv_to);
            tvGoodsInfo = view.findViewById(R.id.tv_goods_info);
            tvExplain = view.findViewById(R.id.tv_explain);
            tvContact = view.findViewById(R.id.tv_contact);
            tvState = view.findViewById(R.id.tv_state);
            tvTime = view.findViewById(R.id.tv_time);
            tvConfirm = view.findViewById(R.id.tv_confirm);
            tvEvaluate = view.findViewById(R.id.tv_evaluate);
        }
    }
}
