// Stand-in for PRDownloader (com.downloader), a file download library: the entry point.
package com.downloader;

public class PRDownloader {

    /** Starts describing a download of url into the file dirPath/fileName. */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
