/*
 * Binds the headview_cartoon_details layout, a LinearLayout root holding collect, start-read,
 * description and chapter-count texts and a sort icon, to typed fields. The static id table gives
 * each of the five views a slot in the array that mapBindings fills, and the constructor casts the
 * slots into fields, keeping the root privately. No data variables exist, so the dirty-flag
 * methods only record that a rebind was requested, and executeBindings just clears the flags.
 * Instances come from the inflate and bind factories, which require the root view to carry this
 * layout's tag.
 */
package com.hw.sourceworld.cartoon.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hw.sourceworld.cartoon.R;

@SuppressWarnings("unused")
public class HeadviewCartoonDetailsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The root is index 0, so these ids take 1 to 5 and mapBindings gets 6 slots.
        sViewsWithIds.put(R.id.tv_collect, 1);
        sViewsWithIds.put(R.id.tv_start_read, 2);
        sViewsWithIds.put(R.id.tv_description, 3);
        sViewsWithIds.put(R.id.tv_chapter_num, 4);
        sViewsWithIds.put(R.id.iv_menu_sort, 5);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivMenuSort;
    /**
     * The LinearLayout root is held privately; callers reach it through getRoot() on the binding.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvChapterNum;
    @NonNull
    public final android.widget.TextView tvCollect;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView tvStartRead;

    /**
     * All bits are set at construction; invalidateAll in the constructor then narrows the flags to
     * bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public HeadviewCartoonDetailsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The six slots are the root plus the five mapped ids. Each cast below throws
        // ClassCastException if the layout uses a different view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivMenuSort = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done, before setRootTag records this
        // binding on it.
        this.mboundView0.setTag(null);
        this.tvChapterNum = (android.widget.TextView) bindings[4];
        this.tvCollect = (android.widget.TextView) bindings[1];
        this.tvDescription = (android.widget.TextView) bindings[3];
        this.tvStartRead = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag under the lock that hasPendingBindings and executeBindings
                // also take, then asks for a rebind.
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
     * Reports success for any id and stores nothing, since the layout declares no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock is the whole effect, because there are no
            // expressions to evaluate.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static HeadviewCartoonDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeadviewCartoonDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent, attaching only when attachToRoot
        // is true.
        return android.databinding.DataBindingUtil.<HeadviewCartoonDetailsBinding>inflate(inflater, com.hw.sourceworld.R.layout.headview_cartoon_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeadviewCartoonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeadviewCartoonDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag is
        // checked.
        return bind(inflater.inflate(com.hw.sourceworld.R.layout.headview_cartoon_details, null, false), bindingComponent);
    }
    @NonNull
    public static HeadviewCartoonDetailsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeadviewCartoonDetailsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's tag throws RuntimeException naming the tag it carried.
        if (!"layout/headview_cartoon_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeadviewCartoonDetailsBinding(bindingComponent, view);
    }
}
