package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for SuperTextView (com.coorchice.library, not served by any registry): a TextView with
 * the one extra member the app calls, setSolid, which fills the background with a colour.
 */
public class SuperTextView extends TextView {

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView setSolid(int solid) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(solid);
        setBackground(background);
        return this;
    }
}
