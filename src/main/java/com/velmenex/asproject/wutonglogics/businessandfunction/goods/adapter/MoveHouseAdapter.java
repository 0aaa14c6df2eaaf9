/*
 * Shows a list of moving-company ads, one row per MoveHouseBean, and passes row and call-button
 * taps to an onClickListener supplied by the hosting screen. Each row shows a recommend badge, a
 * head image loaded with Glide, name, company and service text, and one of two call buttons chosen
 * by whether the ad has a name. addList replaces the whole list and refreshes. setNoMore marks
 * that no more pages exist, so the last row shows a footer. The listener must be set before any
 * tap, as each handler calls it directly.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.MoveHouseBean;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GlideRoundTransform;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.ArrayList;
import java.util.List;

public class MoveHouseAdapter extends RecyclerView.Adapter<MoveHouseAdapter.MyHolder> {

    private Context context;
    /**
     * Starts empty so binding works before the first addList; a null passed to addList gives zero
     * rows through getItemCount.
     */
    private List<MoveHouseBean> list = new ArrayList<>();
    private AreaImpl areaImpl;
    private MoveHouseAdapter.onClickListener onClickListener;

    private boolean noMore = false;

    public MoveHouseAdapter(Context context) {
        this.context = context;
        areaImpl = new AreaImpl();
    }


    /**
     * Replaces rather than appends and keeps the caller's list by reference, so to show several
     * pages the caller must pass all rows so far.
     */
    public void addList(List<MoveHouseBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh: the footer changes on the next bind of the last row. A null argument
     * throws on unboxing.
     */
    public void setNoMore(Boolean b) {
        this.noMore = b;
    }

    public List<MoveHouseBean> getList() {
        return list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_move_house_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {

        // Visibility is set both ways because holders are recycled; e.g. with 10 rows and noMore
        // true, only position 9 shows the footer.
        if (position == list.size() - 1 && noMore) {
            holder.tvNoMore.setVisibility(View.VISIBLE);
        } else {
            holder.tvNoMore.setVisibility(View.GONE);
        }

        final MoveHouseBean bean = list.get(position);
        // Any tuijian other than 0 shows the recommend badge.
        if (bean.getTuijian() == 0) {
            holder.ivRecommend.setVisibility(View.GONE);
        } else {
            holder.ivRecommend.setVisibility(View.VISIBLE);

        }
        // Failed loads show icon__line_head instead of the bean's picture.
        Glide.with(context).load(bean.getPic())
                .transform(new GlideRoundTransform(context, 5))
                .error(R.drawable.icon__line_head)
                .into(holder.ivHeadImage);
        // Without a name, the name line is hidden and the alternate call button is shown; tvCall
        // is INVISIBLE rather than GONE, so it still takes up its space.
        if (TextUtilWT.isEmpty(bean.getMingcheng())) {
            holder.tvName.setVisibility(View.GONE);
            holder.tvCall.setVisibility(View.INVISIBLE);
            holder.noMingChengCall.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(bean.getMingcheng());
            holder.tvCall.setVisibility(View.VISIBLE);
            holder.noMingChengCall.setVisibility(View.GONE);
        }
        // Service text that TextUtilWT reports as empty is replaced in the bean with "" before
        // Html.fromHtml parses it as HTML.
        if (TextUtilWT.isEmpty(bean.getService_item())) {
            bean.setService_item("");
        }
        holder.tvCompanyName.setText(context.getString(R.string.move_house_company_name, bean.getCompanyName()));
        holder.tvServer.setText(context.getString(R.string.move_house_server_type, Html.fromHtml(bean.getService_item())));

        // Ids are turned into strings by concatenation, while the recommend flag is passed as the
        // int.
        holder.itemView.setOnClickListener(view -> {
            onClickListener.toDetail("" + bean.getId(), "" + bean.getCustid(), bean.getTuijian());
        });

        // Both call buttons send the same arguments, so whichever one is visible behaves the same
        // way; the last argument is always an empty string.
        holder.tvCall.setOnClickListener(view -> {
            onClickListener.CallPhone(bean.getCellphoneNum()
                    , bean.getTelephoneNum()
                    , "" + bean.getId()
                    , "" + bean.getCustid()
                    , "");
        });

        holder.noMingChengCall.setOnClickListener(view -> {
            onClickListener.CallPhone(bean.getCellphoneNum()
                    , bean.getTelephoneNum()
                    , "" + bean.getId()
                    , "" + bean.getCustid()
                    , "");
        });
    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_move_house_recommend)
        ImageView ivRecommend;
        @BindView(R.id.iv_item_move_house_head)
        ImageView ivHeadImage;
        @BindView(R.id.tv_item_move_house_advert)
        TextView tvName;
        @BindView(R.id.tv_item_move_house_name)
        TextView tvCompanyName;
        @BindView(R.id.tv_item_move_house_server)
        TextView tvServer;
        @BindView(R.id.tv_item_move_house_call)
        TextView tvCall;
        @BindView(R.id.tv_item_move_house_call_no_mingcheng)
        TextView noMingChengCall;
        @BindView(R.id.tv_item_move_house_no_more)
        TextView tvNoMore;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onClickListener {

        //电话接口
        void CallPhone(String phoneNum, String landlinePhone,
                       String userHead, String spreadUserId, String customerCode);

        //跳转详情
        void toDetail(String inquiryId, String userId, int tuijian);


    }
}
