/*
 * Shows a paged list of freight lines whose daily special price can be set, filtered by origin
 * area, destination area and priority. onCreate binds the views, wires the listeners, fetches the
 * notice banner and loads page 1. Each filter change writes its shared field (fp/fc/fa, tp/tc/ta
 * or select), resets page to 1 and calls initData again. initData sends every current filter to
 * the server, and isClear decides whether the reply replaces the list or is appended to it. A
 * price submitted from the adapter is posted and then page 1 is reloaded.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.line;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyLineEditTjAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BaseMeActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.PopupSelect;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectAreaBidPopupWindow;
import com.velmenex.asproject.wutonglogics.entity.bean.BidAreaResult;
import com.velmenex.asproject.wutonglogics.entity.bean.LineEditNoteResult;
import com.velmenex.asproject.wutonglogics.entity.bean.LineEditResult;
import com.velmenex.asproject.wutonglogics.entity.bean.SelectAreaBean;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.KeyboardUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class LineEditTjActivity extends BaseMeActivity {

    private CheckBox cbFrom;
    private CheckBox cbTo;
    private CheckBox cbSelect;
    private LinearLayout ll_note;//提示内容
    private TextView tv_note;//提示内容
    private TextView tv_right;//活动详情
    /**
     * Popup index maps to select as 0→0, 1→1, 2→-1; onClick converts in both directions, so this
     * order must match the comment on select.
     */
    private final String[] selects = new String[]{"全部线路", "只看优先线路", "不看优先线路"};
    private SmartRefreshLayout srl;
    private RecyclerView rl;
    /**
     * One-based index sent as pageIndex with a fixed pageSize of 20; only onLoadMore raises it,
     * and fail() steps it back.
     */
    private int page = 1;
    private MyLineEditTjAdapter adapter;
    /**
     * True means the next successful load replaces the list. Only onLoadMore sets it false, and
     * both callbacks in initData set it back to true.
     */
    private boolean isClear = true;
    private int select;//0代表全部 1代表只看优先 -1代表不看优先
    /**
     * Province, city and area of the origin (f) and destination (t) filters; they stay null until
     * chosen in an area popup. huodong holds the message text that tv_right shows in a dialog.
     */
    private String fp, fc, fa, tp, tc, ta, huodong;
    /**
     * Each popup is built on first use and then reused.
     */
    private SelectAreaBidPopupWindow fromPop, toPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_edit_tj);
        // init must run first because initClick and initData use rl, srl and adapter, which would
        // still be null otherwise.
        init();
        initClick();
        initNote();
        initData();
    }

    private void initClick() {
        rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hide(LineEditTjActivity.this);
                // Returning false leaves the touch unconsumed, so the list still scrolls after the
                // keyboard is hidden.
                return false;
            }
        });
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: on page 2, a load-more asks for page 3 and appends it; if it fails,
                // fail() restores page 2.
                isClear = false;
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // isClear is already true here because each request resets it, so page 1 replaces
                // the list.
                page = 1;
                initData();
            }
        });
        adapter.setCallBack(new MyLineEditTjAdapter.CallBack() {
            @Override
            public void onSubmit(int id, String todayPrice, String todayOil, String todyPriceUnit) {
                showProgressDialog();
                HashMap<String, String> hash = new HashMap<>();
                hash.put("wshimainlineid", String.valueOf(id));
                hash.put("price", todayPrice);
                hash.put("lightPrice", todayOil);
                // A unit of "吨" is sent as "2"; any other unit, null included, is sent as "1".
                hash.put("unit", "吨".equals(todyPriceUnit) ? "2" : "1");
                HttpUtils.loadUrlNew("https://webapi.freight-app.example/msem/ManageWshiMainLine/AddWshiMainLineTodayFreight", hash, new HttpUtils.CallBack2() {
                    @Override
                    public void success(String json) {
                        dismissProgressDialog();
                        ToastUtils.showToast("今日特价设置成功");
                        // Reloads from page 1 so the new price appears; the list is replaced
                        // because isClear is true.
                        page = 1;
                        initData();
                    }

                    @Override
                    public void fail() {
                        dismissProgressDialog();
                    }
                });
            }
        });
    }

    /**
     * The first entry drives the banner and the second drives the tv_right button and huodong;
     * entries after the second are ignored.
     */
    private void initNote() {
        HashMap<String, String> hash = new HashMap<>();
        hash.put("type", "1");
        HttpUtils.loadUrlNew("https://webapi.freight-app.example/msem/ManageWshiMainLine/GetWshiMainLineMessage", hash, new HttpUtils.CallBack() {
            @Override
            public void success(String json) {
                List<LineEditNoteResult> infos = JSON.parseArray(json, LineEditNoteResult.class);
                if (infos != null) {
                    if (infos.size() > 1) {
                        LineEditNoteResult entity = infos.get(1);
                        huodong = entity.getMsg();
                        tv_right.setText(Tools.getString(entity.getBtn_msg(), "功能介绍"));
                        tv_right.setVisibility(View.VISIBLE);
                    }
                    if (infos.size() > 0) {
                        LineEditNoteResult entity = infos.get(0);
                        tv_note.setText(entity.getMsg());
                        // State 2 always shows the banner. State 1 shows it only between the begin
                        // and end dates and only if it was not closed today. Any other state, or a
                        // missing date, leaves the visibility unchanged.
                        if (entity.getState() == 2) {
                            ll_note.setVisibility(View.VISIBLE);
                        } else if (entity.getState() == 1) {
                            if (!TextUtils.isEmpty(entity.getBegin_time()) && !TextUtils.isEmpty(entity.getEnd_time())) {
                                long startime = Tools.getLongTime(entity.getBegin_time(), "yyyy-MM-dd");
                                long endtime = Tools.getLongTime(entity.getEnd_time(), "yyyy-MM-dd");
                                long nowtime = System.currentTimeMillis();
                                String now = Tools.formatTime(nowtime, "yyyy-MM-dd");
                                // After iv_close stores today's date, now equals getLineNote, so
                                // the banner stays hidden until the date changes.
                                ll_note.setVisibility(nowtime > startime && nowtime < endtime && !TextUtils.equals(now, ActivityUtils.getLineNote()) ? View.VISIBLE : View.GONE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The town fields are always sent empty. ispriority carries select as 0, 1 or -1.
     */
    private void initData() {
        HashMap<String, String> hash = new HashMap<>();
        hash.put("fromProvince", AreaUtils.format(fp));
        hash.put("fromCity", AreaUtils.format(fc));
        hash.put("fromArea", AreaUtils.format(fa));
        hash.put("fromTown", "");
        hash.put("toProvince", AreaUtils.format(tp));
        hash.put("toCity", AreaUtils.format(tc));
        hash.put("toArea", AreaUtils.format(ta));
        hash.put("toTown", "");
        hash.put("ispriority", String.valueOf(select));
        hash.put("pageIndex", String.valueOf(page));
        hash.put("pageSize", "20");
        HttpUtils.loadUrlNew("https://webapi.freight-app.example/msem/ManageWshiMainLine/GetWshiMainLineListByToDayFright", hash, new HttpUtils.CallBack2() {
            @Override
            public void success(String json) {
                List<LineEditResult> infos = JSON.parseArray(json, LineEditResult.class);
                // A null or empty page marks no more data, even after a refresh; the next
                // non-empty reply clears that mark at the next line.
                if (infos == null || infos.isEmpty()) {
                    srl.finishRefresh().finishLoadMoreWithNoMoreData();
                } else {
                    srl.setNoMoreData(false);
                    srl.finishRefresh().finishLoadMore();
                }
                if (isClear) {
                    adapter.setNewData(infos, "没有符合条件的线路~");
                } else {
                    adapter.addData(infos);
                }
                // Reset after each success so only the request started by onLoadMore appends. On
                // failure fail() resets it too and steps back the page of a failed load-more.
                isClear = true;
            }

            @Override
            public void fail() {
                // Only a failed load-more (isClear false) steps page back, so retrying asks for
                // the same page again.
                if (!isClear) {
                    page--;
                }
                isClear = true;
                adapter.showEmptyView("网络异常，请检查网络");
                srl.finishRefresh().finishLoadMore();
            }
        });
    }

    private void init() {
        cbFrom = findViewById(R.id.cb_search_factory_list_from);
        cbTo = findViewById(R.id.cb_search_factory_list_to);
        cbSelect = findViewById(R.id.cb_select);
        ll_note = findViewById(R.id.ll_note);
        tv_note = findViewById(R.id.tv_note);
        tv_right = findViewById(R.id.tv_right);
        srl = findViewById(R.id.srl);
        rl = findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyLineEditTjAdapter();
        adapter.bindToRecyclerView(rl);
        // The progress bar stays until the first initData reply replaces it with data or an empty
        // view.
        adapter.showProgressBar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_title_back:
                finish();
                break;
            case R.id.tv_right:
                DialogUtils.showDialogClose(this, "", huodong, "", "我知道了", 0, null);
                break;
            case R.id.iv_close:
                // Stored with the same yyyy-MM-dd pattern that initNote compares against; a
                // different pattern would never match.
                ActivityUtils.setLineNote(Tools.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"));
                ll_note.setVisibility(View.GONE);
                break;
            case R.id.cb_search_factory_list_from:
                // "1" asks for origin addresses and "2" for destination addresses.
                showAreaDialog("1");
                break;
            case R.id.cb_search_factory_list_to:
                showAreaDialog("2");
                break;
            case R.id.cb_select:
                // Converts select back to a popup index. Example: select -1 gives index 2, while 0
                // and 1 stay as they are.
                int com = select == -1 ? 2 : select;
                PopupSelect.getInstance().create(this, Arrays.asList(selects), com).setCheckBox(cbSelect).setCallBack(new PopupSelect.CallBack() {
                    @Override
                    public void onSelectListener(int location) {
                        // Labels longer than four characters are cut. Example: "只看优先线路" becomes
                        // "只看优先", while "全部线路" is kept whole.
                        cbSelect.setText(selects[location].length() > 4 ? selects[location].substring(0, 4) : selects[location]);
                        select = location == 2 ? -1 : location;
                        page = 1;
                        initData();
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    //显示地址list
    private void showAreaDialog(final String type) {
        HashMap<String, String> hash = new HashMap<>();
        hash.put("type", type);
        // Each request carries the other end's current selection: a destination request ("2")
        // sends the origin fields, and an origin request sends the destination fields.
        hash.put("pro", AreaUtils.format("2".equals(type) ? fp : tp));
        hash.put("city", AreaUtils.format("2".equals(type) ? fc : tc));
        hash.put("area", AreaUtils.format("2".equals(type) ? fa : ta));
        hash.put("town", "");
        showProgressDialog();
        HttpUtils.loadUrlNew("https://webapi.freight-app.example/msem/ManageWshiMainLine/GetWshiMainLineAddress", hash, new HttpUtils.CallBack2() {
            @Override
            public void success(String json) {
                dismissProgressDialog();
                // An empty reply unchecks both checkboxes, whichever one was tapped, and no popup
                // opens.
                if (TextUtils.isEmpty(json)) {
                    cbFrom.setChecked(false);
                    cbTo.setChecked(false);
                    ToastUtils.showToast("暂无可选择的线路");
                    return;
                }
                List<BidAreaResult> areas = JSON.parseArray(json, BidAreaResult.class);
                if ("1".equals(type)) {
                    // The listener is attached only when the popup is first built. Later taps just
                    // show it again with the newly fetched areas.
                    if (fromPop == null) {
                        fromPop = new SelectAreaBidPopupWindow(LineEditTjActivity.this, 0);
                        fromPop.setSelectAreaListener(new SelectAreaBidPopupWindow.SelectAreaListener() {
                            @Override
                            public void selectAreaOk(SelectAreaBean selectAreaResult, View whichButton) {
                                // Picking an origin overwrites all three origin fields, relabels
                                // cbFrom and reloads from page 1.
                                fp = selectAreaResult.getProvince();
                                fc = selectAreaResult.getCity();
                                fa = selectAreaResult.getCounty();
                                cbFrom.setText(AreaUtils.lastArea(selectAreaResult));
                                page = 1;
                                initData();
                            }
                        });
                    }
                    fromPop.show(cbFrom, areas);
                } else {
                    if (toPop == null) {
                        toPop = new SelectAreaBidPopupWindow(LineEditTjActivity.this, 0);
                        toPop.setSelectAreaListener(new SelectAreaBidPopupWindow.SelectAreaListener() {
                            @Override
                            public void selectAreaOk(SelectAreaBean selectAreaResult, View whichButton) {
                                // Mirrors the origin branch for the destination fields and cbTo.
                                tp = selectAreaResult.getProvince();
                                tc = selectAreaResult.getCity();
                                ta = selectAreaResult.getCounty();
                                cbTo.setText(AreaUtils.lastArea(selectAreaResult));
                                page = 1;
                                initData();
                            }
                        });
                    }
                    toPop.show(cbTo, areas);
                }
            }

            @Override
            public void fail() {
                dismissProgressDialog();
                // A failed request also unchecks both checkboxes, as an empty reply does.
                cbFrom.setChecked(false);
                cbTo.setChecked(false);
            }
        });
    }

}
