/*
 * Holds a restricted set of areas in a process-wide singleton, converted to Area objects so they
 * can be queried like the local area database. Callers fill it with setList and the two flags and
 * then open the picker with start; isExist tells whether a set is loaded, and clear resets
 * everything. Queries walk the list in stored order and return new lists, so changing a result
 * does not affect the stored data.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectCityNewActivity;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.ZxdtArea;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 只在给定的区域（用户已发布专线的区域）里选择：选择页面在有数据时用这里的查询代替本地区域库，
 * 页面关闭时 clear
 */
public class ZxdtAreaUtils {

    private static ZxdtAreaUtils instance;

    /**
     * This list is the only area data: every query reads it, and setList and clear both empty it
     * first.
     */
    private final List<Area> list = new ArrayList<>();

    /**
     * 已发过文章的线路（send 为 1）不能再选
     */
    private boolean select = false;

    /**
     * 出发地、到达地只能有一个“市辖区”
     */
    private boolean sxq = false;

    public static synchronized ZxdtAreaUtils getInstance() {
        if (instance == null) {
            instance = new ZxdtAreaUtils();
        }
        return instance;
    }

    /**
     * Each ZxdtArea is copied field by field into a new Area, including the send marker. A null
     * list leaves the set empty. The method returns this so that setSelect and setSxq can be
     * chained.
     */
    public ZxdtAreaUtils setList(List<ZxdtArea> zxdtAreas) {
        list.clear();
        if (zxdtAreas != null) {
            for (ZxdtArea z : zxdtAreas) {
                Area area = new Area();
                area.setId(z.getId());
                area.setSheng(z.getSheng());
                area.setShi(z.getShi());
                area.setXian(z.getXian());
                area.setTown(z.getTown());
                area.setAreaId(z.getAreaId());
                area.setLat(z.getLat());
                area.setLng(z.getLng());
                area.setSend(z.getSend());
                list.add(area);
            }
        }
        return this;
    }

    public ZxdtAreaUtils setSelect(boolean select) {
        this.select = select;
        return this;
    }

    public boolean isSelect() {
        return select;
    }

    public ZxdtAreaUtils setSxq(boolean sxq) {
        this.sxq = sxq;
        return this;
    }

    public boolean isSxq() {
        return sxq;
    }

    public boolean isExist() {
        return !list.isEmpty();
    }

    public void clear() {
        list.clear();
        select = false;
        sxq = false;
    }

    /**
     * 打开区域选择页，结果在 onActivityResult 的 "selectedArea"（JSON）
     */
    public void start(Activity activity, Area area, int requestCode) {
        // When area is not null it goes in as the "AREA" extra. start neither reads nor changes
        // the stored list.
        Intent intent = new Intent(activity, SelectCityNewActivity.class);
        if (area != null) {
            intent.putExtra("AREA", area);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public Area getAreaById(int id) {
        for (Area area : list) {
            if (area.getId() == id) {
                return area;
            }
        }
        // A missing id yields a new empty Area rather than null, so callers must check its fields
        // instead of testing for null.
        return new Area();
    }

    public List<Area> getAllProvince() {
        List<Area> result = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Area area : list) {
            // HashSet.add returns false for a name already seen, so each province appears once,
            // represented by its first area in list order. A null province counts as a single
            // name.
            if (names.add(area.getSheng())) {
                result.add(area);
            }
        }
        return result;
    }

    public List<Area> selectByProvince(String province) {
        List<Area> result = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Area area : list) {
            // Same deduplication by city name, limited to the given province; for example, three
            // areas in one city of that province give one entry.
            if (TextUtils.equals(province, area.getSheng()) && names.add(area.getShi())) {
                result.add(area);
            }
        }
        return result;
    }

    public List<Area> selectByCity(String province, String city) {
        List<Area> result = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Area area : list) {
            if (TextUtils.equals(province, area.getSheng()) && TextUtils.equals(city, area.getShi())
                    && names.add(area.getXian())) {
                result.add(area);
            }
        }
        return result;
    }

    /**
     * There is no deduplication here: every area with a matching area id is returned.
     */
    public List<Area> selectByAreaID(String areaID) {
        List<Area> result = new ArrayList<>();
        for (Area area : list) {
            if (TextUtils.equals(areaID, area.getAreaId())) {
                result.add(area);
            }
        }
        return result;
    }

    /**
     * 省、市、区县、乡镇名称中包含输入文字的区域
     */
    public List<Area> selectByAreaInput(String input) {
        List<Area> result = new ArrayList<>();
        if (TextUtils.isEmpty(input)) {
            // Empty input matches nothing, not everything.
            return result;
        }
        for (Area area : list) {
            if (contains(area.getSheng(), input) || contains(area.getShi(), input)
                    || contains(area.getXian(), input) || contains(area.getTown(), input)) {
                result.add(area);
            }
        }
        return result;
    }

    private static boolean contains(String name, String input) {
        // Null names never match; the test is a plain case-sensitive substring check.
        return name != null && name.contains(input);
    }
}
