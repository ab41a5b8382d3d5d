/*
 * Footer view for the tkrefreshlayout pull-up-to-load gesture: the layout drives its callbacks and
 * the view switches a hint text and a progress bar. The text shows the pull hint while the pull
 * fraction is below 1, the release hint from 1 upward, then the loading text with the spinner once
 * loading starts. onFinish hides only the spinner, and reset restores the starting state.
 */
package com.hw.sourceworld.common.widgets.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hw.sourceworld.common.R;
import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * 上拉加载更多的底部: 上拉时提示上拉/释放, 加载时显示进度
 */
public class ButtomRefreshView extends FrameLayout implements IBottomView {

    private String pullUpStr = "上拉加载更多";
    private String releaseLoadStr = "释放立即加载";
    private String loadingStr = "正在加载...";

    private TextView tvLoadMore;
    private ProgressBar pbLoadMore;

    public ButtomRefreshView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_buttom_refresh, this);
        tvLoadMore = findViewById(R.id.tv_load_more);
        pbLoadMore = findViewById(R.id.pb_load_more);
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
        // E.g. a fraction of 0.6 shows pullUpStr, and 1.0 or more shows releaseLoadStr.
        tvLoadMore.setText(fraction < 1f ? pullUpStr : releaseLoadStr);
    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {
        tvLoadMore.setText(loadingStr);
        pbLoadMore.setVisibility(VISIBLE);
    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {
        // Only falls back to the pull hint; from 1 upward the current text is kept.
        if (fraction < 1f) {
            tvLoadMore.setText(pullUpStr);
        }
    }

    @Override
    public void onFinish() {
        // The loading text stays until reset runs.
        pbLoadMore.setVisibility(GONE);
    }

    @Override
    public void reset() {
        tvLoadMore.setText(pullUpStr);
        pbLoadMore.setVisibility(GONE);
    }
}
