/*
 * Binds one BookComment to the header of a comment detail screen, writing its nickname, content
 * and creation date into three TextViews. The other views, including the first-comment and
 * no-comment layouts, the top line and the support and comment labels, are only looked up for
 * outside code. The static inflate and bind methods build the binding; the constructor maps eleven
 * views and schedules a first bind. setBookcommentinfo stores the comment, raises dirty bit 0x1
 * and requests a rebind. executeBindings then reads and clears the bits under the object lock and
 * sets the three texts.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hw.sourceworld.BR;
import com.hw.sourceworld.R;
import com.hw.sourceworld.data.BookComment;
import com.hw.sourceworld.lib.widget.CircleImageView;

public class ItemBookcommentdetailHeadBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Seven views are found by id at slots 4 to 10; slots 0 to 3 are the root and the three bound
     * TextViews, which is why mapBindings is given a size of 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ly_firstcomment, 4);
        sViewsWithIds.put(R.id.vw_topline, 5);
        sViewsWithIds.put(R.id.iv_userimage, 6);
        sViewsWithIds.put(R.id.tv_comment, 7);
        sViewsWithIds.put(R.id.tv_support, 8);
        sViewsWithIds.put(R.id.ly_nocomment, 9);
        sViewsWithIds.put(R.id.iv_nocomment, 10);
    }
    // views
    @NonNull
    public final ImageView ivNocomment;
    @NonNull
    public final CircleImageView ivUserimage;
    @NonNull
    public final RelativeLayout lyFirstcomment;
    @NonNull
    public final RelativeLayout lyNocomment;
    /**
     * The root LinearLayout is kept private because nothing outside needs it; it is only held so
     * its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvCommentcontent;
    @NonNull
    public final TextView tvCommentname;
    @NonNull
    public final TextView tvCommenttime;
    @NonNull
    public final TextView tvSupport;
    @NonNull
    public final View vwTopline;
    // variables
    @Nullable
    private BookComment mBookcommentinfo;

    public ItemBookcommentdetailHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivNocomment = (ImageView) bindings[10];
        this.ivUserimage = (CircleImageView) bindings[6];
        this.lyFirstcomment = (RelativeLayout) bindings[4];
        this.lyNocomment = (RelativeLayout) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag means a second bind on the same root view fails the tag check
        // and throws.
        this.mboundView0.setTag(null);
        this.tvComment = (TextView) bindings[7];
        this.tvCommentcontent = (TextView) bindings[2];
        // Only the three bound TextViews lose their tags; views found by id keep theirs.
        this.tvCommentcontent.setTag(null);
        this.tvCommentname = (TextView) bindings[1];
        this.tvCommentname.setTag(null);
        this.tvCommenttime = (TextView) bindings[3];
        this.tvCommenttime.setTag(null);
        this.tvSupport = (TextView) bindings[8];
        this.vwTopline = (View) bindings[5];
        setRootTag(root);
        // invalidateAll comes after all fields are assigned, so the first bind pass sees every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment replaces the all-ones start value with bit 1, marking a full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The id must match notifyPropertyChanged(BR.bookcommentinfo) in setBookcommentinfo.
            // Other ids return false so the caller can try elsewhere.
            if (BR.bookcommentinfo == variableId) {
                // Null passes the cast; a value of another type throws ClassCastException.
                setBookcommentinfo((BookComment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Accepts null, after which the next bind passes null to all three TextViews.
     */
    public void setBookcommentinfo(@Nullable BookComment Bookcommentinfo) {
        this.mBookcommentinfo = Bookcommentinfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bookcommentinfo);
        // requestRebind schedules executeBindings; it does not update the views inside this call.
        super.requestRebind();
    }
    @Nullable
    public BookComment getBookcommentinfo() {
        return mBookcommentinfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 local fields, so nothing is observed; changing the stored
        // comment in place leaves the header unchanged until the setter is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock keeps setter calls made during this pass
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bookcommentinfoCreateDate = null;
        java.lang.String bookcommentinfoContent = null;
        com.hw.sourceworld.data.BookComment bookcommentinfo = mBookcommentinfo;
        java.lang.String bookcommentinfoNickName = null;

        // 0x3 catches both bits: 0x2 from the constructor and 0x1 from the setter each lead to
        // reading all three fields.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null comment leaves the three locals null.
                if (bookcommentinfo != null) {
                    // read bookcommentinfo.create_date
                    bookcommentinfoCreateDate = bookcommentinfo.getCreate_date();
                    // read bookcommentinfo.content
                    bookcommentinfoContent = bookcommentinfo.getContent();
                    // read bookcommentinfo.nick_name
                    bookcommentinfoNickName = bookcommentinfo.getNick_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // tvSupport and tvComment are not set here, so support and reply values never reach
            // the header through this binding.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentcontent, bookcommentinfoContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentname, bookcommentinfoNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommenttime, bookcommentinfoCreateDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bookcommentinfo
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ItemBookcommentdetailHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookcommentdetailHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate may attach the view to root when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.item_bookcommentdetail_head, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBookcommentdetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookcommentdetailHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes the root through the tag check in bind.
        return bind(inflater.inflate(com.hw.sourceworld.R.layout.item_bookcommentdetail_head, null, false), bindingComponent);
    }
    @NonNull
    public static ItemBookcommentdetailHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookcommentdetailHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of item_bookcommentdetail_head with its tag untouched passes; other views
        // throw.
        if (!"layout/item_bookcommentdetail_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBookcommentdetailHeadBinding(bindingComponent, view);
    }
}
