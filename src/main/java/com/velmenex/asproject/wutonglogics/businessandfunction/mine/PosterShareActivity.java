/*
 * Shows the share page: the rendered poster at the top, a scrolling line of tips, and a list of
 * share-registration records loaded ten at a time from a web API. The page counter is shared
 * between the "more" button and initData. The button raises it, and initData appends the new page
 * or lowers it again on failure. Tapping the share icon finishes with RESULT_OK so the caller can
 * act on it.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.MarqueeView;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyPosterShareAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BaseMeActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.PosterShareResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.MD5Utils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PosterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PosterShareActivity extends BaseMeActivity {

    private MyPosterShareAdapter adapter;

    private ImageView iv_bg;
    private RoundedImageView iv_top;
    private MarqueeView marqueeView;
    private TextView tv_more;
    private RecyclerView rl;

    /**
     * One-based page number sent as pageIndex; it only changes through the "more" button and the
     * failure rollback.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar color and window fitting are configured before super.onCreate and the
        // content view.
        ImmersionBar.with(this)
                .statusBarColor(R.color.orangeFF8400)
                .fitsSystemWindows(true)
                .init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_share);
        init();
        initData();
    }

    private void initData() {
        showProgressDialog();

        HashMap<String, String> map = new HashMap<>();
        // custID is the value MD5Utils.getJiaMiUserId derives from the current user's id, not the
        // raw id.
        map.put("custID", MD5Utils.getJiaMiUserId(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        map.put("pageIndex", String.valueOf(page));
        map.put("pageSize", "10");

        HttpUtils.loadUrlNew("https://webapi.logistics.example/api/SharePoster/GetShareRegRecordList", map, new HttpUtils.CallBack2() {
            @Override
            public void success(String result) throws Exception {
                dismissProgressDialog();

                PosterShareResult posterShareResult = JSON.parseObject(result, PosterShareResult.class);
                List<PosterShareResult.ListDTO> list = posterShareResult.getList();
                // The first page replaces the adapter's empty data, and later pages are appended.
                // The "more" button stays visible only when a full page of 10 arrived. For
                // example, 23 records come back as pages of 10, 10 and 3, and the button hides
                // after the third. With exactly 20 records, a third request returns an empty list,
                // which hides the button without changing page.
                if (list != null && posterShareResult.getList().size() > 0) {
                    if (adapter.getData().isEmpty()) {
                        adapter.setNewData(posterShareResult.getList());
                    } else {
                        adapter.addData(posterShareResult.getList());
                    }
                    if (posterShareResult.getList().size() >= 10) {
                        tv_more.setVisibility(View.VISIBLE);
                    } else {
                        tv_more.setVisibility(View.GONE);
                    }
                } else {
                    tv_more.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail() {
                dismissProgressDialog();
                // The rollback never takes page below 1.
                if (page > 1) {
                    page -= 1;
                }
            }
        });
    }

    private void init() {
        iv_bg = findViewById(R.id.iv_bg);
        iv_top = findViewById(R.id.iv_top);
        marqueeView = findViewById(R.id.marqueeView);
        tv_more = findViewById(R.id.tv_more);
        rl = findViewById(R.id.rl);

        rl.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MyPosterShareAdapter();
        // The adapter must be bound before initData's callback fills it.
        adapter.bindToRecyclerView(rl);

        List<String> list = new ArrayList<>();
        list.add("大数据表明“分享朋友圈可达3-5倍推广效果”");
        list.add("发到微信群聊，可以获得更多曝光");
        list.add("邀请好友完成认证任务，立得200物流币");
        // These three fixed tips are the marquee's only content.
        marqueeView.startWithList(list);

        FrameLayout.LayoutParams bgLp = (FrameLayout.LayoutParams) iv_bg.getLayoutParams();
        bgLp.width = DensityUtil.getDisplayWidth();
        // The background keeps a 1125:1056 aspect at full display width. Multiplying before
        // dividing keeps integer precision; for example, 1080 wide gives 1080*1056/1125 = 1013.
        bgLp.height = bgLp.width * 1056 / 1125;
        iv_bg.setLayoutParams(bgLp);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) iv_top.getLayoutParams();
        // The thumbnail is a third of the display wide with a 750:1334 aspect; for example, 1080
        // gives 360 by 360*1334/750 = 640.
        lp.width = DensityUtil.getDisplayWidth() / 3;
        lp.height = lp.width * 1334 / 750;
        iv_top.setLayoutParams(lp);

        // The bitmap comes from PosterUtils for the POSITION extra, defaulting to 0. When it is
        // null, the view keeps whatever image the layout gives it.
        Bitmap bmp = PosterUtils.getInstance().viewToBmp(getIntent().getIntExtra("POSITION", 0));
        if (bmp != null) {
            iv_top.setImageBitmap(bmp);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_title_back:
                finish();
                break;

            case R.id.iv_share:
                // The result carries no data; RESULT_OK alone tells the caller the share icon was
                // tapped.
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.tv_more:
                // The page number goes up before the request is sent and is rolled back if the
                // request fails, so the next tap asks for the same page again.
                page += 1;
                initData();
                break;
        }
    }
}
