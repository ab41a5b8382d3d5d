/*
 * Holds references to the views of a message list item and accepts a Message variable. The
 * constructor maps eight views, every one but the root located through sViewsWithIds, then
 * invalidateAll marks the binding dirty and requests a rebind. setMessage and setVariable only
 * store the object and set no dirty bit. executeBindings just clears the flags, so the view
 * contents come from whatever code uses the public view fields. The static inflate and bind
 * factories check the root's layout tag before constructing.
 */
package com.hw.sourceworld.mine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hw.sourceworld.lib.widget.CircleImageView;
import com.hw.sourceworld.mine.BR;
import com.hw.sourceworld.mine.R;
import com.hw.sourceworld.mine.data.Message;

public class ItemMessageBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven ids map to slots 1 to 7; slot 0 is the root, so the array size passed to
        // mapBindings is 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.attention_layout, 1);
        sViewsWithIds.put(R.id.ivAvatar, 2);
        sViewsWithIds.put(R.id.tv_reply_name, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.ly_reply_layout, 5);
        sViewsWithIds.put(R.id.tv_reply_deatil, 6);
        sViewsWithIds.put(R.id.tv_reply_time, 7);
    }

    @NonNull
    public final LinearLayout attentionLayout;

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final RelativeLayout lyReplyLayout;

    @NonNull
    public final RelativeLayout lyRootMessage;

    // variables
    private Message mMessage;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final TextView tvReplyDeatil;

    @NonNull
    public final TextView tvReplyName;

    @NonNull
    public final TextView tvReplyTime;

    @NonNull
    public final TextView tvTitle;

    public ItemMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.attentionLayout = (LinearLayout) bindings[1];
        this.ivAvatar = (CircleImageView) bindings[2];
        this.lyReplyLayout = (RelativeLayout) bindings[5];
        this.lyRootMessage = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the child views were located by id and keep their tags.
        this.lyRootMessage.setTag(null);
        this.tvReplyDeatil = (TextView) bindings[6];
        this.tvReplyName = (TextView) bindings[3];
        this.tvReplyTime = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no observable variables, 0x2 is the only bit this class ever sets.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings pass, and again after each
            // invalidateAll; setMessage alone never makes it true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than BR.message, so the caller knows the variable was not
        // taken.
        if (BR.message == variableId) {
            setMessage((Message) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessage(@Nullable Message Message) {
        // Stores the reference without touching mDirtyFlags or requesting a rebind.
        mMessage = Message;
    }

    @Nullable
    public Message getMessage() {
        return mMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock; no view is updated from mMessage here.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMessageBinding>inflate(inflater, com.hw.sourceworld.R.layout.item_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes through bind, so the same tag check applies as for
        // views inflated elsewhere.
        return bind(inflater.inflate(com.hw.sourceworld.R.layout.item_message, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not tagged for this layout, including one with a null tag, is rejected with a
        // RuntimeException.
        if (!"layout/item_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessageBinding(bindingComponent, view);
    }

}
