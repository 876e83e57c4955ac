package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

/**
 * Stand-in for the AppUpdate library's configuration. The stand-in shows no dialog, notification
 * or toast, so only the install page and the download listener take effect.
 */
public class UpdateConfiguration {
    private boolean jumpInstallPage;
    private OnDownloadListener onDownloadListener;

    public boolean isJumpInstallPage() {
        return jumpInstallPage;
    }

    public OnDownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        return this;
    }

    /**
     * Each of these returns this without storing its argument, so, unlike the library, logging,
     * dialog, notification, toast and forced-upgrade settings change nothing here.
     */
    public UpdateConfiguration setEnableLog(boolean enable) { return this; }
    public UpdateConfiguration setDialogImage(int resId) { return this; }
    public UpdateConfiguration setDialogButtonTextColor(int color) { return this; }
    public UpdateConfiguration setBreakpointDownload(boolean breakpoint) { return this; }
    public UpdateConfiguration setShowNotification(boolean show) { return this; }
    public UpdateConfiguration setShowBgdToast(boolean show) { return this; }
    public UpdateConfiguration setForcedUpgrade(boolean forced) { return this; }
    public UpdateConfiguration setButtonClickListener(OnButtonClickListener listener) { return this; }
}
