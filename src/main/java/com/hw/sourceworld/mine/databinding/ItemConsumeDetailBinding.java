/*
 * Binds the item_consume_detail layout. The constructor takes the root RelativeLayout and two
 * TextViews out of the inflated tree, puts them in public fields and holds one Consume variable.
 * Every static inflate overload ends in a constructor call, either through DataBindingUtil or
 * through bind, which first checks the root's layout tag. A dirty-flag field tracks pending
 * rebinds: invalidateAll raises it and executeBindings clears it, both under the instance lock.
 * Setting the Consume variable only stores it and does not touch the flags or any view.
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

import com.hw.sourceworld.mine.BR;
import com.hw.sourceworld.mine.R;
import com.hw.sourceworld.mine.data.Consume;

public class ItemConsumeDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot in the bindings array, and slot 0 is the root.
        sViewsWithIds.put(R.id.tv_orderchaptername, 1);
        sViewsWithIds.put(R.id.tv_ordercoin, 2);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout lyConsumeDetail;
    @NonNull
    public final android.widget.TextView tvOrderchaptername;
    @NonNull
    public final android.widget.TextView tvOrdercoin;
    // variables
    @Nullable
    private Consume mConsumeDetail;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemConsumeDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed up means no observable fields are tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        // 3 is one past the highest slot (2).
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.lyConsumeDetail = (android.widget.RelativeLayout) bindings[0];
        // bind has already checked the root's layout tag before this runs, so clearing it here is
        // safe; setRootTag below then links the root view to this binding.
        this.lyConsumeDetail.setTag(null);
        this.tvOrderchaptername = (android.widget.TextView) bindings[1];
        this.tvOrdercoin = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // This runs last, after every view field is assigned, so the first rebind it requests sees
        // a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, flag 1 in the mapping at the end of the class, so
                // hasPendingBindings reports true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use, so it
        // never sees a half-done update.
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
        // 6 is the variable id for ConsumeDetail. Any other id returns false.
        if (BR.consume_detail == variableId) {
            // The cast throws ClassCastException for a non-Consume object; null passes through and
            // clears the stored value.
            setConsumeDetail((Consume) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConsumeDetail(@Nullable Consume ConsumeDetail) {
        // Only stores the reference; the adapter fills the views itself.
        mConsumeDetail = ConsumeDetail;
    }

    @Nullable
    public Consume getConsumeDetail() {
        return mConsumeDetail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and then zeroes the flags under the lock. The copy is not read afterwards, so
            // each run only resets the pending state and writes no view.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ItemConsumeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemConsumeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.hw.sourceworld.R.layout.item_consume_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemConsumeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemConsumeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then goes through bind, so the same tag
        // check applies as for an existing view.
        return bind(inflater.inflate(com.hw.sourceworld.R.layout.item_consume_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ItemConsumeDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemConsumeDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout's tag; a view inflated from any other layout
        // fails here with a RuntimeException.
        if (!"layout/item_consume_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemConsumeDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): consume_detail
        flag 1 (0x2L): null
    flag mapping end*/
}
