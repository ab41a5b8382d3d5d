/*
 * Binds the book details screen layout. The constructor has mapBindings walk the inflated tree
 * into a 14-slot array: the root coordinator in slot 0, the scroll container in slot 1, the
 * included content layout's own binding in slot 2, and views with ids in slots 3 to 13. It then
 * casts each slot into a field. The static inflate overloads end in bind, which checks the root's
 * layout tag before constructing. No variables or expressions are bound, so the dirty-flag cycle
 * forwards invalidation, pending checks and execution to the nested content binding, and marks
 * itself dirty when that binding reports a change.
 */
package com.hw.sourceworld.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.sourceworld.BR;
import com.hw.sourceworld.R;

public class ActivityBookdetailsBinding extends ViewDataBinding {
    /**
     * Describes which included layouts sit in which slot; it is sized 14 to match the slot count
     * the constructor passes to mapBindings.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view resource id to its slot in the bindings array, for example R.id.toolbar to
     * slot 10, which the constructor then casts into toolbar.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Value 1 marks a change reported by the included binding and value 2 marks a full
     * invalidation. The initial -1 sets every bit until the constructor's invalidateAll replaces
     * it with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final ImageView ivBookcoverBg;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivTitleback;
    @Nullable
    public final ContentActivityBookdetailsBinding lyBookdetailContent;
    @NonNull
    public final NestedScrollView recyclerview;
    @NonNull
    public final CollapsingToolbarLayout toobarlayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvAuthorname;
    @NonNull
    public final TextView tvBookname;
    @NonNull
    public final TextView tvBooksign;
    @NonNull
    public final TextView tvBooktitle;
    @NonNull
    public final TextView tvViews;

    static {
        sIncludes = new IncludedLayouts(14);
        // Slot 1, the scroll container, holds one include of content_activity_bookdetails, and its
        // binding is stored in slot 2. That slot therefore holds a
        // ContentActivityBookdetailsBinding rather than a View.
        sIncludes.setIncludes(1, new String[]{"content_activity_bookdetails"}, new int[]{2}, new int[]{R.layout.content_activity_bookdetails});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.toobarlayout, 4);
        sViewsWithIds.put(R.id.iv_bookcover_bg, 5);
        sViewsWithIds.put(R.id.tv_bookname, 6);
        sViewsWithIds.put(R.id.tv_authorname, 7);
        sViewsWithIds.put(R.id.tv_booksign, 8);
        sViewsWithIds.put(R.id.tv_views, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.iv_titleback, 11);
        sViewsWithIds.put(R.id.tv_booktitle, 12);
        sViewsWithIds.put(R.id.iv_share, 13);
    }

    public ActivityBookdetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 declares one observed local field, id 0, which is the included binding handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[3];
        this.coordinator = (CoordinatorLayout) bindings[0];
        // Slots 0 and 1 have no entry in sViewsWithIds; their layout tags are cleared once
        // mapBindings has placed them.
        this.coordinator.setTag(null);
        this.ivBookcoverBg = (ImageView) bindings[5];
        this.ivShare = (ImageView) bindings[13];
        this.ivTitleback = (ImageView) bindings[11];
        this.lyBookdetailContent = (ContentActivityBookdetailsBinding) bindings[2];
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding instead of being scheduled on their own.
        setContainedBinding(this.lyBookdetailContent);
        this.recyclerview = (NestedScrollView) bindings[1];
        this.recyclerview.setTag(null);
        this.toobarlayout = (CollapsingToolbarLayout) bindings[4];
        this.toolbar = (Toolbar) bindings[10];
        this.tvAuthorname = (TextView) bindings[7];
        this.tvBookname = (TextView) bindings[6];
        this.tvBooksign = (TextView) bindings[8];
        this.tvBooktitle = (TextView) bindings[12];
        this.tvViews = (TextView) bindings[9];
        // Stores this binding on the root view, so a later lookup from that view returns it.
        setRootTag(root);
        // Starts the first bind pass; invalidateAll also invalidates the included binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending value 1 is dropped; the full pass that 2
            // requests covers it anyway.
            this.mDirtyFlags = 2;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately or its
        // views would skip the next pass.
        this.lyBookdetailContent.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it as part of this pass.
        if (this.lyBookdetailContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the only observed field, the included binding; any other id returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeLyBookdetailContent((ContentActivityBookdetailsBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLyBookdetailContent(ContentActivityBookdetailsBinding LyBookdetailContent, int fieldId) {
        // Only BR._all from the included binding marks this binding dirty; any other id is
        // reported as unhandled.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // ORs in value 1, so a pending full-invalidation value 2 stays in place.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Flags are read and cleared under the lock, so a change that arrives during the pass
            // sets fresh bits for the next one.
            this.mDirtyFlags = 0;
        }
        // There are no expressions of its own to apply, so the pass only runs the included
        // binding's pending work.
        executeBindingsOn(this.lyBookdetailContent);
    }

    @NonNull
    public static ActivityBookdetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookdetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding from the result.
        return DataBindingUtil.inflate(inflater, R.layout.activity_bookdetails, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBookdetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookdetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout parameters, then binds it.
        return bind(inflater.inflate(R.layout.activity_bookdetails, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBookdetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookdetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/activity_bookdetails_0 is accepted; any other view, including
        // one with no tag, throws with the tag it found.
        if ("layout/activity_bookdetails_0".equals(view.getTag())) {
            return new ActivityBookdetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
