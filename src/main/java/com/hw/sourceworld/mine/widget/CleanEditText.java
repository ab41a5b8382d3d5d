/*
 * Watches its own text and focus to decide whether the right compound-drawable slot holds the
 * clear icon. An ACTION_UP inside the right padding area, while the icon is shown, empties the
 * field. The instance registers itself as its own TextWatcher, so every text change updates the
 * icon first and is then passed on to the optional listener.
 */
package com.hw.sourceworld.mine.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at its right end, shown while it has focus and text; tapping the icon
 * empties it. The icon is the layout's drawableRight, or the system clear icon when none is set.
 * Text changes are also passed to an optional OnTextChangeListener.
 */
public class CleanEditText extends EditText implements TextWatcher {
    /**
     * Kept apart from the compound drawables so it can be put back after setClearIconVisible has
     * taken it out of the right slot.
     */
    private Drawable mClearDrawable;
    private OnTextChangeListener mTextChangeListener;

    public CleanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 of getCompoundDrawables is the right-hand drawable.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        int size = (int) getTextSize();
        // setCompoundDrawables uses the bounds as given, so they must be set here: a square the
        // size of the text, for example 42 px text gives a 42×42 icon.
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        addTextChangedListener(this);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The null check makes taps do nothing while the icon is hidden. getWidth() minus
        // getTotalPaddingRight() is where the right padding, including the drawable, begins: width
        // 600 with 80 px total right padding accepts x from 520.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // setText("") triggers onTextChanged, which hides the icon because the length becomes
            // 0.
            setText("");
        }
        // The event still goes to super, so cursor placement and focus handling work as usual,
        // even after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are passed back as they
        // were.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The icon is updated before the listener is called, so the listener already sees the new
        // icon state.
        setClearIconVisible(hasFocus() && s.length() > 0);
        if (mTextChangeListener != null) {
            mTextChangeListener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mTextChangeListener != null) {
            mTextChangeListener.afterTextChanged(s);
        }
    }

    public interface OnTextChangeListener {
        void onTextChanged(CharSequence s, int start, int count, int after);

        void afterTextChanged(Editable s);
    }
}
