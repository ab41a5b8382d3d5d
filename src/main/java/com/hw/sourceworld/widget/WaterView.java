/*
 * Shows a horizontal row of round bubbles, one per Bubble, each labelled "+" and the bubble's
 * money. setBubbles rebuilds the whole row each time it is called. Each bubble view is tagged with
 * its Bubble, so removeBubble can find it again. Clicks pass the Bubble to whichever listener is
 * set when the click happens.
 */
package com.hw.sourceworld.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hw.sourceworld.data.Bubble;
import com.hw.sourceworld.lib.utils.DensityUtils;

import java.util.List;

/**
 * 世界树上的气泡：每个气泡显示可领取的元气，点击后交给监听者。
 */
public class WaterView extends LinearLayout {

    public interface OnBubbleClickListener {
        void onBubbleClick(Bubble bubble);
    }

    private OnBubbleClickListener mListener;

    public WaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setOnBubbleClickListener(OnBubbleClickListener listener) {
        mListener = listener;
    }

    public void setBubbles(List<Bubble> bubbles) {
        removeAllViews();
        // A null list leaves the row empty, since the old bubbles were already removed.
        if (bubbles == null) {
            return;
        }
        // The 48dp diameter and 8dp spacing are converted to pixels for the device density.
        int size = DensityUtils.dp2px(getContext(), 48);
        int margin = DensityUtils.dp2px(getContext(), 8);
        for (int i = 0; i < bubbles.size(); i++) {
            final Bubble bubble = bubbles.get(i);
            TextView tvBubble = new TextView(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.parseColor("#5ec8f2"));
            tvBubble.setBackground(circle);
            tvBubble.setGravity(Gravity.CENTER);
            tvBubble.setTextColor(Color.WHITE);
            tvBubble.setText("+" + bubble.getMoney());
            tvBubble.setTag(bubble);
            // The listener field is read at click time, so a listener set after setBubbles still
            // gets the clicks. With no listener set, clicks are ignored.
            tvBubble.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onBubbleClick(bubble);
                    }
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            // 相邻气泡上下错开
            params.setMargins(margin, i % 2 == 0 ? 0 : 3 * margin, margin, i % 2 == 0 ? 3 * margin : 0);
            addView(tvBubble, params);
        }
    }

    public void removeBubble(Bubble bubble) {
        // The lookup matches the tag set in setBubbles using equals and takes the first view it
        // finds.
        removeView(findViewWithTag(bubble));
    }
}
