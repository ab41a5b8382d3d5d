/*
 * Full-screen welcome page that hands a fixed list of three cover URLs to DownImageService and
 * waits for the jump button to open the main screen. The download service is started and bound in
 * onInitEvents and unbound in onDestroy.
 */
package com.hw.sourceworld.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.ViewDataBinding;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import com.hw.sourceworld.R;
import com.hw.sourceworld.common.base.activity.BaseActivity;
import com.hw.sourceworld.databinding.ActivityWelcomeBinding;
import com.hw.sourceworld.service.DownImageService;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity{

    private ActivityWelcomeBinding mBinding;
    /**
     * 下载服务的连接，页面销毁时解绑
     */
    private ServiceConnection conn;

    @Override
    protected void onInit() {
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onInitEvents() {
        // Passed under the same "download_urls" extra that SplashActivity uses for a single
        // recommendation.
        ArrayList<String> imgcache = new ArrayList<>();
        imgcache.add("https://img.example/book/images/cover/1/1.jpg");
        imgcache.add("https://img.example/book/images/cover/2/2.jpg");
        imgcache.add("https://img.example/book/images/cover/3/3.jpg");
        openDownImageService(imgcache);
        mBinding.tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent("android.intent.action.sw_main");
                startActivity(intent);
                // finish() removes the welcome page, so back does not return to it.
                finish();
            }
        });
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding= (ActivityWelcomeBinding) binding;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // conn is assigned only in onInitEvents, so this relies on that having run before the page
        // is destroyed.
        unbindService(conn);
    }

    public void openDownImageService(ArrayList<String> imgcache) {
        conn =
                new ServiceConnection() {
                    @Override
                    public void onServiceDisconnected(
                            ComponentName name) {
                    }
                    @Override
                    public void onServiceConnected(ComponentName name,
                                                   IBinder service) {
                        DownImageService.DownImageBinder binder =
                                (DownImageService.DownImageBinder) service;
                        // start() is called only once the bind has connected.
                        binder.start();
                    }
                };
        Intent downIntent = new Intent(this, DownImageService.class);
        downIntent.putExtra("download_urls", imgcache);
        // The service is started as well as bound, so it is not tied to this page's binding alone.
        startService(downIntent);
        bindService(downIntent, conn, BIND_AUTO_CREATE);
    }
}
