/*
 * Binds a list of GoodsSource records to rows of a goods-source management list, and forwards taps
 * on each row to listener interfaces. The list comes in through the constructor or
 * setGoodsSourceArrayList. For each row, onBindViewHolder builds a one-line summary of weight,
 * volume, name, car length and car type, then picks which status buttons show based on the
 * record's state string. ManagerView holds the child views of one inflated row so they are looked
 * up once. The click handlers call the listener fields directly, so each listener must be set
 * before its control can be tapped.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：货源管理页面RecyclerAdapter
 */

public class GoodSourceManagerHomeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Held by reference, not copied, so the caller and the adapter share one list. It must be
     * non-null before the first layout, because getItemCount calls size() on it.
     */
    private List<GoodsSource> goodsSourceArrayList;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnAcceptCheckedChangeListener onAcceptCheckedChangeListener;
    private OnBiddingCheckedChangeListener onBiddingCheckedChangeListener;
    /**
     * One listener serves three different controls in each row: republish, look at receivers, and
     * the once-again button.
     */
    private OnRePublishClickListener onRePublishClickListener ;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnAcceptCheckedChangeListener(
            OnAcceptCheckedChangeListener onAcceptCheckedChangeListener) {
        this.onAcceptCheckedChangeListener = onAcceptCheckedChangeListener;
    }

    public void setOnBiddingCheckedChangeListener(
            OnBiddingCheckedChangeListener onBiddingCheckedChangeListener) {
        this.onBiddingCheckedChangeListener = onBiddingCheckedChangeListener;
    }

    public void setOnRePublishClickListener(
            OnRePublishClickListener onRePublishClickListener) {
        this.onRePublishClickListener = onRePublishClickListener;
    }

    /**
     * Swaps in the new list and redraws every row. Changes made later to the returned list only
     * show after another notify call.
     */
    public void setGoodsSourceArrayList(List<GoodsSource> goodsSourceArrayList) {
        this.goodsSourceArrayList = goodsSourceArrayList;
        this.notifyDataSetChanged();
    }

    public List<GoodsSource> getGoodsSourceArrayList() {
        return goodsSourceArrayList;
    }

    public GoodSourceManagerHomeRecyclerAdapter(Context context, ArrayList<GoodsSource> goodsSource) {
        this.context = context;
        this.goodsSourceArrayList = goodsSource;
    }

    @Override
    public int getItemCount() {
        return goodsSourceArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passes parent with attachToRoot false, so the row takes its layout params from the
        // RecyclerView while the RecyclerView does the attaching itself.
        View view = LayoutInflater
                .from(context).inflate(R.layout.item_recycler_good_source_manager_home, parent, false);
        ManagerView managerView = new ManagerView(view);

        return managerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The position is final and captured here, so every click handler below reports the
        // position the row had when it was bound.
        final GoodsSource goodsSource = goodsSourceArrayList.get(position);
        final ManagerView mHolder = (ManagerView) holder;
        final int goodsId = goodsSource.getGoodsId();
        // The same formatter fills both ends of the route, with a space as separator. The flag is
        // true for the origin view and false for the destination view.
        mHolder.tvFrom.setText(AreaUtils.formatAreaSpace(goodsSource,
                " ",true));
        mHolder.tvTo.setText(AreaUtils.formatAreaSpace(goodsSource,
                " ",false));
        String goods_name = goodsSource.getGoods_name();
        String weightStr = StringUtils.getWeightStr(goodsSource);
        String volumeStr = StringUtils.volumeConvertation(goodsSource);
        // ASCII commas in the car type become full-width commas to match the separators used
        // below. goods_name and carType must be non-null, since replace and equals are called on
        // them.
        String carTypeStr = goodsSource.getCarType().replace(",","，");
        String carLengthShow = StringUtils.getCarLengthShow(goodsSource.getCarLength());
        // The pieces are joined in order: weight, volume and name are separated by full-width
        // commas, car length is added after "/" with "米", and car type follows. With weight W,
        // volume V, name N, length L and type T, the result is "W，V，N/L米，T". With only W and T it
        // is "W/T", and with only T it is "T".
        String info = "";

        if (!weightStr.equals("")) {
            info += weightStr;
        }
        if (!volumeStr.equals("")){
            if (!info.equals("")){
                info += "，"+volumeStr;
            }else{
                info += volumeStr;
            }
        }
        if (!goods_name.equals("")) {
            if (!info.equals("")) {
                info += "，" + goods_name;
            } else {
                info += goods_name;
            }
        }
        // The "/" before the car length appears only when something is already in info. Otherwise
        // the length opens the line.
        if (!carLengthShow.equals("")) {
            if (!info.equals("")) {
                info += "/" + carLengthShow + "米";
                if (!carTypeStr.equals("")) {
                    info += "，"+carTypeStr;
                }
            } else {
                info += carLengthShow + "米";
                if (!carTypeStr.equals("")) {
                    info += "，"+carTypeStr;
                }
            }
        } else if (!info.equals("")) {
            if (!carTypeStr.equals("")) {
                info += "/" + carTypeStr;
            }
        } else {
            info += carTypeStr;
        }
        mHolder.tvInfo.setText(info);

        final String bidpx = goodsSource.getBidpx();
        String state = goodsSource.getState();
        String qiangDanNum = goodsSource.getQiangDanNum();

        // A null state throws here, because switch on a String calls hashCode. A state outside the
        // listed cases leaves every view as the recycled holder last had it.
        switch (state){
            // Only the button bar and the two finished-order views are hidden. The item click for
            // this state reports a no-permission message instead of opening an editor.
            case "-2":
                mHolder.llGoodsStatusButton.setVisibility(View.GONE);
                mHolder.tvHaveTrans.setVisibility(View.GONE);
                mHolder.tvOnceAgain.setVisibility(View.GONE);
                break;
            // "-1" shows the same layout as "2"/"3": look-person, have-trans and once-again are
            // visible. The bidding box is INVISIBLE so it keeps its space, while accept and
            // republish are GONE.
            case "-1":
                mHolder.llGoodsStatusButton.setVisibility(View.VISIBLE);
                mHolder.tvRePublish.setVisibility(View.GONE);
                mHolder.cbBidding.setVisibility(View.INVISIBLE);
                mHolder.cbAccept.setVisibility(View.GONE);
                mHolder.tvLookPerson.setVisibility(View.VISIBLE);
                mHolder.tvHaveTrans.setVisibility(View.VISIBLE);
                mHolder.tvOnceAgain.setVisibility(View.VISIBLE);
                mHolder.tvBidding.setVisibility(View.GONE);
                break;

            case "0":
            case "1":
                // The bid label hides when bidpx is empty or "0". Otherwise bidpx "20" shows as
                // "竞价20物流币". "4" and "5" repeat this rule.
                if (!TextUtils.isEmpty(bidpx)) {
                    if (bidpx.equals("0")) {
                        mHolder.tvBidding.setVisibility(View.GONE);
                    } else {
                        mHolder.tvBidding.setVisibility(View.VISIBLE);
                        mHolder.tvBidding.setText("竞价" + bidpx + "物流币");
                    }
                } else {
                    mHolder.tvBidding.setVisibility(View.GONE);
                }
                mHolder.llGoodsStatusButton.setVisibility(View.VISIBLE);
                mHolder.tvHaveTrans.setVisibility(View.GONE);
                mHolder.tvOnceAgain.setVisibility(View.GONE);
                mHolder.cbAccept.setVisibility(View.VISIBLE);
                mHolder.tvLookPerson.setVisibility(View.VISIBLE);
                mHolder.cbBidding.setVisibility(View.VISIBLE);
                // Unchecked with "我要竞价" marks a record with no active bid. State "4" binds the
                // same box checked as "修改竞价".
                mHolder.cbBidding.setChecked(false);
                mHolder.cbBidding.setText("我要竞价");
                mHolder.tvRePublish.setVisibility(View.VISIBLE);
                break;

            case "2":
            case "3":
                mHolder.tvBidding.setVisibility(View.GONE);

                mHolder.llGoodsStatusButton.setVisibility(View.VISIBLE);
                mHolder.tvRePublish.setVisibility(View.GONE);
                mHolder.cbBidding.setVisibility(View.INVISIBLE);
                mHolder.cbAccept.setVisibility(View.GONE);
                mHolder.tvLookPerson.setVisibility(View.VISIBLE);
                mHolder.tvHaveTrans.setVisibility(View.VISIBLE);
                mHolder.tvOnceAgain.setVisibility(View.VISIBLE);
                break;
            case "4":
                if (!TextUtils.isEmpty(bidpx)) {
                    if (bidpx.equals("0")) {
                        mHolder.tvBidding.setVisibility(View.GONE);
                    } else {
                        mHolder.tvBidding.setVisibility(View.VISIBLE);
                        mHolder.tvBidding.setText("竞价" + bidpx + "物流币");
                    }
                } else {
                    mHolder.tvBidding.setVisibility(View.GONE);
                }

                mHolder.llGoodsStatusButton.setVisibility(View.VISIBLE);
                mHolder.cbBidding.setVisibility(View.VISIBLE);
                mHolder.cbBidding.setText("修改竞价");
                mHolder.cbBidding.setChecked(true);
                mHolder.cbAccept.setVisibility(View.VISIBLE);
                mHolder.tvLookPerson.setVisibility(View.VISIBLE);
                mHolder.tvRePublish.setVisibility(View.VISIBLE);
                mHolder.tvHaveTrans.setVisibility(View.GONE);
                mHolder.tvOnceAgain.setVisibility(View.GONE);
                break;
            case "5":
                if (!TextUtils.isEmpty(bidpx)) {
                    if (bidpx.equals("0")) {
                        mHolder.tvBidding.setVisibility(View.GONE);
                    } else {
                        mHolder.tvBidding.setVisibility(View.VISIBLE);
                        mHolder.tvBidding.setText("竞价" + bidpx + "物流币");
                    }
                } else {
                    mHolder.tvBidding.setVisibility(View.GONE);
                }

                mHolder.llGoodsStatusButton.setVisibility(View.VISIBLE);
                mHolder.cbBidding.setVisibility(View.VISIBLE);
                mHolder.cbBidding.setText("我要竞价");
                mHolder.cbBidding.setChecked(false);
                mHolder.cbAccept.setVisibility(View.VISIBLE);
                mHolder.tvLookPerson.setVisibility(View.VISIBLE);
                mHolder.tvRePublish.setVisibility(View.VISIBLE);
                mHolder.tvHaveTrans.setVisibility(View.GONE);
                mHolder.tvOnceAgain.setVisibility(View.GONE);
                break;
        }
        // Runs after the switch and overrides whatever visibility the switch gave tvLookPerson, so
        // this count alone decides it.
        if (!TextUtils.isEmpty(qiangDanNum) && !qiangDanNum.equals("0")) {
            mHolder.tvLookPerson.setVisibility(View.VISIBLE);
        } else {//抢单数量为0
            mHolder.tvLookPerson.setVisibility(View.GONE);
        }

        // These two controls and the republish button all report through onRePublishClickListener,
        // each to a different method.
        mHolder.tvLookPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRePublishClickListener.onLookReceivePersonClick(position);
            }
        });

        mHolder.tvOnceAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRePublishClickListener.onGoodsOnceAgainClick(position);
            }
        });
        mHolder.tvDate.setText(goodsSource.getData_time());

        String browseRecords = goodsSource.getBrowseRecords();
        // The count is hidden when it is empty or "0", but the text is set either way. For
        // example, "12" becomes "浏览12次".
        if (!TextUtils.isEmpty(browseRecords) && !browseRecords.equals("0")) {
            mHolder.tvScanCount.setVisibility(View.VISIBLE);
        } else {
            mHolder.tvScanCount.setVisibility(View.GONE);
        }
        mHolder.tvScanCount.setText("浏览"+browseRecords+"次");

        // Reports the outcome through onItemClick(position, isSuccess, tips, transmode, goodsId).
        // A refusal passes false with a message and mode 0. An editable record passes true with
        // its JSON and mode 2 or 4. A trans mode not matched below, such as "3", or "1" with a
        // null chengYunType, makes no callback at all.
        mHolder.llItem.setOnClickListener(new View.OnClickListener() {//跳去编辑
            @Override
            public void onClick(View view) {
                // State is read again at click time from the same record object, so changes made
                // to that object after binding take effect here.
                String state = goodsSource.getState();
                String trans_mode_str;
                // A null trans mode is treated as empty, which leads to the "货源信息丢失" branch.
                if (goodsSource.getTrans_mode_str() != null){
                    trans_mode_str = goodsSource.getTrans_mode_str();
                }else{
                    trans_mode_str = "";
                }
                if ("-2".equals(state)) {
                    onItemClickListener.onItemClick(position,false,"您没有权限操作货源信息",0,goodsId);
                } else if ("-1".equals(state)) {
                    onItemClickListener.onItemClick(position,false,"无法修改已发送数据",0,goodsId);
                } else if (!"".equals(trans_mode_str)) {
                    if ("6".equals(trans_mode_str)) {
                        onItemClickListener.onItemClick(position,false,"暂不支持该货源的修改",0,goodsId);
                    } else if (goodsSource.getChengYunType()!=null && "1".equals(trans_mode_str)){
                        onItemClickListener.onItemClick(position,false,"暂不支持该货源的修改",0,goodsId);
                    } else {
                        // Reaching this point means trans_mode_str is non-null, so calling equals
                        // directly on the getter is sound. Mode "2" maps to 2, and "0" or "4" both
                        // map to 4.
                        if (goodsSource.getTrans_mode_str().equals("2")) {
                            // The whole record is serialized with Gson so the receiver can rebuild
                            // it from the tips string.
                            onItemClickListener.onItemClick(position,true, new Gson().toJson(goodsSource),2,goodsId);
                        } else if (goodsSource.getTrans_mode_str().equals("0") || goodsSource.getTrans_mode_str().equals("4")) {
                            onItemClickListener.onItemClick(position,true, new Gson().toJson(goodsSource),4,goodsId);
                        }
                    }

                } else {
                    onItemClickListener.onItemClick(position,false,"货源信息丢失",0,goodsId);
                }

            }
        });

        mHolder.cbAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only call site here, and it always passes true. The button is then hidden
                // locally and stays hidden until the row is rebound.
                onAcceptCheckedChangeListener.onAcceptCheckedChange(position, true);
                mHolder.cbAccept.setVisibility(View.GONE);
            }
        });

        mHolder.cbBidding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, CompoundButton has already toggled the box. These
                // branches undo that toggle, so the box keeps its bound look, and they report the
                // state from before the tap. An unchecked "我要竞价" box reports false, and a checked
                // "修改竞价" box reports true.
                if (mHolder.cbBidding.isChecked()){
                    mHolder.cbBidding.setChecked(false);
                    onBiddingCheckedChangeListener.onBiddingCheckedChange(position, false);
                }else{
                    mHolder.cbBidding.setChecked(true);
                    onBiddingCheckedChangeListener.onBiddingCheckedChange(position, true);
                }
            }
        });

        mHolder.tvRePublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRePublishClickListener.onRePublishClick(position);
            }
        });


    }

    /**
     * Created once per inflated row by onCreateViewHolder and reused on rebinding. Each binding
     * sets the visibility of the views again, but only for the cases the switch handles.
     */
    class ManagerView extends RecyclerView.ViewHolder{

        TextView tvFrom,tvInfo,tvBidding,tvDate,cbAccept,tvTo,tvScanCount,tvLookPerson,tvHaveTrans,tvOnceAgain;
        LinearLayout llItem,llGoodsStatusButton;
        CheckBox cbBidding;
        TextView tvRePublish;

        public ManagerView(View itemView) {
            super(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item_good_source_manager);
            tvFrom = (TextView) itemView.findViewById(R.id.tv_item_good_source_manager_from);
            tvTo = (TextView) itemView.findViewById(R.id.tv_item_good_source_manager_to);
            tvInfo = (TextView) itemView.findViewById(R.id.tv_item_good_source_manager_info);
            tvBidding = (TextView) itemView.findViewById(R.id.tv_item_good_source_manager_bidding);
            tvDate = (TextView) itemView.findViewById(R.id.tv_item_good_source_manager_date);
            // The accept control is cast to TextView, and the bind code uses only its visibility
            // and click listener.
            cbAccept = (TextView) itemView.findViewById(R.id.cb_item_good_source_manager_accept);
            cbBidding = (CheckBox) itemView.findViewById(R.id.cb_item_good_source_manager_bidding);
            tvRePublish = (TextView) itemView.findViewById(R.id.tv_item_good_source_manager_republish);
            tvScanCount = (TextView) itemView.findViewById(R.id.tv_scan_count);

            tvLookPerson = (TextView) itemView.findViewById(R.id.tv_look_receive_person);
            tvHaveTrans = (TextView) itemView.findViewById(R.id.tv_goods_have_trans);
            tvOnceAgain = (TextView) itemView.findViewById(R.id.tv_item_once_again);
            llGoodsStatusButton = (LinearLayout) itemView.findViewById(R.id.ll_goods_status);
        }
    }


    /**
     * When isSuccess is true, tips holds the record's JSON and transmode is 2 or 4. When it is
     * false, tips holds a message for the user and transmode is 0. The id is the record's goodsId.
     */
    public interface OnItemClickListener{
        void onItemClick(int position, boolean isSuccess, String tips, int transmode,int id);
    }

    public interface OnAcceptCheckedChangeListener{
        void onAcceptCheckedChange(int position, boolean isChecked);
    }

    /**
     * isChecked carries the box's state from before the tap, not the state after it.
     */
    public interface OnBiddingCheckedChangeListener{
        void onBiddingCheckedChange(int postion, boolean isChecked);
    }
    /**
     * Each method receives the row position captured at bind time.
     */
    public interface OnRePublishClickListener{
        void onRePublishClick(int position);

        void onLookReceivePersonClick(int position);

        void onGoodsOnceAgainClick(int position);
    }
}
