/*
 * Binds goods-source entries to cards in a RecyclerView and forwards taps on a card or its call
 * button to a listener. The list and the no-more flag are set from outside without notifying the
 * view, so the caller triggers the refresh. getItemViewType picks the no-more layout for the last
 * row only when the flag is set and the list has more than seven entries. onCreateViewHolder
 * inflates a layout by that type, and onBindViewHolder fills the holder from the entry at its
 * position, setting each badge's visibility before it sizes the sender name from those badges.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.ImageSpanCenter;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsNewSource;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ImgUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.StringUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

import java.util.List;

public class GoodSourceRecyclerAdapter extends RecyclerView.Adapter<GoodSourceRecyclerAdapter.GoodSourceHolder>{
    private Context context; //上下文
    private List<GoodsNewSource.ListDTO> goodsSourceArrayList; //全部货源列表
    /**
     * Only read by getItemViewType, so changing it has no visible effect until the rows are
     * rebound.
     */
    private boolean noMore = false; //无更多数据
    /**
     * Must be set before any card or call button is tapped, because both click handlers call it
     * directly.
     */
    private OnGoodSourceItemClickListener onGoodSourceItemClickListener;

    //没有更多数据的item
    private static final int NO_MORE = 0;
    //普通货源item
    private static final int NORMAL = 1;

    /**
     * item点击回调接口
     */
    public interface OnGoodSourceItemClickListener {
        void Click(GoodsNewSource.ListDTO bean); //item点击
        /**
         * This adapter passes an empty string as carId at its only call site.
         */
        void Call(GoodsNewSource.ListDTO bean,String carId); //拨打电话
    }


    /**
     * Leaves the list null, so getItemCount reports zero rows until setGoodsSourceArrayList is
     * called.
     */
    public GoodSourceRecyclerAdapter(Context context) {
        this.context = context;
    }

    public GoodSourceRecyclerAdapter(Context context, List<GoodsNewSource.ListDTO> goodsSourceArrayList) {
        this.context = context;
        this.goodsSourceArrayList = goodsSourceArrayList;
    }

    public void setOnGoodSourceItemClickListener(OnGoodSourceItemClickListener onGoodSourceItemClickListener) {
        this.onGoodSourceItemClickListener = onGoodSourceItemClickListener;
    }


    /**
     * Only swaps the reference; call notifyDataSetChanged afterwards for the change to show.
     */
    public void setGoodsSourceArrayList(List<GoodsNewSource.ListDTO> goodsSourceArrayList) {
        this.goodsSourceArrayList = goodsSourceArrayList;
    }

    /**
     * Does not notify; the new flag only affects rows whose type is computed after a refresh.
     */
    public void setNoMoreData(boolean flag) {
        this.noMore = flag;
    }



    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no bind runs before a list is set.
        return goodsSourceArrayList == null ? 0 : goodsSourceArrayList.size();
    }

    @NonNull
    @Override
    public GoodSourceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // Every value other than NO_MORE inflates the normal card layout.
        if (viewType == NO_MORE){ //没有更多
            v = LayoutInflater.from(context).inflate(R.layout.item_recycler_good_source_no_more, parent, false);
        }else {
            v = LayoutInflater.from(context).inflate(R.layout.item_home_recommend_goods_new, parent, false);
        }
        return new GoodSourceHolder(v);
    }

    //根据position判断item类型
    @Override
    public int getItemViewType(int position) {
        // Example: with noMore true and 10 entries, position 9 gets NO_MORE and positions 0 to 8
        // get NORMAL; with 7 or fewer entries every row is NORMAL whatever the flag. The list must
        // be non-null here.
        if (noMore && position == goodsSourceArrayList.size() - 1 && goodsSourceArrayList.size() > 7) {
            return NO_MORE;
        } else {
            return NORMAL;
        }
    }

    /**
     * Each bind sets the visibility of every badge explicitly because holders are recycled and
     * would otherwise keep the previous entry's state. The name width is set last because it reads
     * those visibilities in priority order: VIP 110dp, else kind label 165dp, else verification
     * label 180dp, else 200dp.
     */
    @Override
    public void onBindViewHolder(@NonNull GoodSourceHolder holder, int position) {
        GoodsNewSource.ListDTO bean = goodsSourceArrayList.get(position);

        //是否置顶
        holder.iv_tuijian.setVisibility("4".equals(bean.getState()) ? View.VISIBLE : View.GONE);

        //发货地址
        ImageSpanCenter imageSpanCenter = new ImageSpanCenter(context, R.mipmap.icon_adress_arrow,2);
        // The two AreaUtils calls differ only in their boolean flag and are joined around a
        // placeholder that the image span replaces.
        String jobPlace = AreaUtils.formatAreaSpaceMaybeNoPro(bean," ",true) + " [箭头] " + AreaUtils.formatAreaSpaceMaybeNoPro(bean," ",false);
        SpannableString sp = new SpannableString(jobPlace);
        int start = jobPlace.indexOf("[箭头]");
        // The placeholder is four characters long, so start + 4 is the exclusive end; if it begins
        // at index 6, the span covers indices 6 to 9.
        int end = jobPlace.indexOf("[箭头]") + 4;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the image span from growing over text inserted at its
        // edges.
        sp.setSpan(imageSpanCenter, start, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_address.setText(sp);
        //时间
        holder.tv_time.setText(bean.getData_time());

        //头像
        String headImg = bean.getHeadpic();
        // A non-empty URL is loaded with img_user as placeholder; the else branch resets the
        // default image so a recycled holder does not keep the previous avatar.
        if (!TextUtils.isEmpty(headImg)) {//有头像
            ImgUtils.loadGlidePlace(headImg, holder.iv_head, R.mipmap.img_user);
        } else {//没有头像
            holder.iv_head.setImageResource(R.mipmap.img_user);
        }

        //车长车型
        if (!TextUtils.isEmpty(bean.getCarLength()) && !"0".equals(bean.getCarLength()) || !TextUtils.isEmpty(bean.getCarType())) {
            // The condition reads as (length non-empty and not "0") or (type non-empty), since &&
            // binds tighter than ||.
            holder.ll_cd_lx.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getCarLength()) && !"0".equals(bean.getCarLength())) {
                if (TextUtils.isEmpty(bean.getCarType())) {
                    holder.tv_cd_lx.setText(bean.getCarLength() + "米");
                } else {
                    // Example: length "9.6" and type "厢式,高栏" give "9.6米  厢式/高栏"; commas in the
                    // type become slashes.
                    holder.tv_cd_lx.setText(bean.getCarLength() + "米" + "  " + bean.getCarType().replace(",", "/"));
                }
            } else {
                // Reached only when the length is empty or "0", which means the type is non-empty
                // here.
                holder.tv_cd_lx.setText(bean.getCarType().replace(",", "/"));
            }
        } else {
            holder.ll_cd_lx.setVisibility(View.GONE);
        }

        //货物信息
        String weightStr = StringUtils.getWeightStr(bean);
        String volumeStr = StringUtils.volumeConvertation(bean);
        String number = "";
        // A count of "" or "0" leaves number empty; otherwise the count, such as "5", is followed
        // by the unit from getDanwei, with 件 passed to Tools.getString as the fallback.
        if (!TextUtils.isEmpty(bean.getShuliang()) && !"0".equals(bean.getShuliang())) {
            number = bean.getShuliang() + Tools.getString(bean.getDanwei(), "件");
        }
        // Parts are joined in this order: name, weight, volume, packing, count, separated by " |
        // ".
        String goodsInfo = Tools.joinString(" | ", bean.getGoods_name(), weightStr, volumeStr, bean.getPacking(), number);
        holder.tv_goods_info.setText(Tools.formatShu(context, goodsInfo));

        //发货人名称
        holder.tv_com_name.setText(android.text.TextUtils.isEmpty(bean.getCompany_name()) ? bean.getCard_Name() : bean.getCompany_name());
        //物流公司/配货信息部
        if ("物流公司".equals(bean.getCustKind()) || "配货信息部".equals(bean.getCustKind())) {
            // Only these two kinds get the label; every other kind hides it.
            holder.tv_kind.setText(bean.getCustKind());
            holder.tv_kind.setVisibility(View.VISIBLE);
        } else {
            holder.tv_kind.setVisibility(View.GONE);
        }
        if ("1".equals(bean.getVip())) { //是会员
            holder.ll_vip.setVisibility(View.VISIBLE);
            // The year falls back to 1 when it is empty or "0": "3" gives "3年" and "" gives "1年".
            holder.tv_year.setText((!TextUtils.isEmpty(bean.getYear()) && !"0".equals(bean.getYear()) ? bean.getYear() : "1") + "年");
        } else { //不是会员
            holder.ll_vip.setVisibility(View.GONE);
        }
        //是否认证
        holder.tv_rz.setVisibility("货源提供商".equals(bean.getCustKind()) && "1".equals(bean.getIs_identify()) ? View.VISIBLE : View.GONE);

        // Shown only when all three hold: kind 货源提供商, getShimingState "2" and getRenzhengType "0".
        holder.iv_cjhy.setVisibility("货源提供商".equals(bean.getCustKind()) && "2".equals(bean.getShimingState()) && "0".equals(bean.getRenzhengType()) ? View.VISIBLE : View.GONE);

        //监听事件
        holder.ll_all.setOnClickListener(view -> {
            // bean is the entry captured at this bind, so the callback gets the entry that was
            // shown.
            onGoodSourceItemClickListener.Click(bean);
        });

        holder.iv_call.setOnClickListener(view -> { //打电话
            onGoodSourceItemClickListener.Call(bean,"");
        });

        //根据右侧标识的显示情况限制名称宽度
        holder.tv_com_name.setMaxWidth(DensityUtil.dp2px(holder.ll_vip.getVisibility() == View.VISIBLE ? 110f
                : holder.tv_kind.getVisibility() == View.VISIBLE ? 165f
                : holder.tv_rz.getVisibility() == View.VISIBLE ? 180f : 200f));
    }

    /**
     * Looks up every child view once per inflated row so binds avoid repeated findViewById calls.
     */
    static class GoodSourceHolder extends RecyclerView.ViewHolder{
        ImageView iv_tuijian; //置顶
        TextView tv_address; //发货人位置
        TextView tv_time; //推送时间
        RoundedImageView iv_head; //头像
        TextView tv_cd_lx; //车长车型
        LinearLayout ll_cd_lx;
        TextView tv_goods_info; //货物信息 货物名称、重量（计划）、体积（计划）、包装、件数
        TextView tv_com_name; //发货人名称-2
        TextView tv_kind; //物流公司/配货信息部
        LinearLayout ll_vip; //是否是vip
        TextView tv_year; //vip年数
        TextView tv_rz; //是否认证
        ImageView iv_call; //打电话图片
        ImageView iv_cjhy;
        LinearLayout ll_all;

        public GoodSourceHolder(@NonNull View itemView) {
            super(itemView);
            iv_tuijian = itemView.findViewById(R.id.iv_tuijian);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_cd_lx = itemView.findViewById(R.id.tv_cd_lx);
            ll_cd_lx = itemView.findViewById(R.id.ll_cd_lx);
            tv_goods_info = itemView.findViewById(R.id.tv_goods_info);
            tv_com_name = itemView.findViewById(R.id.tv_com_name);
            tv_kind = itemView.findViewById(R.id.tv_kind);
            ll_vip = itemView.findViewById(R.id.ll_vip);
            tv_year = itemView.findViewById(R.id.tv_year);
            tv_rz = itemView.findViewById(R.id.tv_rz);
            iv_call = itemView.findViewById(R.id.iv_call);
            iv_cjhy = itemView.findViewById(R.id.iv_cjhy);
            ll_all = itemView.findViewById(R.id.ll_all);
        }
    }

}
