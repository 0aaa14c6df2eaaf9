// Stand-in for PRDownloader (com.downloader): the end-of-download callback (main thread).
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
