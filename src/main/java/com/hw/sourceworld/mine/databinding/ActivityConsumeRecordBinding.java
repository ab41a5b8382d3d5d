/*
 * Binds the activity_consume_record layout to typed fields for its toolbar, back icon, title, tab
 * strip and pager. The static table maps each view id to a slot of the array that mapBindings
 * fills from the root view, and the constructor casts each slot into its field. An instance comes
 * from an inflate or bind overload, and each one reaches the constructor. No variables are
 * declared, so the single dirty flag only marks a pending rebind.
 */
package com.hw.sourceworld.mine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hw.sourceworld.mine.R;

public class ActivityConsumeRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, has no id entry. The constructor reads it from the array and clears
        // its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_titleback, 2);
        sViewsWithIds.put(R.id.tv_booktitle, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.tab_vp, 5);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivTitleback;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.support.design.widget.TabLayout tabLayout;
    @NonNull
    public final android.support.v4.view.ViewPager tabVp;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvBooktitle;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityConsumeRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 6 covers slots 0 to 5. A view whose type differs from its cast fails
        // construction with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivTitleback = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[4];
        this.tabVp = (android.support.v4.view.ViewPager) bindings[5];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvBooktitle = (android.widget.TextView) bindings[3];
        // Tagging the root with this binding lets a later lookup reuse it rather than creating
        // another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1L is the only flag. The lock keeps this write from racing executeBindings, which
        // reads and resets the same field.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial -1L also counts as pending, so a new binding reports work until its
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is accepted and has no effect.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are reset under the lock, so a change that arrives mid-pass is kept for the
        // next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ActivityConsumeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConsumeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Only this path can attach the view to root. The overloads without a parent inflate
        // detached and then check the tag in bind.
        return DataBindingUtil.inflate(inflater, com.hw.sourceworld.R.layout.activity_consume_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityConsumeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConsumeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.hw.sourceworld.R.layout.activity_consume_record, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityConsumeRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConsumeRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one without a tag, throws a RuntimeException that shows
        // the tag found.
        if (!"layout/activity_consume_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConsumeRecordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
