/*
 * Handles sign-in by phone number plus SMS code, or by QQ, WeChat or Weibo authorization through
 * ShareSDK. Click handlers validate input and pass it to the presenter, which answers through
 * complete (code sent), LoginSuccess or showErrorMsg. Third-party sign-in takes two steps:
 * authorize registers this activity as the platform listener, and onComplete turns the authorized
 * account into a loginThird call. On success the user id and info are stored in LibConfig, and the
 * activity finishes with RESULT_OK for its caller.
 */
package com.hw.sourceworld.activity;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import com.hw.sourceworld.R;
import com.hw.sourceworld.common.base.activity.BaseMvpActivity;
import com.hw.sourceworld.data.RegisterInfoData;
import com.hw.sourceworld.databinding.ActivityLoginBinding;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.utils.CommonUtil;
import com.hw.sourceworld.lib.utils.ToastUtils;
import com.hw.sourceworld.lib.widget.CountDownButton;
import com.hw.sourceworld.presenter.LoginPresenter;
import com.hw.sourceworld.presenter.contract.MineContract;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 登录：手机号 + 验证码，或第三方授权登录。成功后保存用户并返回 RESULT_OK。
 */
public class LoginActivity extends BaseMvpActivity<MineContract.Presenter> implements MineContract.View,
        View.OnClickListener, PlatformActionListener {

    /**
     * 第三方登录类型 login_type
     */
    private static final int TYPE_QQ = 1;
    private static final int TYPE_WECHAT = 2;
    private static final int TYPE_WEIBO = 3;

    /**
     * Assigned in initBinding, which the base class calls before onInitEvents, so the listeners
     * set below never see it null.
     */
    private ActivityLoginBinding mBinding;

    @Override
    protected MineContract.Presenter bindPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivityLoginBinding) binding;
    }

    @Override
    protected void onInitEvents() {
        mBinding.ivTitleback.setOnClickListener(this);
        mBinding.btnGetcode.setOnClickListener(this);
        mBinding.btnLogin.setOnClickListener(this);
        mBinding.ivQq.setOnClickListener(this);
        mBinding.ivWechat.setOnClickListener(this);
        mBinding.ivWeibo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read on every click, even for back and the platform icons, so both branches that need it
        // check the same trimmed value.
        String strMob = mBinding.edtMob.getText().toString().trim();
        if (v == mBinding.ivTitleback) {
            finish();
        } else if (v == mBinding.btnGetcode) {
            if (CommonUtil.mobValidation(strMob)) {
                // The countdown starts and the request is sent only for a number that passes
                // validation; the button counts down from 60 in steps of 1.
                new CountDownButton(mBinding.btnGetcode, "获取验证码", "秒", 60, 1).start();
                mPresenter.getCode(strMob);
            } else {
                ToastUtils.showShort("请输入正确的11位手机号码");
            }
        } else if (v == mBinding.btnLogin) {
            String strCode = mBinding.edtCode.getText().toString().trim();
            // The phone is checked before the code, so when both are wrong only the phone message
            // is shown.
            if (!CommonUtil.mobValidation(strMob)) {
                ToastUtils.showShort("请输入正确的11位手机号码");
            } else if (TextUtils.isEmpty(strCode)) {
                ToastUtils.showShort("请输入验证码");
            } else {
                mPresenter.login(strMob, strCode);
            }
        } else if (v == mBinding.ivQq) {
            authorize(QQ.NAME);
        } else if (v == mBinding.ivWechat) {
            authorize(Wechat.NAME);
        } else if (v == mBinding.ivWeibo) {
            authorize(SinaWeibo.NAME);
        }
    }

    private void authorize(String name) {
        Platform platform = ShareSDK.getPlatform(name);
        // The listener must be set before authorize so that the result reaches onComplete, onError
        // or onCancel on this activity.
        platform.setPlatformActionListener(this);
        platform.authorize();
    }

    /**
     * 授权成功：用平台账号登录
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Any platform other than WeChat or Weibo, QQ included, keeps type 1.
        int type = TYPE_QQ;
        if (Wechat.NAME.equals(platform.getName())) {
            type = TYPE_WECHAT;
        } else if (SinaWeibo.NAME.equals(platform.getName())) {
            type = TYPE_WEIBO;
        }
        PlatformDb db = platform.getDb();
        mPresenter.loginThird(db.getUserId(), db.getUserIcon(), db.getUserName(), db.getUserId(), type);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        ToastUtils.showShort("授权失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        ToastUtils.showShort("授权取消");
    }

    /**
     * 验证码已发送
     */
    @Override
    public void complete() {
        ToastUtils.showShort("验证码已发送");
    }

    @Override
    public void LoginSuccess(RegisterInfoData userInfo) {
        LibConfig.setUserId(userInfo.getUser_id());
        LibConfig.setUserInfo(userInfo);
        ToastUtils.showShort("登录成功");
        // RESULT_OK is set before finish so that the starting screen can tell the user is now
        // signed in.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 失败回调在主线程，runOnUiThread 此时直接执行
     */
    @Override
    public void showErrorMsg(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(msg);
            }
        });
    }
}
