/*
 * Lets the user pick a goods name from a four-column grid of common names, or type one, and hands
 * the chosen name back to whatever opened the screen. Both paths end in selectName. If a webId
 * came with the intent, the name is written into an element of that web view; otherwise it is
 * returned as the activity result. The screen closes after every selection.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.FivePlusUtil;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONObject;

/**
 * 选择货物名称：点常用货物或输入名称后确定。
 * 以 startActivityForResult 打开时（show_what=0）把名称放在 "good_name" 里返回；
 * 从开单网页打开时（webId、htmlId、selectGoodsName）把名称填回该网页 htmlId 对应的输入框。
 */
public class SelectGoodNameActivity extends BaseActivity {

    private EditText etGoodName;
    /**
     * Both come from the intent; a non-empty webId sends the chosen name to a web page instead of
     * back as a result.
     */
    private String webId;
    private String htmlId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_good_name);
        webId = getIntent().getStringExtra("webId");
        htmlId = getIntent().getStringExtra("htmlId");
        getView(R.id.im_back).setOnClickListener(v -> finish());
        etGoodName = getView(R.id.et_good_name);
        // A name passed in is pre-filled so the user can edit it.
        String selected = getIntent().getStringExtra("selectGoodsName");
        if (!TextUtils.isEmpty(selected)) {
            etGoodName.setText(selected);
        }
        getView(R.id.tv_confirm).setOnClickListener(v -> {
            String name = etGoodName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showShortString("请输入货物名称");
                return;
            }
            selectName(name);
        });
        String[] names = getResources().getStringArray(R.array.goods_common_names);
        RecyclerView rvGoodName = getView(R.id.rv_good_name);
        rvGoodName.setLayoutManager(new GridLayoutManager(this, 4));
        rvGoodName.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_good_name, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView tvName = holder.itemView.findViewById(R.id.tv_name);
                tvName.setText(names[position]);
                // Tapping a common name selects it at once, skipping the input field and its empty
                // check.
                holder.itemView.setOnClickListener(v -> selectName(names[position]));
            }

            @Override
            public int getItemCount() {
                return names.length;
            }
        });
    }

    private void selectName(String name) {
        // The web path is taken only when webId is non-empty; otherwise the name goes back as the
        // result.
        if (!TextUtils.isEmpty(webId)) {
            IWebview iWebview = FivePlusUtil.getWebview(webId);
            // If no web view matches webId, nothing is written and no result is set before the
            // screen closes.
            if (iWebview != null) {
                WebView webView = iWebview.obtainWebview();
                // JSONObject.quote turns htmlId and the name into quoted, escaped JavaScript
                // string literals. A name containing a quote, such as A"B, becomes "A\"B" and
                // cannot break the script.
                webView.evaluateJavascript("javascript:document.getElementById(" + JSONObject.quote(htmlId)
                        + ").value=" + JSONObject.quote(name), null);
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("good_name", name);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
