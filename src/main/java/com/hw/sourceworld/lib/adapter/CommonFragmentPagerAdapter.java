/*
 * Serves a caller-supplied list of pages to a ViewPager, with tab titles looked up by the same
 * index. It also records the page the pager last made primary, so callers can reach the page now
 * shown.
 */
package com.hw.sourceworld.lib.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 Fragment 页面适配器：页面与标签名按下标对应。
 * FragmentPagerAdapter keeps the pages alive, so callers may hold them in fields.
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTabNames = new ArrayList<>();
    private Fragment mCurrentFragment;

    public CommonFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to it change getCount; the pager
     * then needs notifyDataSetChanged.
     */
    public CommonFragmentPagerAdapter setFragmentArray(List<Fragment> fragments) {
        mFragments = fragments;
        return this;
    }

    public CommonFragmentPagerAdapter setTabNameArray(List<String> tabNames) {
        mTabNames = tabNames;
        return this;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Fewer names than pages is allowed: any page past the end of the name list gets a null
        // title.
        return position < mTabNames.size() ? mTabNames.get(position) : null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager passes the page it now shows here, so getCurrentFragment returns null until
        // the first such call.
        mCurrentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    /**
     * 当前显示的页面
     */
    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }
}
