/*
 * Finishes a database download started from PhxxbMainPresenter. When the file arrives it signals
 * the presenter's shared static handler. For a large enough file it then unpacks it into the
 * database folder, records dbVersion, deletes the archive and closes the DaoManager connection.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.presenter;

import com.velmenex.asproject.wutonglogics.config.WTDataBaseManager;
import com.velmenex.asproject.wutonglogics.db.DaoManager;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.WtHeader;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ZipUtils;

import io.dcloud.uniplugin.utils.LuBanUtils;

import java.io.File;

class DbDownloadCallback implements LuBanUtils.CallBack {

    /*package*/ final PhxxbMainPresenter presenter;
    /*package*/ final String dbVersion;

    DbDownloadCallback(PhxxbMainPresenter presenter, String dbVersion) {
        this.presenter = presenter;
        this.dbVersion = dbVersion;
    }

    @Override
    public void onCompressEnd(File dbFile) {
        // The handler gets message 0 before any check, so it fires even when dbFile is null or too
        // small.
        PhxxbMainPresenter.mHandler.sendEmptyMessage(0);
        if (dbFile != null) {
            LogUtils.LogEInfo("dbupdate", "数据库大小=>" + dbFile.length());
            // 下载的压缩包超过100KB才视为有效数据库
            if (dbFile.length() > 100 * 1024) {
                ZipUtils.unZip(dbFile.getAbsolutePath(), WTDataBaseManager.getsInstance().pathStr);
                // The version is stored only on this path, so a null or rejected file leaves the
                // previously recorded version in place.
                WtHeader.writeVersionDbToShare(presenter.context, dbVersion);
                dbFile.delete();
                DaoManager.getInstance().closeConnection();
                LogUtils.LogEInfo("dbupdate", "数据库更新成功");
            }
        }
    }
}
