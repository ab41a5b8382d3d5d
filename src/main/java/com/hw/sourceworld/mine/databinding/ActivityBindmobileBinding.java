/*
 * Binds the activity_bindmobile layout to typed view fields. The static id table tells mapBindings
 * which slot of the bindings array each identified view fills, and the constructor casts each slot
 * into its field. Callers get an instance from an inflate or bind overload, and every path ends in
 * the constructor. The layout declares no variables, so the dirty flag only records that a rebind
 * is pending, and executeBindings just clears it.
 */
package com.hw.sourceworld.mine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hw.sourceworld.mine.R;

public class ActivityBindmobileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0, 1 and 2 are not listed by id. The constructor still reads them from the array
        // and clears their tags, so they are found by tag rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.iv_titleback, 4);
        sViewsWithIds.put(R.id.edt_mob, 5);
        sViewsWithIds.put(R.id.btn_getcode, 6);
        sViewsWithIds.put(R.id.edt_code, 7);
        sViewsWithIds.put(R.id.edt_mob2, 8);
        sViewsWithIds.put(R.id.btn_getcode2, 9);
        sViewsWithIds.put(R.id.edt_code2, 10);
        sViewsWithIds.put(R.id.btn_bindmob, 11);
    }
    // views
    @NonNull
    public final android.widget.Button btnBindmob;
    @NonNull
    public final android.widget.Button btnGetcode;
    @NonNull
    public final android.widget.Button btnGetcode2;
    @NonNull
    public final android.widget.LinearLayout checkOldNumber;
    @NonNull
    public final android.widget.EditText edtCode;
    @NonNull
    public final android.widget.EditText edtCode2;
    @NonNull
    public final android.widget.EditText edtMob;
    @NonNull
    public final com.hw.sourceworld.mine.widget.CleanEditText edtMob2;
    @NonNull
    public final android.widget.ImageView ivTitleback;
    @NonNull
    public final android.widget.LinearLayout lyBind2;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityBindmobileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 12 covers slots 0 through 11 used below. Each cast assumes the view in that
        // slot has exactly that type, otherwise construction fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnBindmob = (android.widget.Button) bindings[11];
        this.btnGetcode = (android.widget.Button) bindings[6];
        this.btnGetcode2 = (android.widget.Button) bindings[9];
        this.checkOldNumber = (android.widget.LinearLayout) bindings[1];
        this.checkOldNumber.setTag(null);
        this.edtCode = (android.widget.EditText) bindings[7];
        this.edtCode2 = (android.widget.EditText) bindings[10];
        this.edtMob = (android.widget.EditText) bindings[5];
        this.edtMob2 = (com.hw.sourceworld.mine.widget.CleanEditText) bindings[8];
        this.ivTitleback = (android.widget.ImageView) bindings[4];
        this.lyBind2 = (android.widget.LinearLayout) bindings[2];
        this.lyBind2.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        // Storing this binding on the root view lets a later lookup for the same view return it
        // instead of building a second binding.
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against a rebind request and executeBindings running at the
        // same time. 0x1L is the only flag, as the mapping at the end of the class shows.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial -1L, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is ignored while true is still returned.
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
        // Copying and zeroing the flags under the lock lets a change that arrives during this pass
        // mark the binding dirty again for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ActivityBindmobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindmobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Only this path can attach the new view to root. The overloads without a parent always
        // inflate detached, then go through bind's tag check.
        return DataBindingUtil.inflate(inflater, com.hw.sourceworld.R.layout.activity_bindmobile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBindmobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindmobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.hw.sourceworld.R.layout.activity_bindmobile, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBindmobileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindmobileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, fails here with a RuntimeException that
        // shows the tag it found.
        if (!"layout/activity_bindmobile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindmobileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
