/*
 * Data-binding class for the custom_toobar layout, whose root is a Toolbar and which declares no
 * variables. Every static inflate and bind path ends in the constructor, which maps the root into
 * slot 0, clears its layout tag, stores the binding on the root and marks the binding dirty. Since
 * nothing is bound, executeBindings only resets the dirty flags, and setVariable and onFieldChange
 * always return false.
 */
package com.hw.sourceworld.common.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CustomToobarBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root Toolbar is slot 0, found through its layout tag, so no other ids are mapped.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // runtime
    private long mDirtyFlags = -1;

    public CustomToobarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot, holding the root Toolbar.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[0];
        // That tag is the layout marker bind checks; clearing it leaves the Toolbar's tag free
        // once mapping is done.
        this.toolbar.setTag(null);
        // Lets the binding be found again from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of binding inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, when invalidateAll sets 0x1, until executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock; the copy is not read because there is
            // nothing to bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CustomToobarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CustomToobarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a non-null root and attachToRoot false, the root only supplies layout params.
        return android.databinding.DataBindingUtil.<CustomToobarBinding>inflate(inflater, com.hw.sourceworld.common.R.layout.custom_toobar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CustomToobarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CustomToobarBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the Toolbar gets no parent layout params.
        return bind(inflater.inflate(com.hw.sourceworld.common.R.layout.custom_toobar, null, false), bindingComponent);
    }
    @NonNull
    public static CustomToobarBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CustomToobarBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root inflated from custom_toobar carries this tag; any other view throws here.
        if (!"layout/custom_toobar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomToobarBinding(bindingComponent, view);
    }
}
