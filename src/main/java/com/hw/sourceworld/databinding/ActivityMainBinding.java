/*
 * Wraps an inflated activity_main view tree and exposes typed references to its content frame, the
 * radio group, its tab buttons, the extra icon button and a plain marker view. Callers get an
 * instance through inflate or bind. Both paths reach the constructor, which calls mapBindings once
 * with the id-to-slot table and casts each slot into its field. The layout declares no variables
 * and observes nothing, so the dirty flag is the only changing state: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports it.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.hw.sourceworld.R;

/**
 * Binding for activity_main: the fragment container and the bottom tabs. rb_world_icon sits outside
 * the radio group, over the world tab.
 */
public class ActivityMainBinding extends ViewDataBinding {
    /**
     * Null because the layout pulls in no other layouts, so mapBindings locates views only through
     * sViewsWithIds.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts non-zero, so the binding counts as pending before its first executeBindings; every
     * method that changes it holds the lock on this.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final View dotWorldTree;
    @NonNull
    public final FrameLayout loContent;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RadioButton rbMine;
    @NonNull
    public final RadioButton rbRead;
    @NonNull
    public final RadioButton rbWorld;
    @NonNull
    public final RadioButton rbWorldIcon;
    @NonNull
    public final RadioGroup rgButtom;

    static {
        // Slot 0 is the root and the views follow from slot 1, 8 slots in all, matching the size
        // passed to mapBindings. Each index must agree with the cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loContent, 1);
        sViewsWithIds.put(R.id.rg_buttom, 2);
        sViewsWithIds.put(R.id.rb_read, 3);
        sViewsWithIds.put(R.id.rb_world, 4);
        sViewsWithIds.put(R.id.rb_mine, 5);
        sViewsWithIds.put(R.id.rb_world_icon, 6);
        sViewsWithIds.put(R.id.dot_world_tree, 7);
    }

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the root's view tree once and puts each view whose id is in sViewsWithIds at its
        // slot; the size 8 must stay one above the highest index, 7, used in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.dotWorldTree = (View) bindings[7];
        this.loContent = (FrameLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag(root) stores this binding on it.
        this.mboundView0.setTag(null);
        this.rbMine = (RadioButton) bindings[5];
        this.rbRead = (RadioButton) bindings[3];
        this.rbWorld = (RadioButton) bindings[4];
        this.rbWorldIcon = (RadioButton) bindings[6];
        this.rgButtom = (RadioGroup) bindings[2];
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings pass.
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
            // True from construction until the first executeBindings, and again after each
            // invalidateAll; with no child bindings the flag alone decides.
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
     * Applies nothing to the views since no expressions exist; its only effect is resetting the
     * flag to 0, which makes hasPendingBindings false until the next invalidateAll.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root's layout_ attributes are not
        // resolved against any parent and the caller must attach the view itself.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's marker tag is accepted; any other tag throws.
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new ActivityMainBinding(bindingComponent, view);
        }
        // For example, calling bind a second time on the same root throws, because the first
        // constructor set that root's tag to null.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
