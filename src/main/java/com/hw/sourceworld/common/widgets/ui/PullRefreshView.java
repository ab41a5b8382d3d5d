/*
 * Header view for the tkrefreshlayout pull-down-to-refresh gesture: the layout drives its
 * callbacks and the view switches a hint text and a progress bar. The text shows the pull hint
 * below a pull fraction of 1 and the release hint from 1 upward, then the refreshing text with the
 * spinner once refreshing starts. reset restores the pull hint and hides the spinner.
 */
package com.hw.sourceworld.common.widgets.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hw.sourceworld.common.R;
import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/**
 * 下拉刷新的头部: 下拉时提示下拉/释放, 刷新时显示进度和 refreshingStr
 */
public class PullRefreshView extends FrameLayout implements IHeaderView {

    private String pullDownStr = "下拉刷新";
    private String releaseRefreshStr = "释放立即刷新";
    private String refreshingStr = "正在刷新...";

    private TextView tvRefresh;
    private ProgressBar pbRefresh;

    public PullRefreshView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_pull_refresh, this);
        tvRefresh = findViewById(R.id.tv_refresh);
        pbRefresh = findViewById(R.id.pb_refresh);
        reset();
    }

    /**
     * Takes effect at the next startAnim, the only place this text is read.
     */
    public void setRefreshingStr(String refreshingStr) {
        this.refreshingStr = refreshingStr;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // E.g. a fraction of 0.5 shows pullDownStr, and 1.0 or more shows releaseRefreshStr.
        tvRefresh.setText(fraction < 1f ? pullDownStr : releaseRefreshStr);
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // Only falls back to the pull hint; from 1 upward the current text is kept.
        if (fraction < 1f) {
            tvRefresh.setText(pullDownStr);
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        tvRefresh.setText(refreshingStr);
        pbRefresh.setVisibility(VISIBLE);
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        // Reports the finish animation as done at once, without touching the text or spinner.
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        tvRefresh.setText(pullDownStr);
        pbRefresh.setVisibility(GONE);
    }
}
