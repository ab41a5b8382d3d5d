/*
 * Downloads an update APK in the background and hands it to the system installer. Callers bind
 * with the download_url and title extras; onBind reads them and returns a DownloadBinder, whose
 * start runs download. download streams the response body to a file on an io thread and posts
 * notification progress each time another whole percent is reached. On the main thread it then
 * clears the notification, opens the installer and stops the service; an error also clears the
 * notification, shows a toast and stops. The running subscription is kept in mDisposable, which
 * onDestroy disposes.
 */
package com.hw.sourceworld.common.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.hw.sourceworld.common.R;
import com.hw.sourceworld.common.http.ApiException;
import com.hw.sourceworld.common.http.ApiFactory;
import com.hw.sourceworld.lib.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * 下载新版本安装包: extra "download_url" 为地址, "title" 为版本名. 绑定后 DownloadBinder.start 开始下载到
 * 应用的外部 Download 目录, 通知栏显示进度, 下载完成打开安装界面, 然后服务结束
 */
public class DownloadService extends Service {

    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFY_ID = 1001;

    private String mDownloadUrl;
    private String mTitle;
    /**
     * Current download; while it is live, later start calls return immediately.
     */
    private Disposable mDisposable;
    private NotificationManager mNotificationManager;

    public class DownloadBinder extends Binder {
        public void start() {
            download();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        readExtras(intent);
        // NOT_STICKY: if the process is killed the service is not recreated, so an interrupted
        // download does not restart by itself.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        readExtras(intent);
        return new DownloadBinder();
    }

    private void readExtras(Intent intent) {
        if (intent != null) {
            mDownloadUrl = intent.getStringExtra("download_url");
            mTitle = intent.getStringExtra("title");
        }
    }

    private void download() {
        // 正在下载时不重复开始
        if (mDisposable != null && !mDisposable.isDisposed()) {
            return;
        }
        // Fixed file name, so each download overwrites the previous package.
        final File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification is shown only on a channel, so the channel is created before
        // the first showProgress.
        if (Build.VERSION.SDK_INT >= 26) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.version_update), NotificationManager.IMPORTANCE_LOW));
        }
        // Shows 0% at once, before any byte arrives.
        showProgress(0);
        mDisposable = ApiFactory.create(IUpdateApiI.class).downloadApk(mDownloadUrl)
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody body) throws Exception {
                        // contentLength is -1 when the length is unknown; the total > 0 check then
                        // skips every update and the bar stays at 0%.
                        long total = body.contentLength();
                        long done = 0;
                        int progress = 0;
                        byte[] buffer = new byte[8192];
                        InputStream in = body.byteStream();
                        OutputStream out = new FileOutputStream(apk);
                        try {
                            int len;
                            while ((len = in.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                                done += len;
                                // Posts only when the whole percent rises: with total 2,000,000,
                                // after 8,192 bytes 819,200 / 2,000,000 is 0 and nothing is
                                // posted; after 20,480 bytes it is 1, so 1% is shown. That is at
                                // most 100 updates.
                                if (total > 0 && done * 100 / total > progress) {
                                    progress = (int) (done * 100 / total);
                                    showProgress(progress);
                                }
                            }
                        } finally {
                            // Both streams close even when read or write throws; the exception
                            // then reaches the error consumer.
                            in.close();
                            out.close();
                        }
                        return apk;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // The progress notification is ongoing and cannot be swiped away, so both
                        // outcomes cancel it explicitly.
                        mNotificationManager.cancel(NOTIFY_ID);
                        install(file);
                        stopSelf();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mNotificationManager.cancel(NOTIFY_ID);
                        ToastUtils.showShort(ApiException.getErrorMsg(throwable));
                        stopSelf();
                    }
                });
    }

    private void showProgress(int progress) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(mTitle)
                .setContentText(progress + "%")
                .setProgress(100, progress, false)
                .setOngoing(true);
        mNotificationManager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * 7.0 起通过 FileProvider (authority 为 包名.fileprovider) 把安装包交给安装界面
     */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed to start an activity from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            // Lets the installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        // MIME type the system uses to route the file to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
