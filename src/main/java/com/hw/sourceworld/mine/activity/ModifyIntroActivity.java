/*
 * Edits one piece of text passed in by the caller and hands it back as the activity result. launch
 * sends the text under the "book_introduct" extra, onInit reads it, and onInitEvents puts it into
 * the edit box. saveInfo then returns the current contents of the box under the same key with
 * RESULT_OK. The title-bar back arrow and the save button both call saveInfo before finishing, so
 * leaving through either one returns the edited text.
 */
package com.hw.sourceworld.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.hw.sourceworld.common.base.activity.BaseActivity;
import com.hw.sourceworld.mine.R;
import com.hw.sourceworld.mine.databinding.ActivityModifyintroBinding;

/**
 * 修改个人介绍
 */
public class ModifyIntroActivity extends BaseActivity {
    ActivityModifyintroBinding mBinding;
    private String bookIntroStr;

    /**
     * The caller receives the reply in its own onActivityResult under the requestCode given here.
     */
    public static void launch(Activity activity, String introduct, int requestCode) {
        Intent intent = new Intent(activity, ModifyIntroActivity.class);
        intent.putExtra("book_introduct", introduct);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onInit() {
        bookIntroStr = getIntent().getStringExtra("book_introduct");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modifyintro;
    }

    @Override
    protected void onInitEvents() {
        mBinding.ivTitleback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveInfo();
                finish();
            }
        });
        mBinding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveInfo();
                finish();
            }
        });
        // This runs after onInit has stored the extra. If the caller sent no text, bookIntroStr is
        // null at this point.
        mBinding.editIntroduct.setText(bookIntroStr);

    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivityModifyintroBinding) binding;
    }
    private void saveInfo(){
        Intent intent = new Intent();
        intent.putExtra("book_introduct",mBinding.editIntroduct.getText().toString());
        // This only sets the result; the finish() that follows in each click handler is what
        // delivers it to the caller.
        setResult(Activity.RESULT_OK,intent);
    }

}
