/*
 * Ties the inflated activity_bookcomment_details view tree to typed fields for the back button,
 * the book title, the reply EditText and the send-reply TextView. The constructor uses the static
 * id-to-slot table with mapBindings to fill those fields once. Instances come from the static
 * inflate and bind factories. With no layout variables, invalidateAll, requestRebind and
 * executeBindings only set and clear a dirty flag and never update a view.
 */
package com.hw.sourceworld.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hw.sourceworld.R;

/**
 * Binding for activity_bookcomment_details: title bar and the reply box under the list. The list
 * views come from the included layout_recyclerview.
 */
public class ActivityBookcommentDetailsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Set to all ones at creation, so the binding reports pending work until executeBindings first
     * runs and sets it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final EditText edtAddcomment;
    @NonNull
    public final ImageView ivTitleback;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvAddcomment;
    @NonNull
    public final TextView tvBooktitle;

    static {
        // Slot 0 is the root and the views follow from slot 1, 5 slots in all, matching the size
        // passed to mapBindings. Each index must agree with the cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_titleback, 1);
        sViewsWithIds.put(R.id.tv_booktitle, 2);
        sViewsWithIds.put(R.id.edt_addcomment, 3);
        sViewsWithIds.put(R.id.tv_addcomment, 4);
    }

    public ActivityBookcommentDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 observed local fields to the base class, which fits onFieldChange returning
        // false.
        super(bindingComponent, root, 0);
        // The 5 here must equal the highest slot index plus one; sIncludes is null, so the
        // included list layout is not bound as a nested binding here.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.edtAddcomment = (EditText) bindings[3];
        this.ivTitleback = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag(root) stores this binding on it.
        this.mboundView0.setTag(null);
        this.tvAddcomment = (TextView) bindings[4];
        this.tvBooktitle = (TextView) bindings[2];
        setRootTag(root);
        // Requests a first binding pass right after the fields are set; that pass only clears the
        // flag.
        invalidateAll();
    }

    public void invalidateAll() {
        // Guarded by the binding's lock so it cannot interleave with executeBindings reading and
        // clearing the same flag.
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

    /**
     * No variables exist for this layout, so every id and value is ignored and true is returned.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags under the lock and does nothing else, since no expression ties
     * data to a view.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityBookcommentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookcommentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and hands back the binding
        // of its root.
        return DataBindingUtil.inflate(inflater, R.layout.activity_bookcomment_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBookcommentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookcommentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflate; the new root then goes through bind, which throws unless the root
        // has this layout's marker tag.
        return bind(inflater.inflate(R.layout.activity_bookcomment_details, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBookcommentDetailsBinding bind(@NonNull View view) {
        // Same check as the two-argument bind, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookcommentDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's marker tag is accepted; any other tag throws.
        if ("layout/activity_bookcomment_details_0".equals(view.getTag())) {
            return new ActivityBookcommentDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
