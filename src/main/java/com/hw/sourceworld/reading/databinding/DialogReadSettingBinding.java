/*
 * Gives typed access to the views of the reading-settings dialog: two CheckBoxes, two ImageViews,
 * a SeekBar, five RadioButtons in a RadioGroup, a RecyclerView and four TextViews. The static
 * block maps sixteen ids to binding slots, and the constructor casts each slot to a public field.
 * The inflate and bind factories build the object only for a view carrying this layout's tag.
 * Rebinding only clears mDirtyFlags, since nothing in the class writes to a view.
 */
package com.hw.sourceworld.reading.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hw.sourceworld.reading.R;

public class DialogReadSettingBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Begins at -1 so the binding reports pending work until executeBindings first zeroes it;
     * invalidateAll sets 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final CheckBox cbBrightnessAuto;
    @NonNull
    public final CheckBox cbFontDefault;
    @NonNull
    public final ImageView ivBrightnessMinus;
    @NonNull
    public final ImageView ivBrightnessPlus;
    @NonNull
    public final LinearLayout llMenu;
    @NonNull
    public final RadioButton rbCover;
    @NonNull
    public final RadioButton rbNone;
    @NonNull
    public final RadioButton rbScroll;
    @NonNull
    public final RadioButton rbSimulation;
    @NonNull
    public final RadioButton rbSlide;
    @NonNull
    public final RadioGroup rgPageMode;
    @NonNull
    public final RecyclerView rvBg;
    @NonNull
    public final SeekBar sbBrightness;
    @NonNull
    public final TextView tvFont;
    @NonNull
    public final TextView tvFontMinus;
    @NonNull
    public final TextView tvFontPlus;
    @NonNull
    public final TextView tvMore;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_brightness_minus, 1);
        sViewsWithIds.put(R.id.sb_brightness, 2);
        sViewsWithIds.put(R.id.iv_brightness_plus, 3);
        sViewsWithIds.put(R.id.cb_brightness_auto, 4);
        sViewsWithIds.put(R.id.tv_font_minus, 5);
        sViewsWithIds.put(R.id.tv_font, 6);
        sViewsWithIds.put(R.id.tv_font_plus, 7);
        sViewsWithIds.put(R.id.cb_font_default, 8);
        sViewsWithIds.put(R.id.rg_page_mode, 9);
        // The five page-mode button ids come from the app's R class while the rest come from this
        // package's R; the slot numbers keep running from 10 to 14 either way, and each must match
        // the cast in the constructor.
        sViewsWithIds.put(com.hw.sourceworld.R.id.rb_simulation, 10);
        sViewsWithIds.put(com.hw.sourceworld.R.id.rb_cover, 11);
        sViewsWithIds.put(com.hw.sourceworld.R.id.rb_slide, 12);
        sViewsWithIds.put(com.hw.sourceworld.R.id.rb_scroll, 13);
        sViewsWithIds.put(com.hw.sourceworld.R.id.rb_none, 14);
        sViewsWithIds.put(R.id.rv_bg, 15);
        sViewsWithIds.put(R.id.tv_more, 16);
    }

    public DialogReadSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seventeen slots: slot 0 for the root and slots 1 to 16 for the mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.cbBrightnessAuto = (CheckBox) bindings[4];
        this.cbFontDefault = (CheckBox) bindings[8];
        this.ivBrightnessMinus = (ImageView) bindings[1];
        this.ivBrightnessPlus = (ImageView) bindings[3];
        // The root LinearLayout is exposed as llMenu; once its tag is cleared, calling bind again
        // on this view throws.
        this.llMenu = (LinearLayout) bindings[0];
        this.llMenu.setTag(null);
        this.rbCover = (RadioButton) bindings[11];
        this.rbNone = (RadioButton) bindings[14];
        this.rbScroll = (RadioButton) bindings[13];
        this.rbSimulation = (RadioButton) bindings[10];
        this.rbSlide = (RadioButton) bindings[12];
        this.rgPageMode = (RadioGroup) bindings[9];
        this.rvBg = (RecyclerView) bindings[15];
        this.sbBrightness = (SeekBar) bindings[2];
        this.tvFont = (TextView) bindings[6];
        this.tvFontMinus = (TextView) bindings[5];
        this.tvFontPlus = (TextView) bindings[7];
        this.tvMore = (TextView) bindings[16];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True unless the flags are exactly 0, so both the initial -1 and the 1 set by invalidateAll
     * count as pending.
     */
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                z = false;
            }
        }
        return z;
    }

    /**
     * Returns true for any id without storing the value; no field in the class holds a variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags is the whole rebind; view state set by callers through the fields is left
     * alone.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogReadSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogReadSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Parent and attach flag are passed on to DataBindingUtil, which creates the binding for
        // the inflated dialog_read_setting layout.
        return (DialogReadSettingBinding) DataBindingUtil.inflate(inflater, com.hw.sourceworld.R.layout.dialog_read_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogReadSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogReadSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach: the result is a detached tree, and bind then checks its root's
        // tag.
        return bind(inflater.inflate(com.hw.sourceworld.R.layout.dialog_read_setting, null, false), bindingComponent);
    }

    @NonNull
    public static DialogReadSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogReadSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout fails here with a RuntimeException quoting its tag.
        if ("layout/dialog_read_setting_0".equals(view.getTag())) {
            return new DialogReadSettingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
