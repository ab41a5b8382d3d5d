/*
 * Loads book covers, author and user portraits and comic pages into ImageViews through Glide, with
 * every request bound to LibConfig.mContext. Each method chooses between a bundled drawable and
 * the given URL. Null or empty URLs, and URLs containing "default", usually map to a local image.
 * Two methods resize the view from a first bitmap request and then show the picture with a second
 * request.
 */
package com.hw.sourceworld.lib.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.R;

import java.io.File;

/**
 * 图片加载帮助类
 *
 */
public class ImageLoader {

    /**
     * 展示书籍封面
     *
     * @param url 加载URL(默认加书籍图标)
     */
    public static void loadBookCover(String url, ImageView view) {
        // TextUtils.isEmpty also covers null, so contains is reached only for non-empty strings. A
        // URL with "default" anywhere in it gets the bundled cover instead of a network request.
        if (TextUtils.isEmpty(url) || url.contains("default")) {
            Glide.with(LibConfig.mContext)
                    .load(R.mipmap.iv_bookcover_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view);
        } else {
            // centerCrop fills the view and crops the overflow. ALL caches both the downloaded
            // data and the resized result.
            Glide.with(LibConfig.mContext)
                    .load(url)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view);
        }
    }

    /**
     * 书架封面
     */
    public static void loadBookCollect(String url, ImageView view) {
        // An empty URL loads nothing, leaving whatever the view already shows. Otherwise the
        // default cover is the placeholder while the load runs.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(LibConfig.mContext)
                    .load(url)
                    .placeholder(R.mipmap.iv_bookcover_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view);
        }
    }

    /**
     * 按原图两倍尺寸展示图片
     */
    public static void loadConversionImg(String url, final ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            // This first request only measures: it sizes the view to twice the bitmap, so 300x200
            // becomes 600x400 pixels. The second request below does the displaying, and the two
            // complete independently.
            Glide.with(LibConfig.mContext)
                    .load(url)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            int picWidth = resource.getWidth();
                            int picHeight = resource.getHeight();
                            ViewGroup.LayoutParams linearParams = imageView.getLayoutParams();
                            int afterheight = picHeight * 2;
                            int afterwidth = picWidth * 2;
                            linearParams.height = afterheight;
                            linearParams.width = afterwidth;
                            imageView.setLayoutParams(linearParams);
                        }
                    });
            Glide.with(LibConfig.mContext)
                    .load(url)
                    .fitCenter()
                    .placeholder(R.mipmap.iv_bookcover_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * 展示作者
     *
     * @param url 加载URL(默认作者图标)
     */
    public static void loadAuthor(String url, ImageView view) {
        // Only null or a URL containing "default" picks the bundled author image. An empty string
        // takes the network branch, where a failed load shows the same image through error().
        if (url == null || url.contains("default")) {
            Glide.with(LibConfig.mContext)
                    .load(R.mipmap.portrait_author)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view);
        } else {
            Glide.with(LibConfig.mContext)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.portrait_author)
                    .into(view);
        }
    }

    /**
     * 展示头像
     *
     * @param url 加载URL(默认头像图标)
     */
    public static void loadPortrait(String url, ImageView view) {
        // A null or empty URL loads nothing. A "default" URL shows the bundled portrait, and any
        // other URL falls back to it on failure.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("default")) {
                Glide.with(LibConfig.mContext)
                        .load(R.mipmap.image_default)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(view);
            } else {
                Glide.with(LibConfig.mContext)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.image_default)
                        .into(view);
            }
        }
    }

    /**
     * 展示漫画图片
     *
     * @param url 加载URL(默认书籍图标)
     */
    public static void loadComicImage(String url, final ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            // SOURCE caches only the original download, HIGH moves the request ahead of normal
            // ones, and dontAnimate skips the fade.
            Glide.with(LibConfig.mContext)
                    .load(url)
                    .asBitmap()
                    .dontAnimate()
                    .error(R.mipmap.iv_bookcover_default)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // A custom target is used, so the bitmap has to be set on the view
                            // here.
                            view.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // errorDrawable is the default cover given to error() above.
                            view.setImageDrawable(errorDrawable);
                        }
                    });
        }
    }

    /**
     * 漫画展示
     */
    public static void loadCartoonImage(final String url, final ImageView iv, final int width, final int height) {
        // The caller supplies width and height as the image's proportions. The bitmap from this
        // request is used only as a signal that the URL loads.
        Glide.with(LibConfig.mContext)
                .load(url)
                .asBitmap()
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        Glide.with(LibConfig.mContext).load(R.mipmap.iv_bookcover_default).into(iv);
                        // Returning false lets Glide continue its normal failure handling after
                        // the default cover is shown.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Fits the image to the screen width using the caller's aspect ratio. For
                        // example, width 800 and height 1200 give a scale of 1.5, so a
                        // 1080-pixel-wide screen gets a 1080x1620 view. The params are
                        // RelativeLayout ones.
                        float scale = (float) height / (float) width;
                        iv.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(LibConfig.mContext), (int) (ScreenUtils.getScreenWidth(LibConfig.mContext) * scale)));
                        // This second request is the one that draws the image into the resized
                        // view.
                        Glide.with(LibConfig.mContext)
                                .load(url)
                                .placeholder(R.mipmap.iv_bookcover_default)
                                .into(iv);
                    }
                });

    }

    /**
     * 加载缓存图片
     *
     * @param file 本地缓存文件
     */
    public static void loadCacheImage(File file, ImageView view) {
        // A missing file loads nothing and leaves the view unchanged.
        if (file.exists()) {
            Glide.with(LibConfig.mContext).load(file).into(view);
        }
    }
}
