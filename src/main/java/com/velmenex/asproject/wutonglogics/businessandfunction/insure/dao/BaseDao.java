/*
 * Creates and seeds the local insurance database. SQLiteOpenHelper runs onCreate once, when the
 * file is first created. Every DAO in this package extends this class, so whichever DAO opens the
 * database first builds all the tables. The plan table holds one row per insurer plan, and four
 * option tables share one schema of code, label, parent code and plan id. The company table lists
 * common courier and freight names, and the DAOs only read these rows.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 货运险和快递/物流公司的本地表（_velmenex_bx_*、_velmenex_goq_company），都在 velmenex_bx.db 里；
 * 第一次打开时建表，并写入三家保险公司的方案、常用的快递/物流公司和各方案的基础选项
 */
public class BaseDao extends SQLiteOpenHelper {

    public static final String DB_NAME = "velmenex_bx.db";
    private static final int VERSION = 1;

    /**
     * These four tables have identical columns, so one create loop and insertOption serve them
     * all.
     */
    private static final String[] OPTION_TABLES = {"_velmenex_bx_points", "_velmenex_bx_categories",
            "_velmenex_bx_packages", "_velmenex_bx_conveyances"};

    public BaseDao(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table _velmenex_bx_plan (Id integer primary key autoincrement, planId integer, name text)");
        for (String table : OPTION_TABLES) {
            db.execSQL("create table " + table + " (Id integer primary key autoincrement, c_key text, c_value text, parentId text, planId integer)");
        }
        db.execSQL("create table _velmenex_goq_company (Id integer primary key autoincrement, name text, kind text, commonUse integer)");

        // Fresh autoincrement Ids follow insertion order, so these plans get Id 1, 2 and 3 for
        // planId 550, 304 and 449.
        insertPlan(db, 550, "阳光财产保险股份有限公司");
        insertPlan(db, 304, "中国平安财产保险股份有限公司");
        insertPlan(db, 449, "中国人民财产保险股份有限公司");

        // GoqCompanyDao returns names in this insertion order because it sorts by Id; every
        // company is inserted with commonUse 1.
        for (String name : new String[]{"顺丰速运", "中通快递", "圆通速递", "申通快递", "韵达快递", "百世快递", "EMS", "京东物流", "极兔速递", "邮政快递包裹"}) {
            insertCompany(db, name, "kd");
        }
        for (String name : new String[]{"德邦物流", "安能物流", "百世快运", "壹米滴答", "中通快运", "韵达快运", "顺心捷达", "天地华宇"}) {
            insertCompany(db, name, "wl");
        }

        // 平安、人保方案的基础选项（阳光方案的地区和运输工具也按 304 查询）
        for (int planId : new int[]{304, 449}) {
            insertOption(db, "_velmenex_bx_points", "110000", "北京市", "01", planId);
            insertOption(db, "_velmenex_bx_points", "110100", "北京市", "110000", planId);
            insertOption(db, "_velmenex_bx_points", "310000", "上海市", "01", planId);
            insertOption(db, "_velmenex_bx_points", "310100", "上海市", "310000", planId);
            insertOption(db, "_velmenex_bx_points", "440000", "广东省", "01", planId);
            insertOption(db, "_velmenex_bx_points", "440100", "广州市", "440000", planId);
            insertOption(db, "_velmenex_bx_points", "440300", "深圳市", "440000", planId);
            insertOption(db, "_velmenex_bx_categories", "C01", "普通货物", "01", planId);
            insertOption(db, "_velmenex_bx_categories", "C0101", "日用百货", "C01", planId);
            insertOption(db, "_velmenex_bx_categories", "C0102", "机械设备", "C01", planId);
            insertOption(db, "_velmenex_bx_packages", "P01", "箱装", "01", planId);
            insertOption(db, "_velmenex_bx_packages", "P0101", "纸箱", "P01", planId);
            insertOption(db, "_velmenex_bx_packages", "P0102", "木箱", "P01", planId);
            // 运输方式只有公路（TrialActivity 选中后一律按 "42" 查运输工具）
            insertOption(db, "_velmenex_bx_conveyances", "42", "公路运输", "01", planId);
            insertOption(db, "_velmenex_bx_conveyances", "4201", "厢式货车", "42", planId);
            insertOption(db, "_velmenex_bx_conveyances", "4202", "平板货车", "42", planId);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static void insertPlan(SQLiteDatabase db, int planId, String name) {
        db.execSQL("insert into _velmenex_bx_plan (planId,name) values(?,?)", new Object[]{planId, name});
    }

    private static void insertCompany(SQLiteDatabase db, String name, String kind) {
        db.execSQL("insert into _velmenex_goq_company (name,kind,commonUse) values(?,?,1)", new Object[]{name, kind});
    }

    /**
     * The table name is concatenated into the SQL, and the callers here pass only names from
     * OPTION_TABLES; the values go in as bound arguments.
     */
    private static void insertOption(SQLiteDatabase db, String table, String key, String value, String parentId, int planId) {
        db.execSQL("insert into " + table + " (c_key,c_value,parentId,planId) values(?,?,?,?)", new Object[]{key, value, parentId, planId});
    }
}
