/*
 * Opens the database without localized collators; the open-params call exists only from API 28.
 */
package com.velmenex.asproject.wutonglogics.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

public class NoLocalOpenHelper extends DaoMaster.DevOpenHelper{
    public NoLocalOpenHelper(Context context, String name) {
        super(context, name);
        if (Build.VERSION.SDK_INT >= 28){
            setOpenParams(new SQLiteDatabase.OpenParams.Builder().addOpenFlags(SQLiteDatabase.NO_LOCALIZED_COLLATORS).build());
        }
    }
}
