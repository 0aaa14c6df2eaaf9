/*
 * Binds route rows: text with inline tag icons, plus either a relate button or, in select mode, a
 * selection circle. The showSelect flag is shared by all rows. showSelect and hideSelect set it
 * and redraw the list, and convert reads it. Selection is stored on the items themselves, and the
 * query methods below scan getData for it.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.ImageSpanCenter;
import com.velmenex.asproject.wutonglogics.entity.bean.RelateLineListResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;

import java.util.List;

/**
 * describe 关联线路
 */
public class MyRelateLineAdapter extends MyBaseEmptyAdapter<RelateLineListResult> {

    /**
     * 是否可以选择
     */
    private boolean showSelect;

    public MyRelateLineAdapter() {
        super(R.layout.item_rl_relate_line);
    }

    /**
     * Reports whether select mode is on, not whether any item is selected.
     */
    public boolean isSelect() {
        return showSelect;
    }

    /**
     * Every bound row must swap its button for the circle, so the whole list is redrawn.
     */
    public void showSelect() {
        showSelect = true;
        notifyDataSetChanged();
    }

    public void hideSelect() {
        showSelect = false;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, RelateLineListResult item) {
        try {
            String area = AreaUtils.formatAreaSpace(item, " ", true).replace("市", "") + " - " +
                    AreaUtils.formatAreaSpace(item, " ", false).replace("市", "");
            // The tags are appended as text first, so the image spans below have characters to
            // cover. The bidding tag comes before the boutique tag when both apply.
            if (item.getState() == 3) {
                area += " [竞价] ";
            }
            if (item.getJp() == 1) {
                area += " [精品] ";
            }
            SpannableString position = new SpannableString(area);
            if (item.getState() == 3) {
                ImageSpanCenter span = new ImageSpanCenter(mContext, R.mipmap.icon_list_bidding, 2);
                // The span covers exactly the tag's characters, so the bracket text is drawn as
                // the icon.
                int indexStart = area.indexOf("[竞价]");
                position.setSpan(span, indexStart, indexStart + "[竞价]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (item.getJp() == 1) {
                ImageSpanCenter span = new ImageSpanCenter(mContext, R.mipmap.icon_list_boutique, 2);
                int indexStart = area.indexOf("[精品]");
                position.setSpan(span, indexStart, indexStart + "[精品]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Related means getAcwm() is 1. Any other value counts as not related.
            boolean isRelate = !(item.getAcwm() != 1);
            // In select mode, related rows get grey text and a plain circle, so only unrelated
            // rows toggle between the filled and ring icons. Otherwise the circle is hidden and
            // the button shows the cancel-relation or relate label, with its colour and background
            // chosen by isRelate.
            helper.setText(R.id.tv_address, position)
                    .setTextColor(R.id.tv_address, mContext.getResources().
                            getColor(showSelect && isRelate ? R.color.gray7e7e88 : R.color.black333848))
                    .setTextColor(R.id.tv_guanlian, mContext.getResources().
                            getColor(isRelate ? R.color.home_424263 : R.color.blue0D79FF))
                    .setBackgroundRes(R.id.tv_guanlian, isRelate ? R.drawable.shape_relate_line1 :
                            R.drawable.shape_relate_line2)
                    .setText(R.id.tv_guanlian, isRelate ? "取消关联" : "关联线路")
                    .addOnClickListener(R.id.tv_guanlian)
                    .setImageResource(R.id.iv_select, isRelate ? R.mipmap.icon_circle :
                            (item.isSelect() ? R.mipmap.icon_circle_color : R.mipmap.icon_circle_ring))
                    .getView(R.id.iv_select).setVisibility(!showSelect ? View.GONE : View.VISIBLE);
            // The button is hidden exactly when the circle above is shown, so the two never appear
            // together.
            helper.getView(R.id.tv_guanlian).setVisibility(showSelect ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isHaveSelect() {
        for (RelateLineListResult d : getData()) {
            if (d.isSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts items that are selected or already related, each item once, and returns true at 10 or
     * more. Example: 7 related plus 3 selected gives 10, so true.
     */
    public boolean isSelectManZu() {
        int size = 0;
        for (RelateLineListResult d : getData()) {
            if (d.isSelect() || d.getAcwm() == 1) {
                size++;
            }
        }
        return size >= 10;
    }

    /**
     * Does not notify the adapter, so rows show the cleared state only after a later refresh.
     */
    public void clearSelect() {
        for (RelateLineListResult d : getData()) {
            d.setSelect(false);
        }
    }

    /**
     * Joins the selected ids with a pipe. Ids 5 and 9 build 5|9| and the last character is cut to
     * give 5|9. With none selected the cut is skipped and an empty string is returned.
     */
    public String getSelectLine() {
        StringBuilder ids = new StringBuilder();
        List<RelateLineListResult> data = getData();
        for (int i = 0; i < data.size(); i++) {
            RelateLineListResult item = data.get(i);
            if (item.isSelect()) {
                ids.append(item.getId()).append("|");
            }
        }
        if (!TextUtils.isEmpty(ids)) {
            ids.delete(ids.length() - 1, ids.length());
        }
        return ids.toString();
    }

}
