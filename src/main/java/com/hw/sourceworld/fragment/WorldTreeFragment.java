/*
 * Shows the world tree tab. Tree info is fetched on the first lazy load and again each time the
 * fragment is shown, and comes back through showWorldTree to fill the level name, growth progress,
 * size and the bubbles of the water view. Tapping a bubble hands its money and type to the
 * presenter and takes it off the view at once. On success a toast shows the amount; on failure
 * showError reloads the tree. The cheats entry opens CheatsActivity.
 */
package com.hw.sourceworld.fragment;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.hw.sourceworld.R;
import com.hw.sourceworld.activity.CheatsActivity;
import com.hw.sourceworld.common.base.fragment.BaseMVPFragment;
import com.hw.sourceworld.data.Bubble;
import com.hw.sourceworld.data.WorldTree;
import com.hw.sourceworld.databinding.FragmentWorldtreeBinding;
import com.hw.sourceworld.lib.utils.ToastUtils;
import com.hw.sourceworld.presenter.WorldTreePresenter;
import com.hw.sourceworld.presenter.contract.WorldTreeContract;
import com.hw.sourceworld.widget.WaterView;

/**
 * 世界树标签页：等级、成长值和可领取的气泡。
 */
public class WorldTreeFragment extends BaseMVPFragment<WorldTreeContract.Presenter> implements WorldTreeContract.View {

    private FragmentWorldtreeBinding mBinding;

    @Override
    protected WorldTreeContract.Presenter bindPresenter() {
        return new WorldTreePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_worldtree;
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        // The cast holds only while getLayoutResId returns fragment_worldtree, whose generated
        // binding class is FragmentWorldtreeBinding.
        mBinding = (FragmentWorldtreeBinding) binding;
    }

    @Override
    protected void onInitEvents() {
        mBinding.waterview.setOnBubbleClickListener(new WaterView.OnBubbleClickListener() {
            @Override
            public void onBubbleClick(Bubble bubble) {
                // Both values go to the presenter as strings. The bubble is removed right after,
                // without waiting for the presenter's answer.
                mPresenter.takeWorldTreeBubble(String.valueOf(bubble.getMoney()), String.valueOf(bubble.getType()));
                mBinding.waterview.removeBubble(bubble);
            }
        });
        //秘籍
        mBinding.lyMiji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CheatsActivity.class));
            }
        });
    }

    @Override
    protected void onLazy() {
        mPresenter.getWorldTreeInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing a fragment does not run its lifecycle again, so reloading here keeps
        // the tree current each time the tab comes back.
        if (!hidden) {
            onLazy();
        }
    }

    @Override
    public void showWorldTree(WorldTree worldTree) {
        mBinding.levelName.setText(worldTree.getLevel_name());
        mBinding.progressbar.setProgress(worldTree.getGrow_percent());
        mBinding.tvSize.setText(String.valueOf(worldTree.getTree_grow()));
        mBinding.waterview.setBubbles(worldTree.getBubble());
    }

    @Override
    public void errorResult() {
        // 失败回调在主线程，runOnUiThread 此时直接执行
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.waterview.setBubbles(null);
            }
        });
    }

    /**
     * A bubble was not taken: the tree is loaded again, so the bubble is back for another try.
     */
    @Override
    public void showError() {
        ToastUtils.showShort("领取失败");
        onLazy();
    }

    @Override
    public void takeBubbleResult(String money) {
        ToastUtils.showShort("元气 +" + money);
    }
}
