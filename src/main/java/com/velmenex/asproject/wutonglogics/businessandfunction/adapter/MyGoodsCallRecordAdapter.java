/*
 * Binds one call-record row per GoodsCallRecordResult.ListDTO into the item_rl_goods_call_record
 * layout, with convert as the per-row bind hook. Convert first writes the route, the last contact
 * time and the display name, then uses state 1 to dim the row and to swap which of two images and
 * the bottom bar are shown. Next it fills the vehicle, goods and badge views and sizes the name
 * width from whichever badge ended up visible. Last, it loads the avatar. An exception while
 * binding is printed, and views not yet reached keep their previous content.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsCallRecordResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ImgUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.StringUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

public class MyGoodsCallRecordAdapter extends MyBaseEmptyAdapter<GoodsCallRecordResult.ListDTO> {

    /**
     * Passes the row layout to the base adapter; the adapter keeps no other state.
     */
    public MyGoodsCallRecordAdapter() {
        super(R.layout.item_rl_goods_call_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCallRecordResult.ListDTO item) {
        try {
            // The boolean selects origin (true) or destination (false) from the same item, giving
            // "start → end".
            String start = AreaUtils.formatAreaSpaceMaybeNoPro(item, " ", true);
            String end = AreaUtils.formatAreaSpaceMaybeNoPro(item, " ", false);
            // A non-empty company name wins over the card name; the tv_jiedan click is registered
            // as a child click of the row.
            helper.setText(R.id.tv_address, start + " → " + end)
                    .setText(R.id.tv_time, "最近联系时间 " + item.getLastContactTime())
                    .setText(R.id.tv_com_name, TextUtils.isEmpty(item.getCompany_name()) ? item.getCard_Name() : item.getCompany_name())
                    .addOnClickListener(R.id.tv_jiedan);
            // State 1 rows are drawn at half opacity with the bottom bar and iv_fahuo hidden and
            // iv_fachu shown; any other state sets the reverse, so every branch resets a recycled
            // row.
            helper.getView(R.id.ll_all).setAlpha(item.getState() == 1 ? 0.5f : 1);
            helper.getView(R.id.ll_bottom).setVisibility(item.getState() == 1 ? View.GONE : View.VISIBLE);
            helper.getView(R.id.iv_fahuo).setVisibility(item.getState() == 1 ? View.GONE : View.VISIBLE);
            helper.getView(R.id.iv_fachu).setVisibility(item.getState() == 1 ? View.VISIBLE : View.GONE);

            LinearLayout ll_cd_lx = helper.getView(R.id.ll_cd_lx);
            TextView tv_cd_lx = helper.getView(R.id.tv_cd_lx);
            TextView tv_goods_info = helper.getView(R.id.tv_goods_info);
            TextView tv_kind = helper.getView(R.id.tv_kind);
            TextView tv_rz = helper.getView(R.id.tv_rz);
            TextView tv_year = helper.getView(R.id.tv_year);
            ImageView iv_head = helper.getView(R.id.iv_head);
            TextView tv_com_name = helper.getView(R.id.tv_com_name);
            LinearLayout ll_vip = helper.getView(R.id.ll_vip);

            // The vehicle line shows when length is set and not "0", or when type is set. Length
            // "9.6" with type "A,B" gives "9.6米  A/B". Length "0" with type "A,B" gives just
            // "A/B". With neither, the line is hidden.
            if (!TextUtils.isEmpty(item.getCarLength()) && !"0".equals(item.getCarLength()) || !TextUtils.isEmpty(item.getCarType())) {
                if (!TextUtils.isEmpty(item.getCarLength()) && !"0".equals(item.getCarLength())) {
                    if (TextUtils.isEmpty(item.getCarType())) {
                        tv_cd_lx.setText(item.getCarLength() + "米");
                    } else {
                        tv_cd_lx.setText(item.getCarLength() + "米  " + item.getCarType().replace(",", "/"));
                    }
                } else {
                    tv_cd_lx.setText(item.getCarType().replace(",", "/"));
                }
                ll_cd_lx.setVisibility(View.VISIBLE);
            } else {
                ll_cd_lx.setVisibility(View.GONE);
            }
            String weightStrs = StringUtils.getWeightStrs(item.getZaizhong(), String.valueOf(item.getHuounit()));
            // Volume (方) and piece count (件) become empty strings when missing or "0"; they are
            // then joined with goods name, weight and packing using " | ".
            String m = !TextUtils.isEmpty(item.getTiji()) && !"0".equals(item.getTiji()) ? item.getTiji() + "方" : "";
            String unit = !TextUtils.isEmpty(item.getShuliang()) && !"0".equals(item.getShuliang()) ? item.getShuliang() + "件" : "";
            tv_goods_info.setText(Tools.formatShu(mContext, Tools.joinString(" | ", item.getGoods_name(), weightStrs, m, item.getPacking(), unit)));
            // Only these two customer kinds show the kind tag, with the kind itself as its text.
            if ("物流公司".equals(item.getCustKind()) || "配货信息部".equals(item.getCustKind())) {
                tv_kind.setText(item.getCustKind());
                tv_kind.setVisibility(View.VISIBLE);
            } else {
                tv_kind.setVisibility(View.GONE);
            }
            boolean isVip = item.getVip() == 1;
            if (isVip) {
                ll_vip.setVisibility(View.VISIBLE);
                // A VIP year of 0 is displayed as 1, so the VIP badge never reads 0 years.
                tv_year.setText((item.getWxtYear() == 0 ? "1" : String.valueOf(item.getWxtYear())) + "年");
            } else {
                ll_vip.setVisibility(View.GONE);
            }
            // The verified tag needs both the supplier customer kind and is_identify equal to 1.
            tv_rz.setVisibility("货源提供商".equals(item.getCustKind()) && item.getIs_identify() == 1 ? View.VISIBLE : View.GONE);
            // The name width shrinks to leave room for a badge, checked in the order VIP, kind,
            // verified. A non-VIP logistics company gets 150dp, and a row with no badges gets
            // 180dp.
            int max = ll_vip.getVisibility() == View.VISIBLE ? 90 : tv_kind.getVisibility() == View.VISIBLE ? 150 : tv_rz.getVisibility() == View.VISIBLE ? 160 : 180;
            tv_com_name.setMaxWidth(DensityUtil.dp2px(max));

            String head = item.getHeadpic();
            // An empty head URL sets the default avatar directly, which also replaces any image
            // left by a recycled row.
            if (!TextUtils.isEmpty(head)) {
                ImgUtils.loadGlidePlace(head, iv_head, R.mipmap.img_user);
            } else {
                iv_head.setImageResource(R.mipmap.img_user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
