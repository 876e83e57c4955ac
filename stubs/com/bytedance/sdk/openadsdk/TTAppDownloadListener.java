package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK's download listener; the stand-in downloads nothing, so only the
 * idle state is ever reported.
 */
public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long total, long current, String fileName, String appName);

    void onDownloadPaused(long total, long current, String fileName, String appName);

    void onDownloadFailed(long total, long current, String fileName, String appName);

    void onDownloadFinished(long total, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
