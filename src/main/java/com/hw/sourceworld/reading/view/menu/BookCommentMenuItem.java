/*
 * Reading-menu entry that shows a comment icon and, when tapped, starts whatever activity answers
 * the custom comment intent action, passing the book id as a string extra. The icon view is built
 * once and reused, and the click handler keeps no state of its own.
 */
package com.hw.sourceworld.reading.view.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hw.sourceworld.lib.utils.DensityUtils;
import com.hw.sourceworld.reading.R;
import com.hw.sourceworld.reading.data.BookData;
import com.hw.sourceworld.reading.listener.IReadMenu;

/**
 * Opens the book comment screen.
 * intent.putExtra("bookid", String.valueOf(data.getBook_id()));
 */
public class BookCommentMenuItem implements IReadMenu{

    private static final long serialVersionUID = 1L;

    /**
     * Built lazily by menuItemView and returned on every later call, so the Context passed on the
     * first call is the one this view keeps.
     */
    ImageView mImageView;

    @Override
    public void onMenuItemClick(Context ctx, BookData data) {
        Intent intent = new Intent("android.intent.action.sw_bookcomment");
        intent.putExtra("bookid",String.valueOf(data.getBook_id()));
        ctx.startActivity(intent);
    }

    @Override
    public View menuItemView(Context ctx) {

        if(mImageView == null) {
            mImageView = new ImageView(ctx);
            int dp_48 = DensityUtils.dp2px(ctx,48f);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(dp_48,dp_48);
            mImageView.setLayoutParams(lp);
            mImageView.setScaleType(ImageView.ScaleType.CENTER);
            mImageView.setImageResource(R.mipmap.reading_menu_comment_day);
        }

        return mImageView;
    }
}
