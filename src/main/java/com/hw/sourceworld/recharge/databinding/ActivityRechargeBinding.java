/*
 * Holds direct references to every view of the recharge screen: toolbar, back icon, title, amount
 * grid and two payment-method rows with their selector icons. It finds them once when constructed
 * and exposes them as final fields. The layout has no binding variables, so the dirty flag is a
 * single invalidate-all bit and a binding pass writes nothing to views. Instances come from the
 * static inflate overloads, which end in bind or DataBindingUtil.inflate, and bind rejects any
 * view whose tag does not mark this layout.
 */
package com.hw.sourceworld.recharge.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hw.sourceworld.recharge.R;

public class ActivityRechargeBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, which
   * has no entry, so ten ids plus the root give 11 slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.iv_titleback, 2);
    sViewsWithIds.put(R.id.tv_booktitle, 3);
    sViewsWithIds.put(R.id.ly_recharge_money, 4);
    sViewsWithIds.put(R.id.ly_recharge_way, 5);
    sViewsWithIds.put(R.id.ly_recharge_wechat, 6);
    sViewsWithIds.put(R.id.tv_payname, 7);
    sViewsWithIds.put(R.id.selector_wechat, 8);
    sViewsWithIds.put(R.id.ly_recharge_alipay, 9);
    sViewsWithIds.put(R.id.selector_alipay, 10);
  }
  // views
  @NonNull
  public final ImageView ivTitleback;
  @NonNull
  public final LinearLayout lyRechargeAlipay;
  @NonNull
  public final GridLayout lyRechargeMoney;
  @NonNull
  public final LinearLayout lyRechargeWay;
  @NonNull
  public final LinearLayout lyRechargeWechat;
  @NonNull
  public final LinearLayout lyRoot;
  @NonNull
  public final ImageView selectorAlipay;
  @NonNull
  public final ImageView selectorWechat;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView tvBooktitle;
  @NonNull
  public final TextView tvPayname;

  public ActivityRechargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The casts below rely on each id landing at its mapped index, e.g. R.id.ly_recharge_money at
    // 4 becomes the GridLayout.
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.ivTitleback = (ImageView) bindings[2];
    this.lyRechargeAlipay = (LinearLayout) bindings[9];
    this.lyRechargeMoney = (GridLayout) bindings[4];
    this.lyRechargeWay = (LinearLayout) bindings[5];
    this.lyRechargeWechat = (LinearLayout) bindings[6];
    this.lyRoot = (LinearLayout) bindings[0];
    // Removes the layout marker string from the root's plain tag; setRootTag then attaches this
    // binding to root.
    this.lyRoot.setTag(null);
    this.selectorAlipay = (ImageView) bindings[10];
    this.selectorWechat = (ImageView) bindings[8];
    this.toolbar = (Toolbar) bindings[1];
    this.tvBooktitle = (TextView) bindings[3];
    this.tvPayname = (TextView) bindings[7];
    setRootTag(root);
    // Starts with the invalidate-all bit set, so a first binding pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag; hasPendingBindings reports true until executeBindings resets it
        // to 0.
        mDirtyFlags = 0x1L;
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
    // Accepts any variable id and reports success without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and reset under the same lock that invalidateAll uses; nothing is applied
    // afterwards because no expressions are bound.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil on to the full overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityRechargeBinding>inflate(inflater, com.hw.sourceworld.R.layout.activity_recharge, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so no parent layout params apply; bind then validates the tag.
    return bind(inflater.inflate(com.hw.sourceworld.R.layout.activity_recharge, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root tag must equal this layout's marker. A view from another layout, or a root already
    // bound (its tag was cleared to null), fails with a RuntimeException.
    if (!"layout/activity_recharge_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityRechargeBinding(bindingComponent, view);
  }
}
