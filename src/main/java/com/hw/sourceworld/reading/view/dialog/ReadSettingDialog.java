/*
 * Builds the reader's bottom settings panel for brightness, text size, page-turn mode and
 * background style. The constructor inflates the data-binding layout, and onCreate runs
 * setUpWindow, initData, initWidget and initClick in that order. Widgets are seeded from values
 * that initData copies out of the ReadSettingManager singleton. Because listeners are attached
 * only afterwards, the initial setProgress, setChecked and setBgChecked calls trigger none of
 * them. Brightness is applied through BrightnessUtils and saved in ReadSettingManager. Text size,
 * page mode and style are handed to the PageLoader passed in.
 */
package com.hw.sourceworld.reading.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.hw.sourceworld.lib.listener.RecyclerViewClickListener;
import com.hw.sourceworld.reading.R;
import com.hw.sourceworld.reading.databinding.DialogReadSettingBinding;
import com.hw.sourceworld.reading.manager.ReadSettingManager;
import com.hw.sourceworld.reading.utils.BrightnessUtils;
import com.hw.sourceworld.reading.utils.ScreenUtils;
import com.hw.sourceworld.reading.view.activity.MoreSettingActivity;
import com.hw.sourceworld.reading.view.activity.ReadActivity;
import com.hw.sourceworld.reading.view.adapter.ReadBgAdapter;
import com.hw.sourceworld.reading.view.page.PageLoader;
import com.hw.sourceworld.reading.view.page.PageMode;
import com.hw.sourceworld.reading.view.page.PageStyle;

import java.util.Arrays;

/**
 * describe：阅读界面的设置弹窗
 */

public class ReadSettingDialog extends Dialog {
    private static final String TAG = "ReadSettingDialog";
    /**
     * Value in dp; it is converted with ScreenUtils.dpToPx when the default checkbox is checked,
     * so tvFont then shows a pixel count.
     */
    private static final int DEFAULT_TEXT_SIZE = 18;
    private Activity mActivity;
    private DialogReadSettingBinding mBinding;

    /**
     * Snapshot fields filled once by initData. They only seed the widgets, and no listener updates
     * them afterwards.
     */
    private boolean isBrightnessAuto;
    private int mBrightness;
    private int mTextSize;
    private boolean isTextDefault;
    private PageMode mPageMode;
    private PageStyle mPageStyle;

    private ReadBgAdapter mReadBgAdapter;
    private PageLoader mPageLoader;
    private ReadSettingManager mSettingManager;

    public ReadSettingDialog(@NonNull Activity activity, PageLoader pageLoader) {
        // The binding is inflated without a parent and attached only by setContentView in
        // onCreate.
        super(activity, R.style.ReadSettingDialog);
        mActivity = activity;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity),R.layout.dialog_read_setting,null,false);
        this.mPageLoader = pageLoader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mBinding.getRoot());
        setUpWindow();
        initData();
        initWidget();
        initClick();
    }

    private void setUpWindow() {
        // Full width, content height, anchored to the bottom of the screen.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    private void initData() {
        mSettingManager = ReadSettingManager.getInstance();
        isBrightnessAuto = mSettingManager.isBrightnessAuto();
        mBrightness = mSettingManager.getBrightness();
        mTextSize = mSettingManager.getTextSize();
        isTextDefault = mSettingManager.isDefaultTextSize();
        mPageMode = mSettingManager.getPageMode();
        mPageStyle = mSettingManager.getPageStyle();
    }

    @SuppressLint("SetTextI18n")
    private void initWidget() {
        // The stored brightness is used directly as seek bar progress, and every brightness
        // handler writes progress straight back, so both share one scale.
        mBinding.sbBrightness.setProgress(mBrightness);
        // tvFont's text is the only place the current size is kept. The +/- handlers parse it back
        // with Integer.valueOf, so it must stay a plain integer string.
        mBinding.tvFont.setText(mTextSize + "");
        mBinding.cbBrightnessAuto.setChecked(isBrightnessAuto);
        mBinding.cbFontDefault.setChecked(isTextDefault);
        initPageMode();
        setUpAdapter();
    }

    private void setUpAdapter() {
        Drawable[] drawables = new Drawable[]{
                getDrawable(R.color.read_bg_1),
                getDrawable(R.color.read_bg_2),
                getDrawable(R.color.read_bg_3),
                getDrawable(R.color.read_bg_4),
                getDrawable(R.color.read_bg_5)
        };

        // Five backgrounds in a 5-column grid form a single row. Their order must match
        // PageStyle's constant order: the checked cell is mPageStyle.ordinal(), and a tap maps
        // position back through PageStyle.values()[position]. For example, position 2 selects the
        // third constant.
        mReadBgAdapter = new ReadBgAdapter(Arrays.asList(drawables));
        mBinding.rvBg.setLayoutManager(new GridLayoutManager(getContext(),5));
        mBinding.rvBg.setAdapter(mReadBgAdapter);
        mReadBgAdapter.setBgChecked(mPageStyle.ordinal());
    }

    private void initPageMode() {
        // Runs before initClick, so rgPageMode has no listener yet and checking the stored mode
        // does not call setPageMode.
        switch (mPageMode) {
            case SIMULATION:
                mBinding.rbSimulation.setChecked(true);
                break;
            case COVER:
                mBinding.rbCover.setChecked(true);
                break;
            case SLIDE:
                mBinding.rbSlide.setChecked(true);
                break;
            case NONE:
                mBinding.rbNone.setChecked(true);
                break;
            case SCROLL:
                mBinding.rbScroll.setChecked(true);
                break;
            default:break;
        }
    }

    private Drawable getDrawable(int drawRes) {
        // Color resources are loaded as drawables so they can be passed to ReadBgAdapter.
        return ContextCompat.getDrawable(getContext(), drawRes);
    }

    private void initClick() {
        mBinding.ivBrightnessMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual step turns off auto brightness first. Unchecking fires
                // cbBrightnessAuto's listener, which applies the current progress and saves
                // auto=false before this handler applies progress-1.
                if (mBinding.cbBrightnessAuto.isChecked()) {
                    mBinding.cbBrightnessAuto.setChecked(false);
                }
                int progress = mBinding.sbBrightness.getProgress();
                progress = progress - 1;
                // Floor at 0: at progress 0 the computed -1 returns with nothing changed.
                if (progress < 0) {
                    return;
                }
                mBinding.sbBrightness.setProgress(progress);
                BrightnessUtils.setBrightness(mActivity, progress);
                ReadSettingManager.getInstance().setBrightness(progress);
            }
        });
        mBinding.ivBrightnessPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.cbBrightnessAuto.isChecked()) {
                    mBinding.cbBrightnessAuto.setChecked(false);
                }
                int progress = mBinding.sbBrightness.getProgress();
                progress = progress + 1;
                // Ceiling at the seek bar's max: a click at max is ignored.
                if (progress > mBinding.sbBrightness.getMax()) {
                    return;
                }
                mBinding.sbBrightness.setProgress(progress);
                BrightnessUtils.setBrightness(mActivity, progress);
                ReadSettingManager.getInstance().setBrightness(progress);
            }
        });

        // Brightness is applied and saved only when a drag ends, not on each progress change.
        mBinding.sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                if (mBinding.cbBrightnessAuto.isChecked()) {
                    mBinding.cbBrightnessAuto.setChecked(false);
                }
                BrightnessUtils.setBrightness(mActivity, progress);
                ReadSettingManager.getInstance().setBrightness(progress);
            }
        });

        mBinding.cbBrightnessAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked, the value from BrightnessUtils.getScreenBrightness is applied.
                // When unchecked, the seek bar progress is applied again. In both cases the flag
                // is saved.
                if (isChecked) {
                    BrightnessUtils.setBrightness(mActivity,
                            BrightnessUtils.getScreenBrightness(mActivity));
                } else {
                    BrightnessUtils.setBrightness(mActivity, mBinding.sbBrightness.getProgress());
                }
                ReadSettingManager.getInstance().setAutoBrightness(isChecked);
            }
        });

        mBinding.tvFontMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking the default box fires its listener, which saves false and leaves the
                // size alone when unchecked.
                if (mBinding.cbFontDefault.isChecked()) {
                    mBinding.cbFontDefault.setChecked(false);
                }
                int fontSize = Integer.valueOf(mBinding.tvFont.getText().toString());
                fontSize -= 1;
                // Lower bound 0; the plus handler has no upper bound. From these buttons the size
                // reaches only PageLoader.setTextSize.
                if (fontSize < 0) {
                    return;
                }
                mBinding.tvFont.setText("" + fontSize);
                mPageLoader.setTextSize(fontSize);
            }
        });
        mBinding.tvFontPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.cbFontDefault.isChecked()) {
                    mBinding.cbFontDefault.setChecked(false);
                }

                int fontSize = Integer.valueOf(mBinding.tvFont.getText().toString());
                fontSize += 1;
                mBinding.tvFont.setText("" + fontSize);
                mPageLoader.setTextSize(fontSize);
            }
        });

        mBinding.cbFontDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingManager.setDefaultTextSize(isChecked);
                if (isChecked) {
                    // Example: with a dp-to-px factor of 3, this gives 54, tvFont shows 54, and
                    // later +/- steps start from 54.
                    int fontSize = ScreenUtils.dpToPx(DEFAULT_TEXT_SIZE);
                    mBinding.tvFont.setText(fontSize + "");
                    mPageLoader.setTextSize(fontSize);
                }
            }
        });

        mBinding.rgPageMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio id to a PageMode; any other id falls back to SIMULATION.
                PageMode pageMode;
                if (checkedId == R.id.rb_simulation) {
                    pageMode = PageMode.SIMULATION;
                } else if (checkedId == R.id.rb_cover) {
                    pageMode = PageMode.COVER;
                } else if (checkedId == R.id.rb_slide) {
                    pageMode = PageMode.SLIDE;
                } else if (checkedId == R.id.rb_none) {
                    pageMode = PageMode.NONE;
                } else if (checkedId == R.id.rb_scroll) {
                    pageMode = PageMode.SCROLL;
                } else {
                    pageMode = PageMode.SIMULATION;
                }
                mPageLoader.setPageMode(pageMode);
            }
        });

        mBinding.rvBg.addOnItemTouchListener(new RecyclerViewClickListener(mActivity, mBinding.rvBg,
                new RecyclerViewClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        //设置背景样式
                        mPageLoader.setPageStyle(PageStyle.values()[position]);
                        //设置 Adapter 选中
                        mReadBgAdapter.setBgChecked(position);
                    }
                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));

        mBinding.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MoreSettingActivity.class);
                // The book id is sent as a string. Starting with REQUEST_MORE_SETTING routes the
                // result back to the Activity's onActivityResult, and the dialog closes right
                // after launching.
                intent.putExtra("book_id",String.valueOf(mPageLoader.getCollBook().getBook_id()));
                mActivity.startActivityForResult(intent,ReadActivity.REQUEST_MORE_SETTING);
                dismiss();
            }
        });
    }

    public boolean isBrightFollowSystem(){
        // Reports the live checkbox state rather than the saved setting, and returns false when
        // the binding has no such view.
        if(mBinding.cbBrightnessAuto == null) return false;
        return mBinding.cbBrightnessAuto.isChecked();
    }
}
