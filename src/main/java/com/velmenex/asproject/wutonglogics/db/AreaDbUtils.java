/*
 * Wraps the greenDAO session for the area table and reduces its rows to picker-style lists. Each
 * query method asks the session from DaoManager for Area rows, then passes them through one of the
 * two distinct overloads: one keeps a single row per province, city, county or town name, the
 * other ranks free-text search hits. Every query catches any exception, closes the DaoManager
 * connection, calls WTDataBaseManager to initialise the database again, and returns an empty or
 * placeholder result instead of throwing.
 */
package com.velmenex.asproject.wutonglogics.db;

import android.text.TextUtils;

import com.velmenex.asproject.wutonglogics.config.WTDataBaseManager;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * describe: 地址数据库数据的语句
 */

public class AreaDbUtils {

    private static final String TAG = AreaDbUtils.class.getSimpleName();

    /**
     * Supplies the DaoSession for every query; it is taken from DaoManager once, when the
     * singleton is built.
     */
    private DaoManager mManager;

    /**
     * Created eagerly when the class loads, so newInstance hands every caller this same object.
     */
    private static AreaDbUtils dbUtils = new AreaDbUtils();

    public static AreaDbUtils newInstance(){
        return dbUtils;
    }

    private AreaDbUtils () {
        mManager = DaoManager.getInstance();
    }

    //按级别去重：0省 1市 2区县 3乡镇
    public List<Area> distinct(List<Area> lists,int rank){
        // Keeps only the first row met for each name at the chosen level; the set records names
        // already used, and rows appear in their query order. A rank outside 0 to 3 returns an
        // empty list.
        HashSet<String> set = new HashSet<>();
        List<Area> mlists = new ArrayList<>();
        if (0 == rank){
            for (Area area : lists) {
                String words = area.getSheng();
                // The town check runs before the name is added to the set, so only town-less rows
                // use up a province name.
                if (TextUtils.isEmpty(area.getTown())&& set.add(words)){
                    mlists.add(area);
                }
            }
        }else if (1 == rank){
            for (Area area : lists) {
                String words = area.getShi();
                if (TextUtils.isEmpty(area.getTown())&& set.add(words)){
                    mlists.add(area);
                }
            }
        }else if (2 == rank){
            for (Area area : lists) {
                String words = area.getXian();
                if (TextUtils.isEmpty(area.getTown())&& set.add(words)){
                    // County rows whose name contains 市辖区 are put at the front; several of them
                    // end up in reverse order of arrival, since each is inserted at index 0.
                    if (area.getXian().contains("市辖区")){
                        mlists.add(0, area);
                    }else {
                        mlists.add(area);
                    }
                }
            }
        }else if (3 == rank){
            for (Area area : lists) {
                String words = area.getTown();
                // Only rows with a town keep a place here, which is the reverse of the check used
                // by the other three levels.
                if (!TextUtils.isEmpty(words)&&set.add(words)){
                    mlists.add(area);
                }
            }
        }

        return mlists;
    }

    //按输入的匹配程度排序
    public List<Area> distinct(List<Area> lists,String input){
        // The input must not be null, because it is lowercased before the list is checked; a null
        // or empty list gives an empty result.
        List<Area> mlists = new ArrayList<>();
        String ipt = input.toLowerCase();
        if (lists!=null&&lists.size()>0){
            for (Area area : lists) {
                // Sets a tier per row, and the first branch that matches wins: a city name or city
                // pinyin match gets 0 or 1, a province match 2 or 3 (the lower number when the
                // county contains 市辖区), and a county or area pinyin match 4 without a town or 5
                // with one.
                if (area.getShi().contains(ipt)||area.getCitypy().toLowerCase().contains(ipt)){
                    area.setSort(area.getXian().contains("市辖区")?0:1);
                }else if (area.getSheng().contains(ipt)){
                    area.setSort(area.getXian().contains("市辖区")
                            ?2 : 3);
                }else if (area.getXian().contains(ipt)||area.getAreapy().toLowerCase().contains(ipt)){
                    if (TextUtils.isEmpty(area.getTown())){
                        area.setSort(4);
                    }else {
                        area.setSort(5);
                    }
                }else if (!TextUtils.isEmpty(area.getTown())&& !TextUtils.isEmpty(area.getTownpy())){
                    if (area.getTown().contains(ipt)||area.getTownpy().toLowerCase().contains(ipt)){
                        area.setSort(6);
                    }else {
                        area.setSort(7);
                    }
                }else {
                    area.setSort(8);
                }
                mlists.add(area);
            }
            // Collections.sort is stable, so the second sort by division keeps the tier order
            // among rows of equal division. For example, rows with (division 2, tier 0), (division
            // 1, tier 4) and (division 1, tier 1) come out as tier 1, then tier 4, then the
            // division 2 row.
            Collections.sort(mlists, new Comparator<Area>() {
                @Override
                public int compare(Area area1, Area area2) {
                    return Integer.compare(area1.getSort(), area2.getSort());
                }
            });
            Collections.sort(mlists, new Comparator<Area>() {
                @Override
                public int compare(Area area1, Area area2) {
                    return Integer.compare(area1.getDivision(), area2.getDivision());
                }
            });
        }
        return mlists;
    }

    /**
     * insertOrReplace overwrites a row with the same key. On failure the connection is closed and
     * the database initialised again, and the same recovery follows in every query below.
     */
    public void insertArea(Area area) {
        try{
        mManager.getDaoSession().insertOrReplace(area);}
        catch (Exception e){
            DaoManager.getInstance().closeConnection();
            WTDataBaseManager.getsInstance().initDatabase();
            e.printStackTrace();
        }
    }

    public List<Area> queryAreaByInput(String input) {
        List<Area> lists = null;
        try{
        // Matches the input as a substring in any of eight name and pinyin columns. An empty input
        // becomes %%, which matches every row that has a non-null value in one of them.
        lists = mManager.getDaoSession().queryBuilder(Area.class).whereOr(AreaDao.Properties.Sheng.like("%" + input + "%"),
                AreaDao.Properties.Shi.like("%" + input + "%"), AreaDao.Properties.Xian.like("%" + input + "%"),
                AreaDao.Properties.Town.like("%" + input + "%"),
                AreaDao.Properties.Propy.like("%" + input + "%"), AreaDao.Properties.Citypy.like("%" + input + "%"),
                AreaDao.Properties.Areapy.like("%" + input + "%")
                        , AreaDao.Properties.Townpy.like("%" + input + "%")).list();
        // The hits are ranked by the input instead of being reduced to unique names.
        return distinct(lists, input);}
        catch (Exception e){
            DaoManager.getInstance().closeConnection();
            WTDataBaseManager.getsInstance().initDatabase();
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public List<Area> queryAllArea() {
        List<Area> lists = null;
        try{
        lists = mManager.getDaoSession().queryBuilder(Area.class).list();}
        catch (Exception e){
            DaoManager.getInstance().closeConnection();
            WTDataBaseManager.getsInstance().initDatabase();
            e.printStackTrace();
            lists = new ArrayList<>();
        }
        // Keeps one town-less row per province name. An empty list after a failure gives an empty
        // result.
        return distinct(lists,0);
    }

    public List<Area> queryCityByProName(String proName) {
        if (TextUtils.isEmpty(proName)) return new ArrayList<>();
        List<Area> lists = null;
        try{
        // The province name is normalised by AreaUtils.getProvince before it is compared, so the
        // caller's spelling need not match the stored one exactly.
        lists = mManager.getDaoSession().queryBuilder(Area.class)
                .where(AreaDao.Properties.Sheng.eq(AreaUtils.getProvince(proName))).list();}
        catch (Exception e){
            DaoManager.getInstance().closeConnection();
            WTDataBaseManager.getsInstance().initDatabase();
            e.printStackTrace();
            lists = new ArrayList<>();
        }
        return distinct(lists,1);
    }

    public String queryCityCenterByProName(String proName) {
        if (TextUtils.isEmpty(proName)) return "未知";
        List<Area> lists = null;
        try{
        // Ordering by ascending Id makes the result the city of the province's lowest-Id row.
        lists = mManager.getDaoSession().queryBuilder(Area.class)
                .where(AreaDao.Properties.Sheng.eq(AreaUtils.getProvince(proName)))
                .orderAsc(AreaDao.Properties.Id)
                .list();}
        catch (Exception e){
            DaoManager.getInstance().closeConnection();
            WTDataBaseManager.getsInstance().initDatabase();
            e.printStackTrace();
            lists = new ArrayList<>();
        }
        // Returns 未知 when the query failed or no row matched.
        return lists!=null&&lists.size()>0?lists.get(0).getShi():"未知";
    }

    public List<Area> queryDistrictByProAndCityName(String proName, String cityName) {
        if (TextUtils.isEmpty(proName)
                || TextUtils.isEmpty(cityName)) return new ArrayList<>();
        List<Area> lists = null;
        try{
        lists = mManager.getDaoSession().queryBuilder(Area.class)
                .where(AreaDao.Properties.Sheng.eq(AreaUtils.getProvince(proName)))
                .where(AreaDao.Properties.Shi.eq(cityName)).list();
        // Filtered by province and city, then reduced to one town-less row per county.
        return distinct(lists,2);}
        catch (Exception e){
            DaoManager.getInstance().closeConnection();
            WTDataBaseManager.getsInstance().initDatabase();
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public List<Area> queryTownByProAndCityAndDisName(String proName, String cityName, String disName) {
        if (TextUtils.isEmpty(proName)
                || TextUtils.isEmpty(cityName)
                || TextUtils.isEmpty(disName)) return new ArrayList<>();
        List<Area> lists = null;
        try{
        lists = mManager.getDaoSession().queryBuilder(Area.class)
                .where(AreaDao.Properties.Sheng.eq(AreaUtils.getProvince(proName)))
                .where(AreaDao.Properties.Shi.eq(cityName))
                .where(AreaDao.Properties.Xian.eq(disName)).list();}
        catch (Exception e){
            DaoManager.getInstance().closeConnection();
            WTDataBaseManager.getsInstance().initDatabase();
            e.printStackTrace();
            lists = new ArrayList<>();
        }
        // Filtered down to one county, then reduced to one row per non-empty town name.
        return distinct(lists,3);
    }

    public Area queryAreaByName(String proName, String cityName, String disName) {
        if (TextUtils.isEmpty(proName)
                || TextUtils.isEmpty(cityName)
                || TextUtils.isEmpty(disName)) return AreaUtils.noArea();
        List<Area> lists = null;
        try{
        lists = mManager.getDaoSession().queryBuilder(Area.class)
                .where(AreaDao.Properties.Sheng.eq(AreaUtils.getProvince(AreaUtils.getProvince(proName))))
                .where(AreaDao.Properties.Shi.eq(cityName))
                .where(AreaDao.Properties.Xian.eq(disName)).list();}
        catch (Exception e){
            DaoManager.getInstance().closeConnection();
            WTDataBaseManager.getsInstance().initDatabase();
            e.printStackTrace();
            lists = new ArrayList<>();
        }
        // Returns the first row matching all three names, or AreaUtils.noArea() when there is
        // none.
        return lists!=null&&lists.size()>0?lists.get(0):AreaUtils.noArea();
    }

    public Area queryAreaById(int id) {
        List<Area> lists = null;
        try{
        // A failure here leaves lists null, and the check below then falls back to
        // AreaUtils.noArea().
        lists = mManager.getDaoSession().queryBuilder(Area.class)
                .where(AreaDao.Properties.Id.eq(id)).list();}
        catch (Exception e){
            DaoManager.getInstance().closeConnection();
            WTDataBaseManager.getsInstance().initDatabase();
            e.printStackTrace();
        }
        return lists!=null&&lists.size()>0?lists.get(0):AreaUtils.noArea();
    }

    public List<Area> queryAreaByAreaId(String areaId) {
        if (TextUtils.isEmpty(areaId)) return new ArrayList<>();
        List<Area> lists = null;
        try{
        // Returns rows whose AreaId equals the argument but leaves out the row whose Id equals it.
        // The list is raw, without any distinct pass.
        lists = mManager.getDaoSession().queryBuilder(Area.class)
                .where(AreaDao.Properties.AreaId.eq(areaId))
                .where(AreaDao.Properties.Id.notEq(areaId)).list();}
        catch (Exception e){
            DaoManager.getInstance().closeConnection();
            WTDataBaseManager.getsInstance().initDatabase();
            e.printStackTrace();
            lists = new ArrayList<>();
        }
        return lists;
    }
}
