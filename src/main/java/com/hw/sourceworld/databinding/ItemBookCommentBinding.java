/*
 * Binds one BookComment to a comment row: the reply count, support count, content, nickname and
 * creation date go into five TextViews, while the avatar and two divider views are only looked up.
 * The static inflate and bind methods build the binding, and the constructor maps the views and
 * schedules a first bind through invalidateAll. setBookcomment stores the comment, raises dirty
 * bit 0x1 and requests a rebind. executeBindings later takes and clears the dirty bits under the
 * object lock, then rewrites all five texts. mDirtyFlags is the only state shared between setter
 * threads and the binding pass.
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

public class ItemBookCommentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives the views found by resource id the array slots 6 to 8; slots 0 to 5 hold the views the
     * layout marks for binding, so the size 9 passed to mapBindings must cover all of them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_userimage, 6);
        sViewsWithIds.put(R.id.lineview, 7);
        sViewsWithIds.put(R.id.lineview2, 8);
    }
    // views
    @NonNull
    public final TextView commentCount;
    /**
     * ivUserimage, lineview and lineview2 are found by id but never written by executeBindings;
     * only outside code can change them.
     */
    @NonNull
    public final CircleImageView ivUserimage;
    @NonNull
    public final TextView likeCount;
    @NonNull
    public final View lineview;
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
    private BookComment mBookcomment;

    public ItemBookCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.commentCount = (TextView) bindings[4];
        // Clearing the tag that mapBindings used to find this view frees the tag; the views found
        // by id keep theirs.
        this.commentCount.setTag(null);
        this.ivUserimage = (CircleImageView) bindings[6];
        this.likeCount = (TextView) bindings[5];
        this.likeCount.setTag(null);
        this.lineview = (View) bindings[7];
        this.lineview2 = (View) bindings[8];
        this.lyBookcomment = (RelativeLayout) bindings[0];
        // This clears the root's tag too, so a later bind call on the same root view fails the tag
        // check in bind and throws.
        this.lyBookcomment.setTag(null);
        this.tvCommentcontent = (TextView) bindings[2];
        this.tvCommentcontent.setTag(null);
        this.tvCommentname = (TextView) bindings[1];
        this.tvCommentname.setTag(null);
        this.tvCommenttime = (TextView) bindings[3];
        this.tvCommenttime.setTag(null);
        setRootTag(root);
        // setRootTag links the root view to this binding, and invalidateAll runs last so the first
        // bind sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR, replaces the all-ones start value with bit 1, which marks
            // a full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll call until executeBindings clears the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.bookcomment == variableId) {
                // A null variable passes the cast and clears the comment; any object that is not a
                // BookComment throws ClassCastException here.
                setBookcomment((BookComment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Accepts null, in which case the next bind sets every bound text to null.
     */
    public void setBookcomment(@Nullable BookComment Bookcomment) {
        this.mBookcomment = Bookcomment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bookcomment);
        // requestRebind schedules executeBindings instead of running it, so the views change on a
        // later pass, not inside this call.
        super.requestRebind();
    }
    @Nullable
    public BookComment getBookcomment() {
        return mBookcomment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor is given 0 local fields, so no observable is tracked; changing a
        // BookComment in place does not refresh the row, only a new setBookcomment call does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter call made during this pass
        // sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bookcommentCreateDate = null;
        java.lang.String bookcommentReplys = null;
        java.lang.String bookcommentContent = null;
        com.hw.sourceworld.data.BookComment bookcomment = mBookcomment;
        java.lang.String bookcommentSupport = null;
        java.lang.String bookcommentNickName = null;

        // Mask 0x3 covers both bits: after the constructor the flags are 0x2, and 0x2 & 0x3 = 0x2,
        // so everything binds; after setBookcomment 0x1 & 0x3 = 0x1 does the same.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null comment all five locals stay null and each TextView receives null.
                if (bookcomment != null) {
                    // read bookcomment.create_date
                    bookcommentCreateDate = bookcomment.getCreate_date();
                    // read bookcomment.replys
                    bookcommentReplys = bookcomment.getReplys();
                    // read bookcomment.content
                    bookcommentContent = bookcomment.getContent();
                    // read bookcomment.support
                    bookcommentSupport = bookcomment.getSupport();
                    // read bookcomment.nick_name
                    bookcommentNickName = bookcomment.getNick_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // commentCount shows replys and likeCount shows support; the strings go in unchanged,
            // with no number formatting.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentCount, bookcommentReplys);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeCount, bookcommentSupport);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentcontent, bookcommentContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentname, bookcommentNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommenttime, bookcommentCreateDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bookcomment
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ItemBookCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate may attach the new view to root when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.item_book_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBookCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root tag through bind.
        return bind(inflater.inflate(com.hw.sourceworld.R.layout.item_book_comment, null, false), bindingComponent);
    }
    @NonNull
    public static ItemBookCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of item_book_comment still carrying its layout tag; any other
        // view throws.
        if (!"layout/item_book_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBookCommentBinding(bindingComponent, view);
    }
}
