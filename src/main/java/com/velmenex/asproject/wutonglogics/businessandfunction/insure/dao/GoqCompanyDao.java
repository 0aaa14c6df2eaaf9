/*
 * Gives two name lists, one per kind, through a single query that keeps only rows with commonUse 1
 * and sorts them by Id. The names therefore come back in seeding order: ten for "kd" and eight for
 * "wl".
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.dao;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 读 _velmenex_goq_company：常用的快递公司（kind "kd"）和物流公司（kind "wl"）
 */
public class GoqCompanyDao extends BaseDao {

    public GoqCompanyDao(Context context) {
        super(context);
    }

    public List<String> selectCommonUseKdCp() {
        return selectCommonUse("kd");
    }

    public List<String> selectCommonUseWlCp() {
        return selectCommonUse("wl");
    }

    private List<String> selectCommonUse(String kind) {
        List<String> names = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("select name from _velmenex_goq_company where kind = ? and commonUse = 1 order by Id", new String[]{kind});
        try {
            while (cursor.moveToNext()) {
                // Only name is selected, so column 0 holds the name.
                names.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return names;
    }
}
