/*
 * Wraps an inflated activity_welcome view tree and exposes its one reachable child, the tv_jump
 * text view. The constructor finds it through mapBindings and the one-entry slot table, then tags
 * the root with this binding; inflate and bind are the entry points. With no variables or observed
 * fields, a dirty flag set by invalidateAll and cleared by executeBindings is the only changing
 * state.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hw.sourceworld.R;

/**
 * Binding for activity_welcome: only the skip button.
 */
public class ActivityWelcomeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts non-zero, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvJump;

    static {
        // Slot 0 is the root and the views follow from slot 1, 2 slots in all, matching the size
        // passed to mapBindings. Each index must agree with the cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_jump, 1);
    }

    public ActivityWelcomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument, 0, means nothing is observed, which matches the constant false from
        // onFieldChange.
        super(bindingComponent, root, 0);
        // Size 2 covers slot 0 for the root and slot 1 for tv_jump; a table index at or above the
        // size needs the size raised too.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag(root) stores this binding on it.
        this.mboundView0.setTag(null);
        this.tvJump = (TextView) bindings[1];
        setRootTag(root);
        // Marks the binding dirty at once so its first executeBindings pass gets scheduled.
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
            // Any non-zero value counts; invalidateAll writes 1 and the initial value is -1.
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
        return false;
    }

    /**
     * Reading and zeroing happen under one lock, so an invalidateAll arriving in between cannot be
     * lost.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_welcome, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation: with a null parent the root's layout_ attributes are not applied, so
        // the caller attaches the view.
        return bind(inflater.inflate(R.layout.activity_welcome, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's marker tag is accepted; any other tag throws.
        if ("layout/activity_welcome_0".equals(view.getTag())) {
            return new ActivityWelcomeBinding(bindingComponent, view);
        }
        // A root passed to bind twice fails here, since the first construction replaced its marker
        // tag with null.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
