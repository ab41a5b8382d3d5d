/*
 * Shows a full-width image screen with a back button that closes the activity. The layout is
 * inflated from getLayoutResId(), and initBinding stores the binding that onInitEvents then uses.
 * That method wires the back button and sizes the image view so its height follows the drawable's
 * aspect ratio.
 */
package com.hw.sourceworld.activity;

import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;

import com.hw.sourceworld.R;
import com.hw.sourceworld.common.base.activity.BaseActivity;
import com.hw.sourceworld.databinding.ActivityCheatsBinding;
import com.hw.sourceworld.lib.utils.ScreenUtils;

public class CheatsActivity extends BaseActivity {

    ActivityCheatsBinding mBinding;

    @Override
    protected void onInit() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cheats;
    }

    @Override
    protected void onInitEvents() {
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Decodes the whole drawable only to read its pixel width and height; the bitmap itself is
        // never shown here.
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap= BitmapFactory.decodeResource(getResources(), R.mipmap.miji, options);
        // Width divided by height. For example, a 750x1500 image gives scale 0.5, so on a
        // 1080-pixel-wide screen the view becomes 1080x2160.
        float scale = bitmap.getWidth() / (float)bitmap.getHeight();

        // Full screen width, height keeps the image's aspect ratio
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this),
                (int)(ScreenUtils.getScreenWidth(this) / scale));
        mBinding.ivImage.setLayoutParams(params);

    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivityCheatsBinding) binding;
    }

}
