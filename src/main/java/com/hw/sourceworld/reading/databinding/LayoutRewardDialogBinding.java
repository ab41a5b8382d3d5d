/*
 * Holds typed references to the fifteen views of one dialog layout: a title and a description,
 * four framed images, a bottom row with two texts and a button. It has no bound variables. Each
 * static inflate and bind method leads to the constructor, which fills a fifteen-slot array from
 * the view tree and keeps each slot as a final field. mDirtyFlags is the only mutable state, set
 * by invalidateAll, tested by hasPendingBindings and cleared by executeBindings, each under the
 * object's lock.
 */
package com.hw.sourceworld.reading.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hw.sourceworld.reading.R;

/**
 * Binding for {@link com.hw.sourceworld.R.layout#layout_reward_dialog}.
 */
public class LayoutRewardDialogBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indices 1 to 14 are assigned to ids; the root takes index 0. Each frame is followed by
        // its image: fy_reward1 is at 3 and iv_reward1 at 4, up to fy_reward4 at 9 and iv_reward4
        // at 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_description, 2);
        sViewsWithIds.put(R.id.fy_reward1, 3);
        sViewsWithIds.put(R.id.iv_reward1, 4);
        sViewsWithIds.put(R.id.fy_reward2, 5);
        sViewsWithIds.put(R.id.iv_reward2, 6);
        sViewsWithIds.put(R.id.fy_reward3, 7);
        sViewsWithIds.put(R.id.iv_reward3, 8);
        sViewsWithIds.put(R.id.fy_reward4, 9);
        sViewsWithIds.put(R.id.iv_reward4, 10);
        sViewsWithIds.put(R.id.ly_buttom, 11);
        sViewsWithIds.put(R.id.tv_user_money, 12);
        sViewsWithIds.put(R.id.tv_recharge, 13);
        sViewsWithIds.put(R.id.bt_reward, 14);
    }
    // views
    @NonNull
    public final android.widget.Button btReward;
    @NonNull
    public final android.widget.FrameLayout fyReward1;
    @NonNull
    public final android.widget.FrameLayout fyReward2;
    @NonNull
    public final android.widget.FrameLayout fyReward3;
    @NonNull
    public final android.widget.FrameLayout fyReward4;
    @NonNull
    public final android.widget.ImageView ivReward1;
    @NonNull
    public final android.widget.ImageView ivReward2;
    @NonNull
    public final android.widget.ImageView ivReward3;
    @NonNull
    public final android.widget.ImageView ivReward4;
    @NonNull
    public final android.widget.LinearLayout lyButtom;
    /**
     * The root from slot 0, private because no id names it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView tvRecharge;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvUserMoney;

    // status bits
    private long mDirtyFlags = -1L;

    public LayoutRewardDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 15 is the highest index in sViewsWithIds (14) plus one, so every slot read below is in
        // range.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btReward = (android.widget.Button) bindings[14];
        // Each frame is paired with the image in the next slot: bindings[3] with bindings[4], and
        // so on through bindings[9] with bindings[10].
        this.fyReward1 = (android.widget.FrameLayout) bindings[3];
        this.fyReward2 = (android.widget.FrameLayout) bindings[5];
        this.fyReward3 = (android.widget.FrameLayout) bindings[7];
        this.fyReward4 = (android.widget.FrameLayout) bindings[9];
        this.ivReward1 = (android.widget.ImageView) bindings[4];
        this.ivReward2 = (android.widget.ImageView) bindings[6];
        this.ivReward3 = (android.widget.ImageView) bindings[8];
        this.ivReward4 = (android.widget.ImageView) bindings[10];
        this.lyButtom = (android.widget.LinearLayout) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has read it; bind's check runs before this
        // point.
        this.mboundView0.setTag(null);
        this.tvDescription = (android.widget.TextView) bindings[2];
        this.tvRecharge = (android.widget.TextView) bindings[13];
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvUserMoney = (android.widget.TextView) bindings[12];
        setRootTag(root);
        // Called after every field is set, so the rebind it requests sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0. This 1 and the initial -1L are both nonzero, so hasPendingBindings
            // returns true until executeBindings zeroes the flags.
            mDirtyFlags = 1;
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
        // Stores nothing and returns true for every id and value.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags under the lock. With nothing bound, no view is updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Inflates the layout without a parent, using the default binding component.
     */
    @NonNull
    public static LayoutRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component on to the two-argument inflate, which inflates without a
        // parent and then runs bind's tag check.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout into {@code root}, using the default binding component.
     */
    @NonNull
    public static LayoutRewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout into {@code root} through {@link DataBindingUtil}.
     */
    @NonNull
    public static LayoutRewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding; the cast expects this class
        // back for layout_reward_dialog.
        return (LayoutRewardDialogBinding) DataBindingUtil.inflate(inflater, com.hw.sourceworld.R.layout.layout_reward_dialog, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the layout without a parent and binds it.
     */
    @NonNull
    public static LayoutRewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns a detached root, which bind then checks by
        // tag.
        return bind(inflater.inflate(com.hw.sourceworld.R.layout.layout_reward_dialog, null, false), bindingComponent);
    }
    /**
     * Binds an inflated view of this layout, using the default binding component.
     */
    @NonNull
    public static LayoutRewardDialogBinding bind(@NonNull View view) {
        // Uses the default component and then the same tag check as the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an inflated view of this layout.
     *
     * @throws RuntimeException if the view's tag does not belong to this layout.
     */
    @NonNull
    public static LayoutRewardDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this exact tag passes. A view with a null or different tag throws, naming the tag
        // it found.
        if (!"layout/layout_reward_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutRewardDialogBinding(bindingComponent, view);
    }
}
