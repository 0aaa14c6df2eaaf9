/*
 * Reads the transport modes and vehicles for a plan through one private query keyed by parent code
 * and plan id, turning each row into a Conveyances object. No match gives an empty list, not null.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.dao;

import android.content.Context;
import android.database.Cursor;

import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.Conveyances;

import java.util.ArrayList;
import java.util.List;

/**
 * 读 _velmenex_bx_conveyances：selectConveyances1 取一个方案的一级选项（parentId "01"），
 * selectConveyances2 取某个一级选项下的二级选项
 */
public class ConveyancesDao extends BaseDao {

    public ConveyancesDao(Context context) {
        super(context);
    }

    public List<Conveyances> selectConveyances1(int planId) {
        // With the seed data, plan 304 or 449 yields the single "42" row, and plan 550 yields
        // none.
        return select("01", planId);
    }

    public List<Conveyances> selectConveyances2(String pid, int planId) {
        // Passing "42" with plan 304 yields the 4201 and 4202 rows.
        return select(pid, planId);
    }

    private List<Conveyances> select(String pid, int planId) {
        List<Conveyances> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("select * from _velmenex_bx_conveyances where parentId = ? and planId = ?", new String[]{pid, String.valueOf(planId)});
        try {
            while (cursor.moveToNext()) {
                Conveyances item = new Conveyances();
                item.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                item.setC_key(cursor.getString(cursor.getColumnIndex("c_key")));
                item.setC_value(cursor.getString(cursor.getColumnIndex("c_value")));
                item.setParentId(cursor.getString(cursor.getColumnIndex("parentId")));
                item.setPlanId(cursor.getInt(cursor.getColumnIndex("planId")));
                list.add(item);
            }
        } finally {
            // The cursor is closed in finally, so it is released even when a read throws.
            cursor.close();
        }
        return list;
    }
}
