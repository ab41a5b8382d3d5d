/*
 * Binds the personal info editing screen to eleven view fields. Slot 0 is the root LinearLayout,
 * and slots 1 to 10 are the views listed in sViewsWithIds, from toolbar through edit_intro. There
 * are no layout variables and only one dirty bit, so a rebind only clears that bit. bind accepts a
 * root only when its tag names this layout. Two inflate overloads pass through DataBindingUtil and
 * two go straight to bind.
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

public class ActivityPersonalInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot in the bindings array, and slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_titleback, 2);
        sViewsWithIds.put(R.id.tv_booktitle, 3);
        sViewsWithIds.put(R.id.tv_save, 4);
        sViewsWithIds.put(R.id.iv_person, 5);
        sViewsWithIds.put(R.id.edit_nickname, 6);
        sViewsWithIds.put(R.id.radio_man, 7);
        sViewsWithIds.put(R.id.radio_woman, 8);
        sViewsWithIds.put(R.id.ly_introduce, 9);
        // A new id would take slot 11, and the count passed to mapBindings would become 12.
        sViewsWithIds.put(R.id.edit_intro, 10);
    }
    // views
    @NonNull
    public final android.widget.TextView editIntro;
    @NonNull
    public final android.widget.EditText editNickname;
    @NonNull
    public final android.widget.ImageView ivPerson;
    @NonNull
    public final android.widget.ImageView ivTitleback;
    @NonNull
    public final android.widget.RelativeLayout lyIntroduce;
    @NonNull
    public final android.widget.TextView radioMan;
    @NonNull
    public final android.widget.TextView radioWoman;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvBooktitle;
    @NonNull
    public final android.widget.TextView tvSave;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityPersonalInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 is one past the highest slot (10).
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // edit_intro is typed as TextView rather than EditText. The cast still succeeds if the
        // layout holds an EditText, because EditText extends TextView, but only TextView methods
        // are reachable through this field.
        this.editIntro = (android.widget.TextView) bindings[10];
        this.editNickname = (android.widget.EditText) bindings[6];
        // The indexes must line up with sViewsWithIds: iv_person is slot 5, so it is read from
        // bindings[5]. A view class that differs from the layout's throws ClassCastException.
        this.ivPerson = (android.widget.ImageView) bindings[5];
        this.ivTitleback = (android.widget.ImageView) bindings[2];
        this.lyIntroduce = (android.widget.RelativeLayout) bindings[9];
        // radio_man and radio_woman are typed as plain TextViews, so this binding exposes no
        // checked state for them.
        this.radioMan = (android.widget.TextView) bindings[7];
        this.radioWoman = (android.widget.TextView) bindings[8];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping, so bind cannot be repeated on this view.
        this.rootLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvBooktitle = (android.widget.TextView) bindings[3];
        this.tvSave = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Construction ends by marking the bit dirty and scheduling the first executeBindings
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout has (see the mapping at the end).
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means the bit is still set, and nothing else is checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and its value ignored, since the layout declares none.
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
        // The bit is snapshotted and cleared under the lock, so an invalidateAll that races with
        // this pass leaves the bit set for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Parent-aware inflation goes through DataBindingUtil. The overloads without a parent
        // inflate detached and call bind.
        return DataBindingUtil.inflate(inflater, com.hw.sourceworld.R.layout.activity_personal_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.hw.sourceworld.R.layout.activity_personal_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPersonalInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPersonalInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this exact tag, including a null tag, throws RuntimeException here.
        if (!"layout/activity_personal_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonalInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
