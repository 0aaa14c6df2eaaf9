/*
 * Lists the friends the current user has invited, one server page at a time, with pull-to-refresh
 * and load-more on a recycler view. pid holds the page number: refresh resets it to 1 and clears
 * the list, load-more raises it by one, and a failed request lowers it again so that the next
 * load-more repeats that page. Each reply is parsed into a page list in the callback and sent to
 * HandlerMsg, which appends it to dataList, the list the adapter displays, and updates the header
 * count or the no-data view. initView must run before getData, since the handler, list and adapter
 * it creates are all used when a reply arrives.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DividerItemDecoration;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.InviteFriendsAdapter;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.MyHandler;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.InviteFriends;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteFriendsActivity extends BaseActivity {

    private MyHandler handler;
    private FrameLayout flNoDdata, flRy;
    private TextView tvInviteCount;
    private PullToOperateRecyclerView mRecyclerView;
    /**
     * Page number sent as pid; it starts at 1 and is never lowered below 1.
     */
    private int pid = 1;
    private InviteFriendsAdapter adapter;
    /**
     * Backing list shared with the adapter; it is changed only in HandlerMsg and in the refresh
     * listener, never in the network callback.
     */
    private List<InviteFriends> dataList;

    private final int GET_DATA_SUCCESS = 0, GET_DATA_FAILED = 1,GET_DATA_NO_MORE = 2;

    @Override
    public void HandlerMsg(Message msg) {
        // Runs for every message code, before the switch.
        mRecyclerView.setViewBack();
        dismissProgressDialog();
        switch (msg.what) {

            case GET_DATA_NO_MORE:
                // An empty reply string means there are no further rows; the list is left as it
                // is.
                showShortString(msg.obj.toString());
                break;
            case GET_DATA_SUCCESS:
                // Unchecked cast: getData sends this code only with a List of parsed rows, which
                // may be empty.
                dataList.addAll((List<InviteFriends>) msg.obj);
                if (dataList.size() == 0) {
                    flNoDdata.setVisibility(View.VISIBLE);
                } else {
                    flNoDdata.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    // The total is read from the first row of the list; for example, an invite
                    // count of 5 is placed between two tabs in the header sentence.
                    tvInviteCount.setText("当前已成功邀请" + "\t" + dataList.get(0).getInviteCount() + "\t" + "个好友");

                }
                break;
            case GET_DATA_FAILED:
                if (msg.obj != null) {
                    showShortString(msg.obj.toString());
                }
                // Undoes the load-more increment; for example, a failed request for page 3 leaves
                // pid at 2, so the next load-more asks for page 3 again.
                if (pid > 1) {
                    pid = pid - 1;
                }
                if (dataList.size() == 0) {
                    flNoDdata.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        initView();
        getData();
    }

    private void initView() {
        handler = GetHandler(this);
        ((TextView) getView(R.id.tv_title)).setText("已邀请好友");//设置Title
        getView(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        flNoDdata = (FrameLayout) getView(R.id.fl_no_data);
        tvInviteCount = (TextView) getView(R.id.tv_invite_count);

        flRy = (FrameLayout) getView(R.id.fl_ry);
        mRecyclerView = (PullToOperateRecyclerView) getView(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        //添加分隔线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,
                layoutManager.getOrientation()));
        mRecyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.setRefresh();
                // Clearing the list before the request means the reply for page 1 starts a fresh
                // list instead of being appended to old rows.
                pid = 1;
                dataList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raises the page before the request; HandlerMsg lowers it again if the request
                // fails.
                pid = pid + 1;
                showProgressDialog();
                getData();
            }
        });

        //设置适配器
        dataList = new ArrayList<>();
        adapter = new InviteFriendsAdapter(this, dataList);
        mRecyclerView.setAdapter(adapter);

        // The dialog opened here covers the first request from onCreate and is closed by
        // HandlerMsg.
        showProgressDialog();
    }


    /**
     * 接口-获取已邀请好友列表
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", WTUserManager.INSTANCE.getCurrentUser().getUserName());
        params.put("type", "GetInvitelist");
        params.put("pid", pid + "");
        HttpRequest.instance().sendGet("https://android.logistics-app.example/PostData.ashx", params, getClass().getSimpleName(), new StringCallBack() {
            @Override
            public void onError(int ret, String msg) {
                Message message=handler.obtainMessage();
                message.obj=msg;
                message.what=GET_DATA_FAILED;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(String response) {
                // Only an empty body is read as the end of data; a reply of [] goes on as a
                // success with no rows, which shows the no-data view while the list is empty.
                if (TextUtils.isEmpty(response)) {
                    Message message=handler.obtainMessage();
                    message.obj=getString(R.string.not_data_more);
                    message.what=GET_DATA_NO_MORE;
                    handler.sendMessage(message);

                } else {

                    List<InviteFriends> page = new ArrayList<>();
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            InviteFriends data = InviteFriends.parse(jsonObject);
                            // Rows are collected on the callback thread and appended to the
                            // adapter's list in the handler.
                            page.add(data);
                        }
                    } catch (JSONException e) {
                        // A JSON error stops parsing, but the rows read before it are still sent
                        // as a page.
                        e.printStackTrace();
                    }
                    handler.sendMessage(handler.obtainMessage(GET_DATA_SUCCESS, page));
                }
            }

            @Override
            public void onNetError(Exception e) {
                Message message=handler.obtainMessage();
                message.obj=getString(R.string.error_network);
                message.what=GET_DATA_FAILED;
                handler.sendMessage(message);
            }
        });
    }
}
