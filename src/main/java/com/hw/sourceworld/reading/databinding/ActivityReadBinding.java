/*
 * Holds the reading screen's views for direct typed access. The static block assigns eighteen view
 * ids to slots in a binding array, and the constructor casts each slot to its public field. These
 * include a PageView, a chapter SeekBar, an AppBarLayout with a Toolbar, several menu
 * LinearLayouts and a TwinklingRefreshLayout around a RecyclerView. Construction runs through the
 * inflate and bind factories. mDirtyFlags is the only mutable state, and rebinding just clears it,
 * since no variable or observed field drives any view.
 */
package com.hw.sourceworld.reading.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hw.sourceworld.reading.R;
import com.hw.sourceworld.reading.view.page.PageView;
import com.hw.sourceworld.reading.view.ui.ReadDrawerLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActivityReadBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero from the start so the binding counts as pending; invalidateAll then sets 1 and
     * executeBindings sets 0, and hasPendingBindings only tests for zero.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ReadDrawerLayout dlSlide;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llBottomMenu;
    @NonNull
    public final LinearLayout llMenuItem;
    @NonNull
    public final LinearLayout llTopMenu;
    @NonNull
    public final LinearLayout lySlide;
    @NonNull
    public final PageView readPage;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final TwinklingRefreshLayout refresh;
    @NonNull
    public final SeekBar sbChapterProgress;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppBarLayout topMenu;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final TextView tvDownload;
    @NonNull
    public final TextView tvNextChapter;
    @NonNull
    public final TextView tvNightMode;
    @NonNull
    public final TextView tvPageTip;
    @NonNull
    public final TextView tvPreChapter;
    @NonNull
    public final TextView tvSetting;

    static {
        // Values are array indexes, not view ids: mapBindings puts the view with R.id.read_page
        // into slot 6, and the constructor casts bindings[6] to PageView. Index 0 is never mapped
        // because the root occupies it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_menu, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ll_top_menu, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.ll_menu_item, 5);
        sViewsWithIds.put(R.id.read_page, 6);
        sViewsWithIds.put(R.id.tv_page_tip, 7);
        sViewsWithIds.put(R.id.ll_bottom_menu, 8);
        sViewsWithIds.put(R.id.tv_pre_chapter, 9);
        sViewsWithIds.put(R.id.sb_chapter_progress, 10);
        sViewsWithIds.put(R.id.tv_next_chapter, 11);
        sViewsWithIds.put(R.id.tv_category, 12);
        sViewsWithIds.put(R.id.tv_night_mode, 13);
        sViewsWithIds.put(R.id.tv_download, 14);
        sViewsWithIds.put(R.id.tv_setting, 15);
        sViewsWithIds.put(R.id.ly_slide, 16);
        sViewsWithIds.put(R.id.refresh, 17);
        sViewsWithIds.put(R.id.recyclerview, 18);
    }

    public ActivityReadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 19 slots cover the root plus the eighteen mapped ids; the highest index used, 18, must
        // stay below this count.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        // Unlike in the more-settings binding, the root is a public field here, so callers get the
        // ReadDrawerLayout directly; its layout tag is cleared right after, so the same view
        // cannot pass bind's check again.
        this.dlSlide = (ReadDrawerLayout) bindings[0];
        this.dlSlide.setTag(null);
        this.ivBack = (ImageView) bindings[4];
        this.llBottomMenu = (LinearLayout) bindings[8];
        this.llMenuItem = (LinearLayout) bindings[5];
        this.llTopMenu = (LinearLayout) bindings[3];
        this.lySlide = (LinearLayout) bindings[16];
        this.readPage = (PageView) bindings[6];
        this.recyclerview = (RecyclerView) bindings[18];
        this.refresh = (TwinklingRefreshLayout) bindings[17];
        this.sbChapterProgress = (SeekBar) bindings[10];
        this.toolbar = (Toolbar) bindings[2];
        this.topMenu = (AppBarLayout) bindings[1];
        this.tvCategory = (TextView) bindings[12];
        this.tvDownload = (TextView) bindings[14];
        this.tvNextChapter = (TextView) bindings[11];
        this.tvNightMode = (TextView) bindings[13];
        this.tvPageTip = (TextView) bindings[7];
        this.tvPreChapter = (TextView) bindings[9];
        this.tvSetting = (TextView) bindings[15];
        setRootTag(root);
        // Marks everything dirty and asks the library to schedule executeBindings, which for this
        // binding only clears the flag.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                z = false;
            }
        }
        return z;
    }

    /**
     * Every variable id is accepted and ignored, and true comes back regardless, so the result
     * says nothing about what the layout declares.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable fields are registered (the superclass was given 0 local fields), so a change
     * notification never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // This overload lets DataBindingUtil inflate the layout, attach it to root when asked and
        // create the binding; the layout id comes from the app's R class rather than this
        // package's.
        return (ActivityReadBinding) DataBindingUtil.inflate(inflater, com.hw.sourceworld.R.layout.activity_read, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the view to bind so it still
        // goes through the layout tag check.
        return bind(inflater.inflate(com.hw.sourceworld.R.layout.activity_read, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityReadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this layout's marker string; any other tag, including null on an
        // already bound root, ends in RuntimeException.
        if ("layout/activity_read_0".equals(view.getTag())) {
            return new ActivityReadBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
