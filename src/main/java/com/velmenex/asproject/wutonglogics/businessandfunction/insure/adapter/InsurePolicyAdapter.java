/*
 * Binds a list of InsurePolicy records to RecyclerView rows showing application id, pay time,
 * underwrite time, insurer name and logo, and application status. The status text picks the status
 * colour and decides whether a look button shows. Tapping that button reports only the row
 * position to an OnPolicyLookListener, so the host looks the policy up in its own list.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.InsurePolicy;

import java.util.List;

public class InsurePolicyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    // 数据
    private List<InsurePolicy> mPolicyList;


    public InsurePolicyAdapter(Context mContext, List<InsurePolicy> mPolicyList) {
        this.mContext = mContext;
        // The caller's list is stored by reference, so the position passed to the listener indexes
        // that same list.
        this.mPolicyList = mPolicyList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.insure_item_policy, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final InsurePolicy policy = mPolicyList.get(position);
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // The labels of the order adapter are reused here: the order-id label for the application
        // id and the add-time labels for pay and underwrite times.
        itemHolder.tv_wtOrderId.setText(mContext.getString(R.string.wtOrderId) + "\t" + policy.getApplicationId());//投保订单
        itemHolder.tv_payTime.setText(mContext.getString(R.string.addTime) + "\t" + policy.getPayTime());//付款时间
        itemHolder.tv_underwriteTime.setText(mContext.getString(R.string.addTime1) + "\t" + policy.getUnderwriteTime());//核保时间

        String comName = policy.getInsComName();
        itemHolder.tv_comName.setText(mContext.getString(R.string.insComp1) + "\t" + comName); //保险公司
        // The logo is matched against the same three insurer-name resources as in
        // InsureOrderAdapter; an unmatched name leaves the image unchanged.
        if (comName.equals(mContext.getString(R.string.insCompNameSun))) {
            itemHolder.iv_comp.setImageResource(R.drawable.ins_logo_sun);
        } else if (comName.equals(mContext.getString(R.string.insCompNameSafe))) {
            itemHolder.iv_comp.setImageResource(R.drawable.ins_logo_safe);
        } else if (comName.equals(mContext.getString(R.string.insCompNameLife))) {
            itemHolder.iv_comp.setImageResource(R.drawable.ins_logo_life);
        }

        String status = policy.getApplicationStatus();
        itemHolder.tv_status.setText(status);//投保状态
        // Statuses fall into three groups by string resource: policy status 1 shows the look
        // button in the title colour, 2 or 3 hide it in gray, and 4 or 5 hide it in the describe
        // colour. Any other text leaves visibility and colour as a recycled row had them.
        if (status.equals(mContext.getString(R.string.filter_policy_1))) {
            itemHolder.tv_look.setVisibility(View.VISIBLE);
            itemHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_title_bg));
        } else if (status.equals(mContext.getString(R.string.filter_policy_2)) || status.equals(mContext.getString(R.string.filter_policy_3))) {
            itemHolder.tv_look.setVisibility(View.GONE);
            itemHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.bx_bg_gray));
        } else if (status.equals(mContext.getString(R.string.filter_policy_4)) || status.equals(mContext.getString(R.string.filter_policy_5))) {
            itemHolder.tv_look.setVisibility(View.GONE);
            itemHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_describe));
        }

        // Reports only the index, not the policy, and needs a listener set through
        // setOnPolicyLookLintener first.
        itemHolder.tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnPolicyLookListener.onClickPolicy(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPolicyList.size();
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_comp;
        private TextView tv_wtOrderId;
        private TextView tv_payTime;
        private TextView tv_underwriteTime;
        private TextView tv_comName;
        private TextView tv_status;
        private TextView tv_look;

        public ItemViewHolder(View view) {
            super(view);
            iv_comp = (ImageView) view.findViewById(R.id.iv_comp);
            tv_wtOrderId = (TextView) view.findViewById(R.id.tv_wtOrderId);
            tv_payTime = (TextView) view.findViewById(R.id.tv_payTime);
            tv_underwriteTime = (TextView) view.findViewById(R.id.tv_underwriteTime);
            tv_comName = (TextView) view.findViewById(R.id.tv_comName);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_look = (TextView) view.findViewById(R.id.tv_look);
        }
    }

    public interface OnPolicyLookListener {
        void onClickPolicy(int pos);
    }

    public void setOnPolicyLookLintener(OnPolicyLookListener mOnPolicyLookListener) {
        this.mOnPolicyLookListener = mOnPolicyLookListener;

    }

    /**
     * Stays null until setOnPolicyLookLintener is called.
     */
    private OnPolicyLookListener mOnPolicyLookListener;
}
