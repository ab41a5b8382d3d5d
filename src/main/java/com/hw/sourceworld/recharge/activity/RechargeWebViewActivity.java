/*
 * Hosts a payment page in a WebView, loading the URL passed as "linkurl" and intercepting every
 * navigation. WeChat pay-scheme links and Alipay app links are handed to other apps through
 * intents, after which the WebView is destroyed and the activity finishes. WeChat H5 pay pages and
 * all other URLs are reloaded in the WebView with the current page sent as Referer. Back walks the
 * WebView history before leaving the screen.
 */
package com.hw.sourceworld.recharge.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hw.sourceworld.common.base.activity.BaseActivity;
import com.hw.sourceworld.lib.utils.ToastUtils;
import com.hw.sourceworld.recharge.R;
import com.hw.sourceworld.recharge.databinding.ActivityRechargeWebviewBinding;

import java.util.HashMap;
import java.util.Map;

public class RechargeWebViewActivity extends BaseActivity {


    ActivityRechargeWebviewBinding mBinding;

    @Override
    protected void onInit() {
        mBinding.webview.loadUrl(this.getIntent().getStringExtra("linkurl"));
        mBinding.tvBooktitle.setText("支付");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recharge_webview;
    }

    @Override
    protected void onInitEvents() {

        mBinding.webview.getSettings().setJavaScriptEnabled(true);//支持JS
        mBinding.webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("weixin", "========================:>" + url);
                // Referer is only added when the WebView already has a current page. For example,
                // a hop from the merchant page to wx.tenpay.com carries that page's URL as
                // Referer.
                Map<String, String> extraHeaders = new HashMap<String, String>();
                if(null != view.getUrl()){
                    extraHeaders.put("Referer", view.getUrl());
                }
                // Opened through ACTION_VIEW; if no app handles it, the exception is caught and a
                // toast asks the user to install WeChat, while the page stays open.
                if (url.startsWith("weixin://wap/pay?")) {
                        // 微信支付
                    try{
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        view.destroy();
                        finish();
                    }catch(ActivityNotFoundException e){
                        ToastUtils.showShort("请安装微信最新版！");
                    }

                }
                else if(url.startsWith("https://wx.tenpay.com")){
                    /** 微信h5支付，带上Referer加载 **/
                    view.loadUrl(url, extraHeaders);
                }else if(url.contains("platformapi/startApp")){
                    startAlipayActivity(url);
                } else if (Build.VERSION.SDK_INT > 23 && url.contains("platformapi") && url.contains("startApp")) {
                    startAlipayActivity(url);
                } else{

                    view.loadUrl(url, extraHeaders);
                }
                // Returning true on every path means the WebView never follows a link on its own;
                // each URL is either reloaded explicitly or handed off.
                return true;
            }
        });

        mBinding.webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        });

        mBinding.ivTitleback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeWebViewActivity.this.finish();
            }
        });
    }

    private void startAlipayActivity(String url) {
        Intent intent;
        try {
            // The URL is parsed as an intent: URI. Clearing the component makes the system resolve
            // the target from the action, data and categories. Any failure is only printed, and
            // the page stays open.
            intent = Intent.parseUri(url,
                    Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
            mBinding.webview.destroy();
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {

        mBinding = (ActivityRechargeWebviewBinding) binding;
    }

    @Override
    public void onBackPressed() {
        // Web history is consumed before the activity handles the back press.
        if (mBinding.webview.canGoBack()) {
            mBinding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loading is stopped and the WebView released after the base class teardown.
        mBinding.webview.stopLoading();
        mBinding.webview.destroy();
    }
}
