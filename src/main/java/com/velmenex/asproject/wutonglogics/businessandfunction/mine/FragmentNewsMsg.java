/*
 * Shows a paged list of messages for the current user, filtered by the parameters given through
 * setFilter and setListType before the view is created. onCreateView runs initViews and then
 * initData, which wires the pull-to-refresh list, the adapter and the listeners, and then sends
 * the first request. requestList, refresh and loadMore all send the same shared requestParams map
 * and change only its pId page entry. Every HTTP callback posts a Message to handler, which
 * applies the result. The refreshing, loadingMore and hasMore flags carry state from the call that
 * starts a request to the handler that finishes it.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.ConfirmDialog2;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MessageAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodsItemDecoration;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.NewMessage;
import com.velmenex.asproject.wutonglogics.frameandutils.http.callback.HttpCallback2;
import com.velmenex.asproject.wutonglogics.frameandutils.http.HttpClient;
import com.velmenex.asproject.wutonglogics.frameandutils.util.Logger;
import com.velmenex.asproject.wutonglogics.frameandutils.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentNewsMsg extends BaseFragment {
    private View rootView;
    private PullToOperateRecyclerView messageList;
    private TextView tvNoData;
    private RelativeLayout rlNoData;

    private MessageAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initData. It is cleared and refilled in
     * place rather than replaced, so the adapter always sees the current rows.
     */
    private List<NewMessage> messages;

    /**
     * Shared query for the list request. setFilter builds it, or initData creates it empty when
     * setFilter was not called first. A pId page number is written into it before each request.
     */
    private Map<String, String> requestParams;
    /**
     * Chooses the empty-list text in handler: 100 and 101 each pick one text, and any other value
     * leaves the text unchanged.
     */
    private int listType = 100;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Copied into the MsgState query value and into the adapter. Only state 0 removes a row
     * locally after an item action.
     */
    private int msgState = 1;
    private int pageId = 1;

    /**
     * Message codes are 1 for a network failure, 2 for a server error and 3 for list data. Codes 4
     * and 5 from updateMessage match no case, so they only dismiss the loading state and reset the
     * flags. Because it is created without a Looper argument, handleMessage runs on the thread
     * that built the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoading();
            // Read before the flags are cleared at the end, so the pull-to-refresh header is put
            // back only after a refresh.
            if (refreshing) {
                messageList.setViewBack();
            }
            switch (msg.what) {
                case 1:
                    // Undoes the page step that loadMore took, so the next attempt asks for the
                    // same page again. For example, pageId 3 goes back to 2.
                    if (loadingMore) {
                        pageId--;
                    }
                    showConfirmDialog("提示", "网络不给力，请检查网络", "好的", new ConfirmDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            handleNetError();
                        }
                    });
                    break;
                case 2:
                    // An error on the first load shows the empty view. During a refresh or a
                    // load-more, the rows already shown stay in place.
                    if (!refreshing && !loadingMore) {
                        rlNoData.setVisibility(View.VISIBLE);
                        if (listType == 100) {
                            tvNoData.setText("您没有未读消息");
                        } else if (listType == 101) {
                            tvNoData.setText("您没有已读消息");
                        }
                    }
                    // A failed load-more is treated as the end of the data: the page step is
                    // undone and hasMore turns off.
                    if (loadingMore) {
                        pageId--;
                        ToastUtil.show(getContext(), "已加载全部数据");
                        hasMore = false;
                    }
                    break;
                case 3:
                    String result = (String) msg.obj;
                    rlNoData.setVisibility(View.GONE);
                    // Load-more appends the parsed page, and an empty page turns hasMore off.
                    if (loadingMore) {
                        messages.addAll(parseMessages(result));
                        if (parseMessages(result).size() == 0) {
                            ToastUtil.show(getContext(), "已加载全部数据");
                            hasMore = false;
                        }
                    } else {
                        // A first load or refresh replaces all rows. A first page with fewer than
                        // 10 rows, such as 7, means there is no next page, so hasMore turns off.
                        messages.clear();
                        messages.addAll(parseMessages(result));
                        if (messages.size() == 0) {
                            rlNoData.setVisibility(View.VISIBLE);
                            if (listType == 100) {
                                tvNoData.setText("你还没有未读消息");
                            } else if (listType == 101) {
                                tvNoData.setText("你还没有已读消息");
                            }
                        }
                        if (messages.size() < 10) {
                            hasMore = false;
                        }
                    }

                    adapter.notifyDataSetChanged();
                    break;
            }
            // Reset after every code, including unmatched ones, so the next request starts from a
            // clean state.
            refreshing = false;
            loadingMore = false;
        }
    };

    /**
     * Only refresh sets this back to true; updateMessage reads it before topping up the list.
     */
    private boolean hasMore = true;

    /**
     * Handles an adapter action on the row at position. When ifIncrement is true, it posts that
     * message's id and the current user's id, and the reply reaches handler as code 5, 4 or 1.
     * Otherwise it only changes the local list.
     */
    private void updateMessage(boolean ifIncrement, int position) {
        NewMessage newMessage = messages.get(position);

        if (ifIncrement) {
            Map<String, String> params = new HashMap<>();
            params.put("type", "Message");
            params.put("MsgId", String.valueOf(newMessage.getMessageId()));
            params.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().userId));
            HttpClient.getInstance().doPost("http://api.logistics-app.example/AddData.ashx", params, "TAG", new HttpCallback2() {
                @Override
                public void onError(int requestCode, String json) {
                    Logger.debug("updata_new_news", "onError:" + json);
                    Message message = new Message();
                    message.what = 4;
                    message.obj = json;
                    handler.sendMessage(message);
                }

                @Override
                public void onNetError(Exception e) {
                    Logger.debug("news", "updata_new_onNetError:" + e.getMessage());
                    Message message = new Message();
                    message.what = 1;
                    message.obj = e.getMessage();
                    handler.sendMessage(message);
                }

                @Override
                public void onResponse(String response) {
                    Logger.debug("updata_new_news", "onResponse:" + response);
                    Message message = new Message();
                    message.what = 5;
                    message.obj = response;
                    handler.sendMessage(message);
                }
            });
        } else {
            //刷新列表
            if (msgState == 0) {
                // In state 0, the acted-on row leaves the list at once. If fewer than 6 rows
                // remain and more pages exist, the next page is fetched; removing one of 6 rows
                // leaves 5 and calls loadMore.
                messages.remove(position);
                adapter.notifyItemRemoved(position);
                if (messages.size() < 6 && hasMore) {
                    loadMore();
                }
            }
        }
    }

    /**
     * Turns JSON array text into messages with one Gson conversion per element, skipping elements
     * that Gson maps to null. Text that is not a JSON array is caught and yields an empty list,
     * which handler treats as no rows.
     */
    private List<NewMessage> parseMessages(String result) {
        List<NewMessage> newsMsg = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            if (jsonArray != null && jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    org.json.JSONObject obj = (org.json.JSONObject) jsonArray.get(i);
                    NewMessage newMessage =
                            new Gson().fromJson(obj.toString(), NewMessage.class);
                    if (newMessage != null) {
                        newsMsg.add(newMessage);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newsMsg;
    }

    /**
     * Does nothing while the empty view is visible. Otherwise it advances pageId before the
     * request, and handler undoes that step if the page fails.
     */
    private void loadMore() {
        if (rlNoData.getVisibility() == View.VISIBLE) {
            return;
        }
        pageId++;
        loadingMore = true;
        showLoading();
        requestParams.put("pId", String.valueOf(pageId));
        requestList();
    }

    /**
     * Restarts from page 1 and re-enables hasMore. setRefresh shows the header, which handler puts
     * back through setViewBack when it sees refreshing.
     */
    private void refresh() {
        pageId = 1;
        requestParams.put("pId", String.valueOf(pageId));
        refreshing = true;
        hasMore = true;
        messageList.setRefresh();
        requestList();
    }

    /**
     * 配置参数
     */
    public Map<String, String> buildParams(int mode) {
        // custId is an empty string when no user is signed in. Modes 0, 1 and 2 set Kind to the
        // same digit, and any other mode sends no Kind at all.
        Map<String, String> params = new HashMap<>();
        params.put("type", "GetSysAndGoodsInfo");
        params.put("custId", WTUserManager.INSTANCE.getCurrentUser() == null ?
                "" : String.valueOf(WTUserManager.INSTANCE.getCurrentUser().userId));
        switch (mode) {
            case 0:
                params.put("Kind", "0");
                break;
            case 1:
                params.put("Kind", "1");
                break;
            case 2:
                params.put("Kind", "2");
                break;
        }

        return params;
    }

    @Override
    protected void initViews() {
        messageList = (PullToOperateRecyclerView) findView(rootView, R.id.rv_msg_list);
        tvNoData = (TextView) findView(rootView, R.id.tv_no_data);
        rlNoData = (RelativeLayout) findView(rootView, R.id.rl_no_data);

    }

    /**
     * Must run before the view is created to take effect, because initData passes msgState to the
     * adapter only once and builds a new map only when none exists. It replaces the whole map, so
     * an earlier pId is dropped until the next request writes it again.
     */
    public void setFilter(int mode, int msgState) {
        requestParams = buildParams(mode);
        this.msgState = msgState;
        requestParams.put("MsgState", String.valueOf(msgState));

        switch (mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        messages = new ArrayList<>();
        //刷新组件
        messageList.setRootView(rootView);
        messageList.setLayoutManager(new LinearLayoutManager(getActivity()));

        //添加分割线
        GoodsItemDecoration itemDecoration = new GoodsItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.init();
        messageList.addItemDecoration(itemDecoration);

        adapter = new MessageAdapter(getContext());
        adapter.setMsgState(msgState);
        messageList.setAdapter(adapter);

        adapter.setData(messages);
        adapter.setOnItemActionListener(new MessageAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(boolean ifIncrement, int position) {
                updateMessage(ifIncrement, position);
            }
        });

        messageList.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        messageList.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新操作
                refresh();
            }
        });

        //请求消息列表
        if (requestParams == null) {
            // Covers the case where setFilter was never called, so the first request goes out with
            // only pId.
            requestParams = new HashMap<>();
        }
        requestParams.put("pId", String.valueOf(pageId));
        requestList();
        // showLoading comes after the asynchronous request is sent; handler calls dismissLoading
        // for every reply code.
        showLoading();
    }

    public void setListType(int type) {
        this.listType = type;
    }

    /**
     * Sends requestParams as a GET and maps the callbacks to handler codes: onError to 2,
     * onNetError to 1, and onResponse to 3 with the raw body in obj.
     */
    public void requestList() {
        HttpClient.getInstance().doGet("http://api.logistics-app.example/ManageData.ashx", requestParams, "TAG", new HttpCallback2() {
            @Override
            public void onError(int requestCode, String json) {
                Logger.debug("TAG", "onError:" + json);
                Message message = new Message();
                message.what = 2;
                message.obj = json;
                handler.sendMessage(message);
            }

            @Override
            public void onNetError(Exception e) {
                Logger.debug("TAG", "onNetError:" + e.getMessage());
                Message message = new Message();
                message.what = 1;
                message.obj = e.getMessage();
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(String response) {
                Logger.debug("TAG", "onResponse:" + response);
                Message message = new Message();
                message.what = 3;
                message.obj = response;
                handler.sendMessage(message);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_news_msg, container, false);
        // initViews must run first because initData uses the views it finds.
        initViews();
        initData();
        return rootView;
    }

}
