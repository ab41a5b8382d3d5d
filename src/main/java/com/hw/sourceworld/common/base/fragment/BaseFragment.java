/*
 * Fragment base that inflates a data-binding layout each time onCreateView runs and then drives
 * the same setup steps as the activity base. Only getLayoutResId, initBinding and onInitEvents
 * must be supplied; onInit and processLogic are empty hooks.
 */
package com.hw.sourceworld.common.base.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * <p>Description: FRAGMENT基类. onCreateView 依次: 绑定布局, initBinding, onInit, onInitEvents, processLogic</p>
 */
public abstract class BaseFragment extends Fragment {

    protected ViewDataBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        initBinding(mBinding);
        onInit();
        onInitEvents();
        processLogic();
        return mBinding.getRoot();
    }

    protected abstract int getLayoutResId();

    protected abstract void initBinding(ViewDataBinding binding);

    protected void onInit() {
    }

    protected abstract void onInitEvents();

    protected void processLogic() {
    }
}
