/*
 * Shows the consume record screen as two tabs, subscriptions and rewards. initBinding stores the
 * binding, and onInitEvents then wires the back arrow to finish(), sets the title, fills the
 * ViewPager with two SubscribeFragment pages, and links the TabLayout to it. onInitEvents reads
 * mBinding without a null check, so initBinding must have run first.
 */
package com.hw.sourceworld.mine.activity;

import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.view.View;

import com.hw.sourceworld.common.base.activity.BaseActivity;
import com.hw.sourceworld.lib.adapter.CommonFragmentPagerAdapter;
import com.hw.sourceworld.mine.R;
import com.hw.sourceworld.mine.databinding.ActivityConsumeRecordBinding;
import com.hw.sourceworld.mine.fragment.SubscribeFragment;

import java.util.ArrayList;

/**
 * 消费记录: two tabs, subscription records and reward records, each a SubscribeFragment of that type.
 */
public class ConsumeRecordActivity extends BaseActivity {

    /**
     * Assigned only in initBinding. Every view access in onInitEvents goes through it.
     */
    private ActivityConsumeRecordBinding mBinding;

    @Override
    protected void onInit() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_consume_record;
    }

    @Override
    protected void onInitEvents() {
        mBinding.ivTitleback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBinding.tvBooktitle.setText("消费记录");
        // Tab names and fragments are matched by index: page 0 is subscriptions and page 1 is
        // rewards. A new tab needs an entry in both lists at the same position.
        ArrayList<String> tabNameList = new ArrayList<>();
        tabNameList.add("订阅记录");
        tabNameList.add("打赏记录");
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(SubscribeFragment.newInstance(SubscribeFragment.TYPE_SUBSCRIBE));
        fragmentList.add(SubscribeFragment.newInstance(SubscribeFragment.TYPE_REWARD));
        mBinding.tabVp.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager())
                .setFragmentArray(fragmentList)
                .setTabNameArray(tabNameList));
        // This runs after setAdapter because setupWithViewPager builds its tabs from the pager's
        // current adapter.
        mBinding.tabLayout.setupWithViewPager(mBinding.tabVp);
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivityConsumeRecordBinding) binding;
    }
}
