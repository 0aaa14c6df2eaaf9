/*
 * Shows a paged list of company records fetched through CollectionImpl.getCollectionListCompany,
 * parsed into Picking objects and shown in a PullToOperateRecyclerView, where tapping a row opens
 * SpeLineFactoryDetailActivity with that record. Each onResume empties the list and requests page
 * 1. The first successful response installs the adapter and the refresh and load-more listeners,
 * and later responses only notify it. The network callbacks and the posted runnables share
 * pickings, pid and isLoadMore, and they post all view changes through the handler.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineFactoryDetailActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.Picking;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.CollectionImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsCompanyOfCollectionActivity extends BaseActivity  implements View.OnClickListener{
    /**
     * Backing list read by the adapter. A first-page or refresh load replaces it with a new list,
     * and a load-more appends to it.
     */
    private ArrayList<Picking> pickings = new ArrayList<Picking>();
    private CollectionImpl collectionImpl;
    private ImageButton imgBack;
    private PullToOperateRecyclerView pullToOperateRecyclerView;
    private FrameLayout flContent;
    /**
     * Built with the activity, so it is bound to that thread's looper. The callbacks post their
     * dialog, hint and adapter updates through it.
     */
    private Handler handler = new Handler();
    /**
     * Page number of the last request, starting at 1.
     */
    private int pid = 1;
    /**
     * True while a load-more request is pending. Success then appends instead of replacing, and
     * the failure paths use it to step pid back.
     */
    private boolean isLoadMore = false;
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logitics_branch);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pickings.clear();
        pid = 1;
        setView();
        showProgressDialog();
        getData(1);
        setListener();
        // The adapter, installed by the first successful load, is told at once that the list was
        // emptied.
        if (pullToOperateRecyclerView.getAdapter() != null){
            pullToOperateRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void setRecycleView() {
        // Runs only once, from the first successful load, because later loads find an adapter
        // already set.
        pullToOperateRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        pullToOperateRecyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list object is replaced rather than cleared. The adapter reads the field
                // through the closure, so it sees the new list, and it is notified right away.
                pickings = new ArrayList<Picking>();
                pullToOperateRecyclerView.getAdapter().notifyDataSetChanged();
                pid = 1;
                pullToOperateRecyclerView.setRefresh();
                // isLoadMore is false here, so Success replaces the list with page 1.
                getData(1);
            }
        });

        pullToOperateRecyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pid counts pages from 1 and grows here. A pull-to-refresh reloads page 1
                // and sets pid back to 1, so the next load-more asks for page 2.
                pid++;
                showProgressDialog();
                isLoadMore = true;
                getData(pid);
            }
        });

        setAdapter();
    }

    /**
     * The constructor leaves the fields null. onCreateViewHolder fills them right after it builds
     * the holder.
     */
    static class MyCollectionHolder extends RecyclerView.ViewHolder {
        TextView tvCompany;
        TextView tvConnection;
        TextView tvLocation;
        public LinearLayout ll;
        public MyCollectionHolder(View view) {
            super(view);
        }
    }
    private void setAdapter() {
        pullToOperateRecyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_company, null);
                MyCollectionHolder holder = new MyCollectionHolder(view);
                holder.tvCompany = view.findViewById(R.id.tv_collection_company);
                holder.tvConnection = view.findViewById(R.id.tv_collection_connection);
                holder.tvLocation = view.findViewById(R.id.tv_collection_location);
                holder.ll = view.findViewById(R.id.company_ll_my_collection);
                return holder;
            }


            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
                MyCollectionHolder holder = (MyCollectionHolder) viewHolder;
                if (holder != null) {
                    holder.tvCompany.setText(pickings.get(i).getPickingName());
                    holder.tvConnection.setText(pickings.get(i).getMobilePhone());
                    holder.tvLocation.setText(pickings.get(i).getAddress());
                    holder.ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position is read when the click happens, not when the row was
                            // bound. If the rows shift, a tap on the row now at index 3 opens
                            // pickings.get(3).
                            int position =  holder.getLayoutPosition();
                            Intent intent = new Intent(getApplicationContext(),SpeLineFactoryDetailActivity.class);
                            // This putExtra overload only compiles if Picking is Serializable or
                            // Parcelable.
                            intent.putExtra("picking",pickings.get(position));
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                // Reads the field on each call, so it follows whichever list pickings points to at
                // that moment.
                return pickings.size();
            }
        });
    }


    private void setView() {
        flContent = (FrameLayout) getView(R.id.fl_content);
        // The error listener below handles the netError, noData and timeOut paths. Success and
        // Failed are handled in getData.
        collectionImpl = new CollectionImpl();
        collectionImpl.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                // A failed load-more steps pid back, so the next load-more asks for that page again.
                if (isLoadMore) {
                    pid--;
                    isLoadMore = false;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                dismissDialog();
                            }
                        });
                    }
                });
            }

            @Override
            public void noData() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pullToOperateRecyclerView.setViewBack();
                        if (pickings != null) {
                            if (pickings.size() == 0) {
                                showNoDataHint(flContent,"没有公司信息数据",null,null);
                                pickings.clear();
                                if (pullToOperateRecyclerView.getAdapter() != null){
                                    pullToOperateRecyclerView.getAdapter().notifyDataSetChanged();
                                }
                            } else {
                                showShortString("已经加载全部数据");
                            }
                        }
                    }
                });
            }

            @Override
            public void timeOut() {
                // Shows the same dialog as netError. pid and isLoadMore are left as they are.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                dismissDialog();
                            }
                        });
                    }
                });
            }
        });
        // The views are looked up last. setListener and the adapter code need imgBack and the
        // recycler view, and they only run after setView returns.
        imgBack = findViewById(R.id.company_image_car_manage_back);
        pullToOperateRecyclerView = (PullToOperateRecyclerView) getView(R.id.company_car_manage_recylerview);
    }

    /**
     * The parameter pid hides the field, which is why Failed writes
     * LogisticsCompanyOfCollectionActivity.this.pid to reach the field.
     */
    private void getData(int pid) {
        collectionImpl.getCollectionListCompany(String.valueOf(pid), new ICollectionModule.OnGetCollectionListListener() {
            @Override
            public void Success(JsonArray jsonArray) {
                // Example: on resume, page 1 replaces the list with, say, 10 items. A load-more
                // with pid 2 keeps those 10 and adds the new ones.
                if (!isLoadMore) {
                    pickings = new ArrayList<>();
                }
                // The Gson JsonArray is turned into text and parsed again with org.json, because
                // Picking.parsePicking takes an org.json JSONObject.
                String json = new Gson().toJson(jsonArray);
                // If an element fails to parse, the exception ends the loop. The items added
                // before it stay in the list.
                try {
                    JSONArray array = new JSONArray(json);
                    int length = array.length();
                    for (int j = 0; j < length; j++) {
                        JSONObject job = array.getJSONObject(j);
                        Picking pick = Picking.parsePicking(job);
                        pickings.add(pick);
                    }
                } catch (JSONException e) {
                }

                // Cleared before the UI update is posted, so the next refresh or resume load
                // replaces the list.
                isLoadMore = false;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pullToOperateRecyclerView.setViewBack();
                        // The listeners and the adapter are installed on the first successful
                        // response; later responses notify the adapter, which reads whichever list
                        // object pickings now points to, even after it was replaced above.
                        if (pullToOperateRecyclerView.getAdapter() != null) {
                            pullToOperateRecyclerView.getAdapter().notifyDataSetChanged();
                        } else {
                            setRecycleView();
                        }
                        // The progress dialog and the no-data hint are removed only after the
                        // adapter is notified or installed.
                        dismissProgressDialog();
                        dismissNoDataHint();
                    }
                });
            }

            @Override
            public void Failed() {
                // Same rollback as in netError: a failed page-3 load-more sets pid back to 2, so
                // the next pull asks for page 3 again.
                if (isLoadMore) {
                    LogisticsCompanyOfCollectionActivity.this.pid--;
                    isLoadMore = false;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The hint is shown only when nothing is listed. A failed load-more over
                        // existing rows keeps them visible.
                        if (pickings.size() == 0) {
                            pickings.clear();
                            if (pullToOperateRecyclerView.getAdapter() != null) {
                                pullToOperateRecyclerView.getAdapter().notifyDataSetChanged();
                            }
                            showNoDataHint(flContent,"没有公司信息数据",null,null);
                        }
                        // Runs in every failure case, so the spinner started by onResume or
                        // onLoadMore is always closed.
                        dismissProgressDialog();
                    }
                });
            }
        });
    }

    private void setListener() {
        // The back button is the only view routed to this activity's onClick.
        imgBack.setOnClickListener(this);
    }

    @Override
    public void HandlerMsg(Message msg) {

    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered here, and it closes the activity.
        switch (view.getId()) {
            case R.id.company_image_car_manage_back:
                finish();
                break;
        }
    }
}
