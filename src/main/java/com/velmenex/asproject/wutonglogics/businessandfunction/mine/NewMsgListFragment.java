/*
 * Shows a paged list of server messages of one kind and read state, with pull-to-refresh,
 * load-more and rows that expand on tap. The kind comes from the host activity's intent and the
 * read state from the arguments. The fields pid and isClear are shared by the refresh listener and
 * the response callbacks: load-more sets isClear false and moves pid forward, and every finished
 * response sets isClear back to true. Expanding an unread row in the unread list reports it as
 * read to the server and marks it read locally.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.content.Intent;
import android.os.Bundle;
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
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyNewsMsgAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.CompleteInfoActivity;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.NewMsgListResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;

import java.util.HashMap;
import java.util.List;

public class NewMsgListFragment extends BaseFragment {

    private View view;
    private SmartRefreshLayout srl;
    private RecyclerView rl;
    private MyNewsMsgAdapter msgAdapter;
    /**
     * Page number sent as pId: it starts at 1, refresh and refreshData set it back to 1, and
     * load-more adds one.
     */
    private int pid = 1;
    private boolean isClear = true;                             //决定是否清空原有数据
    private String kind;                                        //消息类型
    private String isRead;                                      //消息读取状态

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from the activity intent rather than the arguments, so every instance in the same
        // activity uses the same kind.
        kind = requireActivity().getIntent().getStringExtra("message_type");
        // Without arguments the fragment falls back to "0", which the code treats as the unread
        // list for its empty text and read reporting.
        isRead = getArguments() != null ? getArguments().getString("isRead") : "0";
        view = inflater.inflate(R.layout.fragment_new_msg_list, container, false);
        // initView must run first, because initData and initClick both use srl and msgAdapter,
        // which it sets.
        initView();
        initData();
        initClick();
        return view;
    }

    private void initClick() {
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With isClear false the next response appends rows instead of replacing them.
                isClear = false;
                pid += 1;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // isClear is not set here; this relies on the last finished response having set it
                // back to true, so the result replaces the list.
                pid = 1;
                initData();
            }
        });

        msgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both customer-service ids dial the same fixed number, and the other id opens
                // CompleteInfoActivity.
                switch (view.getId()) {
                    case R.id.tv_lxkf:
                    case R.id.tv_lxkf2:
                        PhoneUtils.callPhone(requireActivity(), "4000000000");
                        break;
                    case R.id.tv_wsxx:
                        startActivity(new Intent(mActivity, CompleteInfoActivity.class));
                        break;
                }
            }
        });

        msgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the expand flag first and then reads it back, so the report below only
                // happens when a row opens, not when it closes.
                msgAdapter.getData().get(position).setShow(!msgAdapter.getData().get(position).isShow());
                boolean show = msgAdapter.getData().get(position).isShow();
                //不是已读消息才记录最近已读
                if ("0".equals(isRead) && show && "0".equals(msgAdapter.getData().get(position).getReaded())) {
                    HashMap<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("type", "Message");
                    paramsMap.put("MsgId", String.valueOf(msgAdapter.getData().get(position).getMessageId()));
                    paramsMap.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
                    // With a null callback the result is ignored, and the row is still marked read
                    // below even if the request fails.
                    HttpUtils.loadUrl("https://api.example/AddData.ashx", paramsMap, (HttpUtils.CallBack) null);
                }
                // For example, the first tap on an unread row sends the report and sets readed to
                // "1". A second tap collapses it, and a third expands it again without sending
                // anything, because readed is no longer "0".
                if (show) {
                    msgAdapter.getData().get(position).setReaded("1");
                }
                msgAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void initView() {
        srl = view.findViewById(R.id.srl);
        rl = view.findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(mActivity));
        msgAdapter = new MyNewsMsgAdapter();
        msgAdapter.bindToRecyclerView(rl);
        // The progress view stays until the first setNewData call replaces it with rows or an
        // empty text.
        msgAdapter.showProgressBar();                //第一次显示加载框
    }

    @Override
    protected void initData() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pId", String.valueOf(pid));
        paramsMap.put("type", "GetSysAndGoodsInfo");
        paramsMap.put("custId", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        paramsMap.put("Kind", kind);
        paramsMap.put("MsgState", isRead);
        HttpUtils.loadUrlGet("https://api.example/ManageData.ashx", paramsMap, new HttpUtils.CallBack2() {
            @Override
            public void success(String jsonStr) throws Exception {
                // Ends both the refresh and the load-more animation, whichever one started the
                // request.
                srl.finishRefresh().finishLoadMore();
                List<NewMsgListResult> list = JSON.parseArray(jsonStr, NewMsgListResult.class);
                //设置是否可以上拉加载更多
                srl.setEnableLoadMore(list != null && list.size() >= 10);
                if (isClear) {
                    // A null list goes through setNewData too, so the empty text for the current
                    // read state is shown.
                    msgAdapter.setNewData(list, "0".equals(isRead) ? "你还没有未读消息" : "你还没有已读消息");
                } else {
                    if (list != null) {
                        msgAdapter.addData(list);
                    }
                }
                isClear = true;
            }

            @Override
            public void fail() {
                srl.finishRefresh().finishLoadMore();
                // A failed refresh replaces the whole list with the error text; a failed load-more
                // keeps the rows and steps pid back, so the next load-more asks for that page again.
                if (isClear) {
                    msgAdapter.setNewData(null, "网络异常，请刷新重试");
                } else {
                    pid -= 1;
                }
                isClear = true;
            }
        });
    }

    //外界刷新
    public void refreshData(){
        // isClear is left as it is, so this depends on it being true for the new page to replace
        // the list.
        pid = 1;
        initData();
    }
}
