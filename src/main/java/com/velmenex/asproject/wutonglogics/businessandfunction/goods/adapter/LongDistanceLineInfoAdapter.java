/*
 * Shows recommended long-distance freight lines as single-choice rows with a radio button, or one
 * tip row when the list is empty. Selection lives in each bean's isChecked string: "0" marks the
 * selected line and "1" marks any other. Binding reads that string to set the button, and a click
 * rewrites it for the whole list and then rebinds everything with notifyDataSetChanged. The owning
 * screen learns of changes through OnLineItemCheckedChangeListener, which must be set before any
 * line row is bound or clicked, since both paths call it without a null check.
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
import com.velmenex.asproject.wutonglogics.entity.bean.RecommendLineForLongDistance;

import java.util.List;

/**
 * 长途货物的邀约界面，运费信息界面
 */
public class LongDistanceLineInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null, since getItemCount and getItemViewType call isEmpty on it; the click
     * handler calls setIsChecked on these beans, so selection changes show up in the caller's
     * objects.
     */
    List<RecommendLineForLongDistance> list;

    Context context;

    private OnLineItemCheckedChangeListener onLineItemCheckedChangeListener;

    private String checkId;

    /**
     * Swaps the backing list without notifying RecyclerView, so the caller must request a refresh
     * for the new rows to appear.
     */
    public void setList(List<RecommendLineForLongDistance> list) {
        this.list = list;
    }

    public void setOnLineItemCheckedChangeListener(OnLineItemCheckedChangeListener onLineItemCheckedChangeListener) {
        this.onLineItemCheckedChangeListener = onLineItemCheckedChangeListener;
    }

    public LongDistanceLineInfoAdapter(Context context, List<RecommendLineForLongDistance> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // An empty list makes getItemCount return one, so a single tip row is created in place
        // of the line rows. The layout is chosen from viewType, which tells whether the list is
        // empty.
        if (viewType == 0) {
            return new TipView(LayoutInflater.from(context).
                    inflate(R.layout.item_recycler_long_distance_no_data, parent, false));
        }

        return new LineInfoView(LayoutInflater.from(context).
                inflate(R.layout.item_recycler_long_distance_info_line, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,final int position) {
        if (holder instanceof TipView) {
            ((TipView) holder).tvTipMsg.setText("没有匹配到对应的专线信息，请修改需求或者切换到车源");
        }

        if (holder instanceof LineInfoView) {
            final LineInfoView mHolder = (LineInfoView) holder;
            RecommendLineForLongDistance bean = list.get(position);

            // A bean already marked "0" reports itself as selected to the listener on each bind,
            // including the rebinds after every click, which is how the screen learns of a
            // preselected line; getIsChecked must not return null here.
            if(bean.getIsChecked().equals("0")){
                onLineItemCheckedChangeListener.checkedChange(position, true);
                mHolder.rbState.setChecked(true);
            }else {
                mHolder.rbState.setChecked(false);
            }
            mHolder.tvName.setText(bean.getCompanyName());
            String weight = bean.getWeightPrice();
            // Empty, "0", "0.0" or the negotiable text itself all show as negotiable, and any
            // other value gets the per-kilogram unit, e.g. "2.5" shows as 2.5元/公斤 while "0.00"
            // matches none of the cases and shows as 0.00元/公斤.
            if (weight.equals("") || weight.equals("0") || weight.equals("0.0") || weight.equals("面议")) {
                weight = "面议";
            } else {
                weight = weight + "元/公斤";
            }

            mHolder.tvWeightPrice.setText(weight);

            String light = bean.getLightPrice();

            // Same rule as the weight price but with the per-cubic-metre unit, e.g. "120" shows as
            // 120元/立方米.
            if (light.equals("") || light.equals("0") || light.equals("0.0") || light.equals("面议")) {
                light = "面议";
            } else {
                light = light + "元/立方米";
            }

            mHolder.tvLightPrice.setText(light);

            // Clicking the row toggles it: an unchecked row becomes the only "0" bean, and a
            // checked row clears every bean to "1". The listener receives the state after the
            // click, so true means "now selected" and false means "now cleared".
            mHolder.llParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The branch comes from the radio button, not the bean, so it relies on the
                    // last bind having set the button from isChecked.
                    boolean checked = mHolder.rbState.isChecked();
                    if (!checked) {
                        // !checked is true here, so the listener hears that this row is now
                        // selected before the beans are rewritten.
                        onLineItemCheckedChangeListener.checkedChange(position, !checked);
                        checkId = position + "";
                        // All beans are reset first so exactly one "0" remains once this row is
                        // set, e.g. clicking position 1 of three beans leaves "1", "0", "1".
                        for(int i = 0;i<list.size();i++){
                            RecommendLineForLongDistance bean = list.get(i);
                            bean.setIsChecked("1");
                        }
                        RecommendLineForLongDistance bean = list.get(position);
                        bean.setIsChecked("0");
                        mHolder.rbState.setChecked(true);
                    } else {
                        onLineItemCheckedChangeListener.checkedChange(position,!checked);
                        checkId = "";

                        for(int i = 0;i<list.size();i++){
                            RecommendLineForLongDistance bean = list.get(i);
                            bean.setIsChecked("1");
                        }

                        mHolder.rbState.setChecked(false);
                    }

                    // Rebinds every row from the beans so a previously selected row drops its
                    // check; without it that row's button would stay on.
                    notifyDataSetChanged();

                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the tip row and 1 a line row; the type depends only on whether the list is
        // empty, so all rows share one type.
        return list.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Reserves one slot when empty so the no-match tip still shows.
        return list.isEmpty() ? 1 : list.size();
    }


    class LineInfoView extends RecyclerView.ViewHolder {
        //父布局点击事件
        LinearLayout llParent;
        //承运商名称,重货价格,轻货价格
        TextView tvName, tvWeightPrice, tvLightPrice;
        //单选按钮状态
        RadioButton rbState;

        public LineInfoView(View itemView) {
            super(itemView);
            llParent = itemView.findViewById(R.id.ll_parent);
            tvName = itemView.findViewById(R.id.tv_item_merchant_name);
            tvWeightPrice = itemView.findViewById(R.id.tv_item_merchant_weight);
            tvLightPrice = itemView.findViewById(R.id.tv_item_merchant_light);
            rbState = itemView.findViewById(R.id.rb_item_merchant_checked);
        }
    }

    class TipView extends RecyclerView.ViewHolder {

        TextView tvTipMsg;

        public TipView(View itemView) {
            super(itemView);
            tvTipMsg = itemView.findViewById(R.id.tv_msg);
        }
    }

    /**
     * checked is the row's state after the change: true when it became selected, false when it was
     * cleared.
     */
    public interface OnLineItemCheckedChangeListener {
        void checkedChange(int position, boolean checked);
    }
}
