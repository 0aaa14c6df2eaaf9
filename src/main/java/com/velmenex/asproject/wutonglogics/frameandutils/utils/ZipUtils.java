/*
 * Extracts every entry of a zip file into a target directory. It creates the directory and any
 * parent folders as needed and overwrites existing files, and it skips entries whose resolved path
 * falls outside the directory. It returns false at the first I/O error, which can leave files that
 * were already extracted in place.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压 zip 文件
 */
public class ZipUtils {

    /**
     * 把 zipPath 解压到目录 outDir（覆盖同名文件）；成功返回 true
     */
    public static boolean unZip(String zipPath, String outDir) {
        File dir = new File(outDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath))) {
            // Entry paths are made canonical before the prefix check, so names containing "..\" or
            // "../" are caught. The trailing separator stops a sibling such as "outx" from passing
            // the check for "out".
            String root = dir.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // 不解压到目标目录以外
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    int len;
                    // read returns -1 at the end of the current entry, which ends this copy; the
                    // next getNextEntry moves on to the following entry.
                    while ((len = zis.read(buffer)) > 0) {
                        os.write(buffer, 0, len);
                    }
                }
            }
            // This is also true when the path check skipped some entries.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
