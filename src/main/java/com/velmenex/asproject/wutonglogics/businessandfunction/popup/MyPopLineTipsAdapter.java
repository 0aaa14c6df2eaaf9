/*
 * Banner adapter for the line-title guide: it inflates one page layout per holder and fills its
 * title, message and picture from each page's map.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Pages of the line-title guide: each page is a map with "title", "msg" and "pic" (a drawable id).
 */
public class MyPopLineTipsAdapter extends BannerAdapter<HashMap<String, Object>, MyPopLineTipsAdapter.PageHolder> {
    private final Context mContext;

    public MyPopLineTipsAdapter(Context context, List<HashMap<String, Object>> pages) {
        super(pages);
        mContext = context;
    }

    @Override
    public PageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView adds the view itself.
        return new PageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rl_pop_line_tips, parent, false));
    }

    @Override
    public void onBindView(PageHolder holder, HashMap<String, Object> data, int position, int size) {
        // String.valueOf turns a missing title or msg into the text "null" rather than failing.
        holder.tvTitle.setText(String.valueOf(data.get("title")));
        holder.tvMsg.setText(String.valueOf(data.get("msg")));
        // pic must be an Integer drawable id; a missing key fails on unboxing and any other type
        // fails on the cast.
        holder.ivPic.setImageResource((Integer) data.get("pic"));
    }

    /**
     * Looks up the three views once per holder, so binding only sets values.
     */
    static class PageHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvMsg;
        final ImageView ivPic;

        PageHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMsg = itemView.findViewById(R.id.tv_msg);
            ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
