/*
 * Binds a BookComment, used as the second-level comment, to a reply row, setting only its content
 * and creation date on two TextViews; the avatar, name view and divider are only looked up. The
 * static inflate and bind methods create the binding, and the constructor maps the views and
 * schedules the first bind. setSecondComment stores the comment, raises dirty bit 0x1 and asks for
 * a rebind. executeBindings then reads and clears the bits under the object lock and rewrites both
 * texts.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hw.sourceworld.BR;
import com.hw.sourceworld.R;
import com.hw.sourceworld.data.BookComment;
import com.hw.sourceworld.lib.widget.CircleImageView;

public class ItemBookCommentDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * tvCommentname is found by id at slot 4, so it keeps its tag and no comment value is ever
     * written to it; the array size 6 at mapBindings covers slots 0 to 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_userimage, 3);
        sViewsWithIds.put(R.id.tv_commentname, 4);
        sViewsWithIds.put(R.id.lineview2, 5);
    }
    // views
    @NonNull
    public final CircleImageView ivUserimage;
    @NonNull
    public final View lineview2;
    @NonNull
    public final RelativeLayout lyBookcomment;
    @NonNull
    public final TextView tvCommentcontent;
    @NonNull
    public final TextView tvCommentname;
    @NonNull
    public final TextView tvCommenttime;
    // variables
    @Nullable
    private BookComment mSecondComment;

    public ItemBookCommentDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivUserimage = (CircleImageView) bindings[3];
        this.lineview2 = (View) bindings[5];
        this.lyBookcomment = (RelativeLayout) bindings[0];
        // The root's tag is cleared here, so calling bind again on the same root throws at the tag
        // check.
        this.lyBookcomment.setTag(null);
        this.tvCommentcontent = (TextView) bindings[1];
        this.tvCommentcontent.setTag(null);
        this.tvCommentname = (TextView) bindings[4];
        this.tvCommenttime = (TextView) bindings[2];
        this.tvCommenttime.setTag(null);
        setRootTag(root);
        // Runs after every view field is set, so the scheduled first bind finds them all in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR replaces the all-ones start value with bit 1, the
            // full-rebind bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between a setter or invalidateAll call and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The id must match notifyPropertyChanged(BR.second_comment) in setSecondComment. Other
            // ids return false.
            if (BR.second_comment == variableId) {
                // Null passes the cast; an object that is not a BookComment throws
                // ClassCastException.
                setSecondComment((BookComment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Null is accepted and makes the next bind pass null to both TextViews.
     */
    public void setSecondComment(@Nullable BookComment SecondComment) {
        this.mSecondComment = SecondComment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.second_comment);
        // requestRebind only schedules executeBindings, so the views update on a later pass.
        super.requestRebind();
    }
    @Nullable
    public BookComment getSecondComment() {
        return mSecondComment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (count 0 in the constructor), so edits inside the
        // stored comment do not refresh the row until setSecondComment is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags inside the lock keeps any setter call made during this
        // pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.hw.sourceworld.data.BookComment secondComment = mSecondComment;
        java.lang.String secondCommentContent = null;
        java.lang.String secondCommentCreateDate = null;

        // Either bit matches 0x3: the constructor leaves 0x2 and a setter adds 0x1, and both
        // rebind content and date.
        if ((dirtyFlags & 0x3L) != 0) {



                if (secondComment != null) {
                    // read secondComment.content
                    secondCommentContent = secondComment.getContent();
                    // read secondComment.create_date
                    secondCommentCreateDate = secondComment.getCreate_date();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only content and create_date reach the views; nickname and counts are not read in
            // this row.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentcontent, secondCommentContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommenttime, secondCommentCreateDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): secondComment
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ItemBookCommentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookCommentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_book_comment_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBookCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookCommentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root tag before building the binding.
        return bind(inflater.inflate(com.hw.sourceworld.R.layout.item_book_comment_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ItemBookCommentDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookCommentDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the unused root of item_book_comment_detail carries this tag; other views throw.
        if (!"layout/item_book_comment_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBookCommentDetailBinding(bindingComponent, view);
    }
}
