/*
 * Reads the packaging options for a plan through one private query keyed by parent code and plan
 * id, mapping each row to a Packages object. An unknown parent or plan gives an empty list.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.dao;

import android.content.Context;
import android.database.Cursor;

import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.Packages;

import java.util.ArrayList;
import java.util.List;

/**
 * 读 _velmenex_bx_packages：selectPackages1 取一个方案的一级选项（parentId "01"），
 * selectPackages2 取某个一级选项下的二级选项
 */
public class PackagesDao extends BaseDao {

    public PackagesDao(Context context) {
        super(context);
    }

    public List<Packages> selectPackages1(int planId) {
        // Top-level rows carry parentId "01"; for plan 304 this returns the P01 row.
        return select("01", planId);
    }

    public List<Packages> selectPackages2(String pid, int planId) {
        // pid is a top-level c_key; for example, "P01" gives the P0101 and P0102 rows.
        return select(pid, planId);
    }

    private List<Packages> select(String pid, int planId) {
        List<Packages> list = new ArrayList<>();
        // planId is bound as a string and matched against the integer column through SQLite
        // affinity.
        Cursor cursor = getReadableDatabase().rawQuery("select * from _velmenex_bx_packages where parentId = ? and planId = ?", new String[]{pid, String.valueOf(planId)});
        try {
            while (cursor.moveToNext()) {
                Packages item = new Packages();
                item.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                item.setC_key(cursor.getString(cursor.getColumnIndex("c_key")));
                item.setC_value(cursor.getString(cursor.getColumnIndex("c_value")));
                item.setParentId(cursor.getString(cursor.getColumnIndex("parentId")));
                item.setPlanId(cursor.getInt(cursor.getColumnIndex("planId")));
                list.add(item);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
