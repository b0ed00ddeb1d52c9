/*
 * Runs one APK download on a background thread started from onStartCommand. It writes to a ".part"
 * file that is renamed to the final name only after the stream has ended. A single notification id
 * is updated in turn with the progress, finished and failed states. The downloading flag refuses
 * further starts until the worker clears it, and the worker stops the service when it ends.
 */
package com.zalroria.luqiaomodule.util.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new APK and offers it for installation. Start it with the action
 * "action_start_download" and the APK address in the "url" extra. Progress is shown in a
 * notification; when the file is complete the installer is opened (and the notification opens it
 * again when tapped). Only one download runs at a time: a start while one is running is ignored.
 * <p>
 * The file goes to the app's external files Downloads folder (internal files folder when there is
 * no external storage). On Android 7+ it is handed to the installer through the FileProvider whose
 * authority is the package name plus ".fileprovider".
 */
public class UpdateService extends Service {

    private static final String TAG = "UpdateService";
    private static final String ACTION_START_DOWNLOAD = "action_start_download";
    private static final String EXTRA_URL = "url";
    private static final String CHANNEL_ID = "app_update";
    /**
     * One id for all three notification states, so each state replaces the previous one instead of
     * stacking.
     */
    private static final int NOTIFICATION_ID = 0x5550;

    private NotificationManager notificationManager;
    /**
     * Set on the main thread in onStartCommand and cleared by the worker thread, hence volatile.
     */
    private volatile boolean downloading;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android 8 (O); low importance keeps the progress updates
            // silent.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "应用更新",
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start while a download runs is dropped without stopSelf; the running worker's stopSelf
        // ends the service later.
        if (downloading) {
            return START_NOT_STICKY;
        }
        // A null intent, a different action or a missing extra all give no url, and the service
        // then stops for this start id.
        final String url = intent != null && ACTION_START_DOWNLOAD.equals(intent.getAction())
                ? intent.getStringExtra(EXTRA_URL) : null;
        if (TextUtils.isEmpty(url)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Set before the thread starts, so a command that arrives right after is refused.
        downloading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url);
            }
        }, TAG).start();
        return START_NOT_STICKY;
    }

    private void download(String url) {
        File apk = new File(downloadDir(), fileName(url));
        // Bytes go to a side file, so a half-finished download never sits under the APK's name.
        File part = new File(apk.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            showProgress(0);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            // Any status other than 200 is thrown into the catch below, which deletes the part
            // file and shows the failure notification.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            // This is -1 when the server sends no length, and the notification then stays at 0%
            // until the download ends.
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // done * 100 is computed in long, so large files don't overflow: 5,000,000
                        // of 20,000,000 bytes gives 25.
                        int percent = (int) (done * 100 / total);
                        // The notification is refreshed once per percent, not per buffer.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            showProgress(percent);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // An older file of the same name is removed first, because renameTo may not overwrite
            // an existing file.
            if (apk.exists() && !apk.delete()) {
                throw new IOException("cannot replace " + apk);
            }
            if (!part.renameTo(apk)) {
                throw new IOException("cannot rename " + part);
            }
            showFinished(apk);
            // The installer is opened from a service, which is why installIntent adds
            // FLAG_ACTIVITY_NEW_TASK.
            startActivity(installIntent(apk));
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + url, e);
            // Deletes only the partial file; if the failure came after the rename, the finished
            // APK stays.
            part.delete();
            showFailed();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Cleared in finally, so after success or failure the next start is accepted;
            // stopSelf() without an id then stops the service.
            downloading = false;
            stopSelf();
        }
    }

    private File downloadDir() {
        // This is null when external storage is unavailable, and the app's internal files folder
        // is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The last path segment of the address, without its query, e.g. "app-2.1.apk".
     */
    private static String fileName(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        // A url with no path segments gives null here, so the default name is used.
        return TextUtils.isEmpty(path) ? "update.apk" : path;
    }

    private CharSequence appName() {
        return getApplicationInfo().loadLabel(getPackageManager());
    }

    private void showProgress(int percent) {
        // Rebuilt for each new percent; setOnlyAlertOnce keeps the updates from alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(appName())
                .setContentText("正在下载新版本 " + percent + "%")
                .setProgress(100, percent, false)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    private void showFinished(File apk) {
        // FLAG_IMMUTABLE exists from Android 6 (M), and newer versions require a mutability flag
        // on a PendingIntent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a later download
        // replaces its target.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, installIntent(apk), flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(appName())
                .setContentText("下载完成，点击安装")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    private void showFailed() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_error)
                .setContentTitle(appName())
                .setContentText("下载失败，请稍后重试")
                .setAutoCancel(true);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    private Intent installIntent(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
