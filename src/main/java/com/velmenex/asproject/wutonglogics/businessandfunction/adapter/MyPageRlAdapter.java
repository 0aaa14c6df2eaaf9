/*
 * Pages a list of price lists in a ViewPager. Each page is a fresh RecyclerView in a three-column
 * grid, bound to a new MyDetailPriceListAdapter over one inner list. The page view itself is the
 * key object returned to the pager, which is why isViewFromObject compares identity and
 * destroyItem removes that same view. data must be non-null, since getCount reads its size.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.DetailPriceResult;

import java.util.List;

/**
 * viewPager+RecyclerView报价列表
 */
public class MyPageRlAdapter extends PagerAdapter {
    private List<List<DetailPriceResult>> data;
    private Context mContext;

    public MyPageRlAdapter(Context mContext, List<List<DetailPriceResult>> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new RecyclerView and adapter are built for every instantiated page; nothing is reused
        // after destroyItem.
        RecyclerView rv_view = (RecyclerView) View.inflate(mContext, R.layout.item_rl_view, null);
        rv_view.setLayoutManager(new GridLayoutManager(mContext, 3));
        MyDetailPriceListAdapter myDetailPriceListAdapter = new MyDetailPriceListAdapter();
        myDetailPriceListAdapter.bindToRecyclerView(rv_view);
        myDetailPriceListAdapter.setNewData(data.get(position));
        // Full width, with the height wrapping the grid content.
        container.addView(rv_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return rv_view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only RecyclerView pages, the kind this adapter creates, are removed; other key objects
        // are ignored.
        if (object instanceof RecyclerView) {
            container.removeView((RecyclerView) object);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
