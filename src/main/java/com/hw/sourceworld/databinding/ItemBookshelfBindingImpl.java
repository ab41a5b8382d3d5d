/*
 * Maps the seven views of an inflated bookshelf row into the parent's fields and keeps the two
 * text views in step with one BookshelfData. Updates arrive in two steps. setVariable or
 * setBookshelfdata store the item and set bit 0x1, invalidateAll sets bit 0x2, and each asks for a
 * rebind through requestRebind. The later executeBindings pass takes and clears the bits under the
 * lock, then writes the book name and chapter name if either bit was set. No observable fields are
 * registered, so only these setters cause updates.
 */
package com.hw.sourceworld.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.hw.sourceworld.BR;
import com.hw.sourceworld.R;
import com.hw.sourceworld.data.BookshelfData;

/**
 * The item_bookshelf binding for the views of layout/item_bookshelf. Name and chapter name
 * follow bookshelfdata; the adapter sets the cover, progress, type label and checkbox.
 */
public class ItemBookshelfBindingImpl extends ItemBookshelfBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0 to 2 are the root and the two tagged views with expressions; slots 3 to 6 are
        // views found by id. The count passed to mapBindings is 7.
        sViewsWithIds.put(R.id.iv_cover, 3);
        sViewsWithIds.put(R.id.tv_progress, 4);
        sViewsWithIds.put(R.id.stv_book_type, 5);
        sViewsWithIds.put(R.id.cb_delete, 6);
    }

    public ItemBookshelfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns 7 slots. The private constructor casts
        // each slot, so a layout whose views differ in type fails here with a ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemBookshelfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[6]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[3]
            , (SuperTextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        // The root and the two text views carried the tags mapBindings matched them by; clearing
        // the root's tag comes before setRootTag stores this binding on it.
        this.fyMain.setTag(null);
        this.tvChapter.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // This replaces the all-ones start value with 0x2, so the first pass rewrites both text
        // views even if no item was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 3 is BR.bookshelfdata, the id BookshelfAdapter returns from getVariableId.
            if (BR.bookshelfdata == variableId) {
                setBookshelfdata((BookshelfData) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setBookshelfdata(@Nullable BookshelfData Bookshelfdata) {
        // The item is stored before the bit is set, so a pass that sees 0x1 reads this value.
        // After a finished pass the flags go from 0 to 0x1, and 0x1 & 0x3 = 1, so both views are
        // rewritten.
        this.mBookshelfdata = Bookshelfdata;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bookshelfdata);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 as the field count, so nothing is observed here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bookshelfdataBookName = null;
        java.lang.String bookshelfdataChapterName = null;
        com.hw.sourceworld.data.BookshelfData bookshelfdata = mBookshelfdata;

        // 0x3 = 0x1 (bookshelfdata) | 0x2 (invalidate all).
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, and the views are still written with null
                // rather than keeping text from an earlier item.
                if (bookshelfdata != null) {
                    // read bookshelfdata.book_name
                    bookshelfdataBookName = bookshelfdata.getBook_name();
                    // read bookshelfdata.chapter_name
                    bookshelfdataChapterName = bookshelfdata.getChapter_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvChapter, bookshelfdataChapterName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, bookshelfdataBookName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bookshelfdata
        flag 1 (0x2L): null
    flag mapping end*/
}
