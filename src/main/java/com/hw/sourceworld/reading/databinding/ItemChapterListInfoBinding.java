/*
 * Holds typed references to the views of one chapter row, plus one BookChapterInfo variable. Every
 * static inflate and bind method ends in the constructor, either directly after bind's tag check
 * or through DataBindingUtil. The constructor maps the view tree into a four-slot array, keeps
 * each slot as a final field and marks the binding dirty. mDirtyFlags is the state shared by
 * invalidateAll, hasPendingBindings and executeBindings, and each of them reads or writes it under
 * the object's lock.
 */
package com.hw.sourceworld.reading.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hw.sourceworld.reading.R;
import com.hw.sourceworld.reading.data.BookChapterInfo;

/**
 * Binding for {@link com.hw.sourceworld.R.layout#item_chapter_list_info}.
 */
public class ItemChapterListInfoBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives each view id its index in the array that mapBindings fills. Index 0 is not listed
        // because the constructor reads the root from it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_chapter_linear, 1);
        sViewsWithIds.put(R.id.tv_item_chapter_name, 2);
        sViewsWithIds.put(R.id.tv_item_chapter_tips, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout itemChapterLinear;
    /**
     * The root of the row, read from slot 0 rather than by id.
     */
    @NonNull
    public final android.widget.RelativeLayout listviewItem;
    @NonNull
    public final android.widget.TextView tvItemChapterName;
    @NonNull
    public final android.widget.TextView tvItemChapterTips;
    // variables
    @Nullable
    private BookChapterInfo mChapterinfo;

    // status bits
    private long mDirtyFlags = -1L;

    public ItemChapterListInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 4 is one more than the highest index in sViewsWithIds (3), so indices 0 to 3
        // used below are in range.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.itemChapterLinear = (android.widget.LinearLayout) bindings[1];
        this.listviewItem = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has read it. bind checks that tag, so the
        // tag has to be present before the constructor runs.
        this.listviewItem.setTag(null);
        this.tvItemChapterName = (android.widget.TextView) bindings[2];
        this.tvItemChapterTips = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Runs after every field is set, so a new binding reports pending work until
        // executeBindings clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // hasPendingBindings treats any nonzero value as pending; 2 replaces whatever bits
            // were set, including the initial -1L.
            mDirtyFlags = 2;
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
        boolean variableSet = true;
        // Only id 4 is accepted. A non-null value of another type throws ClassCastException on the
        // cast, while null is stored as is. Any other id changes nothing and returns false.
        if (4 == variableId) {
            setChapterinfo((BookChapterInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChapterinfo(@Nullable BookChapterInfo Chapterinfo) {
        // Keeps the caller's reference; getChapterinfo hands back the same object.
        this.mChapterinfo = Chapterinfo;
    }
    @Nullable
    public BookChapterInfo getChapterinfo() {
        return mChapterinfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for any field, matching the local field count of 0 passed to the
        // superclass constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock as invalidateAll. A later invalidateAll
        // sets fresh bits for the next pass; no view is written here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Inflates the layout without a parent, using the default binding component.
     */
    @NonNull
    public static ItemChapterListInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes to the two-argument inflate, which inflates without a parent and then runs bind's
        // tag check.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout into {@code root}, using the default binding component.
     */
    @NonNull
    public static ItemChapterListInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout into {@code root} through {@link DataBindingUtil}.
     */
    @NonNull
    public static ItemChapterListInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemChapterListInfoBinding) DataBindingUtil.inflate(inflater, com.hw.sourceworld.R.layout.item_chapter_list_info, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the layout without a parent and binds it.
     */
    @NonNull
    public static ItemChapterListInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns a detached root, so no container layout
        // params are applied before bind checks the tag.
        return bind(inflater.inflate(com.hw.sourceworld.R.layout.item_chapter_list_info, null, false), bindingComponent);
    }
    /**
     * Binds an inflated view of this layout, using the default binding component.
     */
    @NonNull
    public static ItemChapterListInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an inflated view of this layout.
     *
     * @throws RuntimeException if the view's tag does not belong to this layout.
     */
    @NonNull
    public static ItemChapterListInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact string passes. A view whose tag is null or belongs to another layout
        // throws before any binding is built.
        if (!"layout/item_chapter_list_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChapterListInfoBinding(bindingComponent, view);
    }
}
