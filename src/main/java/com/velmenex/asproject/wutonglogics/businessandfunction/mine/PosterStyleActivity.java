/*
 * Shows a two-column grid of poster templates for the current user and opens the poster editor for
 * the tapped one. onCreate clears the PosterUtils cache and builds the views. Each onResume runs
 * initData, and so does each pull-to-refresh after clearing the cache again; initData posts the
 * user id to the server and folds the reply into one PosterEditResult held by the adapter. A tap
 * passes that result and a one-based template position to PosterActivity. The title's right action
 * clears the stored red-dot flag before opening the share page.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyPosterStyleAdapter;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.PosterEditResult;
import com.velmenex.asproject.wutonglogics.entity.bean.PosterResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PosterUtils;

import java.util.HashMap;

/**
 * 生成分享海报的 选模板页面
 */
public class PosterStyleActivity extends BaseActivity {

    private SmartRefreshLayout srl;
    private RecyclerView rl;

    private MyPosterStyleAdapter adapter;
    private View v_red;

    @Override
    protected void onResume() {
        super.onResume();
        // initData is passed to PosterUtils.measure as a callback, so loading goes through that
        // helper on every resume, including returns from PosterActivity; onCreate has already
        // bound srl and adapter by then.
        PosterUtils.getInstance().init(this).measure(this::initData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_style);
        // The cache is cleared here and on pull-to-refresh, not on a plain resume.
        PosterUtils.getInstance().clearAllCache();
        init();
        initClick();
    }

    private void initClick() {
        //刷新
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                PosterUtils.getInstance().clearAllCache();
                initData();
            }
        });

        //点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // POSITION is one-based, so tapping the third cell (position 2) sends 3. DATA
                // carries whatever adapter.getResult() returns, which initData sets on each
                // successful load.
                startActivity(new Intent(PosterStyleActivity.this, PosterActivity.class)
                        .putExtra("POSITION", position + 1)
                        .putExtra("DATA", PosterStyleActivity.this.adapter.getResult()));
            }
        });
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "getposterinfo");
        map.put("custId", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().userId));
        map.put("ver_version", "2");

        HttpUtils.loadUrl("https://android.chinawutong.com/Reg_do.ashx", map, new HttpUtils.CallBack2() {
            @Override
            public void success(String response) {
                // The refresh indicator is stopped in both success and fail, so a pull does not
                // stay spinning.
                srl.finishRefresh();
                PosterResult posterResult = JSON.parseObject(response, PosterResult.class);
                //用PosterEditResult把几个数据集合起来
                PosterEditResult result = new PosterEditResult();
                // Only the first company entry is copied. With a null or empty list the company
                // fields stay unset, but the picture list and poster info below are still passed
                // on.
                if (posterResult.getCominfo() != null && posterResult.getCominfo().size() > 0) {
                    result.setComName(posterResult.getCominfo().get(0).getCom_name());
                    result.setName(posterResult.getCominfo().get(0).getContact());
                    result.setTel(posterResult.getCominfo().get(0).getTel());
                    result.setComAddress(posterResult.getCominfo().get(0).getAddress());
                    result.setWorkMark(posterResult.getCominfo().get(0).getService());
                    result.setWorkMarkLine(posterResult.getCominfo().get(0).getServiceLine());
                    result.setComPoint(posterResult.getCominfo().get(0).getDesc());
                    result.setLogo(posterResult.getCominfo().get(0).getPic());
                }
                result.setPiclist(posterResult.getPiclist());
                result.setPosterinfo(posterResult.getPosterinfo());

                adapter.setResult(result);
            }

            @Override
            public void fail() {
                srl.finishRefresh();
                // On failure the adapter's empty view shows a retry message.
                adapter.showEmptyView("网路异常，请重试");
            }
        });
    }

    private void init() {
        v_red = findViewById(R.id.v_red);
        // The red dot follows a flag kept by ActivityUtils and is checked only here, at creation.
        v_red.setVisibility(ActivityUtils.isPosterRedPoint() ? View.VISIBLE : View.GONE);
        srl = findViewById(R.id.srl);
        rl = findViewById(R.id.rl);
        rl.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new MyPosterStyleAdapter();
        adapter.bindToRecyclerView(rl);
        adapter.showProgressBar();
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_title_back:
                finish();
                break;
            case R.id.tv_right:
                // The flag is cleared before leaving, so the dot stays hidden when this screen is
                // created later.
                ActivityUtils.setPosterRedPoint(false);
                v_red.setVisibility(View.GONE);
                ActivityUtils.startPosterSharePage(this);
                break;
        }
    }

}
