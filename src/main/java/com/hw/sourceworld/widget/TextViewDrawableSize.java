/*
 * Resizes a TextView's compound drawables once, in the constructor, to the width and height read
 * from its styled attributes. The superclass constructor has already set those drawables from XML
 * by then. Nothing changes unless both sizes are positive.
 */
package com.hw.sourceworld.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hw.sourceworld.R;

/**
 * 可指定图标大小的 TextView: app:drawableWidth / app:drawableHeight set the size of its compound
 * drawables (android:drawableLeft/Top/Right/Bottom); without them the intrinsic size is kept.
 */
public class TextViewDrawableSize extends TextView {

    /**
     * This constructor reads no attributes, so the drawables keep their intrinsic size.
     */
    public TextViewDrawableSize(Context context) {
        super(context);
    }

    /**
     * Chaining with textViewStyle keeps the default TextView style in effect.
     */
    public TextViewDrawableSize(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewDrawableSize(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewDrawableSize, defStyleAttr, 0);
        int width = a.getDimensionPixelSize(R.styleable.TextViewDrawableSize_drawableWidth, 0);
        int height = a.getDimensionPixelSize(R.styleable.TextViewDrawableSize_drawableHeight, 0);
        a.recycle();
        if (width > 0 && height > 0) {
            Drawable[] drawables = getCompoundDrawables();
            // setCompoundDrawables keeps the bounds that size() just set, where the
            // intrinsic-bounds variant would replace them. The array order is left, top, right,
            // bottom, the same as getCompoundDrawables returns.
            setCompoundDrawables(size(drawables[0], width, height), size(drawables[1], width, height),
                    size(drawables[2], width, height), size(drawables[3], width, height));
        }
    }

    private static Drawable size(Drawable drawable, int width, int height) {
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
        return drawable;
    }
}
