/*
 * Binds the views of the layout_recyclerview layout: a refresh layout wrapping a RecyclerView,
 * plus load-failure and no-data panels with their texts. A static table maps each view id to a
 * slot that mapBindings fills, and the constructor casts each slot into a typed public field. The
 * layout has no variables, so a rebind only clears the dirty flags. Every inflate and bind
 * overload ends in the constructor, directly or through DataBindingUtil, and bind first rejects a
 * root whose tag does not mark it as this layout.
 */
package com.hw.sourceworld.common.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hw.sourceworld.R;

public class LayoutRecyclerviewBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slot 0 is the root, so six ids plus the
        // root need the seven slots requested in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.recyclerview, 2);
        sViewsWithIds.put(R.id.ly_load_fail, 3);
        sViewsWithIds.put(R.id.tv_load, 4);
        sViewsWithIds.put(R.id.ly_no_data, 5);
        sViewsWithIds.put(com.hw.sourceworld.common.R.id.tv_no_data, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout lyLoadFail;
    @NonNull
    public final android.widget.LinearLayout lyNoData;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerview;
    @NonNull
    public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout refresh;
    @NonNull
    public final android.widget.TextView tvLoad;
    @NonNull
    public final android.widget.TextView tvNoData;
    // runtime
    private long mDirtyFlags = -1;

    public LayoutRecyclerviewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, indices 0 to 6, matching the root and the six ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.lyLoadFail = (android.widget.LinearLayout) bindings[3];
        this.lyNoData = (android.widget.LinearLayout) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, before setRootTag records this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.recyclerview = (android.support.v7.widget.RecyclerView) bindings[2];
        this.refresh = (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1];
        this.tvLoad = (android.widget.TextView) bindings[4];
        this.tvNoData = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the flag under the same lock that executeBindings uses to read and clear it, so a
        // request made during a rebind is not lost.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any flag bit is set, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // Stores nothing and returns true for every id and value, since the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags atomically; there are no expressions to evaluate afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which inflates this layout and returns a binding of this
        // type.
        return android.databinding.DataBindingUtil.<LayoutRecyclerviewBinding>inflate(inflater, com.hw.sourceworld.common.R.layout.layout_recyclerview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then hands the root to bind, which checks its tag.
        return bind(inflater.inflate(com.hw.sourceworld.common.R.layout.layout_recyclerview, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutRecyclerviewBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutRecyclerviewBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; a view whose tag is null, for
        // example, throws with "view tag isn't correct on view:null".
        if (!"layout/layout_recyclerview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutRecyclerviewBinding(bindingComponent, view);
    }
}
