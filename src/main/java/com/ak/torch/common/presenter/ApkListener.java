/*
 * Download events cover start, progress, pause and resume, and the ends of completion, failure or
 * cancel, plus install with the installed package name. Every event carries a set of keys, so a
 * single event can concern several ads at once.
 */
package com.ak.torch.common.presenter;

import java.util.Set;

/**
 * Progress of the APKs an ad downloads; each call names the ads (their unique keys) it concerns.
 */
public interface ApkListener {

    void onApkDownloadStart(Set<String> keys);

    void onApkDownloadProgress(Set<String> keys, int progress);

    void onApkDownloadCompleted(Set<String> keys);

    void onApkDownloadFailed(Set<String> keys);

    void onApkDownloadCanceled(Set<String> keys);

    void onApkDownloadPaused(Set<String> keys);

    void onApkDownloadContinued(Set<String> keys);

    void onApkInstallCompleted(Set<String> keys, String packageName);
}
