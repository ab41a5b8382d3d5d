/*
 * Shows a web page with a title bar. initBinding keeps the binding, onInit loads the page, and
 * onInitEvents wires the progress bar, page title and back button. The back key first walks the
 * WebView's history, and finish sets the result before closing.
 */
package com.hw.sourceworld.share.activity;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hw.sourceworld.common.base.activity.BaseActivity;
import com.hw.sourceworld.share.R;
import com.hw.sourceworld.share.databinding.ActivityWebviewBinding;

/**
 * 网页：打开 linkurl。从启动页打开时，关闭后返回 RESULT_OK 让启动页进入首页。
 */
public class WebViewActivity extends BaseActivity {

    ActivityWebviewBinding mBinding;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivityWebviewBinding) binding;
    }

    @Override
    protected void onInit() {
        // JavaScript is switched on before loadUrl, so scripts already run on the first load.
        mBinding.webview.getSettings().setJavaScriptEnabled(true);
        mBinding.webview.loadUrl(getIntent().getStringExtra("linkurl"));
    }

    @Override
    protected void onInitEvents() {
        // A plain WebViewClient keeps links opening inside this WebView instead of handing them to
        // another app.
        mBinding.webview.setWebViewClient(new WebViewClient());
        mBinding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mBinding.progressBar.setProgress(newProgress);
                // The bar hides only at exactly 100 and shows again as soon as a later load
                // reports progress.
                mBinding.progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mBinding.tvBooktitle.setText(title);
            }
        });
        mBinding.ivTitleback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first; only with no history left does the activity
        // close.
        if (mBinding.webview.canGoBack()) {
            mBinding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // System back reaches finish through super.onBackPressed, and the title back button calls
        // it directly, so the splash result is set however the page closes.
        if (getIntent().getBooleanExtra("webview_from_splash", false)) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy, once the activity is ending.
        mBinding.webview.destroy();
    }
}
