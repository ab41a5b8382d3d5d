/*
 * Holds direct references to the recharge web page views: a toolbar with back icon and title above
 * a WebView. It finds them once in the constructor and exposes them as final fields, while the
 * root stays private. There are no binding variables, so the one dirty bit only drives an empty
 * binding pass. The static inflate and bind overloads are the entry points, and each passes
 * through the tag check in bind.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hw.sourceworld.recharge.R;

public class ActivityRechargeWebviewBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot 0 is reserved for the root, which has no id entry; ids fill slots 1 to 4, giving the
   * 5-slot array built in the constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.iv_titleback, 2);
    sViewsWithIds.put(R.id.tv_booktitle, 3);
    sViewsWithIds.put(R.id.webview, 4);
  }
  // views
  @NonNull
  public final ImageView ivTitleback;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView tvBooktitle;
  @NonNull
  public final WebView webview;

  public ActivityRechargeWebviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Size 5 covers indices 0 to 4, and the WebView is read from index 4.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.ivTitleback = (ImageView) bindings[2];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the marker string from the root's tag before setRootTag attaches this binding.
    this.mboundView0.setTag(null);
    this.toolbar = (Toolbar) bindings[1];
    this.tvBooktitle = (TextView) bindings[3];
    this.webview = (WebView) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single flag marks everything dirty and requestRebind schedules a pass.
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
    // Reports success for any id, since there is no variable to store.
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
    // Resets the flags atomically; there are no expressions to apply afterwards.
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
  public static ActivityRechargeWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRechargeWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityRechargeWebviewBinding>inflate(inflater, com.hw.sourceworld.R.layout.activity_recharge_webview, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityRechargeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRechargeWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflated without a parent, then checked by bind.
    return bind(inflater.inflate(com.hw.sourceworld.R.layout.activity_recharge_webview, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityRechargeWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRechargeWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root still tagged with this layout's marker passes; a root already bound has a null
    // tag and throws.
    if (!"layout/activity_recharge_webview_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityRechargeWebviewBinding(bindingComponent, view);
  }
}
