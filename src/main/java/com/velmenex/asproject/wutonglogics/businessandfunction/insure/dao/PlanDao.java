/*
 * Looks up a plan row by the insurer's exact name and maps it to a Plan, whose planId is the key
 * the option DAOs filter on.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.dao;

import android.content.Context;
import android.database.Cursor;

import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.Plan;

/**
 * 读 _velmenex_bx_plan：按保险公司名称取投保方案
 */
public class PlanDao extends BaseDao {

    public PlanDao(Context context) {
        super(context);
    }

    /**
     * 没有这家公司时返回 null
     */
    public Plan selectByName(String name) {
        Cursor cursor = getReadableDatabase().rawQuery("select * from _velmenex_bx_plan where name = ?", new String[]{name});
        try {
            // Only the first row is read, and the seeded names are distinct, so a name matches at
            // most once. The cursor is closed in finally, even on the early return.
            if (cursor.moveToFirst()) {
                Plan plan = new Plan();
                plan.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                plan.setPlanId(cursor.getInt(cursor.getColumnIndex("planId")));
                plan.setName(cursor.getString(cursor.getColumnIndex("name")));
                return plan;
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
