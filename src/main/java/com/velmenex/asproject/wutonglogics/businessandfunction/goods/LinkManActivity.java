/*
 * Lists frequent contacts and leaves the logic to LinkManPresenter, acting as its LinkManView.
 * onCreate binds the views and hands the launch intent to the presenter, which then drives the
 * page through the view methods. The adapter and pull-to-refresh callbacks pass each click,
 * refresh and load-more back to the presenter, along with the trimmed search text. setLinkMen has
 * to run before initAdapter, because the adapter is built from the stored list, and refreshLinkMen
 * needs initAdapter to have run. Screens opened through startForResult use request code 0, and a
 * RESULT_OK from them triggers a refresh.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.LinkManAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter.LinkManPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.LinkManView;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.BasePresenter;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.FrequentLinkMan;

import java.util.ArrayList;

public class LinkManActivity extends WTBaseActivity implements LinkManView {

    private EditText searchEdit;
    private TextView titleText;
    private FrameLayout contentLayout;
    private PullToOperateRecyclerView pullRecyclerView;
    private LinkManAdapter linkManAdapter;
    /**
     * List stored by setLinkMen and handed to the adapter in initAdapter.
     */
    private ArrayList<FrequentLinkMan> linkMen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkman);
        initViews();
        initData();

    }

    private void initViews() {

        // Container that showErrorView always uses for the error view.
        contentLayout = (FrameLayout) bindView(R.id.fl_content);

        ImageButton backBtn = (ImageButton) bindView(R.id.im_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleText = (TextView) bindView(R.id.tv_title);
        searchEdit = (EditText) bindView(R.id.et_link_man_search);
        // The search button sets the trimmed keyword and then refreshes. Pull-to-refresh does the
        // same, and load-more sets the keyword before loadMore, so each request follows what is in
        // the box.
        TextView searchtext = (TextView) bindView(R.id.tv_link_man_search);
        searchtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinkManPresenter) presenter).setKeyword(searchEdit.getText().toString().trim());
                ((LinkManPresenter) presenter).refresh();
            }
        });

        pullRecyclerView = (PullToOperateRecyclerView) bindView(R.id.rv_linkman);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Runs after initViews, so any view calls the presenter makes while reading the intent find
     * bound widgets.
     */
    private void initData() {
        ((LinkManPresenter) presenter).handleIntent(getIntent());
    }

    /**
     * Builds the adapter from linkMen and sends each long click, delete, select and check, with
     * its position, to the presenter.
     */
    @Override
    public void initAdapter() {
        linkManAdapter = new LinkManAdapter(this,linkMen);

        linkManAdapter.setOnItemLongClickListener(new LinkManAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
                ((LinkManPresenter) presenter).onItemLongClick(position);
            }
        });
        linkManAdapter.setOnItemDeleteListener(new LinkManAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                ((LinkManPresenter) presenter).deleteLinkMan(position);
            }
        });
        linkManAdapter.setOnItemSelectListener(new LinkManAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                ((LinkManPresenter) presenter).selectLinkMan(position);
            }
        });
        linkManAdapter.setOnItemCheckListener(new LinkManAdapter.OnItemCheckListener() {
            @Override
            public void onItemCheck(boolean isChecked, int position) {
                ((LinkManPresenter) presenter).checkLinkMan(isChecked,position);
            }
        });
        pullRecyclerView.setAdapter(linkManAdapter);
        pullRecyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullRecyclerView.setRefresh();
                ((LinkManPresenter) presenter).setKeyword(searchEdit.getText().toString().trim());
                ((LinkManPresenter) presenter).refresh();
            }
        });
        pullRecyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((LinkManPresenter) presenter).setKeyword(searchEdit.getText().toString().trim());
                ((LinkManPresenter) presenter).loadMore();
            }
        });
    }

    @Override
    public void setLinkMen(ArrayList<FrequentLinkMan> linkMen) {
        this.linkMen = linkMen;
    }

    /**
     * Replaces the adapter's data and redraws. initAdapter must have run first, since
     * linkManAdapter is null until then.
     */
    @Override
    public void refreshLinkMen(ArrayList<FrequentLinkMan> linkMen) {
        linkManAdapter.setData(linkMen);
        linkManAdapter.notifyDataSetChanged();
    }

    @Override
    public void startForResult(Intent intent) {
        // Request code 0 is the one onActivityResult checks.
        startActivityForResult(intent,0);
    }

    @Override
    public void setViewBack() {
        pullRecyclerView.setViewBack();
    }

    /**
     * Same as setViewBack, but does nothing while the list is not yet bound.
     */
    @Override
    public void resetRefreshView() {
        if(pullRecyclerView!= null)pullRecyclerView.setViewBack();
    }

    @Override
    public void showTitle(String pageTitle) {
        titleText.setText(pageTitle);
    }

    /**
     * The layout argument is ignored; the error view always goes into contentLayout.
     */
    @Override
    public void showErrorView(FrameLayout layout, String errorTitle, String errorDetail, BaseFragment.FragmentCallback callback) {
        super.showErrorView(contentLayout,errorTitle,errorDetail,callback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first notifies the presenter, then still falls through to super, so the
        // default back handling continues.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                ((LinkManPresenter) presenter).onBack();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 0:
                // Only RESULT_OK reloads; a canceled child screen leaves the list as it is.
                if(resultCode == RESULT_OK){
                    ((LinkManPresenter) presenter).refresh();
                }
                break;
        }
    }

    @Override
    public void finishWithResult(Intent intent) {
        // Returns RESULT_OK with the given intent to the screen that started this one, then
        // closes.
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * initPresenter delegates here, so a subclass can supply a different LinkManPresenter.
     */
    protected LinkManPresenter createPresenter(){
        return new LinkManPresenter(this);
    }
}
