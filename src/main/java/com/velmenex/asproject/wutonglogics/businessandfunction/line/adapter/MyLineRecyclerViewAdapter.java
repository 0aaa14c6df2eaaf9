/*
 * Binds a list of SpeLine records to RecyclerView rows. A record whose cust_id is -1 becomes a
 * footer row. Every other record becomes a row with the route, weight and volume thresholds and
 * prices, a review label, a priority button and a bid button. Button taps, row taps and checkbox
 * changes go to caller-registered listeners with the row's layout position. setState switches
 * batch mode and setCheckBoxVisible toggles checkboxes, with checked positions held in checkList.
 * flushShowTop sets a task count shown on the first row.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.line.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine;
import com.velmenex.asproject.wutonglogics.entity.bean.ZQHuo;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：专线列表的RecyclerView的适配器
 */
public class MyLineRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SpeLine> speLineList;//专线列表的数据源
    private Context context;
    public OnItemClickListener onItemClickListener;//每个item的点击事件
    public OnButtonClickListener onButtonClickListener; //每个item中的按钮的点击事件
    public OncheckedListener oncheckedListener;
    /**
     * Holds checked row positions as Integer objects. Lookups compare them by equals against the
     * Integer tag on each checkbox, and the list is emptied whenever checkbox visibility is
     * toggled.
     */
    private List<Integer> checkList;
    /**
     * Batch mode flag read on each bind; set only through setState.
     */
    private boolean state;
    /**
     * Whether row checkboxes are shown; flipped only by setCheckBoxVisible.
     */
    private boolean isViseble;
    /**
     * Number of batch publish tasks for the first-row banner; zero or less hides the banner.
     */
    private int count;

    /**
     * The given list replaces the old one; the old list itself is left untouched.
     */
    public void setList(List list) {
        // checkList is not cleared here, so checked positions carry over to the new list by index.
        this.speLineList = list;
        this.notifyDataSetChanged();
    }

    public MyLineRecyclerViewAdapter(Context context, List<SpeLine> speLineList) {
        this.context = context;
        this.speLineList = speLineList;
        // count, state and isViseble keep their defaults of 0 and false, so there is no banner, no
        // batch mode and no checkboxes until they are changed.
        checkList = new ArrayList<>();
    }


    @Override
    public int getItemViewType(int position) {
        // A cust_id of -1 marks the footer record; any other value is an ordinary row of type 0.
        if (speLineList.get(position).getCust_id() == -1) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == -1) {
            return new BottomHolder(LayoutInflater.from(context).inflate(R.layout.item_load_all, parent, false));
        }

        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_manage_myline, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // For the footer the holder is a BottomHolder, so this cast throws and the catch below
            // skips the banner code; only ordinary rows reach it.
            MyHolder myHolder = ((MyHolder)holder);
            // Only the first row can carry the banner. Every other row hides it because a recycled
            // holder may still show it from an earlier bind.
            if (position == 0) {

                if (count > 0) {
                    myHolder.ll_tip_send.setVisibility(View.VISIBLE);
                    // A count of 3 gives "共3项批量发布任务".
                    myHolder.tv_send_num.setText("共" + count + "项批量发布任务");
                    myHolder.ll_tip_send.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true; // 拦截触摸事件, recyclerview不会处理触摸事件, 不会影响下方按钮处理
                        }
                    });
                } else {
                    myHolder.ll_tip_send.setVisibility(View.GONE);
                }
            } else {
                myHolder.ll_tip_send.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (getItemViewType(position) == -1) {
            BottomHolder bottomHolder = (BottomHolder) holder;

            // The footer text shows only when the footer sits at index 4 or later, for example
            // with four rows before it. At index 3 it stays hidden.
            if (position > 3) {
                bottomHolder.textView.setVisibility(View.VISIBLE);
            } else {
                bottomHolder.textView.setVisibility(View.GONE);
            }


        } else {
            final MyHolder myHolder = (MyHolder) holder;
            // Uses the holder's layout position rather than the position argument. The checkbox
            // tag uses the same value, so checkList lookups and callbacks all key on layout
            // position.
            SpeLine speLine = speLineList.get(myHolder.getLayoutPosition());
            myHolder.cbState.setTag(new Integer(myHolder.getLayoutPosition()));
            if (isViseble) {
                myHolder.cbState.setVisibility(View.VISIBLE);
                // The checked state is restored from checkList on every bind, because a recycled
                // holder may still carry another row's checked state.
                if (myHolder.cbState.getTag() != null && checkList.contains(myHolder.cbState.getTag())) {
                    myHolder.cbState.setChecked(true);
                } else {
                    myHolder.cbState.setChecked(false);
                }


            } else {
                myHolder.cbState.setVisibility(View.GONE);
            }

            // The route text is two AreaUtils results joined by " - "; the two calls differ only
            // in their boolean flag.
            myHolder.tvForm.setText(AreaUtils.formatAreaSpace(speLine, " ", true) + " - " + AreaUtils.formatAreaSpace(speLine, " ", false));

            // courtName stays null unless yjdanwei is "0" or "1". It is the unit used in both
            // weight texts below.
            String courtName = null;
            if (!TextUtils.isEmpty(speLine.getYjdanwei())) {
                if ("0".equals(speLine.getYjdanwei())) {
                    courtName = "公斤";//重货按公斤算
                } else if ("1".equals(speLine.getYjdanwei())) {
                    // getYjdanwei的值是1时，单位为吨
                    courtName = "吨";
                }
            }
            // Only the first ZQHuo in each list is shown. With unit 吨, a goodsCount of 5 gives
            // "5吨以上" and a priceOnline of 80 gives "80元/吨". A null list hides both weight views.
            List<ZQHuo> weightList = ZQHuo.zqhuoList(speLine, 2);
            if (weightList != null) {
                if (!REUtils.isZeroData(weightList.get(0).goodsCount)) {
                    myHolder.tvWeiht.setText(weightList.get(0).goodsCount + courtName + "以上");
                    myHolder.tvWeiht.setVisibility(View.VISIBLE);
                } else {

                    myHolder.tvWeiht.setVisibility(View.GONE);
                }

                // A zero price shows the default price string.
                if (REUtils.isZeroData(weightList.get(0).priceOnline)) {
                    myHolder.tvWeightPrice.setText(context.getString(R.string.price_default));
                    myHolder.tvWeightPrice.setVisibility(View.VISIBLE);
                } else {
                    myHolder.tvWeightPrice.setText(weightList.get(0).priceOnline + "元/" + courtName);
                    myHolder.tvWeightPrice.setVisibility(View.VISIBLE);
                }
            } else {
                myHolder.tvWeiht.setVisibility(View.GONE);
                myHolder.tvWeightPrice.setVisibility(View.GONE);
            }
            // Volume uses the same pattern with the fixed unit 立方; a goodsCount of 10 gives
            // "10立方以上".
            List<ZQHuo> lightList = ZQHuo.zqhuoList(speLine, 1);
            if (lightList != null) {
                if (!REUtils.isZeroData(lightList.get(0).goodsCount)) {
                    myHolder.tvLight.setText(lightList.get(0).goodsCount + "立方" + "以上");
                    myHolder.tvLight.setVisibility(View.VISIBLE);
                } else {

                    myHolder.tvLight.setVisibility(View.GONE);
                }
                if (REUtils.isZeroData(lightList.get(0).priceOnline)) {
                    myHolder.tvLightPrice.setText(context.getString(R.string.price_default));
                    myHolder.tvLightPrice.setVisibility(View.VISIBLE);
                } else {
                    myHolder.tvLightPrice.setText(lightList.get(0).priceOnline + "元/" + "立方");
                    myHolder.tvLightPrice.setVisibility(View.VISIBLE);
                }


            } else {
                myHolder.tvLight.setVisibility(View.GONE);
                myHolder.tvLightPrice.setVisibility(View.GONE);
            }

            //   根据bean中的是否优先 来设置优先                    0 未优先   1 已优先
            if (speLine.getIs_precedence() == 0) {
                myHolder.btPrior.setText("优先");
                myHolder.btPrior.setBackgroundResource(R.drawable.shape_gray_six_corner);
                myHolder.btPrior.setWidth(100);
                myHolder.btPrior.setWidth(DensityUtil.dp2px(context, 50));
                myHolder.btPrior.setTextColor(context.getResources().getColor(R.color.black424263));

            } else if (1 == speLine.getIs_precedence()) {
                myHolder.btPrior.setText("取消优先");
                // The longer cancel label gets a 70dp button, against 50dp for the plain label.
                myHolder.btPrior.setWidth(DensityUtil.dp2px(context, 70));
                myHolder.btPrior.setBackgroundResource(R.drawable.shape_orange_stroke_six_corner);
                myHolder.btPrior.setTextColor(context.getResources().getColor(R.color.orangeff9000));
            }

            // 1、2 显示"我要竞价"，3 显示"修改竞价"；-1 未审核，-3 审核不通过
            String stateSH = "";
            switch (speLine.getState()) {
                case 1:
                    myHolder.btBid.setText("我要竞价");
                    myHolder.btBid.setBackgroundResource(R.drawable.shape_blue_stroke_six_corner);
                    myHolder.btBid.setTextColor(context.getResources().getColor(R.color.color_title_bg));
                    break;
                case 2:
                    myHolder.btBid.setText("我要竞价");
                    myHolder.btBid.setBackgroundResource(R.drawable.shape_blue_stroke_six_corner);
                    myHolder.btBid.setTextColor(context.getResources().getColor(R.color.color_title_bg));
                    break;
                case 3:
                    myHolder.btBid.setText("修改竞价");
                    myHolder.btBid.setBackgroundResource(R.drawable.shape_orange_stroke_six_corner);
                    myHolder.btBid.setTextColor(context.getResources().getColor(R.color.orangeff9000));
                    break;
                case -1:
                    myHolder.stateSH.setTextColor(context.getResources().getColor(R.color.black424263));
                    stateSH = "未审核";
                    break;
                case -3:
                    myHolder.stateSH.setTextColor(context.getResources().getColor(R.color.redee1a33));
                    stateSH = "审核不通过";
                    break;
                default:
                    break;

            }
            // Checked after the switch so that 可降价 in red replaces any review label set above.
            if (speLine.isDownPX()) {
                myHolder.stateSH.setTextColor(context.getResources().getColor(R.color.redee1a33));
                stateSH = "可降价";
            }
            myHolder.stateSH.setText(stateSH);


            // With priority on and a nonzero px, the time moves to tvTime3 and the bid line shows;
            // px 20 gives "竞价20物流币". Otherwise the time shows in tvTime2 and the bid line is
            // hidden.
            if (1 == speLine.getIs_precedence() && speLine.getPx() != 0 && 1 == speLine.getIs_precedence()) {
                // 有竞价
                myHolder.tvTime2.setVisibility(View.GONE);
                myHolder.tvTime3.setVisibility(View.VISIBLE);
                myHolder.tvTime3.setText(speLine.getDatatime());
                myHolder.tvMoney.setText("竞价" + speLine.getPx() + "物流币");
                myHolder.mLinearLayout.setVisibility(View.VISIBLE);
            } else {
                myHolder.tvTime2.setVisibility(View.VISIBLE);
                myHolder.tvTime2.setText(speLine.getDatatime());
                myHolder.tvTime3.setVisibility(View.GONE);
                myHolder.mLinearLayout.setVisibility(View.GONE);
            }


            // Each button and row callback reads getLayoutPosition at tap time, not bind time, and
            // does nothing when no listener is registered.
            myHolder.btEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onEdit(myHolder.getLayoutPosition());
                    }
                }
            });


            myHolder.btRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onRefresh(myHolder.getLayoutPosition());
                    }
                }
            });

            myHolder.btPrior.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onPrior(v, myHolder.getLayoutPosition());
                    }
                }
            });

            myHolder.btBid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onBid(v, myHolder.getLayoutPosition());
                    }
                }
            });






            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, myHolder.getLayoutPosition());
                    }
                }
            });

            // Keeps checkList in step with the checkbox: add on check if absent, remove on
            // uncheck. Passing an Integer object makes remove drop that value rather than the
            // element at that index. The listener is told after checkList changes.
            myHolder.cbState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (!checkList.contains(myHolder.cbState.getTag())) {
                            checkList.add(new Integer(myHolder.getLayoutPosition()));
                        }
                    } else {
                        if (checkList.contains(myHolder.cbState.getTag())) {
                            checkList.remove(new Integer(myHolder.getLayoutPosition()));
                        }
                    }

                    if (oncheckedListener != null) {
                        oncheckedListener.onChecked(myHolder.getLayoutPosition(), isChecked);
                    }


                }
            });


            // In batch mode the action buttons are disabled and a tap on the row toggles its
            // checkbox. Outside batch mode a tap on the row acts as a normal row click.
            if (state) {
                myHolder.btBid.setEnabled(false);
                myHolder.btEdit.setEnabled(false);
                myHolder.btPrior.setEnabled(false);
                myHolder.btRefresh.setEnabled(false);


                // llItemAll gets a new listener on every bind, so its behavior follows the current
                // state value.
                myHolder.llItemAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myHolder.cbState.setChecked(!myHolder.cbState.isChecked());
                    }
                });
            } else {

                myHolder.btBid.setEnabled(true);
                myHolder.btEdit.setEnabled(true);
                myHolder.btPrior.setEnabled(true);
                myHolder.btRefresh.setEnabled(true);

                myHolder.llItemAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(myHolder.itemView, myHolder.getLayoutPosition());
                        }
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return null == speLineList ? 0 : speLineList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only stores the flag. Rows change at their next bind, so the caller must trigger a redraw,
     * for example with setList or setCheckBoxVisible.
     */
    public void setState(boolean state) {
        this.state = state;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void setOncheckedListener(OncheckedListener oncheckedListener) {
        this.oncheckedListener = oncheckedListener;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView tvForm, tvWeiht, tvLight, tvWeightPrice, tvLightPrice, tvTime2, tvTime3, tvMoney;
        Button btEdit, btRefresh, btPrior, btBid;
        LinearLayout mLinearLayout, llItemAll, ll_tip_send;
        TextView stateSH;
        TextView tv_send_num;


        CheckBox cbState;


        public MyHolder(View view) {
            super(view);
            tvForm = (TextView) view.findViewById(R.id.tv_item_myspeline_form);
            tvWeightPrice = (TextView) view.findViewById(R.id.tv_item_myline_weihtprice);
            tvWeiht = (TextView) view.findViewById(R.id.tv_item_myline_weiht);
            tvLight = (TextView) view.findViewById(R.id.tv_item_myline_light);
            tvLightPrice = (TextView) view.findViewById(R.id.tv_item_myline_lightprice);
            tvTime2 = (TextView) view.findViewById(R.id.tv_item_myline_time_2);
            tvTime3 = (TextView) view.findViewById(R.id.tv_item_myline_time_3);

            btEdit = (Button) view.findViewById(R.id.bt_item_myspline_edit);
            btRefresh = (Button) view.findViewById(R.id.bt_item_myspline_refresh);
            mLinearLayout = (LinearLayout) view.findViewById(R.id.ll_item_mysplie);

            tvMoney = (TextView) view.findViewById(R.id.tv_item_myspline_money);
            btPrior = view.findViewById(R.id.bt_myspline_item_prior);
            btBid = view.findViewById(R.id.bt_myspline_item_bid);

            cbState = view.findViewById(R.id.cb_item_myspline);
            llItemAll = view.findViewById(R.id.ll_item_all);
            stateSH = view.findViewById(R.id.tv_state);
            ll_tip_send = view.findViewById(R.id.ll_tip_send);
            tv_send_num = view.findViewById(R.id.tv_send_num);

        }
    }

    /**
     * desc：item的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }


    /**
     * desc：item中带有的按钮功能的点击事件
     */
    public interface OnButtonClickListener {
        void onEdit(int position);

        void onRefresh(int position);

        void onPrior(View view, int position);

        void onBid(View view, int position);
    }

    /**
     * desc：批量编辑之后回调，状态改變
     */
    public interface OncheckedListener {
        void onChecked(int position, boolean isChecked);
    }


    public void setCheckBoxVisible() {

        // Each call flips visibility, so two calls restore the previous state. The redraw is
        // skipped when there is no list.
        isViseble = !isViseble;
        if (speLineList != null) {
            notifyDataSetChanged();

        }
        // notifyDataSetChanged only schedules rebinding, so rows rebind after checkList is cleared
        // and all show unchecked.
        checkList.clear();
    }

    /**
     * Holder for the footer row; only its load-all text is bound.
     */
    class BottomHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public BottomHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.tv_load_all);
        }

    }

    /**
     * Stores the count for the first-row banner and redraws only when the list has rows, since the
     * banner lives on row 0.
     */
    public void flushShowTop(int count) {
        this.count = count;
        if(speLineList != null && speLineList.size() > 0) {
            notifyDataSetChanged();
        }

    }
}
