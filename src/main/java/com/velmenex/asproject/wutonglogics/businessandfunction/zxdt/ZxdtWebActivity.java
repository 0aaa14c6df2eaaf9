/*
 * Opens the web editor for an article by building its page URL before the inherited web page
 * starts. The URL carries the user id and the route id, title and image from the "INFO" JSON; an
 * "ID" extra above 0 adds the article id for editing. An intent that already has "linkUrl" is used
 * unchanged, including when the activity is recreated with the same intent.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.zxdt;

import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.WebActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.ZxdtResult;

/**
 * 专线动态的网页编辑页：新文章带 ZxdtAddActivity 给的 "INFO"（线路 id、标题、配图），
 * 编辑已有文章时另带文章 id（"ID"）；页面和 App 之间的交互同 WebActivity
 */
public class ZxdtWebActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getStringExtra("linkUrl") == null) {
            // A missing or unparsable INFO becomes an empty ZxdtResult, so each missing field is
            // sent as an empty query value rather than omitted.
            ZxdtResult info = JSON.parseObject(getIntent().getStringExtra("INFO"), ZxdtResult.class);
            if (info == null) {
                info = new ZxdtResult();
            }
            Uri.Builder url = Uri.parse("http://m.freight.example/Zxdt/Edit").buildUpon()
                    .appendQueryParameter("custID", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()))
                    .appendQueryParameter("wshiline_id", info.getZxdtId() == null ? "" : info.getZxdtId())
                    .appendQueryParameter("title", info.getTitle() == null ? "" : info.getTitle())
                    .appendQueryParameter("img", info.getImg() == null ? "" : info.getImg());
            // ZxdtListActivity passes a positive id when editing. Without the extra the default 0
            // leaves the id off, which opens the editor for a new article.
            int id = getIntent().getIntExtra("ID", 0);
            if (id > 0) {
                url.appendQueryParameter("id", String.valueOf(id));
            }
            // The URL is stored on the intent before super.onCreate runs, so it is in place when
            // the WebActivity setup starts.
            getIntent().putExtra("linkUrl", url.build().toString());
        }
        super.onCreate(savedInstanceState);
    }
}
