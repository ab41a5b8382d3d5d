/*
 * Holds typed references to the 15 views of the fragment_mine_content layout, found once in the
 * constructor through a static id-to-slot map. There are no variables and no observed fields, so
 * the only state is a dirty mask. invalidateAll sets the mask to 1 and executeBindings clears it
 * to 0, both under the instance lock. FragmentMineBinding embeds this binding and drives it
 * through invalidateAll, hasPendingBindings and executeBindingsOn. It can also be built on its own
 * by the static inflate and bind methods, which accept only a view tagged as this layout's root.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hw.sourceworld.R;
import com.hw.sourceworld.widget.TextViewDrawableSize;

public class FragmentMineContentBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 through 14. Slot 0 is the root LinearLayout, which is found by its
     * tag instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivEnergy;
    @NonNull
    public final ImageView ivPower;
    @NonNull
    public final LinearLayout lyCollect;
    @NonNull
    public final RelativeLayout lyEnergy;
    @NonNull
    public final RelativeLayout lyVitailty;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextViewDrawableSize tvAboutSourceworld;
    @NonNull
    public final TextViewDrawableSize tvBindMobile;
    @NonNull
    public final TextView tvCheckout;
    @NonNull
    public final TextViewDrawableSize tvConsume;
    @NonNull
    public final TextView tvEnergyCount;
    @NonNull
    public final TextViewDrawableSize tvMessageFeedback;
    @NonNull
    public final TextView tvMyCollect;
    @NonNull
    public final TextView tvPowerCount;
    @NonNull
    public final TextViewDrawableSize tvRechargeRecord;
    /**
     * Holds 1 while bindings are pending and 0 after executeBindings. It starts at -1 until the
     * constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags;

    public FragmentMineContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable local fields are tracked by the base class.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Uses 15 slots: the root plus the 14 ids below. Each cast assumes the view at that id has
        // the declared type, and a ClassCastException results otherwise.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.ivEnergy = (ImageView) bindings[2];
        this.ivPower = (ImageView) bindings[5];
        this.lyCollect = (LinearLayout) bindings[8];
        this.lyEnergy = (RelativeLayout) bindings[1];
        this.lyVitailty = (RelativeLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that was used to find the root, which has no id field.
        this.mboundView0.setTag((Object) null);
        this.tvAboutSourceworld = (TextViewDrawableSize) bindings[13];
        this.tvBindMobile = (TextViewDrawableSize) bindings[11];
        this.tvCheckout = (TextView) bindings[14];
        this.tvConsume = (TextViewDrawableSize) bindings[9];
        this.tvEnergyCount = (TextView) bindings[3];
        this.tvMessageFeedback = (TextViewDrawableSize) bindings[12];
        this.tvMyCollect = (TextView) bindings[7];
        this.tvPowerCount = (TextView) bindings[6];
        this.tvRechargeRecord = (TextViewDrawableSize) bindings[10];
        setRootTag(root);
        // Leaves the binding dirty so that a first executeBindings pass is scheduled.
        invalidateAll();
    }

    static {
        SparseIntArray it = new SparseIntArray();
        sViewsWithIds = it;
        // Slot numbers here must match the indexes read in the constructor. Changing only one side
        // would cast the wrong view.
        it.put(R.id.ly_energy, 1);
        sViewsWithIds.put(R.id.iv_energy, 2);
        sViewsWithIds.put(R.id.tv_energy_count, 3);
        sViewsWithIds.put(R.id.ly_vitailty, 4);
        sViewsWithIds.put(R.id.iv_power, 5);
        sViewsWithIds.put(R.id.tv_power_count, 6);
        sViewsWithIds.put(R.id.tv_my_collect, 7);
        sViewsWithIds.put(R.id.ly_collect, 8);
        sViewsWithIds.put(R.id.tv_consume, 9);
        sViewsWithIds.put(R.id.tv_recharge_record, 10);
        sViewsWithIds.put(R.id.tv_bind_mobile, 11);
        sViewsWithIds.put(R.id.tv_message_feedback, 12);
        sViewsWithIds.put(R.id.tv_about_sourceworld, 13);
        sViewsWithIds.put(R.id.tv_checkout, 14);
    }

    /**
     * There is no nested binding to cascade to, so this only sets the mask and requests a rebind.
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
    public static FragmentMineContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil, which uses the parent for layout params and attaches the view
     * when attachToRoot is true.
     */
    @NonNull
    public static FragmentMineContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mine_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMineContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view through bind for the
        // tag check.
        return bind(inflater.inflate(R.layout.fragment_mine_content, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMineContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only this layout's root tag. A view from another layout, or one with no tag,
        // throws with the found tag in the message.
        if ("layout/fragment_mine_content_0".equals(view.getTag())) {
            return new FragmentMineContentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
