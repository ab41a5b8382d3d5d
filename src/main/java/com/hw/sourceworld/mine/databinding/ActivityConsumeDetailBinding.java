/*
 * Binds the activity_consume_detail layout, including a nested layout_recyclerview binding, to
 * typed fields. The static tables tell mapBindings which of six slots each identified view or
 * included layout fills. The constructor casts the slots into fields and registers the nested
 * binding as contained. Invalidation, the pending check and executeBindings are each passed on to
 * the nested binding, so both refresh in one pass even though this layout has no variables of its
 * own.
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

import com.hw.sourceworld.R;

public class ActivityConsumeDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view in slot 1 holds one include of layout_recyclerview, and that include's binding
        // object, not a plain view, is placed in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_recyclerview"},
            new int[] {2},
            new int[] { com.hw.sourceworld.R.layout.layout_recyclerview});
        sViewsWithIds = new android.util.SparseIntArray();
        // View ids come from com.hw.sourceworld.mine.R, while the layout id used by inflate comes
        // from com.hw.sourceworld.R. Slots 3 to 5 follow the include's slot 2.
        sViewsWithIds.put(com.hw.sourceworld.mine.R.id.toolbar, 3);
        sViewsWithIds.put(com.hw.sourceworld.mine.R.id.iv_titleback, 4);
        sViewsWithIds.put(com.hw.sourceworld.mine.R.id.tv_booktitle, 5);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivTitleback;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout contentLayout;
    @Nullable
    private final com.hw.sourceworld.common.databinding.LayoutRecyclerviewBinding recyclerviewBinding;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvBooktitle;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityConsumeDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivTitleback = (android.widget.ImageView) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Slots 0 and 1 have no id entry. Their tags are cleared once mapping has located them.
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.recyclerviewBinding = (com.hw.sourceworld.common.databinding.LayoutRecyclerviewBinding) bindings[2];
        // Registering this binding as the parent sends the nested binding's rebind requests
        // through this one, so both update in the same pass.
        setContainedBinding(this.recyclerviewBinding);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        this.tvBooktitle = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The nested binding is invalidated first, so the single rebind scheduled next also
        // refreshes the included views.
        recyclerviewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the nested binding counts too, so the result is true when either
        // binding is dirty.
        if (recyclerviewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Running the nested binding after this one's flags are cleared keeps the included layout
        // current in the same pass.
        executeBindingsOn(recyclerviewBinding);
        // batch finished
    }
    @NonNull
    public static ActivityConsumeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConsumeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the new view is added to root. The overloads without a parent
        // inflate detached and rely on bind's tag check.
        return DataBindingUtil.inflate(inflater, R.layout.activity_consume_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityConsumeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConsumeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_consume_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityConsumeDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConsumeDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Anything else throws a RuntimeException
        // that shows the tag found.
        if (!"layout/activity_consume_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConsumeDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
