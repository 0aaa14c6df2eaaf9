// Stand-in for PRDownloader (com.downloader), a file download library: the entry point.
package com.downloader;

public class PRDownloader {

    /** The real library sets up its download queue here (called once by the Application); nothing to set up in the stand-in. */
    public static void initialize(android.content.Context context) {
    }

    /** Starts describing a download of url into the file dirPath/fileName. */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
