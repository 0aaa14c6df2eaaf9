/*
 * Keeps one shared DaoSession for the whole process. getDaoSession builds the helper, master and
 * session together on first need, and closeConnection discards all three so the next call rebuilds
 * them. Both methods lock the same instance, so a close cannot interleave with an open.
 */
package com.velmenex.asproject.wutonglogics.db;

import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTDataBaseManager;

/**
 * 区域/敏感词数据库的会话：第一次使用时打开（WTDataBaseManager 准备好的数据库文件），
 * 数据库文件被替换后 closeConnection，下次使用时重新打开
 */
public class DaoManager {

    private static final DaoManager manager = new DaoManager();

    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return manager;
    }

    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            mHelper = new NoLocalOpenHelper(MyApplication.getContext(), WTDataBaseManager.DB_NAME);
            // getWritableDatabase opens the file named WTDataBaseManager.DB_NAME, and the master
            // and session wrap that open database.
            mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }

    public synchronized void closeConnection() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
        if (mDaoSession != null) {
            // clear drops the entities the session has cached, so objects read from the old file
            // are not handed out after reopening.
            mDaoSession.clear();
            mDaoSession = null;
        }
        mDaoMaster = null;
    }
}
