/*
 * Serves three pick levels chosen by type: 1 lists cities (shi), 2 lists districts (xian), and any
 * other value lists provinces (sheng). pro, city and area hold the current selection.
 * setArea(Area) or setArea(int) fill them according to the level and redraw. convert then
 * highlights in blue the row whose name for that level equals the stored value, and the getters
 * read the selection back.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ZxdtAreaUtils;

import java.util.List;

public class MyCityListAdapter extends MyBaseEmptyAdapter<Area> {

    /**
     * These are null before any setArea call and become empty strings when cleared; neither value
     * matches a real name in convert.
     */
    private String pro;
    private String city;
    private String area;

    public MyCityListAdapter(int type) {
        super(R.layout.item_rl_city_list);
        this.type = type;
    }

    /**
     * Any value other than 1 or 2 is treated as the province level.
     */
    private final int type;//1=省市、2=三级

    @Override
    protected void convert(BaseViewHolder helper, Area item) {
        try {
            if (type == 1) {
                boolean b = TextUtils.equals(city, item.getShi());
                helper.setText(R.id.tv_text, item.getShi())
                        .setTextColor(R.id.tv_text, mContext.getResources().getColor(b ? R.color.blue0d79ff : R.color.black333848));
            } else if (type == 2) {
                boolean b = TextUtils.equals(area, item.getXian());
                helper.setText(R.id.tv_text, item.getXian());
                // && binds tighter than ||, so a row is greyed when either isSelect() holds and
                // getSend() is 1, or isSxq() holds and the name is 市辖区. The grey also covers a
                // selected row.
                if (ZxdtAreaUtils.getInstance().isSelect() && item.getSend() == 1 || ZxdtAreaUtils.getInstance().isSxq() && "市辖区".equals(item.getXian())) {
                    helper.setTextColor(R.id.tv_text, mContext.getResources().getColor(R.color.grayA1A1A1));
                } else {
                    helper.setTextColor(R.id.tv_text, mContext.getResources().getColor(b ? R.color.blue0d79ff : R.color.black333848));
                }
            } else {
                // Only the province level also changes the background: white for the selected row,
                // grey for the rest.
                boolean b = TextUtils.equals(pro, item.getSheng());
                helper.setText(R.id.tv_text, item.getSheng())
                        .setTextColor(R.id.tv_text, mContext.getResources().getColor(b ? R.color.blue0d79ff : R.color.black333848))
                        .setBackgroundColor(R.id.tv_text, mContext.getResources().getColor(b ? R.color.white : R.color.grayF6F6F6));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null Area or one with id 0 counts as no selection and falls back to the index form. When
     * no row matches, position stays 0, so the list scrolls to the top.
     */
    public void setArea(Area area) {
        if (area != null && area.getId() != 0) {
            List<Area> areas = getData();
            int position = 0;
            if (type == 1) {
                pro = area.getSheng();
                city = area.getShi();
                // At city level the district is cleared so an earlier district pick does not
                // persist.
                this.area = "";
                for (int i = 0; i < areas.size(); i++) {
                    Area areaItem = areas.get(i);
                    if (TextUtils.equals(city, areaItem.getShi())) {
                        position = i;
                        break;
                    }
                }
            } else if (type == 2) {
                pro = area.getSheng();
                city = area.getShi();
                this.area = area.getXian();
                for (int i = 0; i < areas.size(); i++) {
                    Area areaItem = areas.get(i);
                    if (TextUtils.equals(this.area, areaItem.getXian())) {
                        position = i;
                        break;
                    }
                }
            } else {
                pro = area.getSheng();
                city = "";
                this.area = "";
                for (int i = 0; i < areas.size(); i++) {
                    Area areaItem = areas.get(i);
                    if (TextUtils.equals(pro, areaItem.getSheng())) {
                        position = i;
                        break;
                    }
                }
            }
            notifyDataSetChanged();
            getRecyclerView().scrollToPosition(position);
        } else {
            // Other levels fall back to the first row. The district level passes -1, which names
            // no row, so when getItem yields null the selection is cleared instead.
            setArea(type == 2 ? -1 : 0);
        }
    }

    /**
     * Unlike the Area form, this one redraws without scrolling.
     */
    public void setArea(int position) {
        Area item = getItem(position);
        if (item != null) {
            if (type == 1) {
                pro = item.getSheng();
                city = item.getShi();
                area = "";
            } else if (type == 2) {
                pro = item.getSheng();
                city = item.getShi();
                area = item.getXian();
            } else {
                pro = item.getSheng();
                city = "";
                area = "";
            }
        } else {
            pro = "";
            city = "";
            area = "";
        }
        notifyDataSetChanged();
    }

    public String getPro() {
        return pro;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }
}
