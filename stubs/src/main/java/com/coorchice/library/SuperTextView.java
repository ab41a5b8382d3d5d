package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for SuperTextView (com.coorchice.library, not served by any registry): a TextView with
 * the members the app calls: setSolid fills the background with a colour; setProgress draws a ring
 * around the text for a progress of 0 to 100 (the splash skip control); setCustomText sets the text.
 */
public class SuperTextView extends TextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public SuperTextView setSolid(int solid) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(solid);
        setBackground(background);
        return this;
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setCustomText(String text) {
        setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mProgress > 0) {
            float half = mPaint.getStrokeWidth() / 2;
            mRect.set(half, half, getWidth() - half, getHeight() - half);
            canvas.drawArc(mRect, -90, 360f * mProgress / 100, false, mPaint);
        }
        super.onDraw(canvas);
    }
}
