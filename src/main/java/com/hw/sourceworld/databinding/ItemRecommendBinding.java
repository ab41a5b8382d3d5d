/*
 * Ties one inflated recommendation row to a RecommendInfo. Construction maps the nine views in a
 * single mapBindings pass, keeps them as public fields, and calls invalidateAll so the first pass
 * fills the row. setRecommendInfo and setVariable store the item, set bit 0x1 and schedule a
 * rebind. executeBindings then takes and clears the bits under the lock and, if either 0x1 or 0x2
 * was set, copies four strings from the item into stvTab, tvAuthor, tvBookname and tvDescription.
 * The static inflate and bind methods are the entry points that create the binding.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.hw.sourceworld.BR;
import com.hw.sourceworld.R;
import com.hw.sourceworld.recommend.RecommendInfo;

/**
 * Binds item_recommend to one RecommendInfo. Name, author, description and category follow it;
 * cover, author image, tab and status are set by the adapter.
 */
public class ItemRecommendBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0 to 4 are the root and the four tagged views with expressions; slots 5 to 8 are
        // views found by id. The count passed to mapBindings is 9.
        sViewsWithIds.put(R.id.iv_cover, 5);
        sViewsWithIds.put(R.id.iv_icon, 6);
        sViewsWithIds.put(R.id.stv_status, 7);
        sViewsWithIds.put(R.id.tv_tab, 8);
    }
    // views
    @NonNull
    public final FrameLayout fyMain;
    /**
     * Only the views at slots 1 to 4 have text written by executeBindings. The views from slot 5
     * up are found by id and never written here.
     */
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final SuperTextView stvStatus;
    @NonNull
    public final SuperTextView stvTab;
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final TextView tvBookname;
    @NonNull
    public final TextView tvDescription;
    /**
     * tvTab, at slot 8, is a different view from stvTab, at slot 4, which receives type_name.
     */
    @NonNull
    public final TextView tvTab;
    // variables
    @Nullable
    private RecommendInfo mRecommendInfo;

    public ItemRecommendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below must match the view type at its slot. If the layout changes a view's
        // type, construction throws ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.fyMain = (FrameLayout) bindings[0];
        // The tags of the root and the four written text views are cleared. The views found by id
        // are only cast.
        this.fyMain.setTag(null);
        this.ivCover = (ImageView) bindings[5];
        this.ivIcon = (ImageView) bindings[6];
        this.stvStatus = (SuperTextView) bindings[7];
        this.stvTab = (SuperTextView) bindings[4];
        this.stvTab.setTag(null);
        this.tvAuthor = (TextView) bindings[2];
        this.tvAuthor.setTag(null);
        this.tvBookname = (TextView) bindings[1];
        this.tvBookname.setTag(null);
        this.tvDescription = (TextView) bindings[3];
        this.tvDescription.setTag(null);
        this.tvTab = (TextView) bindings[8];
        setRootTag(root);
        // This overwrites the all-ones start value with 0x2. Since 0x2 & 0x3 = 2, the first pass
        // writes all four text views, with null if no item is set.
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
            // 9 is BR.recommendInfo, the id RecommendAdapter returns from getVariableId.
            if (BR.recommendInfo == variableId) {
                setRecommendInfo((RecommendInfo) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setRecommendInfo(@Nullable RecommendInfo RecommendInfo) {
        // The item is stored before the bit is set, so a pass that sees 0x1 reads it. From clean
        // flags the value becomes 0x1, and 0x1 & 0x3 = 1 rewrites all four views.
        this.mRecommendInfo = RecommendInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recommendInfo);
        super.requestRebind();
    }
    /**
     * Returns the last value given to setRecommendInfo or through setVariable. It is null until
     * then.
     */
    @Nullable
    public RecommendInfo getRecommendInfo() {
        return mRecommendInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 as the field count, so changes inside a RecommendInfo reach the
        // views only when it is set again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recommendInfoBookName = null;
        java.lang.String recommendInfoPenName = null;
        java.lang.String recommendInfoDescription = null;
        java.lang.String recommendInfoTypeName = null;
        com.hw.sourceworld.recommend.RecommendInfo recommendInfo = mRecommendInfo;

        // 0x3 = 0x1 (recommendInfo) | 0x2 (invalidate all).
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all four strings null, and they are still written, so no text
                // from an earlier item remains.
                if (recommendInfo != null) {
                    // read recommendInfo.book_name
                    recommendInfoBookName = recommendInfo.getBook_name();
                    // read recommendInfo.pen_name
                    recommendInfoPenName = recommendInfo.getPen_name();
                    // read recommendInfo.description
                    recommendInfoDescription = recommendInfo.getDescription();
                    // read recommendInfo.type_name
                    recommendInfoTypeName = recommendInfo.getType_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.stvTab, recommendInfoTypeName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthor, recommendInfoPenName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookname, recommendInfoBookName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, recommendInfoDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recommendInfo
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout by its id and returns this binding. attachToRoot
        // decides whether the row is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.item_recommend, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so the row is not attached. bind then checks the
        // root's tag.
        return bind(inflater.inflate(com.hw.sourceworld.R.layout.item_recommend, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRecommendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag. A view from another layout throws, and so does a
        // view already passed through the constructor, since the constructor cleared the root's
        // tag.
        if (!"layout/item_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRecommendBinding(bindingComponent, view);
    }
}
