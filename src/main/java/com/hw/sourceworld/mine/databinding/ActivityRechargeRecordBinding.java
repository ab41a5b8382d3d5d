/*
 * Binds the recharge record screen. The toolbar, back arrow and title come from slots 1 to 3, and
 * the included layout_recyclerview binding sits in slot 4 as a contained child. Invalidation,
 * pending checks and execution all run on this binding's single dirty bit and then on that child,
 * so neither can be rebound stale while the other is current. bind checks the root tag before the
 * constructor maps anything.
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

public class ActivityRechargeRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) includes layout_recyclerview; that child's binding goes in slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"layout_recyclerview"},
            new int[] {4},
            new int[] { com.hw.sourceworld.R.layout.layout_recyclerview});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_titleback, 2);
        sViewsWithIds.put(R.id.tv_booktitle, 3);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivTitleback;
    @Nullable
    public final com.hw.sourceworld.common.databinding.LayoutRecyclerviewBinding layoutRecyclerview;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvBooktitle;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityRechargeRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is one past the highest slot (4).
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivTitleback = (android.widget.ImageView) bindings[2];
        // mapBindings puts the included layout's binding in slot 4, not a View, which is why it is
        // cast to a binding class.
        this.layoutRecyclerview = (com.hw.sourceworld.common.databinding.LayoutRecyclerviewBinding) bindings[4];
        // Makes the child a contained binding, which the forwarding in invalidateAll,
        // hasPendingBindings and executeBindings relies on.
        setContainedBinding(this.layoutRecyclerview);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the checked tag means a later bind on this root fails.
        this.rootLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvBooktitle = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The own bit is set first, then the child is invalidated, and one rebind is
                // requested for both.
                mDirtyFlags = 0x1L;
        }
        layoutRecyclerview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the list layout alone is enough to report true.
        if (layoutRecyclerview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables exist, so the call always reports success and stores nothing.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // This binding's bits are cleared before the child runs, so an invalidation arriving
            // during the child's pass is kept for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutRecyclerview);
        // batch finished
    }
    @NonNull
    public static ActivityRechargeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRechargeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.hw.sourceworld.R.layout.activity_recharge_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRechargeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and routes through bind, keeping the tag check on this path.
        return bind(inflater.inflate(com.hw.sourceworld.R.layout.activity_recharge_record, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRechargeRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRechargeRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A wrong or missing tag stops here with RuntimeException.
        if (!"layout/activity_recharge_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRechargeRecordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
