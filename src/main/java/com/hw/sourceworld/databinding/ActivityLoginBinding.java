/*
 * Ties the inflated activity_login view tree to typed fields for the phone and code inputs, the
 * get-code and login buttons, the back button and three icons. The constructor casts each of the
 * nine slots that mapBindings fills from the static id-to-slot table into its field, once.
 * Instances are produced by the static inflate and bind factories. No layout variables are
 * declared, so invalidateAll, requestRebind and executeBindings only set and clear a dirty flag
 * and leave the inputs and buttons as they are.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hw.sourceworld.R;

/**
 * Binding for activity_login: phone number, verification code, the two buttons and the three
 * third-party login icons.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at all ones, so the binding reports pending work until executeBindings first clears
     * it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final Button btnGetcode;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final EditText edtCode;
    @NonNull
    public final EditText edtMob;
    @NonNull
    public final ImageView ivQq;
    @NonNull
    public final ImageView ivTitleback;
    @NonNull
    public final ImageView ivWechat;
    @NonNull
    public final ImageView ivWeibo;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Slot 0 is the root and the views follow from slot 1, 9 slots in all, matching the size
        // passed to mapBindings. Each index must agree with the cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_titleback, 1);
        sViewsWithIds.put(R.id.edt_mob, 2);
        sViewsWithIds.put(R.id.edt_code, 3);
        sViewsWithIds.put(R.id.btn_getcode, 4);
        sViewsWithIds.put(R.id.btn_login, 5);
        sViewsWithIds.put(R.id.iv_qq, 6);
        sViewsWithIds.put(R.id.iv_wechat, 7);
        sViewsWithIds.put(R.id.iv_weibo, 8);
    }

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observed local fields; there are none, matching an onFieldChange
        // that returns false.
        super(bindingComponent, root, 0);
        // Nine slots, the root plus slots 1 to 8 from sViewsWithIds; a smaller size would leave no
        // slot for the highest ids, and sIncludes null means no nested bindings.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // The order of these assignments does not matter; only each slot index has to match the
        // type cast on it, for example slot 4 holding the get-code Button.
        this.btnGetcode = (Button) bindings[4];
        this.btnLogin = (Button) bindings[5];
        this.edtCode = (EditText) bindings[3];
        this.edtMob = (EditText) bindings[2];
        this.ivQq = (ImageView) bindings[6];
        this.ivTitleback = (ImageView) bindings[1];
        this.ivWechat = (ImageView) bindings[7];
        this.ivWeibo = (ImageView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag(root) stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind; the pass that follows only resets the
        // flag.
        invalidateAll();
    }

    public void invalidateAll() {
        // Written under the binding's lock, which executeBindings also holds while it reads and
        // clears the flag.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The layout has no variables, so the id and value are not kept and the result is always true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the flags under the lock; with no bound expressions, no text or state is written to
     * the views.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attached to root, and returns the
        // binding for the inflated tree.
        return DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and sends the root to bind, whose marker-tag check throws for
        // any other view.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        // Same as the two-argument bind, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's marker tag is accepted; any other tag throws.
        if ("layout/activity_login_0".equals(view.getTag())) {
            return new ActivityLoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
