/*
 * Process-wide event bus: post pushes events into one serialized PublishSubject, so posting from
 * several threads is allowed. toObservable filters by class, so a subscriber gets only events of
 * that type or its subtypes posted after it subscribed. The instance is made lazily with
 * double-checked locking on a volatile field.
 */
package com.hw.sourceworld.common.widgets.rxjava;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线: post 的事件交给此刻订阅了它的类型的订阅者
 */
public class RxBus {

    private static volatile RxBus sInstance;
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
