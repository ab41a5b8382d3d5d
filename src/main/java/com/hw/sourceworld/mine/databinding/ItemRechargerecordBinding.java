/*
 * Binds the views of a recharge-record list item and accepts a RechargeRecordInfo variable. The
 * constructor maps six views, keeping the root privately as mboundView0 and finding the other five
 * through sViewsWithIds, then marks the binding dirty and requests a rebind. setRecord and
 * setVariable only store the object, and executeBindings just takes and clears the dirty flags. As
 * a result the four text views keep whatever text code sets on them through the public fields. The
 * inflate and bind factories build instances after checking the root's layout tag.
 */
package com.hw.sourceworld.mine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hw.sourceworld.mine.BR;
import com.hw.sourceworld.mine.R;
import com.hw.sourceworld.mine.data.RechargeRecordInfo;

public class ItemRechargerecordBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 hold the views mapped by id; slot 0 is the root, giving mapBindings a size
        // of 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_rechargecoin, 1);
        sViewsWithIds.put(R.id.tv_rechargetype, 2);
        sViewsWithIds.put(R.id.tv_rechargemoney, 3);
        sViewsWithIds.put(R.id.tv_rechargetime, 4);
        sViewsWithIds.put(R.id.vw_topline, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    private RechargeRecordInfo mRecord;

    /**
     * All bits are set at first; the constructor's invalidateAll leaves 0x2, which the next
     * executeBindings clears to 0.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final TextView tvRechargecoin;

    @NonNull
    public final TextView tvRechargemoney;

    @NonNull
    public final TextView tvRechargetime;

    @NonNull
    public final TextView tvRechargetype;

    @NonNull
    public final View vwTopline;

    public ItemRechargerecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // The root is not exposed publicly; its tag is cleared after mapping, while the children
        // found by id keep theirs.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRechargecoin = (TextView) bindings[1];
        this.tvRechargemoney = (TextView) bindings[3];
        this.tvRechargetime = (TextView) bindings[4];
        // Slot order follows sViewsWithIds, not field order: type is slot 2 and money is slot 3.
        this.tvRechargetype = (TextView) bindings[2];
        this.vwTopline = (View) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings runs; setRecord never sets a bit, so it cannot make
            // this true by itself.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false; a value for BR.record that is not a RechargeRecordInfo
        // throws ClassCastException at the cast.
        if (BR.record == variableId) {
            setRecord((RechargeRecordInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecord(@Nullable RechargeRecordInfo Record) {
        // Only the reference is kept; no rebind is requested.
        mRecord = Record;
    }

    @Nullable
    public RechargeRecordInfo getRecord() {
        return mRecord;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing inside one lock keeps a concurrent invalidateAll from being lost
        // between the read and the clear.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemRechargerecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRechargerecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root and attaches only if attachToRoot is true.
        return DataBindingUtil.<ItemRechargerecordBinding>inflate(inflater, com.hw.sourceworld.R.layout.item_rechargerecord, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRechargerecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRechargerecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.hw.sourceworld.R.layout.item_rechargerecord, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRechargerecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRechargerecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or with no tag, fails here rather than being cast into the
        // wrong fields.
        if (!"layout/item_rechargerecord_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRechargerecordBinding(bindingComponent, view);
    }

}
