/*
 * Shows a loading dialog in a fixed dialog style whose layout image runs a frame animation,
 * started in onStart and stopped in onStop so it plays only while the dialog is shown.
 */
package com.hw.sourceworld.common.widgets.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.hw.sourceworld.common.R;

public class CommonDialog extends AlertDialog {

    private static int mTheme = R.style.CustomDialog;
    private AnimationDrawable mAnim;

    public CommonDialog(Context context) {
        super(context, mTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        initPageView();
    }

    private void initPageView(){
        ImageView iv_loading = findViewById(R.id.iv_loading);
        // The cast needs the image's drawable to be an AnimationDrawable; onStart uses mAnim, so
        // onCreate must run first.
        mAnim = (AnimationDrawable) iv_loading.getDrawable();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAnim.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAnim.stop();
    }
}
