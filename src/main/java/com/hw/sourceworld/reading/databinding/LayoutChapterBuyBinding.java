/*
 * Holds typed references to the eight id-bearing views of one panel layout and its root
 * LinearLayout; it has no bound variables. Each static inflate and bind method leads to the
 * constructor, either directly through bind's tag check or through DataBindingUtil. The
 * constructor fills a nine-slot array from the view tree, copies each slot into a final field and
 * marks the binding dirty. mDirtyFlags is its only mutable state: invalidateAll sets it and
 * executeBindings clears it, both under the object's lock.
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
 * Binding for {@link R.layout#layout_chapter_buy}.
 */
public class LayoutChapterBuyBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry gives a view id its index in the mapped array. For example,
        // R.id.bt_chapter_buy maps to 5, so the constructor casts bindings[5] to the Button
        // btChapterBuy. Index 0 is absent because it holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_chapter_name, 1);
        sViewsWithIds.put(R.id.ly_buttom, 2);
        sViewsWithIds.put(R.id.tv_pay, 3);
        sViewsWithIds.put(R.id.tv_user_money, 4);
        sViewsWithIds.put(R.id.bt_chapter_buy, 5);
        sViewsWithIds.put(R.id.ly_subscription_auto, 6);
        sViewsWithIds.put(R.id.iv_buy_checkbox, 7);
        sViewsWithIds.put(R.id.iv_tv_buy_dialog_check_tips, 8);
    }
    // views
    @NonNull
    public final android.widget.Button btChapterBuy;
    @NonNull
    public final android.widget.ImageView ivBuyCheckbox;
    @NonNull
    public final android.widget.TextView ivTvBuyDialogCheckTips;
    @NonNull
    public final android.widget.LinearLayout lyButtom;
    @NonNull
    public final android.widget.LinearLayout lySubscriptionAuto;
    /**
     * The root from slot 0. It is private because no id names it, and callers reach it through
     * getRoot.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvChapterName;
    @NonNull
    public final android.widget.TextView tvPay;
    @NonNull
    public final android.widget.TextView tvUserMoney;

    // status bits
    private long mDirtyFlags = -1L;

    public LayoutChapterBuyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 is the highest index in sViewsWithIds (8) plus one, so every slot read below is in
        // range.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Each cast must match the widget type at that position in the layout; a mismatch throws
        // ClassCastException while the binding is built.
        this.btChapterBuy = (android.widget.Button) bindings[5];
        this.ivBuyCheckbox = (android.widget.ImageView) bindings[7];
        this.ivTvBuyDialogCheckTips = (android.widget.TextView) bindings[8];
        this.lyButtom = (android.widget.LinearLayout) bindings[2];
        this.lySubscriptionAuto = (android.widget.LinearLayout) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared once mapBindings has read it.
        this.mboundView0.setTag(null);
        this.tvChapterName = (android.widget.TextView) bindings[1];
        this.tvPay = (android.widget.TextView) bindings[3];
        this.tvUserMoney = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Called last, after every field is assigned, so the requested rebind works on a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0. Both this 1 and the initial -1L are nonzero, so hasPendingBindings
            // returns true until executeBindings runs.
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
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags under the lock. With nothing bound, no view is written.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Inflates the layout without a parent, using the default binding component.
     */
    @NonNull
    public static LayoutChapterBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout into {@code root}, using the default binding component.
     */
    @NonNull
    public static LayoutChapterBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout into {@code root} through {@link DataBindingUtil}.
     */
    @NonNull
    public static LayoutChapterBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding; the cast expects this class
        // back for layout_chapter_buy.
        return (LayoutChapterBuyBinding) DataBindingUtil.inflate(inflater, R.layout.layout_chapter_buy, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the layout without a parent and binds it.
     */
    @NonNull
    public static LayoutChapterBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and attachToRoot false, then passes the root to
        // bind for the tag check.
        return bind(inflater.inflate(R.layout.layout_chapter_buy, null, false), bindingComponent);
    }
    /**
     * Binds an inflated view of this layout, using the default binding component.
     */
    @NonNull
    public static LayoutChapterBuyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an inflated view of this layout.
     *
     * @throws RuntimeException if the view's tag does not belong to this layout.
     */
    @NonNull
    public static LayoutChapterBuyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this exact tag passes. A view with a null or different tag throws before any field
        // is read.
        if (!"layout/layout_chapter_buy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChapterBuyBinding(bindingComponent, view);
    }
}
