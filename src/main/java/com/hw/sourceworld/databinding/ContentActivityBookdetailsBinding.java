/*
 * Binds the book details content layout, which ActivityBookdetailsBinding includes in its scroll
 * container and holds as lyBookdetailContent. The constructor has mapBindings walk the tree into
 * 11 slots, with the root LinearLayout in slot 0 and views with ids in slots 1 to 10, and casts
 * each slot into a field. It binds no variables or expressions. When it is used as an include, the
 * parent binding calls its invalidateAll and hasPendingBindings and runs its pending work inside
 * the parent's own pass. Standalone use goes through the inflate overloads and bind, which checks
 * the root's layout tag.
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
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hw.sourceworld.R;

public class ContentActivityBookdetailsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Set to 1 by invalidateAll and to 0 by executeBindings; the parent's hasPendingBindings sees
     * it through this binding's hasPendingBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView allComment;
    @NonNull
    public final LinearLayout lyCatalog;
    @NonNull
    public final LinearLayout lyComment;
    @NonNull
    public final LinearLayout lyMoreComment;
    @NonNull
    public final GridLayout lySimalrs;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvChapername;
    @NonNull
    public final TextView tvCollect;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvEmptyCommentTips;
    @NonNull
    public final TextView tvRead;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indices read in the constructor; for example,
        // R.id.tv_collect maps to slot 1, which is cast into tvCollect.
        sViewsWithIds.put(R.id.tv_collect, 1);
        sViewsWithIds.put(R.id.tv_read, 2);
        sViewsWithIds.put(R.id.tv_description, 3);
        sViewsWithIds.put(R.id.ly_catalog, 4);
        sViewsWithIds.put(R.id.tv_chapername, 5);
        sViewsWithIds.put(R.id.all_comment, 6);
        sViewsWithIds.put(R.id.ly_comment, 7);
        sViewsWithIds.put(R.id.tv_empty_comment_tips, 8);
        sViewsWithIds.put(R.id.ly_more_comment, 9);
        sViewsWithIds.put(R.id.ly_simalrs, 10);
    }

    public ContentActivityBookdetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 declares no observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // The 11 slots are the root plus the 10 id entries above.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.allComment = (TextView) bindings[6];
        this.lyCatalog = (LinearLayout) bindings[4];
        this.lyComment = (LinearLayout) bindings[7];
        this.lyMoreComment = (LinearLayout) bindings[9];
        this.lySimalrs = (GridLayout) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapBindings has located it; setRootTag then attaches
        // this binding to the root.
        this.mboundView0.setTag(null);
        this.tvChapername = (TextView) bindings[5];
        this.tvCollect = (TextView) bindings[1];
        this.tvDescription = (TextView) bindings[3];
        this.tvEmptyCommentTips = (TextView) bindings[8];
        this.tvRead = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The parent's invalidateAll also calls this, so a full invalidation of the details
            // screen reaches the content views too.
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flags is all a pass does here; afterwards the parent's
            // hasPendingBindings sees no pending work from this binding.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ContentActivityBookdetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentActivityBookdetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.content_activity_bookdetails, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContentActivityBookdetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentActivityBookdetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent; the result must still carry the layout tag that bind checks.
        return bind(inflater.inflate(R.layout.content_activity_bookdetails, null, false), bindingComponent);
    }

    @NonNull
    public static ContentActivityBookdetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentActivityBookdetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only layout/content_activity_bookdetails_0 is accepted; any other tag, or none, throws
        // and names the tag it found.
        if ("layout/content_activity_bookdetails_0".equals(view.getTag())) {
            return new ContentActivityBookdetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
