/*
 * Holds typed references to 14 views of the fragment_worldtree layout, including a WaterView, a
 * ProgressBar and a GridLayout, found once in the constructor through a static id-to-slot map.
 * There are no variables, includes or observed fields. The only state is a dirty mask:
 * invalidateAll sets it to 1, executeBindings clears it to 0 under the instance lock, and
 * hasPendingBindings reads it. Instances come from the static inflate and bind methods, and bind
 * rejects any view that is not tagged as this layout's root.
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
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hw.sourceworld.R;
import com.hw.sourceworld.widget.WaterView;

public class FragmentWorldtreeBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 through 13. Slot 0 is the root LinearLayout, which is found by its
     * tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final GridLayout gridlayout;
    @NonNull
    public final ImageView ivGrow;
    @NonNull
    public final ImageView ivJuanxian;
    @NonNull
    public final ImageView ivMiji;
    @NonNull
    public final TextView levelName;
    @NonNull
    public final RelativeLayout lyMiji;
    @NonNull
    public final RelativeLayout lyWorlTree;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ProgressBar progressbar;
    @NonNull
    public final TextView tvJuanxian;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWorldtree;
    @NonNull
    public final WaterView waterview;
    /**
     * Holds 1 while bindings are pending and 0 after executeBindings. It starts at -1 until the
     * constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags;

    public FragmentWorldtreeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable local fields are tracked by the base class.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Uses 14 slots: the root plus the 13 ids below. Each cast depends on the view at that id
        // having the declared type.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.gridlayout = (GridLayout) bindings[13];
        this.ivGrow = (ImageView) bindings[4];
        this.ivJuanxian = (ImageView) bindings[11];
        this.ivMiji = (ImageView) bindings[9];
        this.levelName = (TextView) bindings[7];
        this.lyMiji = (RelativeLayout) bindings[8];
        this.lyWorlTree = (RelativeLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that was used to find the root, which has no id field.
        this.mboundView0.setTag((Object) null);
        this.progressbar = (ProgressBar) bindings[5];
        this.tvJuanxian = (TextView) bindings[10];
        this.tvSize = (TextView) bindings[6];
        this.tvTitle = (TextView) bindings[12];
        this.tvWorldtree = (TextView) bindings[3];
        this.waterview = (WaterView) bindings[2];
        setRootTag(root);
        // Leaves the binding dirty so that a first executeBindings pass is scheduled.
        invalidateAll();
    }

    static {
        SparseIntArray it = new SparseIntArray();
        sViewsWithIds = it;
        // Each slot must match the constructor's index. For example, R.id.waterview goes to slot
        // 2, which the constructor casts to WaterView.
        it.put(R.id.ly_worlTree, 1);
        sViewsWithIds.put(R.id.waterview, 2);
        sViewsWithIds.put(R.id.tv_worldtree, 3);
        sViewsWithIds.put(R.id.iv_grow, 4);
        sViewsWithIds.put(R.id.progressbar, 5);
        sViewsWithIds.put(R.id.tv_size, 6);
        sViewsWithIds.put(R.id.level_name, 7);
        sViewsWithIds.put(R.id.ly_miji, 8);
        sViewsWithIds.put(R.id.iv_miji, 9);
        sViewsWithIds.put(R.id.tv_juanxian, 10);
        sViewsWithIds.put(R.id.iv_juanxian, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.gridlayout, 13);
    }

    /**
     * Sets the mask to 1 and requests a rebind, with nothing nested to cascade to.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reads the mask under the same lock that executeBindings uses to reset it. For example, right
     * after construction this returns true.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z = true;
            if (this.mDirtyFlags == 0) {
                z = false;
            }
            return z;
        }
    }

    /**
     * Holds no variables, so every id is reported as handled and the value is dropped.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No local fields are observed, so every change is reported as having no effect.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the mask. No view here has a bound expression, so nothing else is written.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentWorldtreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil, which uses the parent for layout params and attaches the view
     * when attachToRoot is true.
     */
    @NonNull
    public static FragmentWorldtreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_worldtree, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentWorldtreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then passes the view through bind for the tag
     * check.
     */
    @NonNull
    public static FragmentWorldtreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_worldtree, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentWorldtreeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWorldtreeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only this layout's root tag. A view from another layout, or one with no tag,
        // throws with the found tag in the message.
        if ("layout/fragment_worldtree_0".equals(view.getTag())) {
            return new FragmentWorldtreeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
