// Stand-in for PRDownloader (com.downloader): one download. It works for real: start() fetches
// the URL over HTTP (OkHttp) on a background thread into dirPath/fileName (written to a
// ".temp" file first, then renamed, replacing an older file of that name), and calls the
// listeners on the main thread: progress as bytes arrive (at most every 100 ms, and for the
// last bytes; never for an empty body), then onDownloadComplete, or onError when the request,
// the HTTP status or the writing fails.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "PRDownloader");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    /** Starts the download and returns its id. */
    public int start(final OnDownloadListener listener) {
        // Ids here only count up from 1 within the process, so the same url, dirPath and fileName
        // started twice gets two different ids, unlike PRDownloader, which derives the id from
        // those three values.
        int id = NEXT_ID.getAndIncrement();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Error error = download();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) return;
                        if (error == null) {
                            listener.onDownloadComplete();
                        } else {
                            listener.onError(error);
                        }
                    }
                });
            }
        });
        return id;
    }

    private Error download() {
        File dir = new File(dirPath);
        File target = new File(dir, fileName);
        File temp = new File(dir, fileName + ".temp");
        Response response;
        try {
            response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
        } catch (IOException | IllegalArgumentException e) {
            return new Error(false, true, e.toString());
        }
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                return new Error(true, false, "HTTP " + response.code() + " " + response.message());
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return new Error(false, false, "cannot create " + dir);
            }
            long total = body.contentLength();
            long current = 0;
            long reported = 0;
            long lastReport = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 100) {
                        lastReport = now;
                        reported = current;
                        reportProgress(current, total);
                    }
                }
            }
            if (reported != current) {
                reportProgress(current, total);
            }
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                return new Error(false, false, "cannot write " + target);
            }
            return null;
        } catch (IOException e) {
            temp.delete();
            return new Error(false, true, e.toString());
        }
    }

    private void reportProgress(long current, long total) {
        final OnProgressListener listener = onProgressListener;
        if (listener == null) return;
        final Progress progress = new Progress(current, total);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(progress);
            }
        });
    }
}
