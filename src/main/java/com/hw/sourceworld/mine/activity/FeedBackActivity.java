/*
 * Collects feedback text from the user and submits it through FeedBackPresnter. The submit tap
 * trims the input and sends only non-empty text. On success the presenter's message is shown and
 * the screen closes. Errors appear as a short toast and the screen stays open.
 */
package com.hw.sourceworld.mine.activity;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.hw.sourceworld.common.base.activity.BaseMvpActivity;
import com.hw.sourceworld.lib.utils.ToastUtils;
import com.hw.sourceworld.mine.R;
import com.hw.sourceworld.mine.databinding.ActivityUserfeedbackBinding;
import com.hw.sourceworld.mine.presenter.FeedBackPresnter;
import com.hw.sourceworld.mine.presenter.contract.FeedBackContract;

public class FeedBackActivity extends BaseMvpActivity<FeedBackContract.Presenter> implements FeedBackContract.View {

    ActivityUserfeedbackBinding mBinding;

    @Override
    public void feedBackSuccess(final String string) {
        // Posted to the UI thread so the toast and finish() run there, whatever thread calls this
        // method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(string);
                finish();
            }
        });

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // Unlike feedBackSuccess, this shows the toast directly without posting to the UI thread,
        // and the screen stays open.
        ToastUtils.showShort(errorMsg);
    }

    @Override
    protected FeedBackContract.Presenter bindPresenter() {
        return new FeedBackPresnter();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_userfeedback;
    }

    @Override
    protected void onInitEvents() {
        // 点击左标题按钮
        mBinding.ivTitleback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        mBinding.tvBooktitle.setText("用户反馈");

        mBinding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mBinding.edtNewfeedback.getText().toString().trim();
                // Text that is empty after trimming, such as only spaces, is not sent and a hint
                // toast appears instead.
                if (!content.isEmpty()) {
                    mPresenter.addFeedBack(content);
                } else {
                    ToastUtils.showShort("请填入反馈内容");
                }
            }
        });
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivityUserfeedbackBinding) binding;
    }
}
