// Stand-in for PRDownloader (com.downloader): why a download failed (a server answer other than
// success, a connection failure, or neither: the file could not be written).
package com.downloader;

public class Error {
    private final boolean serverError;
    private final boolean connectionError;
    private final String message;

    Error(boolean serverError, boolean connectionError, String message) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error{serverError=" + serverError + ", connectionError=" + connectionError + ", message='" + message + "'}";
    }
}
