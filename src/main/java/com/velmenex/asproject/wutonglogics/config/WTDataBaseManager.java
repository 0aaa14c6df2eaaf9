/*
 * Copies the database file bundled in assets into the app's database directory on first use, then
 * records the bundled version through WtHeader so it can later be compared with the server's. One
 * lazily created instance holds pathStr, which the constructor resolves from the application
 * context to the same directory that initDatabase writes into. initDatabase copies only when the
 * file is missing or empty, and a failed copy deletes the partial file.
 */
package com.velmenex.asproject.wutonglogics.config;

import android.content.Context;

import com.velmenex.asproject.wutonglogics.frameandutils.utils.WtHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 区域数据库：随安装包带的是现成的数据库文件（assets/db_peihuo.db），
 * 第一次使用前复制到应用的数据库目录；服务器有新版本时，下载的压缩包解压到同一目录（pathStr）
 */
public class WTDataBaseManager {

    public static final String DB_NAME = "db_peihuo.db";

    /**
     * 随安装包带的数据库的版本，与服务器的 dbversion 比较（WtHeader.versionDbDif）
     */
    public static final String DB_VERSION = "1.6.1";

    private static WTDataBaseManager sInstance;

    /**
     * 数据库文件所在目录
     */
    public String pathStr;

    private WTDataBaseManager() {
        // pathStr is the parent of the same database path that initDatabase uses, so downloaded
        // files and the copied file end up side by side.
        pathStr = MyApplication.getContext().getDatabasePath(DB_NAME).getParent();
    }

    /**
     * The method is synchronized, so two threads asking at once still create only one instance.
     */
    public static synchronized WTDataBaseManager getsInstance() {
        if (sInstance == null) {
            sInstance = new WTDataBaseManager();
        }
        return sInstance;
    }

    public void initDatabase() {
        initDatabase(MyApplication.getContext());
    }

    /**
     * 数据库文件不存在时从 assets 复制，并记下它的版本
     */
    public synchronized void initDatabase(Context context) {
        File dbFile = context.getDatabasePath(DB_NAME);
        // An existing but zero-length file is treated as absent and overwritten, so an empty
        // leftover file does not block the copy.
        if (dbFile.exists() && dbFile.length() > 0) {
            return;
        }
        File dir = dbFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            out.flush();
            // The version is saved only after the whole copy has finished without an exception, so
            // a failed copy never records it.
            WtHeader.writeVersionDbToShare(context, DB_VERSION);
        } catch (IOException e) {
            e.printStackTrace();
            // Both streams are already closed when this runs; deleting the partial file makes the
            // next call copy again instead of accepting a half-written database.
            dbFile.delete();
        }
    }
}
