/*
 * Lets the user pick article images from a three-column grid and returns the choice to the caller.
 * The intent supplies the upper limit ("MaxNum"), the candidate list as JSON ("IMG") and an
 * optional earlier selection ("SELECT_IMG"). The adapter holds the selection that both click
 * listeners and the confirm button read. On confirm, the selected items are serialized back under
 * "SELECT_IMG" with RESULT_OK, so the caller can pass that string in again to restore the
 * selection.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tghk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MySelectTghkImgAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BaseMeActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.TghkImg;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectTghkImgActivity extends BaseMeActivity {
    private int MaxNum = 1;
    private RecyclerView rl;
    private MySelectTghkImgAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tghk_img);
        // Must be read before init(), because the adapter is built with this limit; it defaults to
        // 1 when the extra is absent.
        MaxNum = getIntent().getIntExtra("MaxNum", 1);
        init();
        initClick();
        initData();
    }

    private void initClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With MaxNum 2 and two images already selected, tapping an unselected image only
                // shows the limit toast. Tapping a selected one, or any image while fewer are
                // selected, opens a one-image preview starting at index 0.
                if (SelectTghkImgActivity.this.adapter.getSelectImgs().size() == MaxNum && !SelectTghkImgActivity.this.adapter.isSelect(SelectTghkImgActivity.this.adapter.getData().get(position))) {
                    ToastUtils.showToast("最多选择" + MaxNum + "张文章配图哦");
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(SelectTghkImgActivity.this.adapter.getData().get(position).getPicpath());
                    ActivityUtils.startImagesShow(SelectTghkImgActivity.this, list, 0);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_select) {
                    // Uses >= rather than ==, so a selection at or above the limit still blocks
                    // unselected images, while an already-selected image still reaches setSelect.
                    if (SelectTghkImgActivity.this.adapter.getSelectImgs().size() >= MaxNum && !SelectTghkImgActivity.this.adapter.isSelect(SelectTghkImgActivity.this.adapter.getData().get(position))) {
                        ToastUtils.showToast("最多选择" + MaxNum + "张文章配图哦");
                    } else {
                        SelectTghkImgActivity.this.adapter.setSelect(position);
                    }
                }
            }
        });
    }

    private void initData() {
        try {
            // A missing or malformed IMG extra leaves the grid empty: parseObject returns null or
            // throws, and the exception is caught and printed.
            TghkImg tghkImg = JSON.parseObject(getIntent().getStringExtra("IMG"), TghkImg.class);
            if (tghkImg != null) {
                adapter.setNewData(tghkImg.getList());
                String str = getIntent().getStringExtra("SELECT_IMG");
                // The earlier selection is restored only when the candidate list parsed and was
                // loaded first.
                if (!TextUtils.isEmpty(str)) {
                    List<TghkImg.ListDTO> list = JSON.parseArray(str, TghkImg.ListDTO.class);
                    adapter.setSelect(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        rl = findViewById(R.id.rl);
        rl.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MySelectTghkImgAdapter(MaxNum);
        adapter.bindToRecyclerView(rl);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imb_title_back) {
            finish();
        } else if (id == R.id.tv_ok) {
            // Confirm needs at least three selected images regardless of MaxNum, which bounds the
            // selection only from above.
            if (adapter.getSelectImgs() == null || adapter.getSelectImgs().size() < 3) {
                ToastUtils.showToast("请至少选择3张文章配图哦");
                return;
            } else {
                Intent intent = new Intent();
                intent.putExtra("SELECT_IMG", JSON.toJSONString(adapter.getSelectImgs()));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
