/*
 * Service base that collects Rx subscriptions through addDisposable and disposes all of them in
 * onDestroy. After that, the composite disposes any later addition immediately.
 */
package com.hw.sourceworld.common.base;

import android.app.Service;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * <p>Description: SERVICE基类, 它的 Rx 订阅在 onDestroy 时取消</p>
 */
public abstract class BaseService extends Service {

    private CompositeDisposable mDisposable = new CompositeDisposable();

    protected void addDisposable(Disposable disposable) {
        mDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDisposable.dispose();
    }
}
