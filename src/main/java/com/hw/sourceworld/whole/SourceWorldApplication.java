package com.hw.sourceworld.whole;

import android.app.Application;

import com.hw.sourceworld.lib.LibConfig;

/**
 * 应用入口：在任何 Activity / Service 之前设置全局 Context
 * (ToastUtils, ImageLoader and the DAOs all take it from LibConfig).
 */
public class SourceWorldApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LibConfig.mContext = getApplicationContext();
    }
}
