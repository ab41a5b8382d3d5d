package com.hw.sourceworld.reading.listener;

import android.view.View;

/**
 * 菜单点击事件
 */
public interface IReadClickListener {

    /**
     * 菜单项点击回调
     *
     * @param view 菜单view
     * @param viewId 可以根据id区分菜单
     */
    void itemClick(View view, int viewId);
}
