/*
 * Static helpers for external storage: they check that it is mounted, return its path or root
 * segment, create directories and delete single files or whole directory contents.
 */
package com.hw.sourceworld.reading.utils;

import android.os.Environment;

import java.io.File;

public class SDCardHelper {

    public static String getSDDir()  {
        String dirPath = null;
        // Returns null when external storage is not in the MEDIA_MOUNTED state.
        if(isHasSDCard()){
            dirPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return dirPath;
    }

    public static void mkDir(String path) {
        File dir = new File(path);
        if(!dir.exists()){
            dir.mkdirs();
        }
    }

    public static boolean isHasSDCard(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
    }

    public static boolean deleteSDFile(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            return false;
        }
        // The result of delete() is ignored, so true means only that the file existed.
        file.delete();
        return true;
    }

    /**
     * Depth-first: each subdirectory is emptied before it is deleted, while root itself is emptied
     * but kept.
     */
    public static void deleteAllFile(File root) {
        if (!root.exists()) return;
        File[] files = root.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                deleteAllFile(file);
                try { file.delete(); } catch (Exception e) {}
            } else {
                if (file.exists()) {
                    try { file.delete(); } catch (Exception e) {}
                }
            }
        }
    }

    /**
     * 获取内置SD卡路径
     */
    public static String getInnerSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static String getSDCardRootPath() {
        String dir = getInnerSDCardPath();
        // For a path like "/storage/emulated/0", the split gives "", "storage", "emulated" and
        // "0", so "/storage" is returned.
        String[] split = dir.split("/");
        return "/"+split[1] ;
    }
}
