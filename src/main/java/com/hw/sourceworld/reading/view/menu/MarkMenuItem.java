/*
 * Reading-menu entry that only supplies an icon view from the mark resource; its click handler is
 * empty, so a tap on it changes nothing.
 */
package com.hw.sourceworld.reading.view.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hw.sourceworld.lib.utils.DensityUtils;
import com.hw.sourceworld.reading.R;
import com.hw.sourceworld.reading.data.BookData;
import com.hw.sourceworld.reading.listener.IReadMenu;

public class MarkMenuItem implements IReadMenu{

    private static final long serialVersionUID = 1L;

    private ImageView mImageview;

    /**
     * Empty: a tap starts no activity and changes no state, so this entry has no effect of its
     * own.
     */
    @Override
    public void onMenuItemClick(Context ctx, BookData data) {
    }

    @Override
    public View menuItemView(Context ctx) {

        // Lazy creation builds the icon once with the first Context and returns that same instance
        // on every later call.
        if(mImageview == null) {
            mImageview = new ImageView(ctx);
            int dp_48 = DensityUtils.dp2px(ctx,48f);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(dp_48,dp_48);
            mImageview.setLayoutParams(lp);
            mImageview.setScaleType(ImageView.ScaleType.CENTER);
            mImageview.setImageResource(R.mipmap.reading_menu_mark_day);
        }

        return mImageview;
    }
}
