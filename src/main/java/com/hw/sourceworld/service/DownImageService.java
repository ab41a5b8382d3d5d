package com.hw.sourceworld.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.hw.sourceworld.constant.MainConstant;
import com.hw.sourceworld.data.OnRecommendInfo;
import com.hw.sourceworld.lib.utils.FileUtils;
import com.hw.sourceworld.lib.utils.PreferencesUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图片下载服务。Extra "download_urls" carries either
 * - an OnRecommendInfo: its image is saved to &lt;localPath&gt;recommend/&lt;id&gt;.png, then the id is stored
 *   under MainConstant.ONRECOMMEND_ID for the next splash screen; or
 * - an ArrayList&lt;String&gt; of image urls, which are fetched into the image cache.
 * The service stops itself when the work is done.
 */
public class DownImageService extends Service {

    private static final String EXTRA_DOWNLOAD = "download_urls";

    private DownImageBinder mBinder = new DownImageBinder();
    private Serializable mDownload;

    public class DownImageBinder extends Binder {
        public void start() {
            final Serializable download = mDownload;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (download instanceof OnRecommendInfo) {
                        downRecommend((OnRecommendInfo) download);
                    } else if (download instanceof ArrayList) {
                        for (Object url : (ArrayList<?>) download) {
                            try {
                                downloadToCache((String) url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    stopSelf();
                }
            }).start();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_DOWNLOAD)) {
            mDownload = intent.getSerializableExtra(EXTRA_DOWNLOAD);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (mDownload == null) {
            mDownload = intent.getSerializableExtra(EXTRA_DOWNLOAD);
        }
        return mBinder;
    }

    private void downRecommend(OnRecommendInfo info) {
        try {
            File cached = downloadToCache(info.getImage_url());
            File dir = new File(FileUtils.getlocalPath() + "recommend");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            copy(cached, new File(dir, info.getId() + ".png"));
            PreferencesUtils.putString(this, MainConstant.ONRECOMMEND_ID, String.valueOf(info.getId()));
        } catch (Exception e) {
            // The old id stays, so the splash screen keeps its old image.
            e.printStackTrace();
        }
    }

    /**
     * Blocks until the image is in Glide's disk cache, where later loads of the url find it.
     */
    private File downloadToCache(String url) throws Exception {
        return Glide.with(getApplicationContext()).load(url)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
