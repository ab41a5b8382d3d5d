/*
 * Holds typed references to every view of the fragment_mine layout, including a nested
 * FragmentMineContentBinding for the included fragment_mine_content layout. A static include table
 * and an id-to-slot map let mapBindings find all 13 views in one pass inside the constructor,
 * after which the fields never change. A long bit mask records pending work: value 1 means the
 * nested binding changed, and value 2 means everything must be redone. invalidateAll, the change
 * callback and executeBindings each touch the mask under the instance lock, and executeBindings
 * passes the rebind on to the nested binding. Static inflate and bind methods build instances, and
 * bind accepts only a view whose tag names this layout.
 */
package com.hw.sourceworld.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hw.sourceworld.BR;
import com.hw.sourceworld.R;
import com.hw.sourceworld.lib.widget.CircleImageView;

public class FragmentMineBinding extends ViewDataBinding {
    /**
     * Declares one include: the view in slot 1 hosts fragment_mine_content, and its binding is
     * stored in slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 3 through 12 of the array that mapBindings returns. Slots 0 to
     * 2 come from tags and from the include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ImageView ivChangeUserinfo;
    @NonNull
    public final ImageView ivMessage;
    @NonNull
    public final ImageView ivReddot;
    @NonNull
    public final CircleImageView ivUserimage;
    /**
     * Nested binding for the included layout. It is observed as local field 0, so its changes
     * reach onFieldChange.
     */
    @Nullable
    public final FragmentMineContentBinding lyMineContent;
    @NonNull
    public final RelativeLayout lyRoot;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final NestedScrollView mboundView1;
    @NonNull
    public final TextView tvRechargeEnergy;
    @NonNull
    public final TextView tvRemainEnergy;
    @NonNull
    public final TextView tvUserid;
    @NonNull
    public final TextView tvUsername;
    /**
     * Pending-work bits: 1 for a change in lyMineContent, 2 for a full invalidate, and 0 when
     * nothing needs rebinding. The constructor starts it at -1 (all bits set) until invalidateAll
     * overwrites it with 2.
     */
    private long mDirtyFlags;

    public FragmentMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class to track one observable local field, which is the nested
        // binding at index 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Walks the view tree once and returns 13 views indexed by the slot numbers from
        // sViewsWithIds and sIncludes. The casts below rely on each slot holding the declared
        // type.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[3];
        this.ivChangeUserinfo = (ImageView) bindings[10];
        this.ivMessage = (ImageView) bindings[5];
        this.ivReddot = (ImageView) bindings[6];
        this.ivUserimage = (CircleImageView) bindings[7];
        this.lyMineContent = (FragmentMineContentBinding) bindings[2];
        // Links the nested binding to this one as its container.
        setContainedBinding(this.lyMineContent);
        this.lyRoot = (RelativeLayout) bindings[4];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the tags that mapBindings used to find these two views, which have no id field.
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (NestedScrollView) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.tvRechargeEnergy = (TextView) bindings[11];
        this.tvRemainEnergy = (TextView) bindings[12];
        this.tvUserid = (TextView) bindings[9];
        this.tvUsername = (TextView) bindings[8];
        setRootTag(root);
        // Runs after every field is assigned because invalidateAll dereferences lyMineContent.
        invalidateAll();
    }

    static {
        ViewDataBinding.IncludedLayouts it = new ViewDataBinding.IncludedLayouts(13);
        sIncludes = it;
        // Slot 1 (the NestedScrollView) contains one include of fragment_mine_content, which is
        // bound into slot 2.
        it.setIncludes(1, new String[]{"fragment_mine_content"}, new int[]{2}, new int[]{R.layout.fragment_mine_content});
        SparseIntArray it2 = new SparseIntArray();
        sViewsWithIds = it2;
        it2.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.ly_root, 4);
        sViewsWithIds.put(R.id.iv_message, 5);
        sViewsWithIds.put(R.id.iv_reddot, 6);
        sViewsWithIds.put(R.id.iv_userimage, 7);
        sViewsWithIds.put(R.id.tv_username, 8);
        sViewsWithIds.put(R.id.tv_userid, 9);
        sViewsWithIds.put(R.id.iv_change_userinfo, 10);
        sViewsWithIds.put(R.id.tv_recharge_energy, 11);
        sViewsWithIds.put(R.id.tv_remain_energy, 12);
    }

    /**
     * Marks every binding stale (mask 2), cascades to the nested binding outside the lock, then
     * schedules a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.lyMineContent.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this mask is nonzero or the nested binding still has work. For example, a
     * mask of 0 with a dirty child still returns true.
     */
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (!this.lyMineContent.hasPendingBindings()) {
            z = false;
        }
        return z;
    }

    /**
     * No variables are held here, so any id is reported as handled and the value is not stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Only local field 0, the nested binding, is observed. Any other id reports no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeLyMineContent((FragmentMineContentBinding) object, fieldId);
    }

    private boolean onChangeLyMineContent(FragmentMineContentBinding LyMineContent, int fieldId) {
        // Only a whole-object change (BR._all) counts. For example, with a mask of 0 this sets the
        // mask to 1 and returns true, so a rebind can be requested.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Takes and clears the mask under the lock, then rebinds the nested layout. No view here has a
     * bound expression, so the mask value is not consulted further.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.lyMineContent);
    }

    /**
     * With a parent, inflation goes through DataBindingUtil, which attaches the view when
     * attachToRoot is true and builds the binding.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then sends the view through bind for the tag
     * check.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_mine, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks the root of this layout. Any other view, including one with no tag, ends
        // in a RuntimeException that names the tag it found.
        if ("layout/fragment_mine_0".equals(view.getTag())) {
            return new FragmentMineBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
