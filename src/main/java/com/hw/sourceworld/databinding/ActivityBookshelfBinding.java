/*
 * Binds the bookshelf screen layout, which has no variables, expressions or included layouts. The
 * constructor has mapBindings walk the inflated tree into 10 slots, with the root RelativeLayout
 * in slot 0 and views with ids in slots 1 to 9, and casts each slot into a field. The static
 * inflate overloads end in bind, which checks the root's layout tag before constructing. The
 * dirty-flag methods keep the usual cycle, but executeBindings has nothing to apply, so the class
 * serves as typed access to the views.
 */
package com.hw.sourceworld.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hw.sourceworld.R;
import com.hw.sourceworld.lib.ui.ViewPagerSlide;

public class ActivityBookshelfBinding extends ViewDataBinding {
    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Only value 1, a full invalidation, is ever set; the initial -1 holds until the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout ryDelete;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvFinish;
    @NonNull
    public final ViewPagerSlide vpBookshelf;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers must match the casts in the constructor; for example, R.id.toolbar maps
        // to slot 1, which is cast into toolbar.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.tv_edit, 5);
        sViewsWithIds.put(R.id.tv_finish, 6);
        sViewsWithIds.put(R.id.vp_bookshelf, 7);
        sViewsWithIds.put(R.id.ry_delete, 8);
        sViewsWithIds.put(R.id.tv_delete, 9);
    }

    public ActivityBookshelfBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 declares no observed fields, so onFieldChange is never given a field to handle.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Slot 0 is located by its layout tag rather than an id; the tag is cleared once read, and
        // setRootTag then attaches this binding.
        this.mboundView0.setTag(null);
        this.ryDelete = (RelativeLayout) bindings[8];
        this.tabLayout = (TabLayout) bindings[4];
        this.toolbar = (Toolbar) bindings[1];
        this.tvCancel = (TextView) bindings[3];
        this.tvDelete = (TextView) bindings[9];
        this.tvEdit = (TextView) bindings[5];
        this.tvFinish = (TextView) bindings[6];
        // The cast throws if the layout's vp_bookshelf view is not a ViewPagerSlide.
        this.vpBookshelf = (ViewPagerSlide) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flags is the whole pass, after which hasPendingBindings returns false.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityBookshelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookshelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_bookshelf, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookshelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then the result goes through the same tag check in bind as any
        // other view.
        return bind(inflater.inflate(R.layout.activity_bookshelf, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBookshelfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookshelfBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the tag layout/activity_bookshelf_0; any other tag, or none, throws and
        // names the tag it found.
        if ("layout/activity_bookshelf_0".equals(view.getTag())) {
            return new ActivityBookshelfBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
