/*
 * Lets the user choose and order quick-access tools from a fixed catalogue of sixteen names, and
 * returns the chosen list to the caller as JSON. The starting selection comes from the "toolsGson"
 * extra, or from four defaults. The rest of the catalogue fills a second grid, and both grids plus
 * a fixed four-slot row are driven by the shared myTools and moreTools lists. The edit label
 * switches from the slot row to an editable grid, where items can be dragged to reorder, removed
 * to the catalogue, or added while fewer than four are chosen. Tapping any tool opens its screen
 * through goToDetail, and several entries first pass a login check.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autopopupwindow.ToolFirstPopupWindow;
import com.velmenex.asproject.wutonglogics.businessandfunction.car.SearchCarActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.consignee.ConsigneeManagementActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodSourceManagerActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.PublishNewGoodActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter.ToolsEditAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.NearbyActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.PublishGoodLibraryActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.SearchMileageNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.WTServiceActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.BidManagerActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.newgoodsorder.MyGoodsOrderActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.CreatBillActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.QueryWlKdActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SearchBlacklistActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SearchNearbyActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonglogics.entity.bean.ToolsBean;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements View.OnClickListener itself, so one switch in onClick handles the back icon, the edit
 * label and the four fixed slots.
 */
public class ToolsEditActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_tools_edit_back)
    ImageView ivBack;
    @BindView(R.id.tv_tools_edit)
    TextView tvEdit;
    @BindView(R.id.tv_tools_edit_long_press_to_move)
    TextView tvLongPressToMove;
    @BindView(R.id.tv_tools_click_to_add)
    TextView tvClickToAdd;
    @BindView(R.id.rv_tools_edit_mine)
    RecyclerView rvMineTools;
    @BindView(R.id.ll_tools_edit_mine)
    LinearLayout llMyTools;
    @BindView(R.id.rv_tools_edit_more)
    RecyclerView rvMoreTools;
    @BindView(R.id.ll_my_first_tool)
    LinearLayout llFirstTool;
    @BindView(R.id.ll_my_second_tool)
    LinearLayout llSecondTool;
    @BindView(R.id.ll_my_third_tool)
    LinearLayout llThirdTool;
    @BindView(R.id.ll_my_four_tool)
    LinearLayout llFourTool;
    @BindView(R.id.img_first)
    ImageView imgFirst;
    @BindView(R.id.img_second)
    ImageView imgSecond;
    @BindView(R.id.img_third)
    ImageView imgThird;
    @BindView(R.id.img_four)
    ImageView imgFour;

    @BindView(R.id.iv_up1)
    ImageView iv_up1;
    @BindView(R.id.iv_up2)
    ImageView iv_up2;
    @BindView(R.id.iv_up3)
    ImageView iv_up3;
    @BindView(R.id.iv_up4)
    ImageView iv_up4;

    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.tv_four)
    TextView tvFour;
    /**
     * Catalogue of every tool name; its order sets the order of the unselected grid, apart from
     * the two entries that initData moves to the front.
     */
    private List<String> allToolsList = Arrays.asList("发货企业库", "地图找车", "我的货单", "推广获客", "专线动态",
            "里程查询", "黑名单查询", "物流查询", "快递查询", "发布货源",
            "附近检索", "找回程车", "创建运单", "物通服务", "收货管理", "货源竞价");
    /**
     * Selected tools, in display order. The my-tools adapter, the drag callback and the four-slot
     * row all read this same list, and it is what gets serialised on exit.
     */
    private List<ToolsBean> myTools = new ArrayList<>();
    /**
     * Unselected tools shown in the lower grid; entries move between this list and myTools through
     * the adapter callbacks.
     */
    private List<ToolsBean> moreTools = new ArrayList<>();
    private ToolsEditAdapter myAdapter, moreAdapter;
    /**
     * Raw JSON from the launching intent; when it is null or empty, initData falls back to four
     * default tool names.
     */
    private String toolsStr;
    /**
     * Edit mode flag: 0 shows the fixed slot row, 1 shows the editable grid. Leaving with four
     * tools is refused while it is 1.
     */
    private int isEdit = 0;
    /**
     * Created at most once, the first time showNotice finds the first-visit flag set.
     */
    private ToolFirstPopupWindow firstPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_edit);
        ButterKnife.bind(this);
        // Views must be bound before initData fills them, and initListeners relies on the two
        // adapters that initData creates, so these calls must stay in this order.
        toolsStr = getIntent().getStringExtra("toolsGson");
        initData();
        initBehavior();
        initListeners();
        showNotice();
    }

    @Override
    public void HandlerMsg(Message msg) {

    }

    /**
     * Builds both lists: first the selected names, then their beans with the selected-style icons,
     * then the four-slot row and top grid, and finally the catalogue minus the selection with the
     * plain icons.
     */
    private void initData() {
        List<String> mySelectedTools = new ArrayList<>();
        // With no saved selection, these four names are the default, and none of them is placed in
        // the lower grid.
        if (TextUtils.isEmpty(toolsStr)) {
            mySelectedTools.add("发货企业库");
            mySelectedTools.add("地图找车");
            mySelectedTools.add("我的货单");
            mySelectedTools.add("推广获客");
        } else {
            try {
                // Expects an array of objects with a "name" key. If parsing throws, any names read
                // before the error are kept and the rest are dropped.
                JSONArray mySelectedToolsJsonArray = new JSONArray(toolsStr);
                for (int i = 0; i < mySelectedToolsJsonArray.length(); i++) {
                    String toolName = mySelectedToolsJsonArray.optJSONObject(i).optString("name");
                    mySelectedTools.add(toolName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < mySelectedTools.size(); i++) {
            ToolsBean toolsBean = new ToolsBean();
            toolsBean.setName(mySelectedTools.get(i));
            // Selected tools take their icon from the getMyTools set, which differs from the set
            // used in the lower grid.
            toolsBean.setIcon(getMyTools().get(mySelectedTools.get(i)));
            myTools.add(toolsBean);
        }
        // initMyTools reads indices 0 to 3, so the selection must hold at least four names at this
        // point.
        initMyTools(myTools);
        myAdapter = new ToolsEditAdapter(getBaseContext(), 1);
        myAdapter.setDataList(myTools);
        // Four columns, matching the four fixed slots.
        StaggeredGridLayoutManager myToolsLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rvMineTools.setLayoutManager(myToolsLayoutManager);
        rvMineTools.setAdapter(myAdapter);
        List<String> moreToolsName = new ArrayList<>();
        // Skips selected names and keeps catalogue order, except the map-search tool goes to index
        // 0 and the goods-order tool goes right after it, or to index 0 if the map tool is
        // selected. Example: with both unselected and the first catalogue entry also unselected,
        // the result starts map tool, goods-order tool, first entry, then the rest in catalogue
        // order.
        for (String item : allToolsList) {
            if (!mySelectedTools.contains(item)) {
                if ("地图找车".equals(item)) {
                    moreToolsName.add(0, item);
                } else if ("我的货单".equals(item)) {
                    if (moreToolsName.size() > 0 && moreToolsName.contains("地图找车")) {
                        moreToolsName.add(1, item);
                    } else {
                        moreToolsName.add(0, item);
                    }
                } else {
                    moreToolsName.add(item);
                }
            }
        }
        for (int i = 0; i < moreToolsName.size(); i++) {
            ToolsBean toolsBean = new ToolsBean();
            toolsBean.setName(moreToolsName.get(i));
            // Unselected tools use the getMoreTools icon set; the adapter callbacks swap sets
            // whenever a bean moves between the lists.
            toolsBean.setIcon(getMoreTools().get(moreToolsName.get(i)));
            moreTools.add(toolsBean);
        }
        moreAdapter = new ToolsEditAdapter(getBaseContext(), 1);
        moreAdapter.setDataList(moreTools);
        StaggeredGridLayoutManager moreToolsLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rvMoreTools.setLayoutManager(moreToolsLayoutManager);
        rvMoreTools.setAdapter(moreAdapter);

    }

    //我的工具初始化
    private void initMyTools(List<ToolsBean> list) {
        // Fills the four fixed slots from the first four list entries in order; the slot click
        // handlers later read these TextViews to decide what to open.
        imgFirst.setImageResource(list.get(0).getIcon());
        tvFirst.setText(list.get(0).getName());
        imgSecond.setImageResource(list.get(1).getIcon());
        tvSecond.setText(list.get(1).getName());
        imgThird.setImageResource(list.get(2).getIcon());
        tvThird.setText(list.get(2).getName());
        imgFour.setImageResource(list.get(3).getIcon());
        tvFour.setText(list.get(3).getName());

        //设置红点
        if (ActivityUtils.isShowZxdtPm() || ActivityUtils.isShowTghkYll()) {
            // Marker logic runs only when at least one ActivityUtils flag is on. A slot's marker
            // is shown when it holds the line-dynamics tool while isShowZxdtPm is on, or the
            // promotion tool while isShowTghkYll is on; otherwise it is hidden. When both flags
            // are off, the markers are left as they are.
            iv_up1.setVisibility((ActivityUtils.isShowZxdtPm() && "专线动态".equals(list.get(0).getName()))
                    || (ActivityUtils.isShowTghkYll() && "推广获客".equals(list.get(0).getName()))
                    ? View.VISIBLE : View.GONE);
            iv_up2.setVisibility((ActivityUtils.isShowZxdtPm() && "专线动态".equals(list.get(1).getName()))
                    || (ActivityUtils.isShowTghkYll() && "推广获客".equals(list.get(1).getName()))
                    ? View.VISIBLE : View.GONE);
            iv_up3.setVisibility((ActivityUtils.isShowZxdtPm() && "专线动态".equals(list.get(2).getName()))
                    || (ActivityUtils.isShowTghkYll() && "推广获客".equals(list.get(2).getName()))
                    ? View.VISIBLE : View.GONE);
            iv_up4.setVisibility((ActivityUtils.isShowZxdtPm() && "专线动态".equals(list.get(3).getName()))
                    || (ActivityUtils.isShowTghkYll() && "推广获客".equals(list.get(3).getName()))
                    ? View.VISIBLE : View.GONE);
            // The line-dynamics tool gets icon_ranking_up; every other slot gets icon_ranking_up2,
            // whether or not its marker is visible.
            iv_up1.setImageResource("专线动态".equals(list.get(0).getName()) ? R.mipmap.icon_ranking_up : R.mipmap.icon_ranking_up2);
            iv_up2.setImageResource("专线动态".equals(list.get(1).getName()) ? R.mipmap.icon_ranking_up : R.mipmap.icon_ranking_up2);
            iv_up3.setImageResource("专线动态".equals(list.get(2).getName()) ? R.mipmap.icon_ranking_up : R.mipmap.icon_ranking_up2);
            iv_up4.setImageResource("专线动态".equals(list.get(3).getName()) ? R.mipmap.icon_ranking_up : R.mipmap.icon_ranking_up2);
        }

    }

    /**
     * 去掉对应的红点显示
     */
    private void goneUpImg(String name) {
        // Called after goToDetail has cleared a flag. When the line-dynamics flag is off and that
        // tool's name is passed, all four slot markers are hidden.
        if (!ActivityUtils.isShowZxdtPm()) {
            if ("专线动态".equals(name)) {
                iv_up1.setVisibility(View.GONE);
            }
            if ("专线动态".equals(name)) {
                iv_up2.setVisibility(View.GONE);
            }
            if ("专线动态".equals(name)) {
                iv_up3.setVisibility(View.GONE);
            }
            if ("专线动态".equals(name)) {
                iv_up4.setVisibility(View.GONE);
            }
        } else {
            // Reached only while the line-dynamics flag is still on. If the promotion flag is off
            // and that tool's name is passed, all four slot markers are hidden.
            if (!ActivityUtils.isShowTghkYll()) {
                if ("推广获客".equals(name)) {
                    iv_up1.setVisibility(View.GONE);
                }
                if ("推广获客".equals(name)) {
                    iv_up2.setVisibility(View.GONE);
                }
                if ("推广获客".equals(name)) {
                    iv_up3.setVisibility(View.GONE);
                }
                if ("推广获客".equals(name)) {
                    iv_up4.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Enables drag reordering of the selected-tools grid; the callback changes myTools directly,
     * so the slot row and the serialised result follow the new order.
     */
    private void initBehavior() {
        ItemTouchHelper.Callback itemTouchCallback = new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int dragFlags = 0;
                int swipeFlags = 0;
                // Only horizontal drags are allowed and swipe is disabled, so onSwiped is never
                // triggered.
                if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                }
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Moves the dragged item by swapping neighbours step by step, so the other items
                // keep their relative order. Example: moving index 0 to 2 in [A,B,C,D] gives
                // [B,A,C,D] after swap(0,1), then [B,C,A,D] after swap(1,2).
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(myTools, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(myTools, i, i - 1);
                    }
                }
                // Tells the grid about the single move so it animates; the data itself was already
                // reordered by the swaps above.
                myAdapter.notifyItemMoved(fromPosition, toPosition);
                // Refreshes the fixed slots only when there are enough entries for initMyTools'
                // four reads.
                if (myTools.size() >= 4) {
                    initMyTools(myTools);
                }
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                // viewHolder is nullable when the state goes back to idle, so it is only touched
                // when a drag starts, to give the item a blue outline.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder.itemView.setBackground(getDrawable(R.drawable.shape_blue_line_0d79ff));
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Restores the grey outline when the drag ends, then rebinds the whole grid so
                // every cell reflects the final order.
                viewHolder.itemView.setBackground(getDrawable(R.drawable.shape_gray_line_d3d3d3));
                myAdapter.notifyDataSetChanged();
            }

        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        // Attached only to the selected-tools grid; the lower grid has no drag behaviour.
        itemTouchHelper.attachToRecyclerView(rvMineTools);
    }

    /**
     * Connects the views to onClick and the two adapters to the list moves. The top adapter only
     * removes tools and the lower one only adds them, so each leaves the other callback empty.
     */
    private void initListeners() {
        ivBack.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        llFirstTool.setOnClickListener(this);
        llSecondTool.setOnClickListener(this);
        llThirdTool.setOnClickListener(this);
        llFourTool.setOnClickListener(this);

        myAdapter.setClickListener(new ToolsEditAdapter.ToolItemClickListener() {
            @Override
            public void addTool(ToolsBean bean, int position) {

            }

            @Override
            public void deleteTool(ToolsBean bean, int position) {
                // Takes the bean out of the selection and pushes it onto the front of the lower
                // grid, so the removed tool appears first there.
                myTools.remove(bean);
                myAdapter.setDataList(myTools);
                // Switches to the plain icon set because the bean now sits in the lower grid.
                bean.setIcon(getMoreTools().get(bean.getName()));
                moreTools.add(0, bean);
                moreAdapter.setDataList(moreTools);
            }

            @Override
            public void goToolDetail(String toolName) {
                goToDetail(toolName);
            }

        });

        moreAdapter.setClickListener(new ToolsEditAdapter.ToolItemClickListener() {
            @Override
            public void addTool(ToolsBean bean, int position) {
                // Adding is refused once four tools are selected, which keeps the selection at
                // four or fewer through this path.
                if (myTools.size() < 4) {
                    moreTools.remove(bean);
                    moreAdapter.setDataList(moreTools);
                    // Switches to the selected-style icon before appending the bean to the end of
                    // the selection.
                    bean.setIcon(getMyTools().get(bean.getName()));
                    myTools.add(bean);
                    myAdapter.setDataList(myTools);
                } else {
                    ToastUtils.showToast("最多添加四个工具");
                }
            }

            @Override
            public void deleteTool(ToolsBean bean, int position) {

            }

            @Override
            public void goToolDetail(String toolName) {
                goToDetail(toolName);
            }

        });

    }

    /**
     * 第一次进入页面时，提示
     */
    private void showNotice() {
        // Shows the intro popup only while the stored first-visit flag is set, then clears that
        // flag.
        NavigationConfig navigationConfig = NavigationConfig.getNavigationConfig(this);
        if (navigationConfig.isFirstToos()) {
            if (firstPopupWindow == null) {
                firstPopupWindow = new ToolFirstPopupWindow(this);
            }
            // Waits 500 ms before anchoring the popup below the back icon; the Handler uses the
            // thread that runs onCreate.
            new Handler().postDelayed(() -> firstPopupWindow.showAsDropDown(ivBack), 500);
            // The flag is cleared and saved straight after scheduling, so the popup shows on one
            // visit only, even if the screen is left before the delay runs out.
            navigationConfig.setFirstToos(false);
            NavigationConfig.updateNavigationConfig(this, navigationConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // Fewer than four tools closes the screen without setting a result, so the caller receives
        // Android's default cancelled result. Four or more while editing shows a prompt and stays.
        // Otherwise the selection is returned.
        if (myTools.size() < 4) {
            finish();
        } else if (isEdit == 1) {
            ToastUtils.showToast("请先选择完成");
        } else {
            Intent intent = new Intent();
            // Uses the same extra key that onCreate reads, holding the Gson form of the ToolsBean
            // list in its current order.
            intent.putExtra("toolsGson", new Gson().toJson(myTools));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Custom-view toast, shown when the user tries to finish editing with fewer than four tools
     * selected.
     */
    private void showToast() {
        View toastView = getLayoutInflater().inflate(R.layout.popupwindow_toast, null);
        Toast toast = new Toast(getApplicationContext());
        // Centred, then offset by 12 px horizontally and 20 px vertically, which are the results
        // of the two subtractions.
        toast.setGravity(Gravity.CENTER, 550 - 538, 170 - 150);//setGravity用来设置Toast显示的位置，相当于xml中的android:gravity或android:layout_gravity
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * Maps a tool name to a type code, then the code to an action. Unknown names get -1 and do
     * nothing. Only types 0 and 1 start their screen through ActivityUtils; the rest build an
     * Intent that is started at the end.
     */
    private void goToDetail(String toolName) {
        Intent intent = null;
        int type = -1;
        // Switching on a String uses equals, so the name must match exactly; the slot handlers
        // trim the text before passing it in.
        switch (toolName) {
            case "推广获客":
                type = 0;
                break;
            case "专线动态":
                type = 1;
                break;
            case "地图找车":
                type = 2;
                break;
            case "我的货单":
                type = 3;
                break;
            case "发货企业库":
                type = 4;
                break;
            case "里程查询":
                type = 5;
                break;
            case "黑名单查询":
                type = 6;
                break;
            case "物流查询":
                type = 7;
                break;
            case "快递查询":
                type = 8;
                break;
            case "发布货源":
                type = 9;
                break;
            case "附近检索":
                type = 10;
                break;
            case "找回程车":
                type = 11;
                break;
            case "创建运单":
                type = 12;
                break;
            case "物通服务":
                type = 13;
                break;
            case "收货管理":
                type = 14;
                break;
            case "货源竞价":
                type = 15;
                break;
            default:
                break;
        }
        switch (type) {
            case 0:
                // Clears the promotion flag before goneUpImg runs, so the marker check sees the
                // new value; the lower grid is rebound as well, so its rows refresh.
                ActivityUtils.setShowTghkYll(false);
                goneUpImg(toolName);
                moreAdapter.notifyDataSetChanged();
                ActivityUtils.startTghk(this);
                break;
            case 1:
                ActivityUtils.setShowZxdtPm(false);
                goneUpImg(toolName);
                moreAdapter.notifyDataSetChanged();
                ActivityUtils.startZxdt(this);
                break;
            case 2:
                intent = new Intent(this, NearbyActivity.class);
                break;
            case 3:
                // When gotoLoginActivity returns true, no Intent is built, so nothing is started
                // here; this check guards most of the cases below.
                if (!ActivityUtils.gotoLoginActivity(this)) {
                    intent = new Intent(this, MyGoodsOrderActivity.class);
                }
                break;
            case 4:
                if (!ActivityUtils.gotoLoginActivity(this)) {
                    intent = new Intent(getBaseContext(), PublishGoodLibraryActivity.class);
                }
                break;
            case 5:
                intent = new Intent(getBaseContext(), SearchMileageNewActivity.class);
                break;
            case 6:
                if (!ActivityUtils.gotoLoginActivity(this)) {
                    intent = new Intent(getBaseContext(), SearchBlacklistActivity.class);
                }
                break;
            case 7:
                if (!ActivityUtils.gotoLoginActivity(this)) {
                    intent = new Intent(getBaseContext(), QueryWlKdActivity.class);
                    // The logistics and express queries share one screen and are told apart by the
                    // "which" extra.
                    intent.putExtra("which", "transport");
                }
                break;
            case 8:
                if (!ActivityUtils.gotoLoginActivity(this)) {
                    intent = new Intent(getBaseContext(), QueryWlKdActivity.class);
                    intent.putExtra("which", "express");
                }
                break;
            case 9:
                // When a user is logged in, publishing still passes the login check; with no
                // login, the goods-source manager opens instead.
                if (ActivityUtils.hadUserLogin()) {
                    if (!ActivityUtils.gotoLoginActivity(this)) {
                        intent = new Intent(getBaseContext(), PublishNewGoodActivity.class);
                    }
                } else {
                    //没有登录则跳转到货源管理
                    intent = new Intent(getBaseContext(), GoodSourceManagerActivity.class);
                }
                break;
            case 10:
                intent = new Intent(getBaseContext(), SearchNearbyActivity.class);
                break;
            case 11:
                intent = new Intent(getBaseContext(), SearchCarActivity.class);
                break;
            case 12:
                if (!ActivityUtils.gotoLoginActivity(this)) {
                    intent = new Intent(getBaseContext(), CreatBillActivity.class);
                }
                break;
            case 13:
                intent = new Intent(getBaseContext(), WTServiceActivity.class);
                break;
            case 14:
                if (!ActivityUtils.gotoLoginActivity(this)) {
                    intent = new Intent(getBaseContext(), ConsigneeManagementActivity.class);
                }
                break;
            case 15:
                if (!ActivityUtils.gotoLoginActivity(this)) {
                    intent = new Intent(getBaseContext(), BidManagerActivity.class);
                }
                break;
            default:
                break;
        }
        // Intent stays null for the ActivityUtils-started types, for unknown names and when the
        // login check stops a case.
        if (intent != null) {
            startActivity(intent);
        }
    }


    /**
     * Returns a fresh map on each call, keyed by the same sixteen names as allToolsList, giving
     * the plain icons used in the lower grid.
     */
    private HashMap<String, Integer> getMoreTools() {
        HashMap<String, Integer> toolsMap = new HashMap<>();
        toolsMap.put("地图找车", R.mipmap.icon_tools_map);
        toolsMap.put("我的货单", R.mipmap.icon_tools_huodan);
        toolsMap.put("推广获客", R.mipmap.icon_tghk_color);
        toolsMap.put("专线动态", R.mipmap.icon_zxtg_color);
        toolsMap.put("发货企业库", R.drawable.icon_tools_qiyeku);
        toolsMap.put("里程查询", R.drawable.icon_tools_distance);
        toolsMap.put("黑名单查询", R.drawable.icon_tools_black_name);
        toolsMap.put("物流查询", R.drawable.icon_tools_wuliu);
        toolsMap.put("快递查询", R.drawable.icon_tools_kuaid);
        toolsMap.put("发布货源", R.drawable.icon_tools_publish_resourse);
        toolsMap.put("附近检索", R.drawable.icon_tools_nearby);
        toolsMap.put("找回程车", R.drawable.icon_search_car);
        toolsMap.put("创建运单", R.drawable.icon_tools_create_bill);
        toolsMap.put("物通服务", R.drawable.icon_more_server);
        toolsMap.put("收货管理", R.drawable.icon_consignee_management);
        toolsMap.put("货源竞价", R.drawable.hyjj_xia);
        return toolsMap;
    }

    /**
     * Same keys as getMoreTools, but with the selected-style icons used in the top grid and the
     * fixed slots.
     */
    private HashMap<String, Integer> getMyTools() {
        HashMap<String, Integer> toolsMap = new HashMap<>();
        toolsMap.put("地图找车", R.mipmap.icon_my_tools_map);
        toolsMap.put("我的货单", R.mipmap.icon_my_tools_huodan);
        toolsMap.put("推广获客", R.mipmap.icon_tghk_block);
        toolsMap.put("专线动态", R.mipmap.icon_zxtg_block);
        toolsMap.put("发货企业库", R.drawable.icon_my_tools_qiyeku);
        toolsMap.put("里程查询", R.drawable.icon_my_tools_distance);
        toolsMap.put("黑名单查询", R.drawable.icon_my_tools_black_name);
        toolsMap.put("物流查询", R.drawable.icon_my_tools_wuliu);
        toolsMap.put("快递查询", R.drawable.icon_my_tools_kuaid);
        toolsMap.put("发布货源", R.drawable.icon_my_tools_publish_resourse);
        toolsMap.put("附近检索", R.drawable.icon_my_tools_nearby);
        toolsMap.put("找回程车", R.drawable.icon_my_tools_search_car);
        toolsMap.put("创建运单", R.drawable.icon_my_tools_create_bill);
        toolsMap.put("物通服务", R.drawable.icon_my_tools_more_server);
        toolsMap.put("收货管理", R.drawable.icon_my_tools_consignee_management);
        toolsMap.put("货源竞价", R.drawable.hyjj_shang);
        return toolsMap;
    }

    @Override
    public void onClick(View v) {
        // The back icon repeats the onBackPressed rules, so both exits return or refuse the
        // selection in the same way.
        switch (v.getId()) {
            case R.id.iv_tools_edit_back:
                if (myTools.size() < 4) {
                    finish();
                } else if (isEdit == 1) {
                    ToastUtils.showToast("请先选择完成");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("toolsGson", new Gson().toJson(myTools));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.tv_tools_edit:
                // Switching modes in either direction first requires passing the login check.
                if (!ActivityUtils.gotoLoginActivity(this)) {
                    if (isEdit == 0) {
                        isEdit = 1;
                        tvLongPressToMove.setVisibility(View.VISIBLE);
                        tvClickToAdd.setVisibility(View.VISIBLE);
                        llMyTools.setVisibility(View.GONE);
                        rvMineTools.setVisibility(View.VISIBLE);
                        tvEdit.setText("完成");
                    } else {
                        // Edit mode can only end with at least four tools selected; otherwise the
                        // custom toast shows and the screen stays in edit mode.
                        if (myTools.size() < 4) {
                            showToast();
                        } else {
                            isEdit = 0;
                            tvLongPressToMove.setVisibility(View.INVISIBLE);
                            tvClickToAdd.setVisibility(View.INVISIBLE);
                            llMyTools.setVisibility(View.VISIBLE);
                            rvMineTools.setVisibility(View.GONE);
                            tvEdit.setText("编辑");
                            initMyTools(myTools);
                        }
                    }
                    // Both adapters get the current mode on every toggle, including a refused
                    // finish where isEdit stays 1.
                    myAdapter.setIsEdit(isEdit);
                    moreAdapter.setIsEdit(isEdit);
                }
                break;
            case R.id.ll_my_first_tool:
                // Opens whatever tool the slot currently shows, so the target follows the order
                // set by the last initMyTools call.
                goToDetail(tvFirst.getText().toString().trim());
                break;
            case R.id.ll_my_second_tool:
                goToDetail(tvSecond.getText().toString().trim());
                break;
            case R.id.ll_my_third_tool:
                goToDetail(tvThird.getText().toString().trim());
                break;
            case R.id.ll_my_four_tool:
                goToDetail(tvFour.getText().toString().trim());
                break;
            default:
                break;
        }
    }
}
