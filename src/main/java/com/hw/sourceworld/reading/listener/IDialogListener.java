package com.hw.sourceworld.reading.listener;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * dialog按钮点击事件监听器
 */

public interface IDialogListener {
    //按钮ID 左侧按钮
    int BUTTON_ID_LEFT = 1;
    //按钮ID 右侧按钮
    int BUTTON_ID_RIGHT = 2;

    /**
     * dialog按钮点击事件回调
     * @param dialog
     * @param data
     * @param buttonId
     */
    void onClick(@NonNull DialogInterface dialog,@Nullable Object data,
                 int buttonId, int position);
}
