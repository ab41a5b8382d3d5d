/*
 * Binds the item_read_bg layout, which declares no variables. The constructor takes the
 * FrameLayout root, a plain View and an ImageView out of the inflated tree and then requests one
 * rebind. The inflate overloads go through DataBindingUtil or through bind, and bind accepts only
 * a view tagged as this layout's root. The single dirty flag is raised by invalidateAll and
 * cleared by executeBindings, which writes no view.
 */
package com.hw.sourceworld.reading.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hw.sourceworld.reading.R;

public class ItemReadBgBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot in the bindings array, and slot 0 is the root.
        sViewsWithIds.put(R.id.bg_view, 1);
        sViewsWithIds.put(R.id.iv_checked, 2);
    }
    // views
    @NonNull
    public final android.view.View bgView;
    @NonNull
    public final android.widget.ImageView ivChecked;
    /**
     * The root stays private here; callers reach it through getRoot from ViewDataBinding.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemReadBgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 observable fields matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // 3 is one past the highest slot (2).
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.bgView = (android.view.View) bindings[1];
        this.ivChecked = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // bind has already checked this tag, so it can be cleared; setRootTag then links the root
        // view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, shown as null in the mapping at the end of the class, and
                // it marks one pending rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // With no variables declared, nothing is stored, and the method returns true for any id.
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
            // Copies and then zeroes the flags under the lock. Nothing reads the copy, so each run
            // only clears the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ItemReadBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemReadBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The explicit cast narrows the generic result of DataBindingUtil.inflate to this binding
        // type.
        return (ItemReadBgBinding)DataBindingUtil.inflate(inflater, com.hw.sourceworld.R.layout.item_read_bg, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemReadBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemReadBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.hw.sourceworld.R.layout.item_read_bg, null, false), bindingComponent);
    }
    @NonNull
    public static ItemReadBgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemReadBgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not tagged as this layout's root is rejected with a RuntimeException before a
        // binding is built.
        if (!"layout/item_read_bg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemReadBgBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
