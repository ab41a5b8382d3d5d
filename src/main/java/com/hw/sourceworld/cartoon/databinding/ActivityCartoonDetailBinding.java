/*
 * Binds the activity_cartoon_detail layout to typed view fields, so callers reach the app bar,
 * cover, title texts, share button, toolbar and refresh list without looking them up by id. The
 * static table gives each view id a slot in the array that mapBindings fills, and the constructor
 * casts each slot into its field. The layout has no data variables, so the dirty-flag methods only
 * track whether a rebind was requested, and executeBindings does nothing beyond clearing the
 * flags. Instances come from the inflate or bind factories, which check the root view's tag before
 * building the binding.
 */
package com.hw.sourceworld.cartoon.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hw.sourceworld.cartoon.R;

@SuppressWarnings("unused")
public class ActivityCartoonDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts exist, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its index in the bindings array. Index 0 is the root, so
        // the ids take 1 to 11 and the size passed to mapBindings is 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.iv_bookcover_bg, 2);
        sViewsWithIds.put(R.id.tv_bookname, 3);
        sViewsWithIds.put(R.id.tv_authorname, 4);
        sViewsWithIds.put(R.id.tv_booksign, 5);
        sViewsWithIds.put(R.id.tv_views, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.iv_titleback, 8);
        sViewsWithIds.put(R.id.tv_booktitle, 9);
        sViewsWithIds.put(com.hw.sourceworld.R.id.iv_share, 10);
        sViewsWithIds.put(R.id.recyclerview, 11);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.ImageView ivBookcoverBg;
    @NonNull
    public final android.widget.ImageView ivShare;
    @NonNull
    public final android.widget.ImageView ivTitleback;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout lyRoot;
    @NonNull
    public final com.hw.sourceworld.common.widgets.recyclerview.RefreshRecyclerView recyclerview;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvAuthorname;
    @NonNull
    public final android.widget.TextView tvBookname;
    @NonNull
    public final android.widget.TextView tvBooksign;
    @NonNull
    public final android.widget.TextView tvBooktitle;
    @NonNull
    public final android.widget.TextView tvViews;

    /**
     * All bits are set at construction, so the binding counts as pending from the start;
     * invalidateAll in the constructor then narrows the flags to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public ActivityCartoonDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 12 slots cover the root at index 0 plus the eleven ids from sViewsWithIds. The casts
        // below rely on the layout using exactly these view types, or they throw
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[1];
        this.ivBookcoverBg = (android.widget.ImageView) bindings[2];
        this.ivShare = (android.widget.ImageView) bindings[10];
        this.ivTitleback = (android.widget.ImageView) bindings[8];
        this.lyRoot = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The root's layout tag is cleared once mapBindings has used it, and setRootTag then
        // records this binding on the root view.
        this.lyRoot.setTag(null);
        this.recyclerview = (com.hw.sourceworld.common.widgets.recyclerview.RefreshRecyclerView) bindings[11];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[7];
        this.tvAuthorname = (android.widget.TextView) bindings[4];
        this.tvBookname = (android.widget.TextView) bindings[3];
        this.tvBooksign = (android.widget.TextView) bindings[5];
        this.tvBooktitle = (android.widget.TextView) bindings[9];
        this.tvViews = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0, the single flag this binding uses, under the lock it shares with
        // hasPendingBindings and executeBindings, then asks for a rebind.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means invalidateAll ran after the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, yet every id is reported as accepted.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock. With no expressions to evaluate, clearing
            // them is the whole effect.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCartoonDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component. The four-argument overload inflates through
        // DataBindingUtil, which may attach the view to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCartoonDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityCartoonDetailBinding>inflate(inflater, com.hw.sourceworld.R.layout.activity_cartoon_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCartoonDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCartoonDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view to bind so the tag
        // check still runs.
        return bind(inflater.inflate(com.hw.sourceworld.R.layout.activity_cartoon_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCartoonDetailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCartoonDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one with no tag,
        // throws RuntimeException naming the tag it found.
        if (!"layout/activity_cartoon_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCartoonDetailBinding(bindingComponent, view);
    }
}
