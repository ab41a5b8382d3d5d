/*
 * Declares the binding for a bookshelf item layout: seven public views set once in the constructor
 * and a protected BookshelfData field. How the data reaches the views is left to a subclass
 * through the abstract setBookshelfdata. The static inflate and bind methods use the default
 * component unless one is given, and they obtain the concrete binding through DataBindingUtil or
 * the base bind method.
 */
package com.hw.sourceworld.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.hw.sourceworld.R;
import com.hw.sourceworld.data.BookshelfData;

public abstract class ItemBookshelfBinding extends ViewDataBinding {
    // views
    @NonNull
    public final CheckBox cbDelete;
    @NonNull
    public final FrameLayout fyMain;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final SuperTextView stvBookType;
    @NonNull
    public final TextView tvChapter;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvProgress;
    // variables
    @Nullable
    protected BookshelfData mBookshelfdata;

    /**
     * Views are passed in already found, so this class does no view lookup; localFieldCount goes
     * straight to the base class.
     */
    protected ItemBookshelfBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount
        , CheckBox cbDelete
        , FrameLayout fyMain
        , ImageView ivCover
        , SuperTextView stvBookType
        , TextView tvChapter
        , TextView tvName
        , TextView tvProgress
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cbDelete = cbDelete;
        this.fyMain = fyMain;
        this.ivCover = ivCover;
        this.stvBookType = stvBookType;
        this.tvChapter = tvChapter;
        this.tvName = tvName;
        this.tvProgress = tvProgress;
    }
    /**
     * Implementations are expected to store the value in mBookshelfdata, which getBookshelfdata
     * returns; this class never writes that field itself.
     */
    public abstract void setBookshelfdata(@Nullable BookshelfData Bookshelfdata);
    @Nullable
    public BookshelfData getBookshelfdata() {
        return mBookshelfdata;
    }


    @NonNull
    public static ItemBookshelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookshelfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookshelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_bookshelf, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBookshelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Unlike the bind-based path in the comment classes, this overload goes through
        // DataBindingUtil.inflate with no parent and attachToRoot false.
        return DataBindingUtil.inflate(inflater, R.layout.item_bookshelf, null, false, bindingComponent);
    }
    @NonNull
    public static ItemBookshelfBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The base bind looks up the binding for item_bookshelf, and the cast assumes that binding
        // is an ItemBookshelfBinding.
        return (ItemBookshelfBinding)bind(bindingComponent, view, R.layout.item_bookshelf);
    }
}
