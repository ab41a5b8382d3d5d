/*
 * Connects a consume-record list item to a Consume object, showing its pen name, book name and
 * submit time in three text views. The constructor maps the views into fields, then invalidateAll
 * marks everything dirty and asks for a rebind. setConsume and setVariable store the object, set a
 * dirty bit and request another rebind. When executeBindings later runs, it takes and clears the
 * dirty bits under a lock and copies the three strings into the views.
 */
package com.hw.sourceworld.mine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hw.sourceworld.mine.BR;
import com.hw.sourceworld.mine.R;
import com.hw.sourceworld.mine.data.Consume;

public class ItemConsumeRecordBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the mapBindings array; only the cover image and top line are
        // found by id, while slots 0 to 3 have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBookCover, 4);
        sViewsWithIds.put(R.id.vw_topline, 5);
    }

    @NonNull
    public final ImageView ivBookCover;

    // variables
    private Consume mConsume;

    /**
     * Bit 0x1 means the Consume variable changed and 0x2 means a full invalidation; starting at -1
     * sets every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final RelativeLayout lyConsume;

    @NonNull
    public final TextView tvFirstbookauthor;

    @NonNull
    public final TextView tvFirstbookdescription;

    @NonNull
    public final TextView tvFirstbookname;

    @NonNull
    public final View vwTopline;

    public ItemConsumeRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root RelativeLayout, 1 to 3 the text views fed from Consume, 4 and 5
        // the views mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.ivBookCover = (ImageView) bindings[4];
        this.lyConsume = (RelativeLayout) bindings[0];
        // Tags on the root and the three bound text views are cleared after mapping; the views
        // found by id keep theirs.
        this.lyConsume.setTag(null);
        this.tvFirstbookauthor = (TextView) bindings[2];
        this.tvFirstbookauthor.setTag(null);
        this.tvFirstbookdescription = (TextView) bindings[3];
        this.tvFirstbookdescription.setTag(null);
        this.tvFirstbookname = (TextView) bindings[1];
        this.tvFirstbookname.setTag(null);
        this.vwTopline = (View) bindings[5];
        // The first pass runs with mConsume still null, so the three texts start out null.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which absorbs any pending 0x1 bit; 0x2 alone still passes
            // the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.consume == variableId) {
            setConsume((Consume) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConsume(@Nullable Consume Consume) {
        mConsume = Consume;
        synchronized (this) {
            // Setting the bit under the lock means a call made while executeBindings runs is not
            // lost to its clear, so it triggers another pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.consume);
        super.requestRebind();
    }

    @Nullable
    public Consume getConsume() {
        return mConsume;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing in one synchronized block lets each dirty bit be taken by
            // exactly one pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        String consumePenName = null;
        String consumeBookName = null;
        String consumeSubmitTime = null;
        Consume Consume = mConsume;

        // Either bit triggers the update; after setConsume the flags are 0x1, and 0x1 & 0x3 is 1,
        // so the getters run.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null Consume leaves all three strings null, so the views get null text instead of
            // keeping their old values.
            if (Consume != null) {

                consumePenName = Consume.getPen_name();
                consumeBookName = Consume.getBook_name();
                consumeSubmitTime = Consume.getSubmit_time();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvFirstbookauthor, consumePenName);
            TextViewBindingAdapter.setText(this.tvFirstbookdescription, consumeSubmitTime);
            TextViewBindingAdapter.setText(this.tvFirstbookname, consumeBookName);
        }
    }

    @NonNull
    public static ItemConsumeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemConsumeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemConsumeRecordBinding>inflate(inflater, com.hw.sourceworld.R.layout.item_consume_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemConsumeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemConsumeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the tag check
        // still applies.
        return bind(inflater.inflate(com.hw.sourceworld.R.layout.item_consume_record, null, false), bindingComponent);
    }
    @NonNull
    public static ItemConsumeRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemConsumeRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or with no tag, throws here instead of being mapped into the
        // wrong fields.
        if (!"layout/item_consume_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemConsumeRecordBinding(bindingComponent, view);
    }

}
