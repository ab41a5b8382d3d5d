/*
 * Lets the signed-in user bind a phone number through one of two flows, chosen from LibConfig's
 * user info. A user logged in by phone first requests a code for the current number and verifies
 * it. checkOldMob then sets changeMob and swaps in the new-number fields, and the same bind button
 * sends the new number with its code. Any other user sees the new-number fields at once and binds
 * directly. Presenter results arrive through getCodeResult, checkOldMob, bindMobResult and
 * firstBind, and the bind results close the screen.
 */
package com.hw.sourceworld.mine.activity;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.hw.sourceworld.common.base.activity.BaseMvpActivity;
import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.entity.UserInfo;
import com.hw.sourceworld.lib.utils.CommonUtil;
import com.hw.sourceworld.lib.utils.ToastUtils;
import com.hw.sourceworld.mine.R;
import com.hw.sourceworld.mine.databinding.ActivityBindmobileBinding;
import com.hw.sourceworld.mine.presenter.BindMobPresenter;
import com.hw.sourceworld.mine.presenter.contract.BindMobContract;
import com.hw.sourceworld.mine.widget.CountDownButton;

public class BindMobileActivity extends BaseMvpActivity<BindMobContract.Presenter> implements BindMobContract.View {

    private ActivityBindmobileBinding mBinding;
    private UserInfo mUserInfo;
    /**
     * Becomes true only in checkOldMob, after the current number is verified. It switches the bind
     * button from verifying the old number to binding the new one.
     */
    private boolean changeMob = false;

    @Override
    protected BindMobContract.Presenter bindPresenter() {
        return new BindMobPresenter();
    }

    @Override
    protected void onInit() {
        super.onInit();
        setSupportActionBar(mBinding.toolbar);
        mUserInfo = LibConfig.getUserInfo(); // 当前登录用户的用户信息
        if (mUserInfo.isPhoneLogin()) {   // 用手机登录
            mBinding.checkOldNumber.setVisibility(View.VISIBLE);
            // 屏显处理
            StringBuffer buffer = new StringBuffer(mUserInfo.getMobile());
            // The middle digits are masked for display, so 13812345678 becomes 138****5678.
            mBinding.edtMob.setText(getString(R.string.your_mobile_text, buffer.replace(3, 7, "****")));
            mBinding.btnBindmob.setText("验证已绑定手机");
        } else {// 非手机登录（首次绑定全新手机）
            mBinding.lyBind2.setVisibility(View.VISIBLE);
            mBinding.btnBindmob.setText("绑定手机");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bindmobile;
    }

    @Override
    protected void onInitEvents() {
        mBinding.btnGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the 60-second countdown and requests a code for the current number with
                // no input check, because the request carries no typed value.
                getCodeBtn(v);
                mPresenter.getOldNumberCode();
            }
        });
        mBinding.btnGetcode2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed new number is trimmed here and validated inside getCodeBtn before any
                // countdown or request.
                getCodeBtn(v, mBinding.edtMob2.getText().toString().trim());
            }
        });


        mBinding.btnBindmob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Which request is sent depends on the login type and on whether the old number
                // was already verified. A new number and its code are checked before they are sent.
                if ((!mUserInfo.isPhoneLogin() || changeMob)
                        && !checkInput(mBinding.edtMob2.getText().toString().trim(), mBinding.edtCode2.getText().toString().trim())) {
                    return;
                }
                if (mUserInfo.isPhoneLogin()) { // 当前用手机登录
                    if (changeMob) {
                        mPresenter.bindNewNumber(mBinding.edtMob2.getText().toString().trim(), mBinding.edtCode2.getText().toString().trim());
                    } else {
                        mPresenter.checkOldNumber(mBinding.edtCode.getText().toString().trim());
                    }
                } else {
                    mPresenter.bindmobile(mBinding.edtMob2.getText().toString().trim(), mBinding.edtCode2.getText().toString().trim());
                }
            }
        });

        // 点击左标题按钮
        mBinding.ivTitleback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure with a short toast: an empty number, then
     * a number CommonUtil.mobValidation rejects, then an empty code.
     */
    private boolean checkInput(String strMob, String strCode) {
        if (TextUtils.isEmpty(strMob)) {
            ToastUtils.showShort("请输入手机号码");
            return false;
        } else if (!CommonUtil.mobValidation(strMob)) {
            ToastUtils.showShort("请输入正确的11位手机号码");
            return false;
        } else if (TextUtils.isEmpty(strCode)) {
            ToastUtils.showShort("请输入验证码");
            return false;
        }
        return true;
    }

    @Override
    public void finish() {
        // Every path here that calls finish, including the back arrow and the bind results, checks
        // the current user again. If LibConfig still reports a non-phone login, checkoutUser()
        // runs before the activity closes.
        if (!LibConfig.getUserInfo().isPhoneLogin()) {
            LibConfig.checkoutUser();
        }
        super.finish();
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivityBindmobileBinding) binding;
    }

    private void getCodeBtn(View v) {
        // Counts down 60 seconds in 1-second steps, then restores the text 输入验证码.
        CountDownButton countDownButton = new CountDownButton((Button) v, "输入验证码", "秒", 60, 1);
        countDownButton.start();
    }

    private void getCodeBtn(View v, String strMob) {
        // An invalid number gets a long toast and neither a countdown nor a request. A phone-login
        // user is changing numbers, so the request goes to getNewNumberCode; other users go
        // through getCode.
        if (CommonUtil.mobValidation(strMob)) {
            CountDownButton countDownButton = new CountDownButton((Button) v, "输入验证码", "秒", 60, 1);
            countDownButton.start();
            if (mUserInfo.isPhoneLogin()) {
                mPresenter.getNewNumberCode(strMob);
            } else {
                mPresenter.getCode(strMob);
            }
        } else {
            ToastUtils.showLong("请正确填写11位手机号码！");
        }
    }

    @Override
    public void getCodeResult(final String string) {
        // Presenter results are posted to the UI thread before they show toasts or touch views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(string);
            }
        });
    }

    @Override
    public void checkOldMob(final String string) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(string);
                // From now on the bind button validates the new-number fields and calls
                // bindNewNumber instead of checkOldNumber.
                changeMob = true;
                mBinding.checkOldNumber.setVisibility(View.GONE);
                mBinding.lyBind2.setVisibility(View.VISIBLE);
                mBinding.btnBindmob.setText("绑定新手机");
            }
        });
    }

    @Override
    public void bindMobResult(final String string) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(string);
                finish();
            }
        });
    }

    @Override
    public void firstBind(String mobile, BaseMsg baseMsg) {
        // The stored mobile is updated only on success, but the message is shown and the screen
        // closes either way.
        if (baseMsg.isSuccess()) {
            LibConfig.getUserInfo().setMobile(mobile);
        }
        ToastUtils.showLong(baseMsg.getMsg());
        finish();
    }
}
