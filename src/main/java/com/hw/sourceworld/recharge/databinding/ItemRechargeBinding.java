/*
 * Binds one recharge item row to a Recharge entity. setRecharge stores the object, marks it dirty
 * and schedules a rebind, and executeBindings later copies the entity's price, energy and bonus
 * strings into three TextViews. Two dirty bits are tracked, one for the variable and one for full
 * invalidation, and either one triggers the same text update. A null Recharge passes null text to
 * all three views.
 */
package com.hw.sourceworld.recharge.databinding;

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

import com.hw.sourceworld.recharge.BR;
import com.hw.sourceworld.recharge.R;
import com.hw.sourceworld.recharge.data.Recharge;

public class ItemRechargeBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Only the inner layout has an id entry, at index 4; the three TextViews fill slots 1 to 3
   * through their binding tags, which the constructor then clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ly_item_recharge, 4);
  }
  // views
  @NonNull
  public final RelativeLayout lyItemRecharge;
  // variables
  @Nullable
  private Recharge mRecharge;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  public final TextView tvGive;
  @NonNull
  public final TextView tvRechargeCoin;
  @NonNull
  public final TextView tvRechargeMoney;

  public ItemRechargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.lyItemRecharge = (RelativeLayout) bindings[4];
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvGive = (TextView) bindings[3];
    // Each view found by its binding tag has that tag cleared once stored, like the root.
    this.tvGive.setTag(null);
    this.tvRechargeCoin = (TextView) bindings[2];
    this.tvRechargeCoin.setTag(null);
    this.tvRechargeMoney = (TextView) bindings[1];
    this.tvRechargeMoney.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 (0x2) is invalidate-all and bit 0 (0x1) is the recharge variable; both fall inside
        // the 0x3 mask that executeBindings tests.
        mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
        // Only the recharge id is accepted and any other id returns false. A value that is not a
        // Recharge throws ClassCastException at the cast.
        if (BR.recharge == variableId) {
            setRecharge((Recharge) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
  }

  public void setRecharge(@Nullable Recharge Recharge) {
    this.mRecharge = Recharge;
    synchronized(this) {
        // OR-ing under the lock merges this bit with any bits already pending instead of
        // overwriting them.
        mDirtyFlags |= 0x1L;
    }
    // Notifies property observers, then schedules executeBindings instead of updating the views
    // straight away.
    notifyPropertyChanged(BR.recharge);
    super.requestRebind();
  }
  @Nullable
  public Recharge getRecharge() {
    return mRecharge;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String rechargePresentmoney = null;
    // The field is read once, so all three texts come from the same object.
    com.hw.sourceworld.recharge.data.Recharge rechargeValue = mRecharge;
    java.lang.String rechargeMoneys = null;
    java.lang.String rechargeEnergys = null;

    // Mask 0x3 covers both bits, e.g. 0x2 after invalidateAll or 0x1 after setRecharge each
    // re-read all three strings.
    if ((dirtyFlags & 0x3L) != 0) {

            // With no Recharge set, the three strings stay null.
            if (rechargeValue != null) {
                // read recharge.getPresentmoney()
                rechargePresentmoney = rechargeValue.getPresentmoney();
                // read recharge.getMoneys()
                rechargeMoneys = rechargeValue.getMoneys();
                // read recharge.getEnergys()
                rechargeEnergys = rechargeValue.getEnergys();
            }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // The setters run even when rechargeValue is null, so every text is rewritten on each
        // pass.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGive, rechargePresentmoney);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRechargeCoin, rechargeEnergys);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRechargeMoney, rechargeMoneys);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): recharge
      flag 1 (0x2L): null
    flag mapping end*/

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemRechargeBinding>inflate(inflater, com.hw.sourceworld.R.layout.item_recharge, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.hw.sourceworld.R.layout.item_recharge, null, false), bindingComponent);
  }
  @NonNull
  public static ItemRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemRechargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root must still carry this layout's marker tag; otherwise a RuntimeException reports the
    // tag found.
    if (!"layout/item_recharge_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemRechargeBinding(bindingComponent, view);
  }
}
