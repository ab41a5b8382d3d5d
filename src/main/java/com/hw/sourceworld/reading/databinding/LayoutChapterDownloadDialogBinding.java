/*
 * Holds typed references to twenty views of one dialog layout and has no bound variables. Each
 * static inflate and bind method ends in the constructor, which fills a twenty-slot array from the
 * view tree and keeps every slot as a final field. Slots 0 and 1 hold views without ids and stay
 * private. mDirtyFlags is its only mutable state: invalidateAll sets it, hasPendingBindings tests
 * it and executeBindings clears it, each under the object's lock.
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
 * Binding for {@link com.hw.sourceworld.R.layout#layout_chapter_download_dialog}.
 */
public class LayoutChapterDownloadDialogBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indices start at 2 because slots 0 and 1 belong to views without ids. For example,
        // R.id.tv_pay maps to 14, and the constructor casts bindings[14] to the TextView tvPay.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_rule, 2);
        sViewsWithIds.put(R.id.ry_head, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_buy_dialog_name, 5);
        sViewsWithIds.put(R.id.tv_rule, 6);
        sViewsWithIds.put(R.id.vw_line, 7);
        sViewsWithIds.put(R.id.ly_main, 8);
        sViewsWithIds.put(R.id.tv_download_free, 9);
        sViewsWithIds.put(R.id.tv_chapter_name, 10);
        sViewsWithIds.put(R.id.gl_buy, 11);
        sViewsWithIds.put(R.id.tv_worning, 12);
        sViewsWithIds.put(R.id.ly_buttom, 13);
        sViewsWithIds.put(R.id.tv_pay, 14);
        sViewsWithIds.put(R.id.tv_user_money, 15);
        sViewsWithIds.put(R.id.bt_chapter_buy, 16);
        sViewsWithIds.put(R.id.ly_subscription_auto, 17);
        sViewsWithIds.put(R.id.iv_buy_checkbox, 18);
        sViewsWithIds.put(R.id.iv_tv_buy_dialog_check_tips, 19);
    }
    // views
    @NonNull
    public final android.widget.Button btChapterBuy;
    @NonNull
    public final android.widget.GridLayout glBuy;
    @Nullable
    public final android.view.View icRule;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivBuyCheckbox;
    @NonNull
    public final android.widget.TextView ivTvBuyDialogCheckTips;
    @NonNull
    public final android.widget.LinearLayout lyButtom;
    @NonNull
    public final android.widget.LinearLayout lyMain;
    @NonNull
    public final android.widget.LinearLayout lySubscriptionAuto;
    /**
     * The root from slot 0, private because no id names it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The view in slot 1, which has no entry in sViewsWithIds, so it too is kept private.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    public final android.widget.RelativeLayout ryHead;
    @NonNull
    public final android.widget.TextView tvBuyDialogName;
    @NonNull
    public final android.widget.TextView tvChapterName;
    @NonNull
    public final android.widget.TextView tvDownloadFree;
    @NonNull
    public final android.widget.TextView tvPay;
    @NonNull
    public final android.widget.TextView tvRule;
    @NonNull
    public final android.widget.TextView tvUserMoney;
    @NonNull
    public final android.widget.TextView tvWorning;
    @NonNull
    public final android.view.View vwLine;

    // status bits
    private long mDirtyFlags = -1L;

    public LayoutChapterDownloadDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 20 is one more than the highest index in sViewsWithIds (19), so indices 0 to 19 below
        // are all in range.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        // Each cast must match the widget type at that slot; for example, slot 11 must be a
        // GridLayout, or building the binding throws ClassCastException.
        this.btChapterBuy = (android.widget.Button) bindings[16];
        this.glBuy = (android.widget.GridLayout) bindings[11];
        // Cast only to View, so whatever type of view sits in slot 2 is accepted.
        this.icRule = (android.view.View) bindings[2];
        this.ivBack = (android.widget.ImageView) bindings[4];
        this.ivBuyCheckbox = (android.widget.ImageView) bindings[18];
        this.ivTvBuyDialogCheckTips = (android.widget.TextView) bindings[19];
        this.lyButtom = (android.widget.LinearLayout) bindings[13];
        this.lyMain = (android.widget.LinearLayout) bindings[8];
        this.lySubscriptionAuto = (android.widget.LinearLayout) bindings[17];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping, once bind's check on it is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        // Slot 1 has its plain tag cleared in the same way as the root.
        this.mboundView1.setTag(null);
        this.ryHead = (android.widget.RelativeLayout) bindings[3];
        this.tvBuyDialogName = (android.widget.TextView) bindings[5];
        this.tvChapterName = (android.widget.TextView) bindings[10];
        this.tvDownloadFree = (android.widget.TextView) bindings[9];
        this.tvPay = (android.widget.TextView) bindings[14];
        this.tvRule = (android.widget.TextView) bindings[6];
        this.tvUserMoney = (android.widget.TextView) bindings[15];
        this.tvWorning = (android.widget.TextView) bindings[12];
        this.vwLine = (android.view.View) bindings[7];
        setRootTag(root);
        // Runs after every field is assigned, so the rebind it requests sees the whole binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0. Any nonzero value, including the initial -1L, keeps hasPendingBindings
            // true until executeBindings clears it.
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
        // No observed fields exist, so no change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the lock shared with invalidateAll; no view is written
        // because nothing is bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Inflates the layout without a parent, using the default binding component.
     */
    @NonNull
    public static LayoutChapterDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes to the two-argument inflate, which inflates without a parent and then checks the
        // tag in bind.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout into {@code root}, using the default binding component.
     */
    @NonNull
    public static LayoutChapterDownloadDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout into {@code root} through {@link DataBindingUtil}.
     */
    @NonNull
    public static LayoutChapterDownloadDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding; the cast expects this class
        // back for layout_chapter_download_dialog.
        return (LayoutChapterDownloadDialogBinding) DataBindingUtil.inflate(inflater, com.hw.sourceworld.R.layout.layout_chapter_download_dialog, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the layout without a parent and binds it.
     */
    @NonNull
    public static LayoutChapterDownloadDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns the root detached, and bind then checks
        // its tag.
        return bind(inflater.inflate(com.hw.sourceworld.R.layout.layout_chapter_download_dialog, null, false), bindingComponent);
    }
    /**
     * Binds an inflated view of this layout, using the default binding component.
     */
    @NonNull
    public static LayoutChapterDownloadDialogBinding bind(@NonNull View view) {
        // Uses the default component, then follows the same tag check as the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an inflated view of this layout.
     *
     * @throws RuntimeException if the view's tag does not belong to this layout.
     */
    @NonNull
    public static LayoutChapterDownloadDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this exact tag passes. A null or foreign tag throws before the constructor reads
        // any slot.
        if (!"layout/layout_chapter_download_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChapterDownloadDialogBinding(bindingComponent, view);
    }
}
