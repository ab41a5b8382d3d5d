/*
 * Loads the user's profile into an editable form and uploads the edits as a multipart request.
 * onInit asks the presenter for the data, and showPersonData fills in the portrait, nickname,
 * intro and sex selection. The sex field mirrors the two selectable views and is the value that
 * gets sent. The intro and the portrait are edited in other activities, whose replies arrive in
 * onActivityResult. Saving turns the form into form-data parts, adds the portrait part only once
 * an image has been picked, and modificationResult shows the outcome and closes the screen.
 */
package com.hw.sourceworld.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.hw.sourceworld.common.base.activity.BaseMvpActivity;
import com.hw.sourceworld.lib.utils.ImageLoader;
import com.hw.sourceworld.lib.utils.ToastUtils;
import com.hw.sourceworld.lib.utils.clipimage.SelectImageActivity;
import com.hw.sourceworld.mine.R;
import com.hw.sourceworld.mine.data.PersonalData;
import com.hw.sourceworld.mine.databinding.ActivityPersonalInfoBinding;
import com.hw.sourceworld.mine.presenter.PersonalDataPresenter;
import com.hw.sourceworld.mine.presenter.contract.PersonalDataContract;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 修改个人信息界面
 */
public class PersonalInfoActivity extends BaseMvpActivity<PersonalDataContract.Presenter> implements PersonalDataContract.View {
    private ActivityPersonalInfoBinding mBinding;
    /**
     * Sent as its decimal string on save. Only showPersonData and the two radio click handlers
     * change it.
     */
    private int sex = 0; //0 未知 1 男 2 女
    /**
     * The two request codes differ so that onActivityResult can tell the image picker's reply from
     * the intro editor's.
     */
    private static final int REQUEST_SELECT_IMAGE = 4882;
    /**
     * Stays null until an image is picked. Its value decides whether the save request carries a
     * portrait part.
     */
    private File protraitFile;
    private String protraitPath;
    private final int REQUEST_MODIFY_INTRO = 13107;

    @Override
    protected PersonalDataPresenter bindPresenter() {
        return new PersonalDataPresenter();
    }

    @Override
    protected void onInit() {
        super.onInit();
        mPresenter.loadPersonalData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void onInitEvents() {
        mBinding.radioMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection is shown with setSelected rather than a checked state, so each handler
                // clears the other view by hand to keep the two exclusive.
                sex = 1;
                view.setSelected(true);
                mBinding.radioWoman.setSelected(false);
            }
        });
        mBinding.radioWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sex = 2;
                view.setSelected(true);
                mBinding.radioMan.setSelected(false);
            }
        });

        mBinding.ivTitleback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBinding.tvBooktitle.setText("个人信息");
        mBinding.lyIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the current intro text over for editing; the edited text comes back under
                // REQUEST_MODIFY_INTRO.
                ModifyIntroActivity.launch(PersonalInfoActivity.this,
                        mBinding.editIntro.getText().toString(), REQUEST_MODIFY_INTRO);
            }
        });
        mBinding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each text field becomes a plain form-data body. With the woman view chosen, the
                // sex body is "2"; with neither chosen, it is "0".
                RequestBody m_nickname = RequestBody.create(MultipartBody.FORM, mBinding.editNickname.getText().toString());
                RequestBody m_sex = RequestBody.create(MultipartBody.FORM, String.valueOf(sex));
                RequestBody m_intro = RequestBody.create(MultipartBody.FORM, mBinding.editIntro.getText().toString());
                if (protraitFile == null) {
                    // With no picked image, the portrait argument is null and only the three text
                    // parts are passed.
                    mPresenter.modificationData(m_nickname, m_sex, m_intro, null);
                } else {
                    // The MIME type is looked up from the fixed name "portrait.jpg", not from the
                    // picked file, so it follows the .jpg extension whatever the file really
                    // contains.
                    MediaType mediaType = MediaType.parse(guessMimeType("portrait.jpg"));
                    RequestBody requestFile = RequestBody.create(mediaType, protraitFile);
                    // 表单中 上传文件的key
                    MultipartBody.Part files = MultipartBody.Part.createFormData("user_image",
                            "portrait.jpg", requestFile);
                    mPresenter.modificationData(m_nickname, m_sex, m_intro, files);
                }
            }
        });
        mBinding.ivPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker replies with request code REQUEST_SELECT_IMAGE and puts the file
                // path in the "absouble" extra.
                SelectImageActivity.launch(PersonalInfoActivity.this, 90, 90, REQUEST_SELECT_IMAGE);
                overridePendingTransition(R.anim.share_slide_in, 0);
            }
        });


    }

    /**
     * 根据文件名获取 媒体文件类型
     */
    private String guessMimeType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = null;
        try {
            // The name is URL-encoded before the lookup. "portrait.jpg" contains nothing to
            // escape, so it passes through unchanged.
            contentTypeFor = fileNameMap.getContentTypeFor(URLEncoder.encode(fileName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Falls back to the generic binary type when the map knows no type for the name or when
        // the encoding step threw.
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivityPersonalInfoBinding) binding;
    }

    @Override
    public void showPersonData(PersonalData data) {
        ImageLoader.loadPortrait(data.getUser_image(), mBinding.ivPerson);
        mBinding.editNickname.setText(data.getNick_name());
        mBinding.editIntro.setText(data.getDescription());
        // Only 0, 1 and 2 are handled. Any other value, for example 5, leaves the sex field and
        // both views as they were.
        switch (data.getSex()) {
            case 0:
                sex = 0;
                mBinding.radioMan.setSelected(false);
                mBinding.radioWoman.setSelected(false);
                break;
            case 1:
                sex = 1;
                mBinding.radioMan.setSelected(true);
                mBinding.radioWoman.setSelected(false);
                break;
            case 2:
                sex = 2;
                mBinding.radioMan.setSelected(false);
                mBinding.radioWoman.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void modificationResult(final String string) {
        // Posted to the UI thread so that the toast and finish run on the main thread, whichever
        // thread reports the result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(string);
                finish();
            }
        });

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // Unlike a success, an error keeps the screen open, so the form stays filled in for
        // another attempt.
        ToastUtils.showShort(errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Replies other than RESULT_OK are ignored and leave the form untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_IMAGE:
                    if (data != null) {
                        String address = data.getStringExtra("absouble");
                        // The picked image is only shown and remembered here; it is uploaded when
                        // save is pressed.
                        ImageLoader.loadPortrait(address, mBinding.ivPerson);
                        protraitFile = new File(address);
                    }
                    break;
                case REQUEST_MODIFY_INTRO:
                    String description = data.getStringExtra("book_introduct");
                    // Replaces the intro in the form so that the next save sends the edited text.
                    mBinding.editIntro.setText(description);
                    break;
                default:
                    break;
            }
        }

    }
}
