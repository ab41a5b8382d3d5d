/*
 * Reading-settings screen. It loads volume-key paging, full screen, simplified/traditional text,
 * orientation and per-book auto-buy from ReadSettingManager in onInit. Clicking a row flips the
 * local flag, updates its switch and writes the flag straight back to the manager. Auto-buy
 * differs: clicks go to the presenter, and only the showChangeAutoBuy callback changes the flag,
 * the switch and the stored value. onInit writes to mBinding, so it depends on initBinding having
 * run before it.
 */
package com.hw.sourceworld.reading.view.activity;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;

import com.hw.sourceworld.common.base.activity.BaseMvpActivity;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.utils.ToastUtils;
import com.hw.sourceworld.reading.R;
import com.hw.sourceworld.reading.databinding.ActivityMoreSettingBinding;
import com.hw.sourceworld.reading.manager.ReadSettingManager;
import com.hw.sourceworld.reading.presenter.MoreSettingPresenter;
import com.hw.sourceworld.reading.presenter.contract.MoreSettingContract;

public class MoreSettingActivity extends BaseMvpActivity<MoreSettingContract.Presenter>
        implements MoreSettingContract.View{

    private ActivityMoreSettingBinding mBinding;

    private ReadSettingManager mSettingManager;

    /**是否字体设置为简体 true简体，false繁体*/
    private boolean isSimpleText;
    /**是否全屏显示*/
    private boolean isFullScreen;
    /**是否音量键翻页*/
    private boolean isVolumeTurnPage;
    /**是否竖版屏幕*/
    private boolean isVerticalScreen;
    private boolean isAutoBuy;

    @Override
    protected MoreSettingContract.Presenter bindPresenter() {
        return new MoreSettingPresenter();
    }

    /**
     * Book id from the "book_id" intent extra; auto-buy is read and stored per book under this id.
     */
    private String mBookId;

    @Override
    protected void onInit() {
        super.onInit();
        mBookId = getIntent().getStringExtra("book_id");
        mSettingManager = ReadSettingManager.getInstance();
        isVolumeTurnPage = mSettingManager.isVolumeTurnPage();
        isFullScreen = mSettingManager.isFullScreen();
        isSimpleText = mSettingManager.isSimpleText();
        isVerticalScreen = mSettingManager.isVerticalScreen();
        isAutoBuy = mSettingManager.isAutoBuy(mBookId);
        /**
         * 初始化自动购买和远程服务器同步
         */
        if (LibConfig.isLogin()){
            mPresenter.putAutoBuy(mBookId,isAutoBuy);
        }
        String mStrType;
        // The current choice is shown in #61b0ff, and the other option stays in the default color.
        if (isSimpleText){
            mStrType = "<font color='#61b0ff'>简体</font> | 繁体";
        }else {
            mStrType = "简体 | <font color='#61b0ff'>繁体</font>";
        }
        mBinding.moreSettingTvTypeface.setText(Html.fromHtml(mStrType));

        if (isVerticalScreen){
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_more_setting;
    }

    @Override
    protected void onInitEvents() {
        initWidget();
        initListener();
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivityMoreSettingBinding) binding;
    }

    @Override
    protected void setUpToolbar(Toolbar toolbar) {
        super.setUpToolbar(toolbar);
        getSupportActionBar().setTitle("阅读设置");
    }

    protected void initWidget() {
        initSwitchStatus();
    }
    private void initSwitchStatus(){
        //音量键翻页
        mBinding.moreSettingScVolume.setChecked(isVolumeTurnPage);
        //全屏显示  状态栏消失
        mBinding.moreSettingScFullScreen.setChecked(isFullScreen);
        //繁简体切换
        mBinding.moreSettingScTypeface.setChecked(!isSimpleText);
        //自动购买
        mBinding.moreSettingScAutoBuy.setChecked(isAutoBuy);
    }
    protected void initListener() {
        //音量键翻页切换
        mBinding.moreSettingRlVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the flag and persists it at once, so the manager is always in step with
                // the switch.
                if (isVolumeTurnPage){
                    isVolumeTurnPage = false;
                }else {
                    isVolumeTurnPage = true;
                }
                mBinding.moreSettingScVolume.setChecked(isVolumeTurnPage);
                mSettingManager.setVolumeTurnPage(isVolumeTurnPage);
            }
        });
        mBinding.moreSettingRlFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换全屏显示（状态栏显示/隐藏）
                if (isFullScreen){
                    isFullScreen = false;
                }else {
                    isFullScreen = true;
                }
                mBinding.moreSettingScFullScreen.setChecked(isFullScreen);
                mSettingManager.setFullScreen(isFullScreen);
            }
        });

        //设置繁简体
        mBinding.moreSettingRlTypeface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label, switch and manager are all updated together, keeping the switch's
                // inverted meaning.
                if (isSimpleText){
                    isSimpleText = false;
                    mBinding.moreSettingTvTypeface.setText(Html.fromHtml("简体 | <font color='#61b0ff'>繁体</font>"));
                }else {
                    isSimpleText = true;
                    mBinding.moreSettingTvTypeface.setText(Html.fromHtml("<font color='#61b0ff'>简体</font> | 繁体"));
                }
                mBinding.moreSettingScTypeface.setChecked(!isSimpleText);
                mSettingManager.setTypeface(isSimpleText);
            }
        });
        //自动购买
        mBinding.moreSettingRlAutoBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the opposite of the current value but changes nothing locally. The flag
                // and switch change only when showChangeAutoBuy is called.
                mPresenter.putAutoBuy(mBookId,!isAutoBuy);
            }
        });
    }
    @Override
    public void showChangeAutoBuy(boolean autoBuy) {
        // Updating the field here makes the next click request the opposite of the confirmed
        // value.
        isAutoBuy = autoBuy;
        mBinding.moreSettingScAutoBuy.setChecked(autoBuy);
        mSettingManager.setIsAutoBuy(autoBuy,mBookId);
    }
    @Override
    public void showErrorMsg(String msg) {
        // showToastOnUi is used so the message can be shown from a presenter callback.
        ToastUtils.showToastOnUi(this,msg);
    }
}
