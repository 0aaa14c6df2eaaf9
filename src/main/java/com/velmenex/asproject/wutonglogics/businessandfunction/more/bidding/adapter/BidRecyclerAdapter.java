/*
 * Shows bidding rows in a RecyclerView, each with a route line, a price line, a start/pause
 * checkbox, a remind marker and delete and edit buttons. The adapter keeps its own list: the
 * constructor, setBiddings and addData copy items into it rather than keeping the caller's list.
 * Taps report only the adapter position to listeners set by the host, and the host looks the row
 * up in its own list, so both lists must hold the same items in the same order. Binding a row that
 * has a remind message also passes that message to the message listener, on every bind.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.Bidding;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.ArrayList;

public class BidRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter-owned rows. It starts as an empty list so the constructor's addAll has a target.
     */
    private ArrayList<Bidding> biddings = new ArrayList<>();
    private Context context;
    /**
     * Optional. While it is null, remind messages are not passed on.
     */
    private onGetMSGListener getMSGListener;

    public void setGetMSGListener(onGetMSGListener getMSGListener) {
        this.getMSGListener = getMSGListener;
    }

    public interface onGetMSGListener{
        void showMSG(String msg);
    }
    public void  setOnRefreshListener(OnRefreshListener listener){
        onRefreshListener = listener;
    }
    private OnRefreshListener onRefreshListener;

    public interface OnRefreshListener{
        void retreshData();
    }

    private OnDeleteClickListener onDeleteClickListener;
    private OnEditClickListener onEditClickListener;
    private OnStartCheckedChangeListener onStartCheckedChangeListener;

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }

    public void setOnStartCheckedChangeListener(OnStartCheckedChangeListener onStartCheckedChangeListener) {
        this.onStartCheckedChangeListener = onStartCheckedChangeListener;
    }

    /**
     * Replaces the contents in place and does not notify the RecyclerView, so callers must call a
     * notify method afterwards. A null argument makes addAll throw.
     */
    public void setBiddings(ArrayList<Bidding> biddings) {
        if (this.biddings == null) {
            this.biddings = new ArrayList<>();
        }
        this.biddings.clear();
        this.biddings.addAll(biddings);
    }

    /**
     * Appends without checking for duplicates and does not notify, so the same item added twice
     * shows twice.
     */
    public void addData(ArrayList<Bidding> newDatas) {
        if (this.biddings == null) {
            this.biddings = new ArrayList<>();
        }
        this.biddings.addAll(newDatas);
    }

    /**
     * Copies the items, so later changes to the caller's list do not reach the adapter.
     */
    public BidRecyclerAdapter(ArrayList<Bidding> biddings, Context context) {
        this.biddings.addAll(biddings);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return biddings.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params, but not attached, because
        // RecyclerView attaches it itself.
        return new BidHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_bid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates BidHolder.
        BidHolder bidHolder = (BidHolder) holder;
        final Bidding bidding = biddings.get(position);
        // The route is the area text formatted with the flag true, then a spaced dash, then the
        // area text formatted with the flag false.
        bidHolder.tvFrom.setText( AreaUtils.formatAreaSpace(bidding, " ", true) +"  —  "+AreaUtils.formatAreaSpace(bidding, " ", false));
        bidHolder.tvBidPx.setText("竞价" + bidding.getPx() + "物流币");
        // States 0, 2 and 5 show the checkbox checked with the blue frame and the "开启" label.
        // States 1, 3 and 4 show it unchecked with the orange frame and "暂停". Any other state
        // matches no case, so the recycled holder keeps whatever checkbox look its previous row
        // had.
        switch (bidding.getState()) {
            case 0:
                bidHolder.cbStartBid.setChecked(true);
                bidHolder.cbStartBid.setBackgroundResource(R.drawable.shape_blue_stroke_six_corner);
                bidHolder.cbStartBid.setTextColor(context.getResources().getColor(R.color.color_title_bg));

                bidHolder.cbStartBid.setText("开启");
                break;
            case 1:
                bidHolder.cbStartBid.setChecked(false);
                bidHolder.cbStartBid.setText("暂停");
                bidHolder.cbStartBid.setBackgroundResource(R.drawable.shape_orange_stroke_six_corner);
                bidHolder.cbStartBid.setTextColor(context.getResources().getColor(R.color.orangeff9000));
                break;
            case 2:
                bidHolder.cbStartBid.setChecked(true);
                bidHolder.cbStartBid.setText("开启");
                bidHolder.cbStartBid.setBackgroundResource(R.drawable.shape_blue_stroke_six_corner);
                bidHolder.cbStartBid.setTextColor(context.getResources().getColor(R.color.color_title_bg));
                break;
            case 3:
                bidHolder.cbStartBid.setChecked(false);
                bidHolder.cbStartBid.setText("暂停");
                bidHolder.cbStartBid.setBackgroundResource(R.drawable.shape_orange_stroke_six_corner);
                bidHolder.cbStartBid.setTextColor(context.getResources().getColor(R.color.orangeff9000));
                break;

            case 4:
                bidHolder.cbStartBid.setChecked(false);
                bidHolder.cbStartBid.setText("暂停");
                bidHolder.cbStartBid.setBackgroundResource(R.drawable.shape_orange_stroke_six_corner);
                bidHolder.cbStartBid.setTextColor(context.getResources().getColor(R.color.orangeff9000));
                break;
            case 5:
                bidHolder.cbStartBid.setChecked(true);
                bidHolder.cbStartBid.setText("开启");
                bidHolder.cbStartBid.setBackgroundResource(R.drawable.shape_blue_stroke_six_corner);
                bidHolder.cbStartBid.setTextColor(context.getResources().getColor(R.color.color_title_bg));
                break;
        }
        bidHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time. It is not re-read when the tap
                // happens.
                onDeleteClickListener.onDelete(position);
            }
        });
        bidHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEditClickListener.onEdit(position);
            }
        });
        // A click listener is used, not a checked-change listener, so binding with setChecked
        // never fires it. By the time onClick runs, the CheckBox has already toggled, so isChecked
        // gives the state after the tap. For example, a state-0 row shown checked reports false.
        bidHolder.cbStartBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStartCheckedChangeListener != null) {
                    onStartCheckedChangeListener.onCheckedChange(position, bidHolder.cbStartBid.isChecked());
                }
                bidHolder.cbStartBid.isChecked();
            }
        });
        // This runs on every bind, so scrolling a row with a message back into view passes its
        // message again.
        if(!TextUtilWT.isEmpty(bidding.getRemindmsg()) && getMSGListener != null){
            getMSGListener.showMSG(bidding.getRemindmsg());
        }
        // Only the exact string "1" shows the marker. Null or any other value hides it. Both
        // branches set visibility because holders are reused across rows.
        if(bidding.getRemind()!=null && bidding.getRemind().equals("1")){
            bidHolder.tvRemind.setVisibility(View.VISIBLE);
        }else{
            bidHolder.tvRemind.setVisibility(View.GONE);
        }
    }

    public interface OnDeleteClickListener {
        void onDelete(int position);
    }

    public interface OnEditClickListener {
        void onEdit(int position);
    }

    public interface OnStartCheckedChangeListener {
        void onCheckedChange(int position, boolean isChecked);
    }

    /**
     * Looks the row's views up once per inflated row, so binding only sets their values.
     */
    class BidHolder extends RecyclerView.ViewHolder {
        TextView tvFrom, tvBidPx, tvDelete, tvEdit,tvRemind;
        CheckBox cbStartBid;
        public BidHolder(@NonNull View itemView) {
            super(itemView);
            tvFrom = itemView.findViewById(R.id.tv_item_bid_from);
            tvBidPx = itemView.findViewById(R.id.tv_item_bid_px);
            tvDelete = itemView.findViewById(R.id.tv_item_bid_delete);
            tvEdit = itemView.findViewById(R.id.tv_item_bid_edit);
            tvRemind = itemView.findViewById(R.id.tv_remind);
            cbStartBid = itemView.findViewById(R.id.cb_item_bid_start);
        }
    }
}
