/*
 * Shows the bookshelf as two tabs, the reading record and the collection, each backed by its own
 * fragment. The starting tab comes from the "bookshelf_type" extra. The edit button enters a
 * delete mode: the top bar switches buttons, the pager and the tabs are locked, and the fragment
 * on the current page is told to show its delete view. Delete and edit-mode changes go only to the
 * fragment on the current page. The back key leaves delete mode first and closes the screen only
 * when delete mode is off.
 */
package com.hw.sourceworld.activity;

import android.content.res.Resources;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hw.sourceworld.R;
import com.hw.sourceworld.common.base.activity.BaseActivity;
import com.hw.sourceworld.constant.MainConstant;
import com.hw.sourceworld.databinding.ActivityBookshelfBinding;
import com.hw.sourceworld.fragment.CollectionFragment;
import com.hw.sourceworld.fragment.ReadRecordFragment;
import com.hw.sourceworld.lib.adapter.CommonFragmentPagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class BookshelfActivity extends BaseActivity implements View.OnClickListener {

    private ActivityBookshelfBinding mBinding;

    private CommonFragmentPagerAdapter mFragmentPagerAdapter;
    private CollectionFragment mCollectionFragment;
    private ReadRecordFragment mReadRecordFragment;
    /**
     * Tracks delete mode, so onBackPressed can leave it instead of closing the screen.
     */
    private boolean isShowDelete = false;   // 是否显示出删除view

    private int mBookshelfType;   // 书架类型

    @Override
    protected void onInit() {
        // This value is used directly as the page index and tab index, so it has to be 0 or 1; any
        // other index makes getTabAt return null.
        mBookshelfType = getIntent().getIntExtra("bookshelf_type", MainConstant.BOOKSHELF_RECORD);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bookshelf;
    }

    @Override
    protected void onInitEvents() {
        initTab();
        initListener();
    }

    private void initListener() {
        mBinding.ivBack.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);
        mBinding.tvFinish.setOnClickListener(this);
        mBinding.tvEdit.setOnClickListener(this);
        mBinding.ryDelete.setOnClickListener(this);
    }

    /**
     * 初始化tab
     */
    private void initTab() {
        // The fragments are listed in the same order as the tab names, so index 0 is the reading
        // record and index 1 is the collection.
        mReadRecordFragment = new ReadRecordFragment();
        mCollectionFragment = new CollectionFragment();
        ArrayList<String> tabNameList = new ArrayList<>();
        tabNameList.add("阅读记录");
        tabNameList.add("我的收藏");
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(mReadRecordFragment);
        fragmentList.add(mCollectionFragment);
        mFragmentPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager())
                .setFragmentArray(fragmentList)
                .setTabNameArray(tabNameList);
        mBinding.vpBookshelf.setAdapter(mFragmentPagerAdapter);
        // With only two pages, both fragments stay attached. The fields that onClick and
        // showDeleteView call therefore keep pointing at live fragments.
        mBinding.vpBookshelf.setOffscreenPageLimit(2);
        mBinding.tabLayout.setupWithViewPager(mBinding.vpBookshelf);
        //设置选中项
        mBinding.vpBookshelf.setCurrentItem(mBookshelfType);
        mBinding.tabLayout.getTabAt(mBookshelfType).select();
        //设置tab通用指示器宽度
        mBinding.tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mBinding.tabLayout, 15, 15);
            }
        });
    }


    /**
     * Reaches the TabLayout's private "slidingTabIndicator" through reflection. It gives every tab equal
     * width (weight 1) and the given side margins, which narrows each tab and so its indicator. If
     * the field is absent, nothing changes.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField looks only at fields declared on the runtime class itself, not at
            // fields inherited from a superclass.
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

            // Converts dp to pixels with the system display metrics; for example, 15 dp at density
            // 3.0 gives 45 px.
            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // A width of 0 with weight 1 gives every tab an equal share of the strip's width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        }
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivityBookshelfBinding) binding;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ry_delete:
                // The delete goes only to the fragment that the adapter reports as currently
                // shown.
                if (mFragmentPagerAdapter.getCurrentFragment() instanceof ReadRecordFragment) {
                    mReadRecordFragment.delete();
                } else {
                    mCollectionFragment.delete();
                }
                break;
            // Falls through to tv_finish, so cancel and finish both simply leave delete mode.
            case R.id.tv_cancel:

            case R.id.tv_finish:
                showDeleteView(false);
                break;
            case R.id.tv_edit:
                showDeleteView(true);
                break;
        }
    }

    /**
     * 是否显示删除view
     */
    private void showDeleteView(boolean isShow) {
        isShowDelete = isShow;
        if (isShow) {
            // Each edit starts with no book ticked.
            mBinding.tvDelete.setText("删除  (0)");
            mBinding.tvCancel.setVisibility(View.VISIBLE);
            mBinding.tvFinish.setVisibility(View.VISIBLE);
            mBinding.ivBack.setVisibility(View.GONE);
            mBinding.tvEdit.setVisibility(View.GONE);
            mBinding.ryDelete.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvCancel.setVisibility(View.GONE);
            mBinding.tvFinish.setVisibility(View.GONE);
            mBinding.ivBack.setVisibility(View.VISIBLE);
            mBinding.tvEdit.setVisibility(View.VISIBLE);
            mBinding.ryDelete.setVisibility(View.GONE);
        }
        //设置TabLayout不能滑动，不能点击
        mBinding.vpBookshelf.setSlide(!isShow);
        // Assumes the TabLayout's first child is the strip holding one view per tab. Making those
        // views unclickable stops tab switching while in delete mode.
        LinearLayout tabStrip = (LinearLayout) mBinding.tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            if (tabView != null) {
                tabView.setClickable(!isShow);
            }
        }
        // Only the fragment on the current page is switched; the other page is not told.
        if (mFragmentPagerAdapter.getCurrentFragment() instanceof ReadRecordFragment) {
            mReadRecordFragment.showDeleteView(isShow);
        } else {
            mCollectionFragment.showDeleteView(isShow);
        }
    }

    @Override
    public void onBackPressed() {
        if (isShowDelete) {
            showDeleteView(false);
        } else {
            super.onBackPressed();
        }
    }
}
