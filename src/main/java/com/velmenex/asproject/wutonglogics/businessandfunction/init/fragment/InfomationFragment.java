/*
 * Shows a paged news list fetched by POST from a remote handler, with pull-to-refresh and
 * load-more through SmartRefreshLayout. The field pid holds the page index sent as pageIndex:
 * onRefresh resets it to 0 and onLoadMore increments it, and each then calls initDatas, with type
 * 1 to replace the list or type 2 to append to it. Every network callback moves to the UI thread
 * and ends both the header and footer animations. It then either parses the JSON array into
 * listData for the adapter, or shows a message and rolls pid back after a failed append. Tapping
 * an item opens the details screen with that item's url taken from listData.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.WtInformationAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.InformationDetailsActivity;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.databinding.FragmentInfomationLayoutBinding;
import com.velmenex.asproject.wutonglogics.entity.bean.informationBean;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.HashMap;
import java.util.List;

public class InfomationFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, WtInformationAdapter.informationListener{
    private FragmentInfomationLayoutBinding binding;

    private View rootView;
    private RecyclerView rcyInformation;
    SmartRefreshLayout smartLayout;
    private ClassicsHeader classicsHead;
    private ClassicsFooter footer;
    /**
     * Zero-based page index, changed by onRefresh, onLoadMore and the rollback in the two error
     * callbacks.
     */
    private int pid=0;
    WtInformationAdapter wtInformationAdapter;
    /**
     * Items currently shown, in the order their pages arrived; itemClick indexes into it by
     * adapter position, so it must stay the list last passed to setMlist.
     */
    List<informationBean> listData;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_infomation_layout , container, false);

        rootView = binding.getRoot();
        // initView has already started the first fetch for page 0; initData does nothing here.
        initView();
        initData();

        return rootView;
    }

    @Override
    protected void initView() {
        smartLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartLayout);
        classicsHead = (ClassicsHeader) rootView.findViewById(R.id.classics_head);
        footer = (ClassicsFooter) rootView.findViewById(R.id.footer);
        rcyInformation=rootView.findViewById(R.id.rcy_information);

        smartLayout.setRefreshHeader(classicsHead);
        smartLayout.setRefreshFooter(footer);
        smartLayout.setEnableRefresh(true);
        smartLayout.setEnableLoadMore(true);
        smartLayout.setOnRefreshListener(this);
        smartLayout.setOnLoadMoreListener(this);

        rcyInformation.setLayoutManager(new LinearLayoutManager(getContext()));
         wtInformationAdapter=new WtInformationAdapter(getContext());
         wtInformationAdapter.setListener(this);
         rcyInformation.setAdapter(wtInformationAdapter);
        // Runs after the adapter is created, because the response handler calls setMlist on it.
        initDatas(1);
    }

    @Override
    protected void initData() {



    }
    /**
     * type 1 replaces the list and any other type appends to it; only non-1 types undo the pid
     * increment on failure, since a refresh always asks for page 0. Example: after two load-mores
     * pid is 2; a third attempt raises it to 3, and if that request fails it drops back to 2.
     */
    protected void initDatas(int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "NewsList");
        params.put("pageIndex", String.valueOf(pid));
        HttpRequest.instance().sendPost("https://api.freight-news.example/NewsHandler.ashx",params,"getList", new StringCallBack() {

            @Override
            public void onError(int errorCode, String msg) {
                try {
                    // getActivity is null once the fragment is detached, and the result is then
                    // dropped without touching the views.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {


                            showShortString(msg);
                            // Both finish calls are made because one callback serves refresh and
                            // load-more alike, and the code does not track which of them started
                            // the request.
                            smartLayout.finishRefresh();
                            smartLayout.finishLoadMore();
                            if (type != 1) {
                                pid--;
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onResponse(String data) {


                try {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            smartLayout.finishRefresh();
                            smartLayout.finishLoadMore();
                            // Gson parses the body as a JSON array of informationBean; a parse
                            // failure is caught here, since the surrounding try only covers
                            // posting the runnable.
                            List<informationBean> list;
                            try {
                                list = new Gson().fromJson(data, new TypeToken<List<informationBean>>() {
                                }.getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            // A refresh replaces the list with the new page, so items from earlier
                            // load-mores are discarded.
                            if (type==1 || listData == null) {
                                listData=list;
                            } else {
                                // Appending relies on an earlier load having set listData; if
                                // none has, the page above is used as the list.
                                listData.addAll(list);
                            }
                            wtInformationAdapter.setMlist(listData);
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                try {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            smartLayout.finishRefresh();
                            smartLayout.finishLoadMore();
                            if (type != 1) {
                                pid--;
                            }
                            showShortString("网络错误");


                        });
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }
        });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // The page index is advanced before the request and rolled back on error, so a failed
        // load-more asks for that page again on the next attempt.
        pid++;
        initDatas(2);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Refresh always restarts from page 0, however far load-more had got.
        pid = 0;
        initDatas(1);
    }

    @Override
    public void itemClick(int position) {
        // The tapped item's url is passed to InformationDetailsActivity as the "url" extra;
        // position must be valid in listData.
        getContext().startActivity(new Intent(getContext(), InformationDetailsActivity.class).putExtra("url", listData.get(position).getUrl()));
    }
}
