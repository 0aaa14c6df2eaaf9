/*
 * Lists branch entries but shows at most five until the TextView given to the constructor expands
 * the list. That TextView is both the toggle and its label, and it is visible only when there are
 * more than five entries. oldData keeps the full list: setNewData shows a truncated view of it,
 * and showAll shows all of it.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.MoreWdResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.SpanUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

import java.util.List;

public class MyDetailWdAdapter extends BaseQuickAdapter<MoreWdResult, BaseViewHolder> {
    private final View viewShow;

    public MyDetailWdAdapter(TextView tv) {
        super(R.layout.item_rl_detail_wd);
        this.viewShow = tv;
        // The current label picks the action. 查看更多 expands. Any other text collapses through
        // setNewData(oldData), which truncates back to five.
        viewShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("查看更多".equals(tv.getText().toString())) {
                    tv.setText("点击收起");
                    showAll();
                } else {
                    tv.setText("查看更多");
                    setNewData(oldData);
                }
            }
        });
    }

    /**
     * Set on every setNewData call, including the collapse path that passes it back to itself.
     */
    private List<MoreWdResult> oldData;

    @Override
    protected void convert(BaseViewHolder helper, MoreWdResult item) {
        try {
            // The name is the city from AreaUtils.resetShi plus 网点. Both numbers are masked by
            // getStarPhone, and the address goes through SpanUtils.changeTextNav.
            helper.setText(R.id.tv_wdname, AreaUtils.resetShi(item.getShi()) + "网点")
                    .setText(R.id.tv_lxr, item.getLianxiren())
                    .setText(R.id.tv_wdtag, item.getKind())
                    .setText(R.id.tv_dianhua, Tools.getStarPhone(item.getShouji()))
                    .setText(R.id.tv_dianhua2, Tools.getStarPhone(item.getDianhua()))
                    .setText(R.id.tv_address, SpanUtils.changeTextNav(mContext, item.getDizhi()))
                    .addOnClickListener(R.id.iv_phone, R.id.tv_address, R.id.tv_dianhua, R.id.tv_dianhua2)
                    .setVisible(R.id.tv_wdtag, !TextUtils.isEmpty(item.getKind()));
            // With a mobile number, the landline shows only if it is non-empty and different from
            // the mobile, so the same number never appears twice. Without one, the landline shows
            // whenever it is non-empty.
            if (!TextUtils.isEmpty(item.getShouji())) {
                helper.getView(R.id.tv_dianhua).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_dianhua2).setVisibility(!TextUtils.equals(item.getShouji(), item.getDianhua()) && !TextUtils.isEmpty(item.getDianhua()) ? View.VISIBLE : View.GONE);
            } else {
                helper.getView(R.id.tv_dianhua).setVisibility(View.GONE);
                helper.getView(R.id.tv_dianhua2).setVisibility(!TextUtils.isEmpty(item.getDianhua()) ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setNewData(List<MoreWdResult> data) {
        oldData = data;
        // For example, 8 entries show the first 5 and make the toggle visible. A null list or 5 or
        // fewer entries show everything and hide the toggle.
        if (data != null && data.size() > 5) {
            viewShow.setVisibility(View.VISIBLE);
            super.setNewData(data.subList(0, 5));
        } else {
            viewShow.setVisibility(View.GONE);
            super.setNewData(data);
        }
    }

    /**
     * Calls the base method directly, so oldData and the toggle's visibility stay unchanged.
     */
    public void showAll() {
        super.setNewData(oldData);
    }
}
