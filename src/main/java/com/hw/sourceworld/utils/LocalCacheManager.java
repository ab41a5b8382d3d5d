/*
 * Deletes the local_cache folder in the app's cache directory together with everything inside it.
 * It works depth first, so each folder is emptied before its own delete.
 */
package com.hw.sourceworld.utils;

import com.hw.sourceworld.lib.LibConfig;

import java.io.File;

/**
 * 本地缓存文件 (in the app's cache folder, under local_cache/)
 */
public class LocalCacheManager {

    private static final String CACHE_DIR = "local_cache";

    private LocalCacheManager() {
    }

    /**
     * 删除全部本地缓存文件
     */
    public static void deleteAllFile() {
        deleteFile(new File(LibConfig.getContext().getCacheDir(), CACHE_DIR));
    }

    /**
     * listFiles returns null for a plain file or a missing path, which ends the recursion. The
     * result of delete is not checked, so a failed delete passes silently.
     */
    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
