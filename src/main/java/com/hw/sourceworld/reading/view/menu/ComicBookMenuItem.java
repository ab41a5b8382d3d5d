/*
 * Reading-menu entry for comics: it shows a comic icon and, on tap, starts the activity registered
 * for the custom comic-detail intent action, with the book id as a string extra. The icon is built
 * on first request and cached.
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
 * Opens the comic detail screen.
 * intent.putExtra("bookid", String.valueOf(data.getBook_id()));
 */
public class ComicBookMenuItem implements IReadMenu{

    private static final long serialVersionUID = 3L;
    private ImageView mImageview;

    public ComicBookMenuItem() {
    }

    @Override
    public void onMenuItemClick(Context ctx, BookData data) {
        Intent intent = new Intent("android.intent.action.sourceworld_comic_detail");
        intent.putExtra("bookid",String.valueOf(data.getBook_id()));
        ctx.startActivity(intent);
    }

    @Override
    public View menuItemView(Context ctx) {
        // Only the first call's Context builds the view, and later calls return the same
        // 48dp-square centered icon. A View can have only one parent, so this cached icon can sit
        // in only one container at a time.
        if(mImageview == null) {
            mImageview = new ImageView(ctx);
            int dp_48 = DensityUtils.dp2px(ctx,48f);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(dp_48,dp_48);
            mImageview.setLayoutParams(lp);
            mImageview.setScaleType(ImageView.ScaleType.CENTER);
            mImageview.setImageResource(R.mipmap.reading_menu_comic_day);
        }

        return mImageview;
    }
}
