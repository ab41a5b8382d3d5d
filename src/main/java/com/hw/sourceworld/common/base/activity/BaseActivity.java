/*
 * Activity base that fixes one setup order for every screen, so subclasses only supply the layout
 * id, the binding cast and their init steps. The status bar is styled before the content view is
 * set. If the layout has a Toolbar with id toolbar, it becomes the action bar before onInit, so
 * onInit and onInitEvents can use both the binding and the action bar. Rx subscriptions added
 * through addDisposable are disposed in onDestroy, and MIUISetStatusBarLightMode is available to
 * subclasses for status bar icon color.
 */
package com.hw.sourceworld.common.base.activity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hw.sourceworld.common.R;
import com.hw.sourceworld.common.widgets.StatusBarManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * <p>Description: ACTIVITY基类. onCreate 依次: initSystemBar, 绑定布局, initBinding, setUpToolbar (布局有
 * id 为 toolbar 的 Toolbar 时), onInit, onInitEvents, processLogic</p>
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Binding of the layout from getLayoutResId; subclasses keep a typed copy of it from
     * initBinding.
     */
    protected ViewDataBinding mBinding;
    private CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemBar();
        mBinding = DataBindingUtil.setContentView(this, getLayoutResId());
        initBinding(mBinding);
        // instanceof is also false for null, so a layout without that id skips setUpToolbar.
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar instanceof Toolbar) {
            setUpToolbar((Toolbar) toolbar);
        }
        onInit();
        onInitEvents();
        processLogic();
    }

    protected abstract int getLayoutResId();

    protected abstract void initBinding(ViewDataBinding binding);

    protected abstract void onInit();

    protected abstract void onInitEvents();

    /**
     * Empty by default; it runs last, after listeners are in place, so loading can start here.
     */
    protected void processLogic() {
    }

    protected void setUpToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * 4.4 状态栏半透明, 5.0 起状态栏用主题深色
     */
    protected void initSystemBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarManager.getInstance().setStatusBar(getWindow(), ContextCompat.getColor(this, R.color.colorPrimaryDark));
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * MIUI 状态栏字体图标: dark 为 true 时深色. 6.0 起同时设置 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
     */
    protected void MIUISetStatusBarLightMode(boolean dark) {
        Window window = getWindow();
        try {
            // Where this class does not exist, forName throws, the catch only logs it, and only
            // the API 23 flag below is applied.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The second argument is the mask, so passing 0 clears the dark flag and passing the
            // flag sets it, leaving other extra flags alone.
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // Keeps the current visibility flags and only adds or removes the light-status-bar
            // bit.
            decorView.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    protected void addDisposable(Disposable disposable) {
        mDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposed after super.onDestroy; anything added later is disposed at once.
        mDisposable.dispose();
    }
}
