/*
 * Requests storage read and write permission at runtime on API 23 and above.
 */
package com.hw.sourceworld.common.update;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限: 读写存储 (书籍文件, 更新包, 启动图)
 */
public class PermissionUtils {

    private static final int REQUEST_READ_PERMISSIONS = 1;

    public static void requestReadPermissions(Activity activity) {
        // If either permission is missing, both are requested together under code 1, and the
        // answer arrives in the activity's onRequestPermissionsResult; below API 23 they are
        // granted at install, so nothing is requested.
        if (Build.VERSION.SDK_INT >= 23
                && (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_READ_PERMISSIONS);
        }
    }
}
