/*
 * Resets and seeds the app's process-wide singletons before each Robolectric test, so that each
 * test starts as a new process would. fresh() clears the logged-in user, the app status and the
 * open screens, and closes the area database. agreedBefore() writes the preferences left by a run
 * that already accepted the agreement. started() adds the started status and opens the database.
 * Tests call fresh() first and then started() or agreedBefore(), because fresh() resets the status
 * that started() sets.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import android.content.Context;

import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTActivityManager;
import com.velmenex.asproject.wutonglogics.config.WTDataBaseManager;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.DaoManager;
import com.velmenex.asproject.wutonglogics.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.WtHeader;

import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric gives each test a new Application but keeps static state: the app's singletons are
 * pointed at this test's Application and emptied, as in a freshly started process.
 */
public final class AppState {
    private AppState() {
    }

    /** A fresh process: nobody logged in, the saved accounts read from this test's storage. */
    static void fresh() {
        // The user store is built on this test's Application, so saved accounts are read from this
        // test's preferences and not from the Application of an earlier test.
        WTUserManager.INSTANCE.wtUserBiz = new WtUserImpl(RuntimeEnvironment.getApplication());
        // An empty WtUser rather than null is what the screens see as nobody logged in.
        WTUserManager.INSTANCE.setCurrentUser(new WtUser());
        // Status 0 is set here and status 1 is set in started(), so started() has to follow
        // fresh() and not precede it.
        MyApplication.APP_STATUS = 0;
        // the screens an earlier test left open belong to another "process"
        WTActivityManager.INSTANCE.finishAllActivity();
        // and so does its open area database
        DaoManager.getInstance().closeConnection();
    }

    /** A run after the agreement was accepted and the onboarding seen for this version. */
    static void agreedBefore() {
        RuntimeEnvironment.getApplication().getSharedPreferences("FIRST_DATA", Context.MODE_PRIVATE)
                .edit().putBoolean("FIRST", false).apply();
        WtHeader.writeVersionToShare(RuntimeEnvironment.getApplication());
        NavigationConfig.createNavigationConfig(RuntimeEnvironment.getApplication());
    }

    /** As after LoadingActivity: the app is started and the agreement accepted. */
    public static void started() {
        agreedBefore();
        MyApplication.APP_STATUS = 1;
        // The database is opened on this test's Application after the status is set, as the
        // started app would have it.
        WTDataBaseManager.getsInstance().initDatabase(RuntimeEnvironment.getApplication());
    }
}
