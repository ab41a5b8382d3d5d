/*
 * Wraps the more-settings layout in a holder. The static block maps ten view ids to array slots,
 * and the constructor reads each slot into a public final field. The inflate and bind factories
 * are the only ways to build one. The single piece of state, mDirtyFlags, is set by invalidateAll
 * and cleared by executeBindings. No variable or observed field feeds any view, so a rebind
 * changes nothing on screen, and callers work with the switches, rows and labels through the
 * fields.
 */
package com.hw.sourceworld.reading.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hw.sourceworld.reading.R;

public class ActivityMoreSettingBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts nonzero so hasPendingBindings reports pending work from construction; the
     * constructor's invalidateAll then sets it to 1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final RelativeLayout moreSettingRlAutoBuy;
    @NonNull
    public final RelativeLayout moreSettingRlFullScreen;
    @NonNull
    public final RelativeLayout moreSettingRlTypeface;
    @NonNull
    public final RelativeLayout moreSettingRlVolume;
    @NonNull
    public final SwitchCompat moreSettingScAutoBuy;
    @NonNull
    public final SwitchCompat moreSettingScFullScreen;
    @NonNull
    public final SwitchCompat moreSettingScTypeface;
    @NonNull
    public final SwitchCompat moreSettingScVolume;
    @NonNull
    public final TextView moreSettingTvAutoBuy;
    @NonNull
    public final TextView moreSettingTvTypeface;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Each value is the slot in the bindings array that mapBindings fills with the view of
        // that id, and the constructor reads the same slot back; for example
        // more_setting_sc_auto_buy goes to slot 10 and becomes moreSettingScAutoBuy. Slot 0 is not
        // mapped here and holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.more_setting_rl_volume, 1);
        sViewsWithIds.put(R.id.more_setting_sc_volume, 2);
        sViewsWithIds.put(R.id.more_setting_rl_full_screen, 3);
        sViewsWithIds.put(R.id.more_setting_sc_full_screen, 4);
        sViewsWithIds.put(R.id.more_setting_rl_typeface, 5);
        sViewsWithIds.put(R.id.more_setting_tv_typeface, 6);
        sViewsWithIds.put(R.id.more_setting_sc_typeface, 7);
        sViewsWithIds.put(R.id.more_setting_rl_auto_buy, 8);
        sViewsWithIds.put(R.id.more_setting_tv_auto_buy, 9);
        sViewsWithIds.put(R.id.more_setting_sc_auto_buy, 10);
    }

    public ActivityMoreSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 11 is the root plus the ten mapped ids; a new id given index 11 or higher
        // needs this count raised.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is kept only in this private field; clearing its layout tag means a second bind
        // on the same view finds a null tag and throws.
        this.mboundView0.setTag(null);
        this.moreSettingRlAutoBuy = (RelativeLayout) bindings[8];
        this.moreSettingRlFullScreen = (RelativeLayout) bindings[3];
        this.moreSettingRlTypeface = (RelativeLayout) bindings[5];
        this.moreSettingRlVolume = (RelativeLayout) bindings[1];
        this.moreSettingScAutoBuy = (SwitchCompat) bindings[10];
        this.moreSettingScFullScreen = (SwitchCompat) bindings[4];
        this.moreSettingScTypeface = (SwitchCompat) bindings[7];
        this.moreSettingScVolume = (SwitchCompat) bindings[2];
        this.moreSettingTvAutoBuy = (TextView) bindings[9];
        this.moreSettingTvTypeface = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                z = false;
            }
        }
        return z;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only zeroes the dirty flags, under the same lock that invalidateAll and hasPendingBindings
     * take; nothing here writes to a view.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Takes the layout id from the app's R class, while the view ids above come from this
        // package's R; DataBindingUtil inflates into root and creates the binding itself.
        return (ActivityMoreSettingBinding) DataBindingUtil.inflate(inflater, com.hw.sourceworld.R.layout.activity_more_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.hw.sourceworld.R.layout.activity_more_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMoreSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, throwing RuntimeException with
        // the tag found, so a view from another layout is never cast into these fields.
        if ("layout/activity_more_setting_0".equals(view.getTag())) {
            return new ActivityMoreSettingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
