package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Small working replacement for the AppUpdate library's DownloadManager (served by no registry
 * here): downloads the apk on a worker thread into the app's cache dir, tells the configuration's
 * listener, and opens the installer when the configuration asks for it. No dialog, notification
 * or toast is shown, so the setters for those only chain.
 */
public class DownloadManager {
    private final Context context;
    private String apkName;
    private String apkUrl;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * A new manager for each update, so no download sees another's settings.
     */
    public static DownloadManager getInstance(Context context) {
        return new DownloadManager(context);
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /**
     * These store nothing, unlike the library, which shows the version name, size and description
     * in its dialog and installs through the given FileProvider authority.
     */
    public DownloadManager setSmallIcon(int resId) { return this; }
    public DownloadManager setShowNewerToast(boolean show) { return this; }
    public DownloadManager setApkVersionCode(int code) { return this; }
    public DownloadManager setApkVersionName(String name) { return this; }
    public DownloadManager setApkSize(String size) { return this; }
    public DownloadManager setAuthorities(String authorities) { return this; }
    public DownloadManager setApkDescription(String description) { return this; }

    public void download() {
        final String url = apkUrl;
        final File apk = new File(context.getCacheDir(), apkName);
        final UpdateConfiguration config = configuration;
        // The listener's cancel is never called, since there is no dialog or notification to
        // cancel from.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OnDownloadListener listener = config.getOnDownloadListener();
                if (listener != null) listener.start();
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    int max = connection.getContentLength();
                    int progress = 0;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            progress += n;
                            if (listener != null) listener.downloading(max, progress);
                        }
                    }
                } catch (Exception e) {
                    if (listener != null) listener.error(e);
                    return;
                }
                if (listener != null) listener.done(apk);
                if (config.isJumpInstallPage()) {
                    // A plain file Uri is used here, where the library uses a FileProvider one.
                    Intent intent = new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }).start();
    }
}
