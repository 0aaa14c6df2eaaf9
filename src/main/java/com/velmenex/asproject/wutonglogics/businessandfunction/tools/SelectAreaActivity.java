/*
 * Opens SelectCityNewActivity once, waits for its result and always finishes on return. When the
 * launch intent has CrateBill "ok", an OK result with data has its selectedArea JSON parsed into
 * an Area and written into a web page field; otherwise the result is handed back to the caller as
 * it came.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.velmenex.asproject.wutonglogics.db.Area;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONObject;

/**
 * 选择地区：交给现在的地区选择页 SelectCityNewActivity，选好后
 * 从开单网页打开时（CrateBill=ok，description 为 "webId+htmlId"）把 "省 市 县" 填回该网页 htmlId 对应的输入框；
 * 否则把结果（"selectedArea"）原样返回给调用者。
 */
public class SelectAreaActivity extends Activity {

    private static final int REQUEST_AREA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start, so a recreated activity does not open a second picker.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, SelectCityNewActivity.class), REQUEST_AREA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_AREA) {
            return;
        }
        // A cancel or missing data leaves the default result, so the caller sees a cancel.
        if (resultCode == RESULT_OK && data != null) {
            if ("ok".equals(getIntent().getStringExtra("CrateBill"))) {
                fillWebPage(JSON.parseObject(data.getStringExtra("selectedArea"), Area.class));
            } else {
                setResult(RESULT_OK, data);
            }
        }
        finish();
    }

    private void fillWebPage(Area area) {
        String description = getIntent().getStringExtra("description");
        if (area == null || TextUtils.isEmpty(description)) {
            return;
        }
        // Splits on a literal plus, which needs the regex escape; a description of w1+f2 gives web
        // id w1 and field id f2, and one without a plus is ignored.
        String[] split = description.split("\\+");
        if (split.length < 2) {
            return;
        }
        IWebview iWebview = FivePlusUtil.getWebview(split[0]);
        if (iWebview != null) {
            // With xian null the text ends in a space that trim removes, so A, B and null give "A
            // B".
            String text = area.getSheng() + " " + area.getShi() + " " + (area.getXian() == null ? "" : area.getXian());
            WebView webView = iWebview.obtainWebview();
            // quote turns the field id and the text into JS string literals, with quotes and
            // escapes, before they are spliced into the script.
            webView.evaluateJavascript("javascript:document.getElementById(" + JSONObject.quote(split[1])
                    + ").value=" + JSONObject.quote(text.trim()), null);
        }
    }
}
