/*
 * Started through launch with a target width and height; it shows no screen of its own, only the
 * system image picker. On return it decodes the chosen image at a reduced sample size, crops it
 * around the centre to the target aspect ratio, scales it to the exact size and writes it as a
 * JPEG into a clipimage folder in the cache directory. That folder is emptied before each save, so
 * only the newest file remains. The activity finishes as soon as the picker returns.
 */
package com.hw.sourceworld.lib.utils.clipimage;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择图片：从相册取一张图，居中裁成 width:height 并缩放到 width x height 像素，存成文件，
 * 以 RESULT_OK 返回，extra "absouble" 为文件的绝对路径。取消或失败时 RESULT_CANCELED。
 */
public class SelectImageActivity extends Activity {

    /**
     * Callers read the saved path under this key, so it must match theirs letter for letter.
     */
    private static final String EXTRA_PATH = "absouble";
    private static final String EXTRA_WIDTH = "width";
    private static final String EXTRA_HEIGHT = "height";
    /**
     * Request code for this activity's own picker call, separate from the requestCode the caller
     * passed to launch.
     */
    private static final int REQUEST_PICK = 1;

    public static void launch(Activity activity, int width, int height, int requestCode) {
        Intent intent = new Intent(activity, SelectImageActivity.class);
        intent.putExtra(EXTRA_WIDTH, width);
        intent.putExtra(EXTRA_HEIGHT, height);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The picker is already open; its result comes to onActivityResult.
            return;
        }
        // GET_CONTENT is tried first. If no app handles it, ACTION_PICK on the media store is
        // tried; if neither is handled, the activity ends cancelled.
        Intent getContent = new Intent(Intent.ACTION_GET_CONTENT);
        getContent.setType("image/*");
        try {
            startActivityForResult(getContent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            try {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
            } catch (ActivityNotFoundException e2) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Width and height fall back to 90 when the extras are missing.
            path = clipAndSave(data.getData(),
                    getIntent().getIntExtra(EXTRA_WIDTH, 90), getIntent().getIntExtra(EXTRA_HEIGHT, 90));
        }
        if (path != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, path));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * @return the absolute path of the saved image, or null when the image cannot be read
     */
    private String clipAndSave(Uri uri, int width, int height) {
        try {
            // First pass reads only the size, to decode no larger than needed.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(uri, options);
            // A stream that is not a decodable image leaves the bounds at 0 or -1 and counts as
            // failure.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            int sample = 1;
            // The sample doubles while halving again still stays at or above both targets. For a
            // 4000x3000 image and a 400x300 target it stops at 8 (500x375), since 16 would give
            // 250x187.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap source = decode(uri, options);
            if (source == null) {
                return null;
            }
            // Centre crop to the requested aspect, then scale to the requested size.
            int cropW = source.getWidth();
            // Full width is tried first. For a 500x375 source and a 400x300 target, cropH is 375,
            // which fits. For a 600x300 source and a 90x90 target, cropH 600 is too tall, so the
            // crop becomes 300x300.
            int cropH = cropW * height / width;
            if (cropH > source.getHeight()) {
                cropH = source.getHeight();
                cropW = cropH * width / height;
            }
            // The offsets split the trimmed pixels evenly: cropping a 600x300 source to 300x300
            // starts at x 150, y 0.
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - cropW) / 2,
                    (source.getHeight() - cropH) / 2, cropW, cropH);
            // Filtered scaling to the exact target, so the saved file has width x height pixels.
            Bitmap scaled = Bitmap.createScaledBitmap(cropped, width, height, true);

            File dir = new File(getCacheDir(), "clipimage");
            if (dir.exists()) {
                // Earlier picks are deleted before saving, so afterwards the folder holds only
                // this new file.
                File[] olds = dir.listFiles();
                if (olds != null) {
                    for (File old : olds) {
                        old.delete();
                    }
                }
            } else {
                dir.mkdirs();
            }
            // A new name for every pick, so image caches keyed by path never show an old portrait.
            File file = new File(dir, "clip_" + System.currentTimeMillis() + ".jpg");
            OutputStream out = new FileOutputStream(file);
            try {
                scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                // Closing in finally releases the file even if compress throws.
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        // A null stream gives a null bitmap, and leaves the bounds unset on the size pass;
        // clipAndSave treats both as failure.
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
