/*
 * MVP activity base. onInit, which BaseActivity runs after the binding is ready and before
 * onInitEvents, creates and attaches the presenter, so listeners set in onInitEvents can already
 * use mPresenter. complete and showError are empty defaults that subclasses override as needed.
 */
package com.hw.sourceworld.common.base.activity;

import com.hw.sourceworld.common.base.presenter.contract.BaseContract;
import com.hw.sourceworld.common.widgets.ui.CommonDialog;

/**
 * <p>Description: MVP模式 ACTIVITY基类. presenter 在 onInit 创建并绑定, onDestroy 解绑</p>
 */
public abstract class BaseMvpActivity<T extends BaseContract.BasePresenter> extends BaseActivity
        implements BaseContract.BaseView {

    protected T mPresenter;
    /**
     * Created on the first showDialog and then reused.
     */
    private CommonDialog mDialog;

    protected abstract T bindPresenter();

    @Override
    protected void onInit() {
        mPresenter = bindPresenter();
        mPresenter.attachView(this);
    }

    /**
     * 显示加载框, 已显示时不再重复
     */
    protected void showDialog() {
        if (mDialog == null) {
            mDialog = new CommonDialog(this);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    protected void hideDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void complete() {
    }

    @Override
    public void showError() {
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the window goes away, and the presenter is detached last,
        // after the base class has disposed its own subscriptions.
        hideDialog();
        super.onDestroy();
        mPresenter.detachView();
    }
}
