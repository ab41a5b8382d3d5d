package com.hw.sourceworld.lib.utils;

import android.os.Environment;

import com.hw.sourceworld.lib.LibConfig;

import java.io.File;

/**
 *
 * 手机内存(图书存放)
 */
public class FileUtils {
    private static final String FILESNAME_SIMPLE = "/files/";

    /**
     * 获取根目录路径
     */
    public static String getlocalPath() {
        String localPath;
        // Joins the external storage root (the app's own storage when there is none) with
        // /SourceWorld/files/ and creates the folder if it does not exist yet.
        localPath = getSDDir();
        if (localPath == null) {
            localPath = LibConfig.getContext().getFilesDir().getAbsolutePath();
        }
        localPath = localPath + getSdCardPath();
        File path = new File(localPath);
        if (!path.exists()) {
            path.mkdirs();
        }
        return localPath;
    }

    /**
     * 获取sd卡存储目录
     */
    public static String getSdCardPath() {
        String returnPath;
        String SOURCES_SIMPLE = "/SourceWorld";
        // Returns only the fixed suffix with a leading and a trailing slash. Callers prepend a
        // storage root.
        returnPath = SOURCES_SIMPLE + FILESNAME_SIMPLE;
        File file = new File(returnPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return returnPath;
    }
    /**
     * 获取SD卡的根目录，无SD卡时返回null
     */
    public static String getSDDir() {
        if (isHasSDCard()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            return null;
        }
    }

    /**
     * 检测有否SD卡
     */
    public static boolean isHasSDCard() {
        // Only MEDIA_MOUNTED counts. A read-only or absent card both report false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

}
