/*
 * Saves a downloaded response body to a file and reports progress along the way.
 * parseNetworkResponse creates the target folder if needed, then streams the body in 2048-byte
 * chunks into destFileDir/destFileName, overwriting any existing file. It calls inProgress after
 * each chunk, and the finished File becomes the result that ResultCallBack hands on.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

/**
 * 下载文件的回调：把响应内容写入 destFileDir/destFileName，并报告进度
 */
public abstract class FileCallBack extends ResultCallBack<File> {

    private final String destFileDir;

    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /**
     * 下载进度
     *
     * @param total    文件总字节数
     * @param progress 0~1
     */
    public void inProgress(long total, float progress) {
    }

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        byte[] buf = new byte[2048];
        // OkHttp gives -1 here when the server sends no length.
        long total = response.body().contentLength();
        long sum = 0;
        // Both streams are closed even when a read or write throws; the exception then reaches the
        // caller and a partly written file stays on disk.
        try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                // Skipped when the length is unknown or zero, which also avoids dividing by zero;
                // after 4096 of 8192 bytes, progress is 0.5.
                if (total > 0) {
                    inProgress(total, sum * 1.0f / total);
                }
            }
            fos.flush();
        }
        return file;
    }
}
