/*
 * Builds the home screen: a pager with three child fragments (hot, novel and cartoon
 * recommendations) tied to a tab layout, plus two toolbar buttons. initTab creates the fragments,
 * names and adapter, links the tabs to the pager, then posts setIndicator to resize the tab views.
 * initListener sends the read-record button to login or to the bookshelf record screen, and the
 * search button to the search screen. Tab selection and the read-record click are reported to
 * MobclickAgent as named events.
 */
package com.hw.sourceworld.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.hw.sourceworld.R;
import com.hw.sourceworld.common.base.fragment.BaseFragment;
import com.hw.sourceworld.constant.MainConstant;
import com.hw.sourceworld.databinding.FragmentHomeBinding;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.adapter.CommonFragmentPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class HomeFragment extends BaseFragment {
    private FragmentHomeBinding mBinding;

    private HotRecommendFragment mHotRecommendFragment;
    private BookRecommendFragment mBookRecommendFragment;
    private CartoonRecommendFragment mCartoonRecommendFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (FragmentHomeBinding) binding;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onInitEvents() {
        initTab();
        initListener();
    }

    private void initListener() {
        mBinding.ivReadRecord.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "um_event_main_read_recored_click");
                    // A user who is not logged in goes to login; a logged-in user opens the
                    // bookshelf in record mode via BOOKSHELF_RECORD.
                    if (!LibConfig.isLogin()) {
                        startActivity(new Intent("android.intent.action.sw_login"));
                    } else {
                        Intent intent = new Intent("android.intent.action.sw_bookshelf");
                        intent.putExtra("bookshelf_type",MainConstant.BOOKSHELF_RECORD);
                        startActivity(intent);
                    }
            }
        });

        mBinding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.sw_search");
                startActivity(intent);
            }
        });
    }

    private void initTab() {
        mHotRecommendFragment = new HotRecommendFragment();
        mBookRecommendFragment = new BookRecommendFragment();
        mCartoonRecommendFragment = new CartoonRecommendFragment();

        //tab名字集合
        ArrayList<String> tabNameList = new ArrayList<>();
        // The three names and the three fragments below are matched by index, so both lists must
        // keep the same order and length.
        tabNameList.add("热门");
        tabNameList.add("小说");
        tabNameList.add("漫画");

        //fragment集合
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(mHotRecommendFragment);
        fragmentList.add(mBookRecommendFragment);
        fragmentList.add(mCartoonRecommendFragment);

        // The pages are this fragment's children, so they follow its view when it is rebuilt.
        mBinding.vpHome.setAdapter(new CommonFragmentPagerAdapter(getChildFragmentManager())
                .setFragmentArray(fragmentList)
                .setTabNameArray(tabNameList));
        // A limit of 2 keeps both neighbours of the current page alive, so with three pages none
        // is destroyed while the user swipes.
        mBinding.vpHome.setOffscreenPageLimit(2);
        mBinding.tabLayout.setupWithViewPager(mBinding.vpHome);
        // Posted to the tab layout's message queue, so the resize runs after the current setup
        // work rather than inside it.
        mBinding.tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mBinding.tabLayout, 15, 15);
            }
        });

        mBinding.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // One event name per tab position; a fourth tab with no fourth name here would
                // index past the array and throw.
                String[] events = {"um_event_main_hot", "um_event_main_fiction", "um_event_main_cartoon"};
                MobclickAgent.onEvent(getActivity(), events[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Reads TabLayout's private slidingTabIndicator by reflection to give every tab equal width and fixed
     * side margins. If the field is not found, the tabs are left as they are. Dips are converted
     * with the system display metrics. For example, 15 dip at density 2.0 gives 30 px, and the
     * cast to int drops any fraction.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // The field name is tied to TabLayout's internal layout; a missing field only prints a
            // stack trace.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (tabStrip != null) {
            tabStrip.setAccessible(true);
            LinearLayout llTab = null;
            try {
                llTab = (LinearLayout) tabStrip.get(tabs);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

            // Each tab gets width 0 and weight 1, so the strip's free width is shared equally once
            // margins are taken. At density 2.0 with three tabs in a 360 px strip, margins take 3
            // × 60 = 180 px, leaving 60 px per tab, ignoring the strip's own padding.
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                // Padding is cleared so the margins alone set the gap between tabs.
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        }
    }

}
