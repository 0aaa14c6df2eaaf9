// Stand-in for PRDownloader (com.downloader): the progress callback (main thread).
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
