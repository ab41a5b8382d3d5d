/*
 * MVP fragment base that creates its presenter in onInit, attaches itself as the presenter's view
 * and detaches it in onDestroy. onLazy is a hook that runs once the activity is created and again
 * each time the fragment is made visible after that. isCreated stops a visibility change that
 * comes before onActivityCreated from calling it.
 */
package com.hw.sourceworld.common.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.hw.sourceworld.common.base.presenter.contract.BaseContract;

/**
 * <p>Description: MVP模式 FRAGMENT基类</p>
 */
public abstract class BaseMVPFragment<T extends BaseContract.BasePresenter> extends BaseFragment
        implements BaseContract.BaseView {
    protected T mPresenter;
    private boolean isCreated =false;

    @Override
    protected void onInit() {
        mPresenter = bindPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isCreated = true;
        onLazy();
    }

    protected void onLazy(){

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
           super.setUserVisibleHint(isVisibleToUser);
      if (this.getUserVisibleHint() && isCreated) {
          onLazy();
      }


    }

    protected abstract T bindPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }
}
