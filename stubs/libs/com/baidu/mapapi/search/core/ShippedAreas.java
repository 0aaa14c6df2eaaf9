// Part of the Baidu Map SDK stand-in, not an SDK class: the areas the app ships in
// assets/db_peihuo.db (its city, county and town rows with their centres), read once. The stand-in
// GeoCoder and PoiSearch search them in place of Baidu's map data.
package com.baidu.mapapi.search.core;

import android.app.ActivityThread;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.mapapi.model.LatLng;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class ShippedAreas {
    /** One area: its province, city, county and town names, its own name and its centre. */
    public static final class Row {
        public final String province, city, district, town, name;
        public final int division; // 1 city, 2 county, 3 town
        public final LatLng location;

        Row(Cursor c) {
            province = c.getString(0);
            city = c.getString(1);
            district = c.getString(2);
            town = c.getString(3);
            division = c.getInt(6);
            name = division == 3 ? town : division == 2 ? district : city;
            location = new LatLng(Double.parseDouble(c.getString(4)), Double.parseDouble(c.getString(5)));
        }

        /** The place found as a POI. */
        public PoiInfo poi() {
            PoiInfo p = new PoiInfo();
            p.name = name;
            p.address = province + (city.equals(province) ? "" : city) + (division > 1 ? district : "") + (division > 2 ? town : "");
            p.city = city;
            p.phoneNum = "";
            p.location = location;
            return p;
        }
    }

    private static List<Row> rows;

    private ShippedAreas() {
    }

    public static synchronized List<Row> all() {
        if (rows == null) rows = load();
        return rows;
    }

    private static List<Row> load() {
        Application app = ActivityThread.currentApplication();
        File copy = new File(app.getCacheDir(), "baidu_areas.db");
        try (InputStream in = app.getAssets().open("db_peihuo.db"); OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        List<Row> list = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT sheng, shi, xian, town, lat, lng, division FROM _velmenex_area_town ORDER BY Id", null)) {
            while (c.moveToNext()) list.add(new Row(c));
        } finally {
            db.close();
            copy.delete();
        }
        return list;
    }
}
