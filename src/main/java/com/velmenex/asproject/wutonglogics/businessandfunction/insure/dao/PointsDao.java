/*
 * Keeps Points rows in a local SQLite table and reads them back as lists. fetch turns the cursor's
 * current row into one Points. Both select methods loop over a cursor and collect every matching
 * row in cursor order. save inserts a whole list in one transaction, and selectSize and deleteAll
 * count or clear the table. Database handles come from the BaseDao getters.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.Points;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the rows of the _velmenex_bx_points table, each row mapped to one Points object.
 */
public class PointsDao extends BaseDao{

    public PointsDao(Context context) {
        super(context);
    }

    /**
     * Columns are looked up by name, so their order in the table does not matter. The cursor must
     * already be on a row. Id and planId are read as ints and the other columns as strings.
     */
    private Points fetch(Cursor cursor){
        Points points=new Points();
        points.setId(cursor.getInt(cursor.getColumnIndex("Id")));
        points.setC_key(cursor.getString(cursor.getColumnIndex("c_key")));
        points.setC_value(cursor.getString(cursor.getColumnIndex("c_value")));
        points.setParentId(cursor.getString(cursor.getColumnIndex("parentId")));
        points.setPlanId(cursor.getInt(cursor.getColumnIndex("planId")));
        return points;
    }

    public List<Points> selectPoints2(String pid,int planId){
        List<Points> pointsList = new ArrayList<Points>();
        Points points=new Points();
        SQLiteDatabase db=getReadableDatabase();
        Cursor cursor=db.rawQuery("select * from _velmenex_bx_points where parentId =? and planId =?",null);
        try{
            // selectionArgs must be strings, so planId is bound as text; for example, 7 becomes
            // "7".
            cursor=db.rawQuery("select * from _velmenex_bx_points where parentId =? and planId =?",new String[]{pid,planId+""});
            while (cursor.moveToNext()){
                points= fetch(cursor);
                pointsList.add(points);
            }
        }catch (Exception e){
            // A failure while querying or reading is only printed, and the rows gathered before it
            // are still returned.
            e.printStackTrace();
        }finally {
            cursor.close();
        }

        return pointsList;
    }

    public List<Points> selectPoints1(int planId){
        List<Points> pointsList = new ArrayList<Points>();
        Points points=new Points();
        SQLiteDatabase db=getReadableDatabase();
        // Only rows whose parentId is the string '01' match. planId is written into the SQL as a
        // quoted literal, so 7 gives planId='7'.
        Cursor cursor=db.rawQuery("select * from _velmenex_bx_points where planId='"+planId+"' and parentId = '01'",null);
        while (cursor.moveToNext()){
            points= fetch(cursor);
            pointsList.add(points);
        }
        cursor.close();
        return pointsList;
    }

    public void save(List<Points> pointsList) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < pointsList.size(); i++) {
                Points points = pointsList.get(i);
                db.execSQL("insert into _velmenex_bx_points (Id,c_key,c_value,parentId,planId) values(?,?,?,?,?)",
                        new Object[]{
                                points.getId(),points.getC_key(),points.getC_value(),points.getParentId(),points.getPlanId()
                        });

            }
            // This is reached only after every insert has run. If any insert throws, the catch
            // skips this line and endTransaction rolls back the whole batch, not just the failing
            // row.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    public int selectSize(){
        int size=0;
        SQLiteDatabase db=getReadableDatabase();
        Cursor cursor = db
                .rawQuery(
                        "select * from _velmenex_bx_points", null);

        // The size is the number of rows in the select-all cursor, which is 0 for an empty table.
        size = cursor.getCount();
        cursor.close();
        return size;
    }
    public void deleteAll() {
        SQLiteDatabase db = getReadableDatabase();
        // Every row is removed by a single statement that runs outside any explicit transaction.
        db.execSQL("delete from _velmenex_bx_points");
    }
}
