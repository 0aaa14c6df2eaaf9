/*
 * Feeds a RecyclerView with international freight route rows. One integer, listType, picks which
 * of nine backing lists is read and how each row's route, schedule, transit days, carrier and
 * price text go into the item's data binding. Callers choose the type in the constructor and pass
 * the matching list to its setter, which records the size and refreshes; they can also flag that
 * no further pages exist so the last row shows an end note. Price text depends on whether
 * WTUserManager has a real current user, and VIP companies get a call button while others get an
 * order button. Tapping a row opens InterDetailActivity, the call button hands the company phone
 * to a registered onClickListener, and the order button sends a prefilled PublishGoodNewBean as
 * JSON to PublishNewGoodActivity.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.InterDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.PublishNewGoodActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.databinding.ItemInterLogisBinding;
import com.velmenex.asproject.wutonglogics.entity.bean.InterAirListBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterListHomeBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterRailListBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterRoadListBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaBulkBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaFCLBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaLCLBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterTransInfo;
import com.velmenex.asproject.wutonglogics.entity.bean.PublishGoodNewBean;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one list per row kind, but binding, counting and clicks read only the list that matches
 * listType. Code 6 is the exception: it reads listLand when that list has items and listRailList
 * otherwise.
 */
public class InterLogisAdapter extends RecyclerView.Adapter<InterLogisAdapter.MyHolder> {

    /**
     * listSea, listAir and listLand hold InterListHomeBean nested beans and are read under codes
     * 0, -1 and 6. The lists below hold the dedicated per-mode beans. Every list starts empty
     * rather than null, so getItemCount is 0 before any setter runs.
     */
    private List<InterListHomeBean.ShippingFCLListBean> listSea = new ArrayList<>();
    private List<InterListHomeBean.AirTransportListBean> listAir = new ArrayList<>();
    private List<InterListHomeBean.RailTransportsBean> listLand = new ArrayList<>();
    private Context context;
    /**
     * Code used by every switch here: 0 reads listSea, 1 listSeaFCLList, 2 listSeaLCLList, 3
     * listSeaBulkList, 4 listAirList, 5 listRoadList, 6 listLand or listRailList, and -1 listAir.
     * Any other value makes getItemCount return 0, so no rows are bound.
     */
    private int listType;//海运整柜  海运拼柜  海运散杂  空运  公路集装箱  铁路集装箱
    private List<InterSeaFCLBean> listSeaFCLList = new ArrayList<>();
    private List<InterSeaLCLBean> listSeaLCLList = new ArrayList<>();
    private List<InterSeaBulkBean> listSeaBulkList = new ArrayList<>();
    private List<InterAirListBean> listAirList = new ArrayList<>();
    private List<InterRoadListBean> listRoadList = new ArrayList<>();
    private List<InterRailListBean> listRailList = new ArrayList<>();
    /**
     * Read only when binding the row at index listSize - 1. It is unboxed there, so passing null
     * to setNoMore would throw when that row binds.
     */
    private Boolean noMore = false;//没有更多数据
    /**
     * Size of whichever list went through a setter most recently, whatever listType is.
     * onBindViewHolder tests positions against this value, not against getItemCount. It starts at
     * 0, so before any setter call the footer test position == -1 never matches.
     */
    private int listSize = 0;
    private boolean isHomePage = false;

    /**
     * Leaves isHomePage false. Rows appear only once the setter for the list matching listType has
     * been called.
     */
    public InterLogisAdapter(Context context, int listType) {
        this.context = context;
        this.listType = listType;
    }

    public InterLogisAdapter(Context context, int listType, boolean isHomePage) {
        this.context = context;
        this.listType = listType;
        this.isHomePage = isHomePage;
    }

    /**
     * Each setter keeps the caller's list by reference, copies its size into listSize and redraws
     * every row. The argument must be non-null because size() is called on it straight away.
     */
    public void setListSea(List<InterListHomeBean.ShippingFCLListBean> listSea) {
        this.listSea = listSea;
        listSize = listSea.size();
        notifyDataSetChanged();
    }

    public void setListAir(List<InterListHomeBean.AirTransportListBean> listAir) {
        this.listAir = listAir;
        listSize = listAir.size();
        notifyDataSetChanged();
    }

    /**
     * Under code 6 a non-empty listLand takes precedence over listRailList for binding, counting,
     * detail clicks and order clicks, so setting it hides any rail list rows.
     */
    public void setListLand(List<InterListHomeBean.RailTransportsBean> listLand) {
        this.listLand = listLand;
        listSize = listLand.size();
        notifyDataSetChanged();
    }

    public void setListSeaFCLList(List<InterSeaFCLBean> listSeaFCLList) {
        this.listSeaFCLList = listSeaFCLList;
        listSize = listSeaFCLList.size();
        notifyDataSetChanged();
    }

    public void setListSeaLCLList(List<InterSeaLCLBean> listSeaLCLList) {
        this.listSeaLCLList = listSeaLCLList;
        listSize = listSeaLCLList.size();
        notifyDataSetChanged();
    }

    public void setListSeaBulkList(List<InterSeaBulkBean> listSeaBulkList) {
        this.listSeaBulkList = listSeaBulkList;
        listSize = listSeaBulkList.size();
        notifyDataSetChanged();
    }

    public void setListAirList(List<InterAirListBean> listAirList) {
        this.listAirList = listAirList;
        listSize = listAirList.size();
        notifyDataSetChanged();
    }

    public void setListRoadList(List<InterRoadListBean> listRoadList) {
        this.listRoadList = listRoadList;
        listSize = listRoadList.size();
        notifyDataSetChanged();
    }

    /**
     * These rows appear under code 6 only while listLand is null or empty.
     */
    public void setListRailList(List<InterRailListBean> listRailList) {
        this.listRailList = listRailList;
        listSize = listRailList.size();
        notifyDataSetChanged();
    }

    /**
     * Does not trigger a refresh. Set it before the list setter so that setter's
     * notifyDataSetChanged rebinds the last row with the new flag.
     */
    public void setNoMore(Boolean noMore) {
        this.noMore = noMore;
    }

    /**
     * Getters return the adapter's live lists, not copies. Appending to one and then calling a
     * notify method shows the new rows, but listSize keeps the old size, so the end note stays on
     * the former last row.
     */
    public List<InterListHomeBean.ShippingFCLListBean> getListSea() {
        return listSea;
    }

    public List<InterListHomeBean.AirTransportListBean> getListAir() {
        return listAir;
    }

    public List<InterListHomeBean.RailTransportsBean> getListLand() {
        return listLand;
    }

    public List<InterSeaFCLBean> getListSeaFCLList() {
        return listSeaFCLList;
    }

    public List<InterSeaLCLBean> getListSeaLCLList() {
        return listSeaLCLList;
    }

    public List<InterSeaBulkBean> getListSeaBulkList() {
        return listSeaBulkList;
    }

    public List<InterAirListBean> getListAirList() {
        return listAirList;
    }

    public List<InterRoadListBean> getListRoadList() {
        return listRoadList;
    }

    public List<InterRailListBean> getListRailList() {
        return listRailList;
    }

    @NonNull
    @Override
    public InterLogisAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself. Every list type
        // shares this layout, and binding hides the parts a type does not use.
        View view = LayoutInflater.from(context).inflate(R.layout.item_inter_logis, viewGroup, false);
        return new MyHolder(view);
    }

    /**
     * Fills one row in three stages: the end note, then a listType switch that writes text and
     * flags into the binding and toggles the recommend, call and order views, then a shared
     * rewrite of dash-only price text. It then attaches fresh click listeners that capture this
     * position. Branches set their flags explicitly in both directions because a reused holder
     * would otherwise keep the previous row's state.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull InterLogisAdapter.MyHolder holder, final int position) {
        //最后一条且没有更多数据时显示提示
        if (position == listSize - 1 && noMore) {
            // Shown only on the last row as measured by listSize, and only when noMore is true.
            // The else branch resets it for reused holders.
            holder.tvNoMore.setVisibility(View.VISIBLE);
        } else {
            holder.tvNoMore.setVisibility(View.GONE);
        }
        //设置几条item共有的东西
        holder.dataBinding.setListType(listType);
        // moneyS starts as the login prompt '登录后可查看' (viewable after login) and is what signed-out
        // users see. Only the listLand branch of code 6 rewrites it, and moneyAppend is written to
        // the binding only in that branch.
        String moneyS = "登录后可查看";
        String moneyAppend = "";
        switch (listType) {
            case 0://海运整柜
                // Code 0 (home page FCL list) shows route, schedule, days and carrier but no
                // price. It hides both action buttons, so their listeners never fire for these
                // rows.
                InterListHomeBean.ShippingFCLListBean beanSea = listSea.get(position);
                // The company object is dereferenced without a check, so each bean must carry one.
                // Only the name goes through TextUtilWT.isEmptyString before display.
                holder.dataBinding.setComName(TextUtilWT.isEmptyString(beanSea.getCompany().getCompanyName()));
                holder.dataBinding.setIsRealState(beanSea.getCompany().isRealNameState());
                holder.dataBinding.setIsVip(beanSea.getCompany().isIsVip());
                holder.dataBinding.setVipYear(beanSea.getCompany().getVipYear() + "");

                //货运区域
                String allAreaRail = beanSea.getFromNation() + beanSea.getFromCity() + " — " + beanSea.getToNation() + beanSea.getToCity();
                // Route text joins nation and city with no separator on each side and puts ' — '
                // between origin and destination; for example China, Shanghai, USA, Miami gives
                // 'ChinaShanghai — USAMiami'.
                holder.dataBinding.setAreaInfo(allAreaRail);

                //班期
                if (TextUtilWT.isEmpty(beanSea.getEtd())) {
                    holder.dataBinding.setWeekDaysShow(false);
                } else {
                    holder.dataBinding.setWeekDaysShow(true);
                    holder.dataBinding.setWeekDays(beanSea.getEtd());
                }
                //运输天数
                if (beanSea.getVoyage() == 0) {
                    // A voyage of 0 hides the transit chip. Any other value is shown with 天
                    // (days), so 25 becomes '25天'.
                    holder.dataBinding.setCountTimeShow(false);
                } else {
                    holder.dataBinding.setCountTimeShow(true);
                    holder.dataBinding.setCountTime(beanSea.getVoyage() + "天");
                }
                //货物
                if (TextUtilWT.isEmpty(beanSea.getCarrierName())) {
                    holder.dataBinding.setGoodsShow(false);
                } else {
                    holder.dataBinding.setGoodsShow(true);
                    holder.dataBinding.setGoods(beanSea.getCarrierName());
                }

                // The bottom row is hidden only when all three chips are hidden. The flags are
                // read back from the binding, so the schedule, days and carrier blocks above must
                // run first.
                if (!holder.dataBinding.getWeekDaysShow() && !holder.dataBinding.getCountTimeShow() && !holder.dataBinding.getGoodsShow()) {
                    //假如有的没有数据
                    holder.dataBinding.setShowBottomLL(false);
                } else {
                    holder.dataBinding.setShowBottomLL(true);
                }

                //运费集装箱
                holder.dataBinding.setMoneyShow(false);
                holder.dataBinding.setMoneyColor(false);
                // Hiding both buttons for code 0 is why the call handler below has no listSea
                // branch.
                holder.tvCallPhone.setVisibility(View.GONE);
                holder.tv_xiadan.setVisibility(View.GONE);
                break;
            case 1:
                // Code 1 reads listSeaFCLList. Besides the shared fields it builds a four-column
                // container rate line and sets the recommend, call and order controls.
                InterSeaFCLBean beanSeaFCL = listSeaFCLList.get(position);
                holder.dataBinding.setComName(TextUtilWT.isEmptyString(beanSeaFCL.getCompany().getCompanyName()));
                holder.dataBinding.setIsRealState(beanSeaFCL.getCompany().isRealNameState());
                holder.dataBinding.setIsVip(beanSeaFCL.getCompany().isIsVip());
                holder.dataBinding.setVipYear(beanSeaFCL.getCompany().getVipYear() + "");

                //货运区域
                String allAreaRail1 = beanSeaFCL.getFromNation() + beanSeaFCL.getFromCity() + " — " + beanSeaFCL.getToNation() + beanSeaFCL.getToCity();
                holder.dataBinding.setAreaInfo(allAreaRail1);

                // The rates are chained: each variable is the previous one plus one new column, so
                // fortyfiveGP ends up holding all four. A present rate prints as '$' plus its
                // value and an absent one as a dash, with four spaces between columns; for example
                // 1200, empty, 2400, 2600 gives '$1200    —    $2400    $2600'.
                String twentyGP = "";
                String fortyGP = "";
                String fortyHQ = "";
                String fortyfiveGP = "";
                if (!TextUtilWT.isEmpty(beanSeaFCL.getFreightRate().getTwentyGP())) {
                    twentyGP = "$" + beanSeaFCL.getFreightRate().getTwentyGP();
                } else {
                    twentyGP = twentyGP + "—";
                }

                if (!TextUtilWT.isEmpty(beanSeaFCL.getFreightRate().getFortyGP())) {
                    fortyGP = twentyGP + "    $" + beanSeaFCL.getFreightRate().getFortyGP();
                } else {
                    fortyGP = twentyGP + "    —";
                }

                if (!TextUtilWT.isEmpty(beanSeaFCL.getFreightRate().getFortyHQ())) {
                    fortyHQ = fortyGP + "    $" + beanSeaFCL.getFreightRate().getFortyHQ();
                } else {
                    fortyHQ = fortyGP + "    —";
                }

                if (!TextUtilWT.isEmpty(beanSeaFCL.getFreightRate().getFortyfiveGP())) {
                    fortyfiveGP = fortyHQ + "    $" + beanSeaFCL.getFreightRate().getFortyfiveGP();
                } else {
                    fortyfiveGP = fortyHQ + "    —";
                }

                //运费集装箱
                holder.dataBinding.setMoneyShow(true);
                //运费集装箱
                if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                    // Reached only when WTUserManager has a current user whose isNullUser is
                    // false. That user sees the rate line with moneyColor true, while others see
                    // moneyS with moneyColor false.
                    if (!TextUtilWT.isEmpty(fortyfiveGP)) {
                        holder.dataBinding.setMoney(fortyfiveGP);
                        holder.dataBinding.setMoneyColor(true);
                    } else {
                        holder.dataBinding.setMoney("运价:电询");
                        holder.dataBinding.setMoneyColor(true);
                    }
                } else {
                    holder.dataBinding.setMoney(moneyS);
                    holder.dataBinding.setMoneyColor(false);
                }

                //班期
                if (TextUtilWT.isEmpty(beanSeaFCL.getEtd())) {
                    holder.dataBinding.setWeekDaysShow(false);
                } else {
                    holder.dataBinding.setWeekDaysShow(true);
                    holder.dataBinding.setWeekDays(beanSeaFCL.getEtd());
                }
                //运输天数
                if (beanSeaFCL.getVoyage() == 0) {
                    holder.dataBinding.setCountTimeShow(false);
                } else {
                    holder.dataBinding.setCountTimeShow(true);
                    holder.dataBinding.setCountTime(beanSeaFCL.getVoyage() + "天");
                }
                //货物
                if (TextUtilWT.isEmpty(beanSeaFCL.getCarrierName())) {
                    holder.dataBinding.setGoodsShow(false);
                } else {
                    holder.dataBinding.setGoodsShow(true);
                    holder.dataBinding.setGoods(beanSeaFCL.getCarrierName());
                }

                if (!holder.dataBinding.getWeekDaysShow() && !holder.dataBinding.getCountTimeShow() && !holder.dataBinding.getGoodsShow()) {
                    //假如有的没有数据
                    holder.dataBinding.setShowBottomLL(false);
                } else {
                    holder.dataBinding.setShowBottomLL(true);
                }

                //是否显示推荐
                if (!TextUtilWT.isEmpty(beanSeaFCL.getBadges()) && beanSeaFCL.getBadges().equals("推荐")) {
                    // The recommend image shows only when the badge equals '推荐' (recommended)
                    // exactly. Any other badge text, or none, hides it.
                    holder.imgTuiJian.setVisibility(View.VISIBLE);
                } else {
                    holder.imgTuiJian.setVisibility(View.GONE);
                }

                //判断是否是vip
                if (beanSeaFCL.getCompany().isIsVip()) {
                    //是
                    holder.tv_xiadan.setVisibility(View.GONE);
                    // VIP companies get the call button and all others the order button. This
                    // branch sets both views, so exactly one of them is visible.
                    holder.tvCallPhone.setVisibility(View.VISIBLE);
                } else {
                    //不是
                    holder.tvCallPhone.setVisibility(View.GONE);
                    holder.tv_xiadan.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // Code 2 reads listSeaLCLList and prices by heavy and light goods rates instead of
                // container sizes.
                InterSeaLCLBean beanSeaLCL = listSeaLCLList.get(position);
                holder.dataBinding.setComName(TextUtilWT.isEmptyString(beanSeaLCL.getCompany().getCompanyName()));
                holder.dataBinding.setIsRealState(beanSeaLCL.getCompany().isRealNameState());
                holder.dataBinding.setIsVip(beanSeaLCL.getCompany().isIsVip());
                holder.dataBinding.setVipYear(beanSeaLCL.getCompany().getVipYear() + "");

                //货运区域
                String allAreaRail2 = beanSeaLCL.getFromNation() + beanSeaLCL.getFromCity() + " — " + beanSeaLCL.getToNation() + beanSeaLCL.getToCity();
                holder.dataBinding.setAreaInfo(allAreaRail2);

                // A present rate prints as '$rate/unit', and the light goods part is appended to
                // the heavy goods part. Heavy 50 per CBM with no light rate gives '$50/CBM    —'.
                // A present light rate is separated by three spaces, an absent one by four spaces
                // and a dash.
                String heavyGoods = "";
                String lightGoods = "";
                if (!TextUtilWT.isEmpty(beanSeaLCL.getFreightRate().getHeavyGoodsRate())) {
                    heavyGoods = "$" + beanSeaLCL.getFreightRate().getHeavyGoodsRate() + "/" + beanSeaLCL.getFreightRate().getHeavyGoodsUnit();
                } else {
                    heavyGoods = heavyGoods + "—";
                }

                if (!TextUtilWT.isEmpty(beanSeaLCL.getFreightRate().getLightGoodsRate())) {
                    lightGoods = heavyGoods + "   $" + beanSeaLCL.getFreightRate().getLightGoodsRate() + "/" + beanSeaLCL.getFreightRate().getLightGoodsUnit();
                } else {
                    lightGoods = heavyGoods + "    —";
                }

                //运费集装箱
                holder.dataBinding.setMoneyShow(true);
                if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                    if (!TextUtilWT.isEmpty(lightGoods)) {
                        holder.dataBinding.setMoney(lightGoods);
                        holder.dataBinding.setMoneyColor(true);
                    } else {
                        holder.dataBinding.setMoney("运价:电询");
                        holder.dataBinding.setMoneyColor(true);
                    }
                } else {
                    holder.dataBinding.setMoney(moneyS);
                    holder.dataBinding.setMoneyColor(false);
                }

                //班期
                if (TextUtilWT.isEmpty(beanSeaLCL.getEtd())) {
                    holder.dataBinding.setWeekDaysShow(false);
                } else {
                    holder.dataBinding.setWeekDaysShow(true);
                    holder.dataBinding.setWeekDays(beanSeaLCL.getEtd());
                }
                //运输天数
                if (beanSeaLCL.getVoyage() == 0) {
                    holder.dataBinding.setCountTimeShow(false);
                } else {
                    holder.dataBinding.setCountTimeShow(true);
                    holder.dataBinding.setCountTime(beanSeaLCL.getVoyage() + "天");
                }
                //货物
                if (TextUtilWT.isEmpty(beanSeaLCL.getCarrierName())) {
                    holder.dataBinding.setGoodsShow(false);
                } else {
                    holder.dataBinding.setGoodsShow(true);
                    holder.dataBinding.setGoods(beanSeaLCL.getCarrierName());
                }

                if (!holder.dataBinding.getWeekDaysShow() && !holder.dataBinding.getCountTimeShow() && !holder.dataBinding.getGoodsShow()) {
                    //假如有的没有数据
                    holder.dataBinding.setShowBottomLL(false);
                } else {
                    holder.dataBinding.setShowBottomLL(true);
                }

                //是否显示推荐
                if (!TextUtilWT.isEmpty(beanSeaLCL.getBadges()) && beanSeaLCL.getBadges().equals("推荐")) {
                    holder.imgTuiJian.setVisibility(View.VISIBLE);
                } else {
                    holder.imgTuiJian.setVisibility(View.GONE);
                }

                //判断是否是vip
                if (beanSeaLCL.getCompany().isIsVip()) {
                    //是
                    holder.tv_xiadan.setVisibility(View.GONE);
                    holder.tvCallPhone.setVisibility(View.VISIBLE);
                } else {
                    //不是
                    holder.tvCallPhone.setVisibility(View.GONE);
                    holder.tv_xiadan.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                // Code 3 reads listSeaBulkList. It has no schedule, days or carrier chips, so the
                // bottom row is hidden outright.
                InterSeaBulkBean beanSeaBulk = listSeaBulkList.get(position);
                holder.dataBinding.setComName(TextUtilWT.isEmptyString(beanSeaBulk.getCompany().getCompanyName()));
                holder.dataBinding.setIsRealState(beanSeaBulk.getCompany().isRealNameState());
                holder.dataBinding.setIsVip(beanSeaBulk.getCompany().isIsVip());
                holder.dataBinding.setVipYear(beanSeaBulk.getCompany().getVipYear() + "");

                //货运区域
                String allAreaRail3 = beanSeaBulk.getFromNation() + beanSeaBulk.getFromCity() + " — " + beanSeaBulk.getToNation() + beanSeaBulk.getToCity();
                holder.dataBinding.setAreaInfo(allAreaRail3);

                // Only the heavy goods rate is used. When it is missing the text starts with
                // '运价:电询' (rate by phone enquiry). For a signed-in user the transport type is
                // appended, so rate 30, unit 吨 and type 散货 give '$30/吨   运输方式:散货'.
                String heavyGoods1 = "";
                if (!TextUtilWT.isEmpty(beanSeaBulk.getFreightRate().getHeavyGoodsRate())) {
                    heavyGoods1 = "$" + beanSeaBulk.getFreightRate().getHeavyGoodsRate() + "/" + beanSeaBulk.getFreightRate().getHeavyGoodsUnit();
                } else {
                    heavyGoods1 = heavyGoods1 + "运价:电询";
                }
                if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                    String transportType = beanSeaBulk.getTransportType();
                    heavyGoods1 = heavyGoods1 + "   运输方式:" + transportType;
                } else {
                    heavyGoods1 = moneyS + "   运输方式:" + beanSeaBulk.getTransportType();
                }

                //运费集装箱
                holder.dataBinding.setMoneyShow(true);
                if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                    holder.dataBinding.setMoney(heavyGoods1);
                    holder.dataBinding.setMoneyColor(true);
                } else {
                    holder.dataBinding.setMoney(moneyS);
                    holder.dataBinding.setMoneyColor(false);
                }

                holder.dataBinding.setShowBottomLL(false);

                //是否显示推荐
                if (!TextUtilWT.isEmpty(beanSeaBulk.getBadges()) && beanSeaBulk.getBadges().equals("推荐")) {
                    holder.imgTuiJian.setVisibility(View.VISIBLE);
                } else {
                    holder.imgTuiJian.setVisibility(View.GONE);
                }

                //判断是否是vip
                if (beanSeaBulk.getCompany().isIsVip()) {
                    //是
                    holder.tv_xiadan.setVisibility(View.GONE);
                    holder.tvCallPhone.setVisibility(View.VISIBLE);
                } else {
                    //不是
                    holder.tvCallPhone.setVisibility(View.GONE);
                    holder.tv_xiadan.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                // Code 4 reads listAirList and prices six rate tiers in yuan.
                InterAirListBean beanAirList = listAirList.get(position);
                holder.dataBinding.setComName(TextUtilWT.isEmptyString(beanAirList.getCompany().getCompanyName()));
                holder.dataBinding.setIsRealState(beanAirList.getCompany().isRealNameState());
                holder.dataBinding.setIsVip(beanAirList.getCompany().isIsVip());
                holder.dataBinding.setVipYear(beanAirList.getCompany().getVipYear() + "");

                //货运区域
                String allAreaRail4 = beanAirList.getFromNation() + beanAirList.getFromCity() + " — " + beanAirList.getToNation() + beanAirList.getToCity();
                holder.dataBinding.setAreaInfo(allAreaRail4);

                // The tiers chain like the FCL rates. A present tier adds two spaces and '￥value',
                // and an absent one adds four spaces and a dash. Min 20, fortyFive 18 and the rest
                // empty give '￥20  ￥18    —    —    —    —'.
                String min = "";
                String fortyFive = "";
                String oneHundred = "";
                String threeHundred = "";
                String fiveHundred = "";
                String oneThousand = "";
                //最小
                if (!TextUtilWT.isEmpty(beanAirList.getFreightRate().getMin())) {
                    min = "￥" + beanAirList.getFreightRate().getMin();
                } else {
                    min = min + "—";
                }

                if (!TextUtilWT.isEmpty(beanAirList.getFreightRate().getFortyFive())) {
                    fortyFive = min + "  ￥" + beanAirList.getFreightRate().getFortyFive();
                } else {
                    fortyFive = min + "    —";
                }

                if (!TextUtilWT.isEmpty(beanAirList.getFreightRate().getOneHundred())) {
                    oneHundred = fortyFive + "  ￥" + beanAirList.getFreightRate().getOneHundred();
                } else {
                    oneHundred = fortyFive + "    —";
                }

                if (!TextUtilWT.isEmpty(beanAirList.getFreightRate().getThreeHundred())) {
                    threeHundred = oneHundred + "  ￥" + beanAirList.getFreightRate().getThreeHundred();
                } else {
                    threeHundred = oneHundred + "    —";
                }

                if (!TextUtilWT.isEmpty(beanAirList.getFreightRate().getFiveHundred())) {
                    fiveHundred = threeHundred + "  ￥" + beanAirList.getFreightRate().getFiveHundred();
                } else {
                    fiveHundred = threeHundred + "    —";
                }

                if (!TextUtilWT.isEmpty(beanAirList.getFreightRate().getOneThousand())) {
                    oneThousand = fiveHundred + "  ￥" + beanAirList.getFreightRate().getOneThousand();
                } else {
                    oneThousand = fiveHundred + "    —";
                }

                //运费集装箱
                holder.dataBinding.setMoneyShow(true);
                if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                    holder.dataBinding.setMoney(oneThousand);
                    holder.dataBinding.setMoneyColor(true);
                } else {
                    holder.dataBinding.setMoney(moneyS);
                    holder.dataBinding.setMoneyColor(false);
                }

                //班期
                if (TextUtilWT.isEmpty(beanAirList.getEtd())) {
                    holder.dataBinding.setWeekDaysShow(false);
                } else {
                    holder.dataBinding.setWeekDaysShow(true);
                    holder.dataBinding.setWeekDays(beanAirList.getEtd());
                }
                //运输天数
                if (beanAirList.getVoyage() == 0) {
                    holder.dataBinding.setCountTimeShow(false);
                } else {
                    holder.dataBinding.setCountTimeShow(true);
                    holder.dataBinding.setCountTime(beanAirList.getVoyage() + "天");
                }
                //货物
                if (TextUtilWT.isEmpty(beanAirList.getCarrierName())) {
                    holder.dataBinding.setGoodsShow(false);
                } else {
                    holder.dataBinding.setGoodsShow(true);
                    holder.dataBinding.setGoods(beanAirList.getCarrierName());
                }

                if (!holder.dataBinding.getWeekDaysShow() && !holder.dataBinding.getCountTimeShow() && !holder.dataBinding.getGoodsShow()) {
                    //假如有的没有数据
                    holder.dataBinding.setShowBottomLL(false);
                } else {
                    holder.dataBinding.setShowBottomLL(true);
                }
                holder.dataBinding.setShowBottomLL(true);

                //是否显示推荐
                if (!TextUtilWT.isEmpty(beanAirList.getBadges()) && beanAirList.getBadges().equals("推荐")) {
                    holder.imgTuiJian.setVisibility(View.VISIBLE);
                } else {
                    holder.imgTuiJian.setVisibility(View.GONE);
                }

                //判断是否是vip
                if (beanAirList.getCompany().isIsVip()) {
                    //是
                    holder.tv_xiadan.setVisibility(View.GONE);
                    holder.tvCallPhone.setVisibility(View.VISIBLE);
                } else {
                    //不是
                    holder.tvCallPhone.setVisibility(View.GONE);
                    holder.tv_xiadan.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                // Code 5 reads listRoadList. Heavy and light values are shown as received, with no
                // currency sign or unit added.
                InterRoadListBean beanRoadList = listRoadList.get(position);
                holder.dataBinding.setComName(TextUtilWT.isEmptyString(beanRoadList.getCompany().getCompanyName()));
                holder.dataBinding.setIsRealState(beanRoadList.getCompany().isRealNameState());
                holder.dataBinding.setIsVip(beanRoadList.getCompany().isIsVip());
                holder.dataBinding.setVipYear(beanRoadList.getCompany().getVipYear() + "");

                //货运区域
                String allAreaRail5 = beanRoadList.getFromNation() + beanRoadList.getFromCity() + " — " + beanRoadList.getToNation() + beanRoadList.getToCity();
                holder.dataBinding.setAreaInfo(allAreaRail5);

                // Starts with the heavy value, or with '运价:电询' when it is empty, then appends the
                // light value after two spaces if present. Heavy 300 and light 200 give '300
                // 200'; an empty heavy with light 200 gives '运价:电询  200'.
                String money5 = "";
                if (!TextUtilWT.isEmpty(beanRoadList.getFreightRate().getHeavy())) {
                    money5 = (beanRoadList.getFreightRate().getHeavy()) + "";
                } else {
                    money5 = money5 + "运价:电询";
                }
                if (!TextUtilWT.isEmpty(beanRoadList.getFreightRate().getLight())) {
                    money5 = money5 + "  " + (beanRoadList.getFreightRate().getLight()) + "";
                }

                //运费集装箱
                holder.dataBinding.setMoneyShow(true);
                if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                    holder.dataBinding.setMoney(money5);
                    holder.dataBinding.setMoneyColor(true);
                } else {
                    holder.dataBinding.setMoney(moneyS);
                    holder.dataBinding.setMoneyColor(false);
                }
                // Road rows set no chips, so the bottom row is hidden directly.
                holder.dataBinding.setShowBottomLL(false);

                //是否显示推荐
                if (!TextUtilWT.isEmpty(beanRoadList.getBadges()) && beanRoadList.getBadges().equals("推荐")) {
                    holder.imgTuiJian.setVisibility(View.VISIBLE);
                } else {
                    holder.imgTuiJian.setVisibility(View.GONE);
                }

                //判断是否是vip
                if (beanRoadList.getCompany().isIsVip()) {
                    //是
                    holder.tv_xiadan.setVisibility(View.GONE);
                    holder.tvCallPhone.setVisibility(View.VISIBLE);
                } else {
                    //不是
                    holder.tvCallPhone.setVisibility(View.GONE);
                    holder.tv_xiadan.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                // Code 6 serves two sources: a non-empty listLand wins, otherwise listRailList is
                // read. If both are empty nothing is written here, though getItemCount then
                // returns 0 and no row is bound.
                if (listLand != null && listLand.size() > 0) {
                    InterListHomeBean.RailTransportsBean beanLand = listLand.get(position);
                    holder.dataBinding.setComName(TextUtilWT.isEmptyString(beanLand.getCompany().getCompanyName()));
                    holder.dataBinding.setIsRealState(beanLand.getCompany().isRealNameState());
                    holder.dataBinding.setIsVip(beanLand.getCompany().isIsVip());

                    holder.dataBinding.setVipYear(beanLand.getCompany().getVipYear() + "");
                    //货运区域
                    String allAreaLand = beanLand.getFromNation() + beanLand.getFromCity() + " — " + beanLand.getToNation() + beanLand.getToCity();
                    holder.dataBinding.setAreaInfo(allAreaLand);

                    // For listLand the price goes into moneyS and the transport type may go into
                    // moneyAppend. When signed in, an empty freight rate becomes '运价:电询', with '
                    // 运输方式:type' added only if a type exists; a present rate is always followed by
                    // the type. When signed out, the login prompt stays and the type moves to
                    // moneyAppend.
                    if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                        if (TextUtilWT.isEmpty(beanLand.getFreightRate())) {
                            if (TextUtilWT.isEmpty(beanLand.getTransportType())) {
                                //不存在
                                moneyS = "运价:电询";
                                moneyAppend = "";
                            } else {
                                //存在
                                moneyS = "运价:电询" + "  运输方式:" + beanLand.getTransportType();
                                moneyAppend = "";
                            }
                        } else {
                            moneyS = beanLand.getFreightRate() + "  运输方式:" + beanLand.getTransportType();
                            moneyAppend = "";
                        }
                    } else {
                        moneyS = "登录后可查看";
                        moneyAppend = "  运输方式:" + beanLand.getTransportType();
                    }

                    // These rows keep moneyColor false even when signed in and hide the bottom row
                    // and both action buttons. The recommend image is not set in this branch.
                    holder.dataBinding.setMoney(moneyS);
                    holder.dataBinding.setMoneyAppend(moneyAppend);
                    holder.dataBinding.setMoneyColor(false);
                    holder.dataBinding.setShowBottomLL(false);
                    holder.dataBinding.setMoneyShow(true);

                    holder.tvCallPhone.setVisibility(View.GONE);
                    holder.tv_xiadan.setVisibility(View.GONE);
                } else if (listRailList != null && listRailList.size() > 0) {
                    // listRailList rows build moneyTemp from the freight rate, or from '运价:电询'
                    // when it is empty, then add the transport type if present. Signed-out users
                    // see moneyS, which this branch leaves as the login prompt.
                    InterRailListBean beanRailList = listRailList.get(position);
                    holder.dataBinding.setComName(TextUtilWT.isEmptyString(beanRailList.getCompany().getCompanyName()));
                    holder.dataBinding.setIsRealState(beanRailList.getCompany().isRealNameState());
                    holder.dataBinding.setIsVip(beanRailList.getCompany().isIsVip());

                    holder.dataBinding.setVipYear(beanRailList.getCompany().getVipYear() + "");
                    //货运区域
                    String allAreaLand = beanRailList.getFromNation() + beanRailList.getFromCity() + " — " + beanRailList.getToNation() + beanRailList.getToCity();
                    holder.dataBinding.setAreaInfo(allAreaLand);

                    //运费集装箱
                    holder.dataBinding.setMoneyShow(true);

                    String moneyTemp = "";

                    if (!TextUtilWT.isEmpty(beanRailList.getFreightRate())) {
                        moneyTemp = (beanRailList.getFreightRate()) + "";
                    } else {
                        moneyTemp = moneyTemp + "运价:电询";
                    }
                    if (!TextUtilWT.isEmpty(beanRailList.getTransportType())) {
                        moneyTemp = moneyTemp + "  " + "运输方式:" + beanRailList.getTransportType();
                    }

                    if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                        holder.dataBinding.setMoney(moneyTemp);
                        holder.dataBinding.setMoneyColor(true);
                    } else {
                        holder.dataBinding.setMoney(moneyS);
                        holder.dataBinding.setMoneyColor(false);
                    }

                    holder.dataBinding.setShowBottomLL(false);

                    //是否显示推荐
                    if (!TextUtilWT.isEmpty(beanRailList.getBadges()) && beanRailList.getBadges().equals("推荐")) {
                        holder.imgTuiJian.setVisibility(View.VISIBLE);
                    } else {
                        holder.imgTuiJian.setVisibility(View.GONE);
                    }

                    //判断是否是vip
                    if (beanRailList.getCompany().isIsVip()) {
                        //是
                        holder.tv_xiadan.setVisibility(View.GONE);
                        holder.tvCallPhone.setVisibility(View.VISIBLE);
                    } else {
                        //不是
                        holder.tvCallPhone.setVisibility(View.GONE);
                        holder.tv_xiadan.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case -1:
                // Code -1 (home page air list) mirrors code 0: route and chips only, price hidden,
                // action buttons hidden.
                InterListHomeBean.AirTransportListBean beanAir = listAir.get(position);
                holder.dataBinding.setComName(TextUtilWT.isEmptyString(beanAir.getCompany().getCompanyName()));
                holder.dataBinding.setIsRealState(beanAir.getCompany().isRealNameState());
                holder.dataBinding.setIsVip(beanAir.getCompany().isIsVip());

                holder.dataBinding.setVipYear(beanAir.getCompany().getVipYear() + "");
                //货运区域
                String allAreaAir = beanAir.getFromNation() + beanAir.getFromCity() + " — " + beanAir.getToNation() + beanAir.getToCity();
                holder.dataBinding.setAreaInfo(allAreaAir);

                //班期
                if (TextUtilWT.isEmpty(beanAir.getEtd())) {
                    holder.dataBinding.setWeekDaysShow(false);
                } else {
                    holder.dataBinding.setWeekDaysShow(true);
                    holder.dataBinding.setWeekDays(beanAir.getEtd());
                }
                //运输天数
                if (beanAir.getVoyage() == 0) {
                    holder.dataBinding.setCountTimeShow(false);
                } else {
                    holder.dataBinding.setCountTimeShow(true);
                    holder.dataBinding.setCountTime(beanAir.getVoyage() + "天");
                }
                //货物
                if (TextUtilWT.isEmpty(beanAir.getCarrierName())) {
                    holder.dataBinding.setGoodsShow(false);
                } else {
                    holder.dataBinding.setGoodsShow(true);
                    holder.dataBinding.setGoods(beanAir.getCarrierName());
                }

                if (!holder.dataBinding.getWeekDaysShow() && !holder.dataBinding.getCountTimeShow() && !holder.dataBinding.getGoodsShow()) {
                    //假如有的没有数据
                    holder.dataBinding.setShowBottomLL(false);
                } else {
                    holder.dataBinding.setShowBottomLL(true);
                }

                holder.dataBinding.setMoneyShow(false);
                holder.dataBinding.setMoneyColor(false);
                holder.tvCallPhone.setVisibility(View.GONE);
                holder.tv_xiadan.setVisibility(View.GONE);
                break;
        }


        // Runs after every branch. If the money text is non-empty but holds only dashes and
        // spaces, it becomes '运价:电询'. An FCL row with all four rates missing builds '—    —    —
        // —', which strips to empty and is replaced. Text that already contains letters, such as
        // the login prompt or a bulk line, is left unchanged.
        if (!TextUtils.isEmpty(holder.dataBinding.getMoney()) && TextUtils.isEmpty(holder.dataBinding.getMoney().replace("—", "").replace(" ", ""))) {
            //都不存在
            holder.dataBinding.setMoney("运价:电询");
        }

        //点击条目
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives a Chinese mode label as lineType and the row id,
                // turned into a string, as lineID. The list is chosen by the same listType rules
                // as binding.
                Intent intent = new Intent(context, InterDetailActivity.class);
                switch (listType) {
                    case -1:
                        //空运
                        intent.putExtra("lineType", "空运");
                        // Code -1 reads listAir but sends the same '空运' label that code 4 uses.
                        intent.putExtra("lineID", listAir.get(position).getId() + "");
                        break;
                    // Code 0 falls through to code 1, so both send '整箱' and take the id from
                    // listSea when it has items, otherwise from listSeaFCLList.
                    case 0:
                        //海运整柜
                    case 1:
                        //海运整柜
                        if (listSea != null && listSea.size() > 0) {
                            intent.putExtra("lineID", listSea.get(position).getId() + "");
                        } else if (listSeaFCLList != null && listSeaFCLList.size() > 0) {
                            intent.putExtra("lineID", listSeaFCLList.get(position).getId() + "");
                        }
                        intent.putExtra("lineType", "整箱");
                        break;
                    case 2:
                        //海运拼柜
                        intent.putExtra("lineID", listSeaLCLList.get(position).getId() + "");
                        intent.putExtra("lineType", "拼箱");
                        break;
                    case 3:
                        //海运散杂
                        intent.putExtra("lineID", listSeaBulkList.get(position).getId() + "");
                        intent.putExtra("lineType", "散杂");
                        break;
                    case 4:
                        //空运
                        intent.putExtra("lineType", "空运");
                        intent.putExtra("lineID", listAirList.get(position).getId() + "");
                        break;
                    case 5:
                        //公路
                        intent.putExtra("lineID", listRoadList.get(position).getId() + "");
                        intent.putExtra("lineType", "公路");
                        break;
                    case 6:
                        //铁路
                        if (listLand != null && listLand.size() > 0) {
                            // For code 6 the id comes from listLand when it has items, otherwise
                            // from listRailList. If neither has items, only lineType is sent.
                            intent.putExtra("lineID", listLand.get(position).getId() + "");
                        } else if (listRailList != null && listRailList.size() > 0) {
                            intent.putExtra("lineID", listRailList.get(position).getId() + "");
                        }
                        intent.putExtra("lineType", "铁路");
                        break;
                }
                context.startActivity(intent);
            }
        });
        //拨打电话
        holder.tvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until setOnClickListener has registered a handler. When
                // ActivityUtils.gotoLoginActivity returns true, the click ends without a callback.
                if (onClickListener != null) {
                    if (ActivityUtils.gotoLoginActivity(context)) {
                        return;
                    }
                    // The phone is taken from the first non-empty list in the order FCL, LCL,
                    // bulk, air, road, rail, not chosen by listType. listSea, listAir and listLand
                    // are not consulted here, and their rows hide this button.
                    if (listSeaFCLList != null && listSeaFCLList.size() > 0) {
                        onClickListener.onCallPhone(listSeaFCLList.get(position).getCompany().getCellphoneNum());
                    } else if (listSeaLCLList != null && listSeaLCLList.size() > 0) {
                        onClickListener.onCallPhone(listSeaLCLList.get(position).getCompany().getCellphoneNum());
                    } else if (listSeaBulkList != null && listSeaBulkList.size() > 0) {
                        onClickListener.onCallPhone(listSeaBulkList.get(position).getCompany().getCellphoneNum());
                    } else if (listAirList != null && listAirList.size() > 0) {
                        onClickListener.onCallPhone(listAirList.get(position).getCompany().getCellphoneNum());
                    } else if (listRoadList != null && listRoadList.size() > 0) {
                        onClickListener.onCallPhone(listRoadList.get(position).getCompany().getCellphoneNum());
                    } else if (listRailList != null && listRailList.size() > 0) {
                        onClickListener.onCallPhone(listRailList.get(position).getCompany().getCellphoneNum());
                    }

                }
            }
        });
        //下单
        holder.tv_xiadan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login gate as the call button, but this handler runs whether or not an
                // onClickListener is registered.
                if (ActivityUtils.gotoLoginActivity(context)) {
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                InterTransInfo interTransInfo = new InterTransInfo();
                // Areas are built as 'nation city' with one space, unlike the unspaced route text
                // shown in the row. GT40Name carries the mode label that becomes the goods type.
                String fromArea = "";
                String toArea = "";
                String GT40Name = "";
                switch (listType) {
                    case -1:
                        //空运
                        fromArea = listAir.get(position).getFromNation() + " " + listAir.get(position).getFromCity();
                        toArea = listAir.get(position).getToNation() + " " + listAir.get(position).getToCity();
                        GT40Name = "空运";
                        break;
                    // Codes 0 and 1 share this branch by fallthrough. Like code 6 below, it
                    // prefers the home list when that list has items.
                    case 0:
                        //海运整柜
                    case 1:
                        //海运整柜
                        if (listSea != null && listSea.size() > 0) {
                            fromArea = listSea.get(position).getFromNation() + " " + listSea.get(position).getFromCity();
                            toArea = listSea.get(position).getToNation() + " " + listSea.get(position).getToCity();
                        } else if (listSeaFCLList != null && listSeaFCLList.size() > 0) {
                            fromArea = listSeaFCLList.get(position).getFromNation() + " " + listSeaFCLList.get(position).getFromCity();
                            toArea = listSeaFCLList.get(position).getToNation() + " " + listSeaFCLList.get(position).getToCity();
                        }
                        GT40Name = "整箱";
                        break;
                    case 2:
                        //海运拼柜
                        fromArea = listSeaLCLList.get(position).getFromNation() + " " + listSeaLCLList.get(position).getFromCity();
                        toArea = listSeaLCLList.get(position).getToNation() + " " + listSeaLCLList.get(position).getToCity();
                        GT40Name = "拼箱";
                        break;
                    case 3:
                        //海运散杂
                        fromArea = listSeaBulkList.get(position).getFromNation() + " " + listSeaBulkList.get(position).getFromCity();
                        toArea = listSeaBulkList.get(position).getToNation() + " " + listSeaBulkList.get(position).getToCity();
                        GT40Name = "散杂";
                        break;
                    case 4:
                        //空运
                        fromArea = listAirList.get(position).getFromNation() + " " + listAirList.get(position).getFromCity();
                        toArea = listAirList.get(position).getToNation() + " " + listAirList.get(position).getToCity();
                        GT40Name = "空运";
                        break;
                    case 5:
                        //公路
                        fromArea = listRoadList.get(position).getFromNation() + " " + listRoadList.get(position).getFromCity();
                        toArea = listRoadList.get(position).getToNation() + " " + listRoadList.get(position).getToCity();
                        GT40Name = "公路";
                        break;
                    case 6:
                        //铁路
                        if (listLand != null && listLand.size() > 0) {
                            fromArea = listLand.get(position).getFromNation() + " " + listLand.get(position).getFromCity();
                            toArea = listLand.get(position).getToNation() + " " + listLand.get(position).getToCity();
                        } else if (listRailList != null && listRailList.size() > 0) {
                            fromArea = listRailList.get(position).getFromNation() + " " + listRailList.get(position).getFromCity();
                            toArea = listRailList.get(position).getToNation() + " " + listRailList.get(position).getToCity();
                        }
                        GT40Name = "铁路";
                        break;
                }

                interTransInfo.setFromArea(fromArea);
                interTransInfo.setToArea(toArea);
                interTransInfo.setGoodsType(GT40Name);
                // The converter receives both the InterTransInfo and the new bean. lineType is
                // assigned after it runs, so 3 is the value that gets serialized. The bean travels
                // to the next screen as a Gson JSON string under 'PublishGoodInfo'.
                PublishGoodNewBean goodInfo = new PublishGoodNewBean();
                goodInfo.convertInterTransInfo2PublishGoodNewBean(interTransInfo, goodInfo);
                goodInfo.lineType = 3;
                bundle.putString("PublishGoodInfo", new Gson().toJson(goodInfo));
                intent.putExtras(bundle);
                intent.setClass(context, PublishNewGoodActivity.class);
                context.startActivity(intent);
            }
        });
        // Applies the pending binding values now instead of on the next frame, so the row is
        // measured with this position's text before RecyclerView lays it out.
        holder.dataBinding.executePendingBindings();
    }

    /**
     * Pairs the item's data binding, used for text and flags, with direct references to the views
     * toggled in code: end note, recommend image, call button and order button.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_xiadan;
        TextView tvNoMore;
        ItemInterLogisBinding dataBinding;
        TextView tvMoney;
        ImageView imgTuiJian;
        TextView tvCallPhone;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // bind attaches to the view that onCreateViewHolder already inflated, so
            // item_inter_logis has to be a data binding layout.
            dataBinding = DataBindingUtil.bind(itemView);
            tvMoney = itemView.findViewById(R.id.tv_money);
            imgTuiJian = itemView.findViewById(R.id.imgTuiJian);
            tvCallPhone = itemView.findViewById(R.id.tv_call_inter);
            tv_xiadan = itemView.findViewById(R.id.tv_xiadan);
            tvNoMore = itemView.findViewById(R.id.tv_item_inter_logis_no_more);
        }
    }

    /**
     * Set by the host to receive company phone numbers from the call button; the field shares its
     * name with the interface type.
     */
    private onClickListener onClickListener;

    public void setOnClickListener(InterLogisAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Single callback that passes the company phone number as stored on the bean and leaves the
     * action to the implementer.
     */
    public interface onClickListener {
        void onCallPhone(String phoneNumber);
    }

    @Override
    public int getItemCount() {
        // Counts only the list matching listType, so filling a different list changes listSize but
        // not the row count. Code 6 returns listLand's size when it has items, otherwise
        // listRailList's, otherwise 0, and unknown codes return 0.
        switch (listType) {
            case 0:
                //海运整柜
                return listSea == null ? 0 : listSea.size();
            case 1:
                //海运整柜
                return listSeaFCLList == null ? 0 : listSeaFCLList.size();
            case 2:
                //海运拼柜
                return listSeaLCLList == null ? 0 : listSeaLCLList.size();
            case 3:
                //海运散杂
                return listSeaBulkList == null ? 0 : listSeaBulkList.size();
            case 4:
                //空运
                return listAirList == null ? 0 : listAirList.size();
            case 5:
                //公路
                return listRoadList == null ? 0 : listRoadList.size();
            case 6:
                //铁路
                if (listLand != null && listLand.size() > 0) {
                    return listLand == null ? 0 : listLand.size();
                } else if (listRailList != null && listRailList.size() > 0) {
                    return listRailList == null ? 0 : listRailList.size();
                } else {
                    return 0;
                }
            case -1:
                return listAir == null ? 0 : listAir.size();
            default:
                return 0;
        }
    }
}
