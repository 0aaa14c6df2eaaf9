/*
 * Binds recommended-goods rows from GoodsNewSource.ListDTO: the route with an arrow icon, the
 * time, an avatar, vehicle length and type, a goods summary, the company name and several badges.
 * Every optional view gets its visibility set on each bind, so a recycled row does not keep badges
 * from an earlier item. The company name's maximum width is chosen last, from whichever badges
 * ended up visible. Data enters through addList, which replaces the list and redraws, and taps go
 * to the onClickListener set with setOnClickListener.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter;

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

import java.util.ArrayList;
import java.util.List;

public class FindGoodsNewAdapter extends RecyclerView.Adapter<FindGoodsNewAdapter.MyHolder> {

    private List<GoodsNewSource.ListDTO> list = new ArrayList<>();
    private Context context;

    public FindGoodsNewAdapter(Context context) {
        this.context = context;
    }

    public List<GoodsNewSource.ListDTO> getList() {
        return list;
    }

    public void addList(List<GoodsNewSource.ListDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_recommend_goods_new, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        final GoodsNewSource.ListDTO bean = list.get(position);
        // iv_tuijian is shown only when getState() is "4".
        holder.iv_tuijian.setVisibility("4".equals(bean.getState()) ? View.VISIBLE : View.GONE);

        ImageSpanCenter imageSpan = new ImageSpanCenter(context, R.mipmap.icon_adress_arrow, 2);
        String address = AreaUtils.formatAreaSpaceMaybeNoPro(bean, " ", true) + " [箭头] " + AreaUtils.formatAreaSpaceMaybeNoPro(bean, " ", false);
        SpannableString spanAddress = new SpannableString(address);
        // The placeholder is four characters, so the span from indexOf to indexOf + 4 covers
        // exactly it. With origin text "A B", the address is "A B [箭头] C D", the placeholder
        // starts at 4 and the span covers 4 to 8.
        int indexOf = address.indexOf("[箭头]");
        spanAddress.setSpan(imageSpan, indexOf, indexOf + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_address.setText(spanAddress);

        holder.tv_time.setText(bean.getData_time());
        String headpic = bean.getHeadpic();
        // Without a head picture URL, the default img_user is set directly, replacing any image
        // left from a recycled row.
        if (!TextUtils.isEmpty(headpic)) {
            ImgUtils.loadGlidePlace(headpic, holder.iv_head, R.mipmap.img_user);
        } else {
            holder.iv_head.setImageResource(R.mipmap.img_user);
        }
        // A length counts only when it is non-empty and not "0". With length "9.6" and type "X,Y"
        // the text is "9.6米  X/Y"; with only one of them, just that part shows; with neither, the
        // whole ll_cd_lx row is hidden.
        if (!TextUtils.isEmpty(bean.getCarLength()) && !"0".equals(bean.getCarLength()) ||
                !TextUtils.isEmpty(bean.getCarType())) {
            if (!TextUtils.isEmpty(bean.getCarLength()) && !"0".equals(bean.getCarLength())) {
                if (TextUtils.isEmpty(bean.getCarType())) {
                    holder.tv_cd_lx.setText(bean.getCarLength() + "米");
                } else {
                    holder.tv_cd_lx.setText(bean.getCarLength() + "米" + "  " + bean.getCarType().replace(",", "/"));
                }
            } else {
                holder.tv_cd_lx.setText(bean.getCarType().replace(",", "/"));
            }
            holder.ll_cd_lx.setVisibility(View.VISIBLE);
        } else {
            holder.ll_cd_lx.setVisibility(View.GONE);
        }
        String weightStr = StringUtils.getWeightStr(bean);
        String volume = StringUtils.volumeConvertation(bean);
        String num = "";
        // Quantity is added only when non-empty and not "0", with 件 given to Tools.getString as
        // the fallback unit. The summary then joins name, weight, volume, packing and this
        // quantity with " | ".
        if (!TextUtils.isEmpty(bean.getShuliang()) && !"0".equals(bean.getShuliang())) {
            num = bean.getShuliang() + Tools.getString(bean.getDanwei(), "件");
        }
        String address_info = Tools.joinString(" | ", bean.getGoods_name(), weightStr, volume, bean.getPacking(), num);
        holder.tv_goods_info.setText(Tools.formatShu(context, address_info));
        // Falls back to getCard_Name when getCompany_name is empty.
        holder.tv_com_name.setText(TextUtils.isEmpty(bean.getCompany_name()) ? bean.getCard_Name() : bean.getCompany_name());
        // Only these two customer kinds get the tv_kind label, which shows the kind text itself.
        if ("物流公司".equals(bean.getCustKind()) || "配货信息部".equals(bean.getCustKind())) {
            holder.tv_kind.setText(bean.getCustKind());
            holder.tv_kind.setVisibility(View.VISIBLE);
        } else {
            holder.tv_kind.setVisibility(View.GONE);
        }
        if ("1".equals(bean.getVip())) {
            holder.ll_vip.setVisibility(View.VISIBLE);
            // An empty or "0" year is shown as 1年.
            String year = TextUtils.isEmpty(bean.getYear()) || "0".equals(bean.getYear()) ?
                    "1" : bean.getYear();
            holder.tv_year.setText(year + "年");
        } else {
            holder.ll_vip.setVisibility(View.GONE);
        }

        // tv_rz needs kind 货源提供商 with getIs_identify "1"; iv_cjhy below needs the same kind with
        // getShimingState "2" and getRenzhengType "0".
        holder.tv_rz.setVisibility("货源提供商".equals(bean.getCustKind())
                && "1".equals(bean.getIs_identify()) ? View.VISIBLE : View.GONE);

        holder.iv_cjhy.setVisibility("货源提供商".equals(bean.getCustKind())
                && "2".equals(bean.getShimingState()) && "0".equals(bean.getRenzhengType()) ? View.VISIBLE : View.GONE);

        // Both taps call onClickListener directly, so setOnClickListener must have been called
        // before rows are tapped; the position passed is the one bound here.
        holder.ll_all.setOnClickListener(v -> onClickListener.toDetail(bean, position));
        holder.iv_call.setOnClickListener(v -> onClickListener.CallPhone(bean));

        // Reads the visibilities set above, so it has to stay after them. The first visible badge
        // in the order VIP, kind, rz picks 110, 165 or 180 dp, and 200 dp is used when none is
        // visible; for example, a non-VIP 物流公司 row gets 165 dp.
        holder.tv_com_name.setMaxWidth(DensityUtil.dp2px(holder.ll_vip.getVisibility() == View.VISIBLE ? 110 :
                holder.tv_kind.getVisibility() == View.VISIBLE ? 165 :
                        holder.tv_rz.getVisibility() == View.VISIBLE ? 180 : 200));
    }


    public class MyHolder extends RecyclerView.ViewHolder {

        ImageView iv_tuijian;
        TextView tv_address;
        TextView tv_time;
        RoundedImageView iv_head;
        TextView tv_cd_lx;
        LinearLayout ll_cd_lx;
        TextView tv_goods_info;
        TextView tv_com_name;
        TextView tv_kind;
        LinearLayout ll_vip;
        TextView tv_year;
        TextView tv_rz;
        ImageView iv_call;
        ImageView iv_cjhy;
        LinearLayout ll_all;

        public MyHolder(View itemView) {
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

    private onClickListener onClickListener;

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void toDetail(GoodsNewSource.ListDTO item, int pos);

        void CallPhone(GoodsNewSource.ListDTO item);
    }

    @Override
    public int getItemCount() {
        // A null list from addList counts as no rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }
}
