/*
 * Binds the activity_cartoon_read layout to typed view fields: the refresh list, a header bar with
 * back, book name, chapter info and more controls, a divider, a view-stub area and a comment input
 * row. sViewsWithIds gives each view id its slot in the array that mapBindings fills, and the
 * constructor casts the slots into fields, wrapping the ViewStub in a ViewStubProxy. There are no
 * data variables, so executeBindings only clears the dirty flags and, once the stub holds a
 * binding of its own, runs that nested binding too. The static inflate and bind factories build
 * instances and reject views that lack this layout's tag.
 */
package com.hw.sourceworld.cartoon.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hw.sourceworld.cartoon.R;

@SuppressWarnings("unused")
public class ActivityCartoonReadBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 0 is the root, so the twelve ids take 1 to 12 and mapBindings is sized 13.
        sViewsWithIds.put(R.id.recyclerview, 1);
        sViewsWithIds.put(R.id.head_bar, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.bookname, 4);
        sViewsWithIds.put(R.id.tv_chapterinfo, 5);
        sViewsWithIds.put(R.id.iv_more, 6);
        sViewsWithIds.put(R.id.view_line, 7);
        sViewsWithIds.put(R.id.ly_viewstub, 8);
        sViewsWithIds.put(R.id.viewstub, 9);
        sViewsWithIds.put(com.hw.sourceworld.R.id.ly_comment, 10);
        sViewsWithIds.put(R.id.edt_comment, 11);
        sViewsWithIds.put(R.id.tv_send, 12);
    }
    // views
    @NonNull
    public final android.widget.TextView bookname;
    @NonNull
    public final android.widget.EditText edtComment;
    @NonNull
    public final android.widget.RelativeLayout headBar;
    @NonNull
    public final android.widget.ImageView ivBack;
    /**
     * ivMore is typed as a TextView, so the constructor's cast throws ClassCastException if the
     * iv_more view is of any other type.
     */
    @NonNull
    public final android.widget.TextView ivMore;
    @NonNull
    public final android.widget.RelativeLayout lyComment;
    @NonNull
    public final android.widget.RelativeLayout lyRoot;
    @NonNull
    public final android.widget.RelativeLayout lyViewstub;
    @NonNull
    public final com.hw.sourceworld.common.widgets.recyclerview.RefreshRecyclerView recyclerview;
    @NonNull
    public final android.widget.TextView tvChapterinfo;
    @NonNull
    public final android.widget.TextView tvSend;
    @NonNull
    public final android.view.View viewLine;
    /**
     * Wraps the ViewStub so that its inflated view and binding stay reachable after the stub
     * replaces itself.
     */
    @NonNull
    public final android.databinding.ViewStubProxy viewstub;

    /**
     * All bits are set at construction, and invalidateAll in the constructor then narrows the
     * flags to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public ActivityCartoonReadBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 13 slots hold the root at 0 and the twelve mapped ids. Slot 9 holds the raw
        // ViewStub, which the proxy wraps below.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bookname = (android.widget.TextView) bindings[4];
        this.edtComment = (android.widget.EditText) bindings[11];
        this.headBar = (android.widget.RelativeLayout) bindings[2];
        this.ivBack = (android.widget.ImageView) bindings[3];
        this.ivMore = (android.widget.TextView) bindings[6];
        this.lyComment = (android.widget.RelativeLayout) bindings[10];
        this.lyRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag after mapping, before setRootTag records this binding on
        // it.
        this.lyRoot.setTag(null);
        this.lyViewstub = (android.widget.RelativeLayout) bindings[8];
        this.recyclerview = (com.hw.sourceworld.common.widgets.recyclerview.RefreshRecyclerView) bindings[1];
        this.tvChapterinfo = (android.widget.TextView) bindings[5];
        this.tvSend = (android.widget.TextView) bindings[12];
        this.viewLine = (android.view.View) bindings[7];
        this.viewstub = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[9]);
        // Ties the proxy to this binding, so that a binding created when the stub inflates is
        // linked to this one.
        this.viewstub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; it is set under the lock shared with
                // hasPendingBindings and executeBindings before a rebind is requested.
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

    /**
     * Accepts every variable id and stores nothing, since the layout declares none.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock. The copied value is not otherwise used.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub inflates a layout that has a binding; after that,
        // each pass here also executes that nested binding.
        if (viewstub.getBinding() != null) {
            executeBindingsOn(viewstub.getBinding());
        }
    }

    @NonNull
    public static ActivityCartoonReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCartoonReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which may attach the view to root when attachToRoot is
        // true.
        return android.databinding.DataBindingUtil.<ActivityCartoonReadBinding>inflate(inflater, com.hw.sourceworld.R.layout.activity_cartoon_read, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCartoonReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCartoonReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind for the tag check.
        return bind(inflater.inflate(com.hw.sourceworld.R.layout.activity_cartoon_read, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCartoonReadBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCartoonReadBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws RuntimeException naming the tag it found, so the
        // casts in the constructor never run against the wrong layout.
        if (!"layout/activity_cartoon_read_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCartoonReadBinding(bindingComponent, view);
    }
}
