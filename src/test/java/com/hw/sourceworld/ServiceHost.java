package com.hw.sourceworld;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's part for services: where Android would create a started or bound service and hand its binder to the
 * caller, Robolectric only records the call. This shadow (named in robolectric.properties) creates the app's service
 * through Robolectric, delivers onStartCommand, and passes onBind's binder to the connection on the main looper.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ServiceHost extends ShadowContextImpl {

    private static final Map<String, Service> running = new HashMap<>();
    private static int startId;

    /** Ends the services of an earlier run of the app. */
    public static void reset() {
        for (Service service : running.values()) {
            service.onDestroy();
        }
        running.clear();
    }

    private static Service service(Intent intent) {
        String name = intent.getComponent().getClassName();
        Service service = running.get(name);
        if (service == null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
                service = Robolectric.buildService(type, intent).create().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            running.put(name, service);
        }
        return service;
    }

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        super.startService(intent);
        service(intent).onStartCommand(intent, 0, ++startId);
        return intent.getComponent();
    }

    @Implementation
    @Override
    protected boolean bindService(final Intent intent, final ServiceConnection connection, int flags) {
        final IBinder binder = service(intent).onBind(intent);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connection.onServiceConnected(intent.getComponent(), binder);
            }
        });
        return true;
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
    }
}
