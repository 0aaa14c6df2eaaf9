/*
 * Binds WebSite beans from the presenter to two row kinds, chosen per bean: an outlet row, or the
 * end marker for the bean whose website id is -1. The adapter holds the presenter's own list, so
 * the ticks set on its beans in delete mode are what the presenter reads back through getDataList.
 * Every change (a new list, a mode switch or a tick) redraws the whole list with
 * notifyDataSetChanged.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.website.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.PublishWebSiteActivity;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.WebSite;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the "my outlets" list. A row shows the outlet's name, area, address and contact; the
 * website id -1 bean the presenter appends after the last page is shown as "all loaded". In
 * delete mode a tap ticks the row (WebSite.showDelete is the tick the presenter collects);
 * otherwise it opens the outlet for editing.
 */
public class ManagerWebSiteRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_END = 2;
    private final WTBaseActivity activity;
    /**
     * Never null, because setData swaps a null list for an empty one.
     */
    private List<WebSite> dataList = new ArrayList<>();
    private boolean showDelete;

    public ManagerWebSiteRvAdapter(WTBaseActivity activity) {
        this.activity = activity;
    }

    public void setData(List<WebSite> list) {
        // The given list is kept, not copied, so later changes to it show after the next redraw.
        dataList = list == null ? new ArrayList<WebSite>() : list;
        notifyDataSetChanged();
    }

    public List<WebSite> getDataList() {
        return dataList;
    }

    /**
     * Switches delete mode; leaving it clears every tick.
     */
    public void showDelete(boolean showDelete) {
        this.showDelete = showDelete;
        if (!showDelete) {
            // Leaving delete mode clears every tick; entering keeps them, so a new session starts
            // with none ticked.
            for (WebSite site : dataList) {
                site.setShowDelete(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getWebsiteId() == -1 ? TYPE_END : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_END) {
            return new EndHolder(LayoutInflater.from(activity).inflate(R.layout.item_load_all, parent, false));
        }
        return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_manager_website, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not an ItemHolder is an EndHolder, as only these two kinds are
        // created.
        if (!(holder instanceof ItemHolder)) {
            ((EndHolder) holder).tvLoadAll.setText("已加载全部");
            return;
        }
        final WebSite site = dataList.get(position);
        ItemHolder h = (ItemHolder) holder;
        h.tvName.setText(site.getWebsiteName());
        h.tvArea.setText(AreaUtils.formatAreaSpace(site.getArea())); // the list's parse keeps the area's id only
        h.tvAddress.setText(site.getAddress());
        // The mobile number wins; the landline is used only when the mobile is empty or null.
        String phone = TextUtils.isEmpty(site.getMobilephone()) ? site.getPhone() : site.getMobilephone();
        // join skips empty parts, so a contact with no name shows just the number.
        h.tvContact.setText(join(site.getLianxiren(), phone));
        // State -1 reads as rejected and 0 as under review; any other state, including null, shows
        // nothing.
        h.tvState.setText("-1".equals(site.getState()) ? "审核未通过" : "0".equals(site.getState()) ? "审核中" : "");
        h.cbDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        // Set on every bind, so a recycled row never shows an old row's tick.
        h.cbDelete.setChecked(site.isShowDelete());
        // Re-set on every bind so the listener closes over this position's bean.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showDelete) {
                    // Flips the tick on the bean itself; the checkbox only mirrors it on the
                    // redraw.
                    site.setShowDelete(!site.isShowDelete());
                    notifyDataSetChanged();
                } else {
                    // Outside delete mode, a tap opens the editor with the bean under the extra
                    // "data".
                    activity.startActivity(new Intent(activity, PublishWebSiteActivity.class).putExtra("data", site));
                }
            }
        });
    }

    /**
     * Joins the non-empty parts with single spaces: null, A and B give "A B"; all empty gives an
     * empty string.
     */
    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (!TextUtils.isEmpty(p)) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(p);
            }
        }
        return sb.toString();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView tvName, tvArea, tvAddress, tvContact, tvState;
        final CheckBox cbDelete;

        ItemHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.tv_website_name);
            tvArea = v.findViewById(R.id.tv_website_area);
            tvAddress = v.findViewById(R.id.tv_website_address);
            tvContact = v.findViewById(R.id.tv_website_contact);
            tvState = v.findViewById(R.id.tv_website_state);
            cbDelete = v.findViewById(R.id.cb_website_delete);
        }
    }

    static class EndHolder extends RecyclerView.ViewHolder {
        final TextView tvLoadAll;

        EndHolder(View v) {
            super(v);
            tvLoadAll = v.findViewById(R.id.tv_load_all);
        }
    }
}
