package com.hw.sourceworld.reading.listener;

import android.content.Context;
import android.view.View;

import com.hw.sourceworld.reading.data.BookData;

import java.io.Serializable;

/**
 * Extends Serializable, so implementations should hold only serializable fields. Each one supplies
 * its own menu view and click action.
 */
public interface IReadMenu extends Serializable {

    /**
     * 点击菜单回调
     *
     * @param context  上下文
     * @param bookData 书籍信息
     */
    void onMenuItemClick(Context context, BookData bookData);

    /**
     * 菜单view
     *
     * @param context 上下文
     * @return contentView
     */
    View menuItemView(Context context);
}
