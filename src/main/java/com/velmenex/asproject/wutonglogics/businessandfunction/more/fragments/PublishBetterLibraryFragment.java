/*
 * Shows a paged list of "youzhi" entries from the QiYeKu service in a pull-to-refresh list;
 * tapping an entry asks the server for its phone number and either dials it or shows a prompt
 * chosen by the reply's state. onCreateView builds the views, then attaches listeners, then loads
 * the first page. Refresh and load-more set page and isClear before calling initData, and its
 * async callbacks read isClear to decide whether to replace or append rows. A tap sends the row's
 * id, and the reply's handler uses the same position again to mark that row as checked.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.CompleteInfoActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.adapter.MyRlPubAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.WebActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.PublishGoodLibraryData;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe: 好库发布的货
 */

public class PublishBetterLibraryFragment extends BaseMeFragment {


    private SmartRefreshLayout srl;
    private RecyclerView rl;
    private MyRlPubAdapter adapter;


    /**
     * One-based page number sent as pid: refresh resets it to 1, load-more raises it, and a failed
     * load-more lowers it again, so three loads from 1 ask for pages 2, 3 and 4.
     */
    private int page =1;
    /**
     * Each successful load sets this back to true, so only the load that follows a load-more ever
     * appends.
     */
    private boolean isClear =true;//是否清除旧数据  上下对列表上下拉需要

    /**
     * init must run before initClick, because initClick registers listeners on the adapter that
     * init creates.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pub_good, container, false);
        this.init(view);
        this.initClick();
        this.initData();
        return view;
    }

    private void initClick() {
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Set before page++ and initData so that both the request and its callback see a
                // load-more: the request sends the new page and the callback appends.
                isClear=false;
                page++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isClear=true;
                page=1;
                initData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickItem(position);
            }
        });
    }

    @Override
    protected void initData() {
        // The user id goes out under both custId and Cust_id, and kind picks the "youzhi" list; a
        // refresh after two load-mores sends pid "1" again.
        Map<String, String> map = new HashMap<>();
        map.put("type", "GetQiYeKuList");
        map.put("custId", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        map.put("ver_version", "1");
        map.put("pid",String.valueOf(page));
        map.put("kind", "youzhi");
        map.put("Cust_id",String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        HttpUtils.loadUrl("https://android.freight-app.example/QiYeKu.ashx",
                map,
                new HttpUtils.CallBack2() {
                    @Override
                    public void success(String result) {
                        // Ends whichever spinner started this load, refresh or load-more, because
                        // both share this callback.
                        srl.finishRefresh().finishLoadMore();
                        List<PublishGoodLibraryData> list = JSON.parseArray(result, PublishGoodLibraryData.class);
                        // Replacing the data drops the earlier pages, and "暂无数据" is the text shown
                        // when the parsed list is empty.
                        if (isClear) {
                            adapter.setNewData(list,"暂无数据");
                        } else {
                            adapter.addData(list);
                        }
                        isClear = true;
                    }

                    @Override
                    public void fail() {
                        // On a failed load-more the page is rolled back, so a later load-more asks
                        // for the same page again.
                        if (!isClear) {
                            page--;
                        }
                        srl.finishRefresh().finishLoadMore();
                        // Both a failed refresh and a failed load-more end up here and show the
                        // network-error text.
                        adapter.showEmptyView("网络异常，请下拉刷新重试");
                    }
                });
    }


    /**
     * The row at position is read now to build the request and read again when the reply comes in,
     * so a refresh in between can point the position at another row or past the end of the list.
     */
    private void clickItem(int position) {
        Map<String,String> send = new HashMap<>();
        send.put("type","GetPhone");
        send.put("Cust_id","" + WTUserManager.INSTANCE.getCurrentUser().getUserId());
        send.put("ver_version", "1");
        send.put("qid", String.valueOf(adapter.getData().get(position).getId()));
        send.put("kind", "youzhi");
        showProgressDialog();
        HttpUtils.loadUrl("https://android.freight-app.example/QiYeKu.ashx", send, new HttpUtils.CallBack2() {
            @Override
            public void success(String result) throws Exception {
                dismissProgressDialog();
                PublishGoodLibraryData text = JSON.parseObject(result,PublishGoodLibraryData.class);
                // Reply states and their handling: 0 marks the row as checked and dials, 1 shows
                // the server's info or a default daily-limit message, 2 and 4 share a dialog that
                // links to a web page, and 3 prompts the user to complete their profile; any other
                // state only closes the progress dialog.
                switch (text.getState()){
                    case 0:
                        // The catch handles a position that went out of range after the list was
                        // reloaded, so the phone step below still runs.
                        try {
                            PublishGoodLibraryData data1 = adapter.getData().get(position);
                            if (data1!=null){
                                data1.setIsCheck(1);
                                adapter.notifyItemChanged(position);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (TextUtils.isEmpty(text.getShouji())) {
                            ToastUtils.showToast("未获取到手机号");
                        } else {
                            PhoneUtils.callPhone(requireActivity(), text.getShouji());
                        }
                        break;
                    case 1:
                        if (TextUtils.isEmpty(text.getInfo())) {
                            showShortToast("今天查看数量已达上限哦");
                            break;
                        } else {
                            showShortToast(text.getInfo());
                            break;
                        }
                    case 2:
                    case 4:
                        // On confirm it opens WebActivity with the current user id appended to the
                        // page link.
                        DialogUtils.showDialog(mActivity, "", text.getInfo(), "", "了解物信通", 1, new DialogUtils.CallBack() {
                            @Override
                            public void onClickListener(boolean isOk) {
                                if (isOk) {
                                    startActivity(new Intent(mActivity, WebActivity.class)
                                            .putExtra("linkUrl",
                                                    "http://m.freight-app.example/LunBo/VipIntroduce?custID="
                                                            + WTUserManager.INSTANCE.getCurrentUser().getUserId()));
                                }
                            }
                        });
                        break;
                    case 3:
                        DialogUtils.showDialog(mActivity, "", "完善资料，审核通过后方可查看", "", "立即完善", 1, new DialogUtils.CallBack() {
                            @Override
                            public void onClickListener(boolean isOk) {
                                if (isOk) {
                                    startActivity(new Intent(getActivity(), CompleteInfoActivity.class));
                                }
                            }
                        });
                        break;
                }
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    private void init(View view) {
        srl = view.findViewById(R.id.srl);
        rl = view.findViewById(R.id.rl);

        rl.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyRlPubAdapter();
        adapter.bindToRecyclerView(rl);
        // The adapter is bound before showProgressBar so that the progress view is shown on this
        // list.
        adapter.showProgressBar();
    }

}
