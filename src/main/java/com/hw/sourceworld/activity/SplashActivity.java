/*
 * Runs the launch screen and decides when to leave it for home or login. On the first launch it
 * shows a guide with tourist and login buttons and starts no timer. On later launches it shows a
 * cached recommendation image if its file exists, and the automatic jump home then waits 3000 ms
 * instead of 500 ms. The presenter loads the user and the recommendation; showOnRecommend
 * downloads a new image through DownImageService when needed and makes the image open a web page.
 * The goHome flag lets goHome() open home once; it is cleared while the web page is open and set
 * again when the page returns OK.
 */
package com.hw.sourceworld.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.hw.sourceworld.R;
import com.hw.sourceworld.common.base.activity.BaseMvpActivity;
import com.hw.sourceworld.constant.MainConstant;
import com.hw.sourceworld.data.OnRecommendInfo;
import com.hw.sourceworld.databinding.ActivitySplashBinding;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.entity.UserInfo;
import com.hw.sourceworld.lib.utils.FileUtils;
import com.hw.sourceworld.lib.utils.ImageLoader;
import com.hw.sourceworld.lib.utils.PreferencesUtils;
import com.hw.sourceworld.lib.utils.ToastUtils;
import com.hw.sourceworld.presenter.UserPresenter;
import com.hw.sourceworld.presenter.contract.UserContract;
import com.hw.sourceworld.service.DownImageService;
import com.hw.sourceworld.whole.AppManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class SplashActivity extends BaseMvpActivity<UserContract.Presenter> implements UserContract.View {

    private ActivitySplashBinding mBinding;

    /**
     * 启动页服务
     */
    private ServiceConnection conn;
    /**
     * 是否是第一次打开
     */
    private boolean isFirstOpen = false;
    /**
     * 是否是长执行（有广告）
     */
    private boolean isLongGo = false;
    /**
     * 是否可以跳转到首页
     */
    private boolean goHome = true;
    /**
     * 跳转首页的计时，页面销毁时移除
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onInit() {
        super.onInit();
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registered with AppManager here and removed in onDestroy. mBinding is read below, so
        // initBinding must already have run.
        AppManager.getAppManager().addActivity(this);

        // The flag defaults to true, so only a launch with no stored value shows the guide.
        // Writing false at once means later launches skip the guide even if this one is left
        // early.
        if (PreferencesUtils.getBoolean(this, "first_open", true)) {
            PreferencesUtils.putBoolean(this, "first_open", false);
            mBinding.lyGuide.getRoot().setVisibility(View.VISIBLE);
            // With isFirstOpen set, goHomeByTime posts no timer, so only the guide's two buttons
            // leave this screen.
            isFirstOpen = true;
        } else {
            mBinding.lyGuide.getRoot().setVisibility(View.GONE);
            //获取推荐的id
            String onRecommendId = PreferencesUtils.getString(this, "onrecommend_id", null);
            // The id is null when none was stored or after showError cleared it, and then the
            // plain splash is shown.
            if (onRecommendId != null) {
                //查找本地的数据
                File file = new File(FileUtils.getlocalPath() + "recommend" + File.separator + onRecommendId + ".png");
                ImageLoader.loadCacheImage(file, mBinding.ivSplashStart);
                if (file.exists()) {
                    //如果本地有,展示本机的
                    isLongGo = true;
                    mBinding.tvJump.setVisibility(View.VISIBLE);
                    mBinding.tvJump.setProgress(100);
                    mBinding.tvJump.setCustomText("跳过");
                } else {
                    isLongGo = false;
                }
            }
        }
        // Requested on every launch, first or not; the answer comes back through showOnRecommend
        // or showError.
        mPresenter.loadOnRecommend();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onInitEvents() {
        mBinding.lyGuide.tvNoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SplashActivity.this, "um_event_guide_tourist_click");
                goHome();
            }
        });
        mBinding.lyGuide.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SplashActivity.this, "um_event_guide_login_click");
                goLogin();
            }
        });
        mBinding.tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivitySplashBinding) binding;
    }

    @Override
    protected UserContract.Presenter bindPresenter() {
        return new UserPresenter();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // loadUser's result reaches showUser. The timer starts right after, and isLongGo, set in
        // onInit, chooses its length.
        mPresenter.loadUser();
        goHomeByTime();
    }

    @Override
    public void showUser(UserInfo userinfo) {
        // Copies the loaded user into LibConfig; nothing on this screen reads it back.
        LibConfig.setUserId(userinfo.getUser_id());
        LibConfig.setUserInfo(userinfo);

    }

    @Override
    public void showOnRecommend(final OnRecommendInfo onRecommendInfo) {

        String onRecommendId = PreferencesUtils.getString(this, "onrecommend_id", null);
        // A download starts when no id is stored, the stored id differs from the new one, or the
        // file named by the stored id is missing. For example, stored "7" and new id 8 triggers a
        // download.
        if (onRecommendId == null || !onRecommendId.equals(String.valueOf(onRecommendInfo.getId())) ||
                !new File(FileUtils.getlocalPath() + "recommend" + File.separator + onRecommendId + ".png").exists()) {
            openDownImageService(onRecommendInfo);
        }

        mBinding.ivSplashStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onRecommendInfo.getLink_url().equals("")) {
                    // Clearing goHome makes the pending timer and the jump button do nothing while
                    // the web page is open; onActivityResult sets it back.
                    goHome = false;
                    Intent WebViewIntent = new Intent("android.intent.action.sw_webview");
                    WebViewIntent.putExtra("linkurl", onRecommendInfo.getLink_url());
                    WebViewIntent.putExtra("webview_from_splash", true);
                    startActivityForResult(WebViewIntent, MainConstant.WEBVIEW_FROM_SPLASH_Flag);
                }
            }
        });

    }

    /**
     * 开启一个时间任务，如果时间到了之后，则关闭启动页面，进入下个页面
     */
    private void goHomeByTime() {
        // 3000 ms when a cached recommendation image is shown, 500 ms otherwise; a first launch
        // posts nothing.
        long waitMillis = isLongGo ? 3000l : 500l;
        if (!isFirstOpen) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goHome();
                }
            }, waitMillis);
        }
    }

    /**
     * 进入首页
     */
    private void goHome() {
        if (goHome) {
            // Cleared before the home screen starts, so a second call from the timer, the jump
            // button or a result does nothing.
            goHome = false;
            Intent HomeIntent = new Intent("android.intent.action.sw_main");
            startActivity(HomeIntent);
            finish();
        }
    }

    /**
     * 进入登录
     */
    public void goLogin() {
        Intent loginIntent = new Intent("android.intent.action.sw_login");
        startActivityForResult(loginIntent, MainConstant.LOGIN_FROM_SPLASH_Flag);
    }

    /**
     * Dropping the stored id means the next launch shows no cached image, and showOnRecommend will
     * download again.
     */
    @Override
    public void showError() {
        //将图片数据置空
        PreferencesUtils.putString(this, "onrecommend_id", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as a cancelled login or web page, leaves the screen as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MainConstant.LOGIN_FROM_SPLASH_Flag:
                    goHome();
                    break;
                case MainConstant.WEBVIEW_FROM_SPLASH_Flag:
                    // The image click cleared goHome, so it must be set again before goHome() can
                    // open home.
                    goHome = true;
                    goHome();
                    break;
            }
        }
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtils.showToastOnUi(this, errorMsg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left during the wait does not go home later.
        mHandler.removeCallbacksAndMessages(null);
        // conn is set only when openDownImageService ran, so without a download there is nothing
        // to unbind.
        if (conn != null) {
            unbindService(conn);
        }
        AppManager.getAppManager().finishActivity(this);
    }

    public void openDownImageService(OnRecommendInfo onRecommendInfo) {
        // On connection the binder's start() is called; disconnection is ignored.
        conn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {

            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {

                DownImageService.DownImageBinder binder =
                        (DownImageService.DownImageBinder) service;
                binder.start();
            }
        };

        Intent downIntent = new Intent(this, DownImageService.class);
        downIntent.putExtra("download_urls", onRecommendInfo);
        // The service is started as well as bound, so unbinding in onDestroy alone does not end
        // it. The recommendation info travels under the "download_urls" extra.
        startService(downIntent);
        bindService(downIntent, conn, BIND_AUTO_CREATE);
    }
}
