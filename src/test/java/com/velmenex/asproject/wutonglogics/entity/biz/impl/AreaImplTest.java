/*
 * Checks the shipped area database end to end. setUp removes any earlier copy so initDatabase
 * copies the asset afresh, and the test then reads that copy through AreaImpl. The reads follow
 * the same paths the pickers and location lookups use: provinces to capitals, cities to districts,
 * counties to towns, located positions to rows, and free-text search. Last, it checks the bad-word
 * table in the same file. Every assertion depends on the copy made in setUp, so the delete must
 * come before initDatabase.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.content.Context;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonglogics.config.WTDataBaseManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.db.BadWordDbUtils;
import com.velmenex.asproject.wutonglogics.db.DaoManager;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.WtHeader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The area database the app ships (assets/db_peihuo.db): copied on first use by
 * WTDataBaseManager, then read through AreaImpl by the area pickers and the location lookups.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaImplTest {

    /** Each province as the table names it, with its capital (the province's lowest id). */
    private static final String[][] CAPITALS = {
            {"北京市", "北京市"}, {"天津市", "天津市"}, {"河北省", "石家庄市"}, {"山西省", "太原市"},
            {"内蒙古区", "呼和浩特市"}, {"辽宁省", "沈阳市"}, {"吉林省", "长春市"}, {"黑龙江省", "哈尔滨市"},
            {"上海市", "上海市"}, {"江苏省", "南京市"}, {"浙江省", "杭州市"}, {"安徽省", "合肥市"},
            {"福建省", "福州市"}, {"江西省", "南昌市"}, {"山东省", "济南市"}, {"河南省", "郑州市"},
            {"湖北省", "武汉市"}, {"湖南省", "长沙市"}, {"广东省", "广州市"}, {"广西区", "南宁市"},
            {"海南省", "海口市"}, {"重庆市", "重庆市"}, {"四川省", "成都市"}, {"贵州省", "贵阳市"},
            {"云南省", "昆明市"}, {"西藏区", "拉萨市"}, {"陕西省", "西安市"}, {"甘肃省", "兰州市"},
            {"青海省", "西宁市"}, {"宁夏区", "银川市"}, {"新疆区", "乌鲁木齐市"}, {"台湾省", "台北市"},
            {"香港特别行政区", "香港特别行政区"}, {"澳门特别行政区", "澳门特别行政区"}};

    /**
     * Field initialisers run before setUp, so this instance exists before the database is copied;
     * the test only queries it afterwards.
     */
    private final AreaImpl areaImpl = new AreaImpl();
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The connection is closed before the file is deleted, so later queries open the new copy
        // instead of keeping a handle to the removed one.
        DaoManager.getInstance().closeConnection();
        File db = context.getDatabasePath(WTDataBaseManager.DB_NAME);
        // Deleting the file makes the test see what a first launch sees, rather than a copy left
        // by an earlier run.
        if (db.exists()) {
            db.delete();
        }
        WTDataBaseManager.getsInstance().initDatabase(context);
    }

    @Test
    public void shippedDatabaseAnswersThePickersAndTheLocation() {
        // A non-zero length shows that the copy wrote content, not just an empty file.
        assertTrue(context.getDatabasePath(WTDataBaseManager.DB_NAME).length() > 0);
        // the copy records the shipped version: the server's same version starts no download
        assertFalse(WtHeader.versionDbDif(context, "1.6.1"));
        // A different version string must report a difference, so versionDbDif does not answer
        // false for everything.
        assertTrue(WtHeader.versionDbDif(context, "1.6.2"));

        List<String> provinces = new ArrayList<>();
        for (Area a : areaImpl.getAllProvince()) {
            provinces.add(a.getSheng());
        }
        // The count must match exactly, so a province added to or missing from the asset fails
        // here before the per-province checks.
        assertEquals(CAPITALS.length, provinces.size());
        for (String[] pc : CAPITALS) {
            assertTrue(pc[0], provinces.contains(pc[0]));
            // The first argument is only the failure message, so a wrong capital names its
            // province.
            assertEquals(pc[0], pc[1], areaImpl.selectCenterByProvince(pc[0]));
            List<String> cities = new ArrayList<>();
            for (Area a : areaImpl.selectByProvince(pc[0])) {
                cities.add(a.getShi());
            }
            // The capital must also be among the province's cities, which ties
            // selectCenterByProvince to the rows selectByProvince returns.
            assertTrue(pc[0], cities.contains(pc[1]));
        }
        // the location SDK's full name of an autonomous region reaches the table's name
        assertEquals(14, areaImpl.selectByProvince("广西壮族自治区").size());

        List<Area> districts = areaImpl.selectByCity("浙江省", "杭州市");
        // The first district row is the city's own 市辖区 row, with the city-level id 330100 rather
        // than a district id.
        assertEquals("市辖区", districts.get(0).getXian());
        assertEquals(330100, districts.get(0).getId());
        List<String> names = new ArrayList<>();
        for (Area a : districts) {
            names.add(a.getXian());
        }
        assertTrue(names.contains("西湖区"));
        // getAreaById reaches by numeric id the same row that selectByCity listed by name.
        assertEquals("西湖区", areaImpl.getAreaById(330106).getXian());

        // a county's towns: the county itself first (as its own "town"), then the towns under it
        List<Area> towns = areaImpl.selectByAreaID("330102");
        assertEquals(330102, towns.get(0).getId());
        assertEquals("上城区", towns.get(0).getTown());
        assertTrue(towns.size() > 1);
        for (Area t : towns.subList(1, towns.size())) {
            // Town rows point to their county through areaId, a String, while the first row is the
            // county itself, matched by its int id.
            assertEquals("330102", t.getAreaId());
            assertTrue(t.getId() != 330102);
        }
        // A district with no towns gives an empty list, so the county-as-town row appears only
        // when towns exist.
        assertTrue(areaImpl.selectByAreaID("330106").isEmpty());

        // a located position becomes the city's 市辖区 row
        Area located = areaImpl.convertLocation2Area(location("新疆维吾尔自治区", "乌鲁木齐市", "天山区"));
        // The SDK's district 天山区 is dropped: the result is the city-level row 650100, and the full
        // region name is mapped as it was for 广西 above.
        assertEquals(650100, located.getId());
        assertEquals("市辖区", located.getXian());
        assertFalse(located.getLat().isEmpty());
        // An unknown city still gives an Area, not null, with id 0 and the SDK's district name
        // kept.
        Area unknown = areaImpl.convertLocation2Area(location("浙江省", "某某市", "某区"));
        assertEquals(0, unknown.getId());
        assertEquals("某区", unknown.getXian());

        // a search puts the whole city first, then its districts; pinyin finds it too
        List<Area> found = areaImpl.selectByAreaInput("杭州");
        assertEquals(330100, found.get(0).getId());
        assertEquals("杭州市", found.get(found.size() - 1).getShi());
        // Pinyin input with no spaces finds the city and again puts its 市辖区 row first.
        assertEquals("市辖区", areaImpl.selectByAreaInput("wulumuqi").get(0).getXian());

        // the bad-word table of the same file
        assertEquals("承接****业务", BadWordDbUtils.newInstance().exchangeBadWord("承接代开发票业务", ""));
    }

    /**
     * Builds a Baidu SDK location with fixed coordinates; only the address names vary between
     * calls.
     */
    private static BDLocation location(String province, String city, String district) {
        BDLocation location = new BDLocation();
        location.setLatitude(43.8);
        location.setLongitude(87.6);
        location.setAddr(new Address.Builder().province(province).city(city).district(district).build());
        return location;
    }
}
