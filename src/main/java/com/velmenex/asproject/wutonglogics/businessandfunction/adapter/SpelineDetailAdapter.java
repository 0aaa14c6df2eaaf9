/*
 * Shows a line's departure or arrival branches as RecyclerView rows, folding lists longer than
 * three into three branch rows plus a toggle row. addListFrom or addListTo fill listData and set
 * listSize and showAll. getItemCount reports listSize, and getItemViewType marks the last counted
 * row as the toggle while showAll is false. onCreateViewHolder then picks the branch layout or the
 * toggle layout from that type, and tapping the toggle switches listSize between 4 and the full
 * list size and redraws. Phone and address taps go to the onClickListener given to
 * setOnClickListener, which the handlers call without a null check.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.RoundedBackgroundSpan;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLineDetailRP;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.ArrayList;
import java.util.List;

/**
 * 专线详情
 */
public class SpelineDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Scratch value that getItemViewType writes on each call and returns at once; 0 means a branch
     * row and empty (1) means the toggle row.
     */
    private int normal = 0;
    private final static int empty = 1;

    /**
     * Holds the branches plus, when there are more than three, one blank bean at the end that is
     * bound as the toggle row.
     */
    private List<SpeLineDetailRP.FromBranchesBean> listData;
    /**
     * Number of rows reported to RecyclerView: the full size when showAll is true, otherwise 4
     * while folded (three branches and the toggle) or listData.size() while unfolded.
     */
    private int listSize;
    /**
     * True when the list fits in three rows, so no toggle row exists.
     */
    private boolean showAll;
    /**
     * Chooses the departure label (true) or the arrival label with a circle icon (false) for every
     * row of this adapter.
     */
    private boolean type = true;
    private onClickListener onClickListener;
    /**
     * When false, addresses never get the navigation button; the two-argument constructor leaves
     * it true.
     */
    private boolean detailType = true;


    public SpelineDetailAdapter(Context mContext, boolean type, boolean detailType) {
        listData = new ArrayList<>();
        listSize = 0;
        this.showAll = false;
        this.mContext = mContext;
        this.type = type;
        this.detailType = detailType;
    }

    public SpelineDetailAdapter(Context mContext, boolean type) {
        listData = new ArrayList<>();
        listSize = 0;
        this.showAll = false;
        this.mContext = mContext;
        this.type = type;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so the placeholder added below goes into
     * that same list.
     */
    public void addListFrom(List<SpeLineDetailRP.FromBranchesBean> listFrom) {
        listData = listFrom;
        if (listData.size() <= 3) {
            showAll = true;
            listSize = listData.size();
        } else {
            showAll = false;
            // The blank bean takes the toggle row's position. For 5 branches the list holds 6
            // entries and listSize is 4, so rows 0-2 are branches and row 3 is the toggle;
            // unfolded, listSize is 6, row 3 is a branch and row 5 (the blank bean) is the toggle.
            listData.add(new SpeLineDetailRP.FromBranchesBean());
            listSize = 4;
        }
        notifyDataSetChanged();

    }

    /**
     * Converts each ToBranchesBean with SpeLineDetailRP.changeData and appends it to the current
     * listData, then applies the same three-row folding as addListFrom; a null or empty input only
     * re-runs the folding.
     */
    public void addListTo(List<SpeLineDetailRP.ToBranchesBean> listFrom) {
        if (listFrom != null && listFrom.size() > 0) {
            for (int i = 0; i < listFrom.size(); i++) {
                SpeLineDetailRP.FromBranchesBean toData = SpeLineDetailRP.changeData(listFrom.get(i));
                listData.add(toData);

            }
        }
        if (listData.size() <= 3) {
            showAll = true;
            listSize = listData.size();
        } else {
            showAll = false;
            listData.add(new SpeLineDetailRP.FromBranchesBean());
            listSize = 4;
        }
        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {
        // The toggle is the last counted row whether folded (position 3) or unfolded (the blank
        // bean at listData.size() - 1).
        if (position == listSize - 1 && !showAll) {
            normal = empty;
        } else {
            normal = 0;
        }
        return normal;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates a branch row; any other type inflates the toggle row.
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_speline_detail, parent, false);
            return new SpelineDetailAdapter.MyHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_speline_detial_empty, parent, false);
            return new SpelineDetailAdapter.EmptyHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For the toggle row this is the blank placeholder bean, which is still logged below.
        final SpeLineDetailRP.FromBranchesBean dataBean = listData.get(position);

        LogUtils.LogEInfo("SpelineDetail", "lat" + dataBean.getLat() + "lng" + dataBean.getLng() + dataBean.getName());
        if (holder instanceof EmptyHolder) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpelineDetailAdapter.EmptyHolder holder1 = (EmptyHolder) holder;

                    // The toggle's own label decides the direction: 查看更多 unfolds to every entry,
                    // any other text folds back to 4 rows, and notifyDataSetChanged rebinds with
                    // the new listSize.
                    if (holder1.textView.getText().equals("查看更多")) {
                        holder1.textView.setText("点击收起");
                        listSize = listData.size();
                        notifyDataSetChanged();
                    } else {
                        holder1.textView.setText("查看更多");
                        listSize = 4;
                        notifyDataSetChanged();
                    }

                }
            });

        } else if (holder instanceof MyHolder) {
            MyHolder holder1 = (MyHolder) holder;
            if (type) {
                holder1.tvName.setText("出发网点:" + TextUtilWT.getStringEmpty(dataBean.getName()));
            } else {
                holder1.tvName.setText("到达网点:" + TextUtilWT.getStringEmpty(dataBean.getName()));
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_ff8400_circle);
                holder1.tvName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            holder1.tvUserName.setText(TextUtilWT.getStringEmpty(dataBean.getConnects()));
            holder1.tvUserPhone.setText(TextUtilWT.getStringEmpty(dataBean.getCellphone()));
            // Passes the cellphone without masking to callOut.
            holder1.tvUserPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.callOut(TextUtilWT.getStringEmpty(dataBean.getCellphone()));
                }
            });
            // An empty QQ is hidden and cleared, so a recycled holder does not keep the previous
            // row's QQ.
            if (TextUtilWT.isEmpty(dataBean.getQq())) {
                holder1.tvUserQQ.setVisibility(View.GONE);
                holder1.tvUserQQ.setText("");
            } else {
                holder1.tvUserQQ.setVisibility(View.VISIBLE);
                holder1.tvUserQQ.setText(TextUtilWT.getStringEmpty(dataBean.getQq()));

            }
            // 有坐标时在地址后追加“导航”按钮
            if (detailType && !(dataBean.getLat() == 0 && dataBean.getLng() == 0)) {
                String text = dataBean.getAddress() + "  导航 > ";
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                // The flag true makes the size 14 a dip value rather than pixels.
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
                // The last 6 characters, from the space before 导航 through the trailing space, get
                // the 14dp size and the rounded background. Example: address "A" gives an
                // 8-character text and a span range of 2 to 8.
                spannableStringBuilder.setSpan(absoluteSizeSpan, text.length() - 6, text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                RoundedBackgroundSpan roundedBackgroundSpan = new RoundedBackgroundSpan(ContextCompat.getColor(mContext,R.color.color_title_bg), ContextCompat.getColor(mContext, R.color.white));
                spannableStringBuilder.setSpan(roundedBackgroundSpan, text.length() - 6, text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder1.tvAddress.setText(spannableStringBuilder);
                holder1.tvAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.toMap(dataBean.getLat(), dataBean.getLng(), dataBean.getAddress());
                    }
                });
            } else {
                // A row without coordinates (both zero) shows plain text, and a recycled holder
                // drops the map click of its previous row.
                holder1.tvAddress.setText(dataBean.getAddress());
                holder1.tvAddress.setOnClickListener(null);
            }

        }


    }

    public void setOnClickListener(SpelineDetailAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows whatever listSize holds; otherwise listSize limits
        // how many rows are shown.
        if (listData == null || listData.size() <= 0) {
            return 0;
        } else {

            return listSize;
        }
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvUserName;
        private TextView tvUserPhone;
        private TextView tvUserQQ;
        private TextView tvAddress;

        public MyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvUserPhone = itemView.findViewById(R.id.tv_user_phone);
            tvUserQQ = itemView.findViewById(R.id.tv_user_qq);
            tvAddress = itemView.findViewById(R.id.tv_address);
        }
    }

    static class EmptyHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public EmptyHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_view);
        }
    }

    /**
     * Callbacks that open navigation to a branch's coordinates and dial a branch's phone.
     */
    public interface onClickListener {
        void toMap(double lat, double lng, String address);

        void callOut(String phone);
    }

}
