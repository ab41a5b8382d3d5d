/*
 * Wraps the viewstub_pay layout so code can reach its views through typed fields; the layout has
 * no bound variables or expressions. The static inflate and bind methods either inflate the layout
 * or take an existing view, check the root's layout tag, and build the binding. The constructor
 * maps the root LinearLayout and six id'd children into fields. It then sets one dirty bit, which
 * executeBindings only clears.
 */
package com.hw.sourceworld.cartoon.databinding;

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
import android.widget.TextView;

import com.hw.sourceworld.R;

public class ViewstubPayBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image_cover, 1);
    sViewsWithIds.put(R.id.chaptername, 2);
    sViewsWithIds.put(R.id.tv_price, 3);
    sViewsWithIds.put(R.id.tv_less_money, 4);
    sViewsWithIds.put(R.id.tv_subsrcible, 5);
    sViewsWithIds.put(R.id.iv_subscribe, 6);
  }
  // views
  @NonNull
  public final TextView chaptername;
  @NonNull
  public final ImageView imageCover;
  @NonNull
  public final ImageView ivSubscribe;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final TextView tvLessMoney;
  @NonNull
  public final TextView tvPrice;
  @NonNull
  public final TextView tvSubsrcible;
  // dirty flags
  private long mDirtyFlags = -1L;

  public ViewstubPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Walks the view tree from root and fills a 7-slot array: the root in slot 0 and each view
    // listed in sViewsWithIds at its mapped slot.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.chaptername = (TextView) bindings[2];
    this.imageCover = (ImageView) bindings[1];
    this.ivSubscribe = (ImageView) bindings[6];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that bind() checked on the root, before setRootTag stores this binding
    // on it.
    this.mboundView0.setTag(null);
    this.tvLessMoney = (TextView) bindings[4];
    this.tvPrice = (TextView) bindings[3];
    this.tvSubsrcible = (TextView) bindings[5];
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true from construction until executeBindings clears the flags, or again after a
        // later invalidateAll.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // The layout declares no variables, so every id is accepted and nothing is stored.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so every change is reported as unhandled.
    switch (localFieldId) {
        default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and resets the flags under the same lock as invalidateAll, so a concurrent
    // invalidation lands either before this pass or after it.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // batch finished
  }
  @NonNull
  public static ViewstubPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewstubPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ViewstubPayBinding>inflate(inflater, com.hw.sourceworld.cartoon.R.layout.viewstub_pay, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ViewstubPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewstubPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then goes through bind, which checks the
    // root's tag.
    return bind(inflater.inflate(com.hw.sourceworld.cartoon.R.layout.viewstub_pay, null, false), bindingComponent);
  }
  @NonNull
  public static ViewstubPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ViewstubPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root must carry the tag "layout/viewstub_pay_0". A view from another layout throws here,
    // and so does one whose tag was already cleared by an earlier bind.
    if (!"layout/viewstub_pay_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ViewstubPayBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
