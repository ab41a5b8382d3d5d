/*
 * Shows a dialog at the bottom of the screen with six share targets and sends the content held in
 * a ShareInfo to the one tapped. onCreate inflates the layout, finds the six text views and routes
 * their clicks to onClick. Five targets go through showShare, which builds ShareSDK parameters
 * from the non-null ShareInfo fields, and the sixth opens the system chooser with plain text. The
 * dialog is itself the ShareSDK listener: every outcome shows a toast, and only a completed share
 * also calls the optional OnShareListener.
 */
package com.hw.sourceworld.share.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.hw.sourceworld.lib.utils.CommonUtil;
import com.hw.sourceworld.share.R;
import com.hw.sourceworld.share.data.ShareInfo;

import java.util.HashMap;

/**
 * 分享弹出框
 */
public class ShareDialog extends AlertDialog implements View.OnClickListener,
        PlatformActionListener {

    /**
     * Package checked before either WeChat target is used, so a missing app gives a toast instead
     * of a share attempt.
     */
    private final static String WECHAT_PACKAGE_NAME = "com.tencent.mm";

    private Context mContext;

    private TextView tvShareQq;
    private TextView tvShareQzone;
    private TextView tvShareWeChat;
    private TextView tvShareWeChatMoments;
    private TextView tvShareWeiBo;
    private TextView tvShareOther;

    /**
     * Optional; while null, outcomes are shown only as toasts.
     */
    private OnShareListener mShareListener;

    /**
     * Must not be null, though any of its fields may be; showShare skips null fields or, for QQ,
     * substitutes defaults.
     */
    private ShareInfo mShareInfo;

    public ShareDialog(Context context, @NonNull ShareInfo shareInfo) {
        super(context, R.style.ThirdShareDialog);
        this.mContext = context;
        this.mShareInfo = shareInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.anim_share_dialog);
        // The layout must be set before initPageView, because findViewById searches this content;
        // called earlier, the fields would stay null and initPageViewListener would throw.
        setContentView(R.layout.dialog_thirdshare);
        initPageView();
        initPageViewListener();
    }

    /**
     * 初始化页面
     */
    private void initPageView() {
        tvShareQq = findViewById(R.id.tv_share_qq);
        tvShareQzone = findViewById(R.id.tv_share_qzone);
        tvShareWeChat = findViewById(R.id.tv_share_wechat);
        tvShareWeChatMoments = findViewById(R.id.tv_share_wechatmoments);
        tvShareWeiBo = findViewById(R.id.tv_share_sinaweibo);
        tvShareOther = findViewById(R.id.tv_share_other);
    }

    /**
     * 初始化页面监听
     */
    private void initPageViewListener() {
        tvShareQq.setOnClickListener(this);
        tvShareQzone.setOnClickListener(this);
        tvShareWeChat.setOnClickListener(this);
        tvShareWeChatMoments.setOnClickListener(this);
        tvShareWeiBo.setOnClickListener(this);
        tvShareOther.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Views are matched by identity against the six fields, so a view not among them falls
        // through and does nothing.
        if (v == tvShareQq) {
            showShare(QQ.NAME);
            dismiss();
        } else if (v == tvShareQzone) {
            showShare(QZone.NAME);
            dismiss();
        } else if (v == tvShareWeChat) {
            if (CommonUtil.isPkgInstalled(mContext, WECHAT_PACKAGE_NAME)) {
                showShare(Wechat.NAME);
                dismiss();
            } else {
                // The dialog stays open when WeChat is missing, so the user can pick another
                // target.
                Toast.makeText(mContext, mContext.getString(R.string.share_wechat_false), Toast.LENGTH_SHORT).show();
            }
        } else if (v == tvShareWeChatMoments) {
            if (CommonUtil.isPkgInstalled(mContext, WECHAT_PACKAGE_NAME)) {
                showShare(WechatMoments.NAME);
                dismiss();
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.share_wechat_false), Toast.LENGTH_SHORT).show();
            }
        } else if (v == tvShareWeiBo) {
            showShare(SinaWeibo.NAME);
            dismiss();
        } else if (v == tvShareOther) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // This path sends only the content text; image, title and URLs from ShareInfo are not
            // used.
            if (mShareInfo.getContent() != null) {
                sendIntent.putExtra(Intent.EXTRA_TEXT, mShareInfo.getContent());
            }
            sendIntent.setType("text/plain");
            mContext.startActivity(Intent.createChooser(sendIntent, mContext.getString(R.string.tv_share_other_tips)));
            dismiss();
        }
    }


    /**
     * 分享到指定平台
     */
    private void showShare(String platform) {

        Platform.ShareParams sp = new Platform.ShareParams();

        // Image URL and text are set for every platform, Weibo included, which gets nothing else
        // since it matches none of the branches below.
        String imgUrl = mShareInfo.getImageUrl();
        String content = mShareInfo.getContent();
        if (imgUrl != null) {
            sp.setImageUrl(imgUrl);
        }
        if (content != null) {
            sp.setText(mShareInfo.getContent());
        }
        // QQ alone gets fallbacks: a ShareInfo with a null title and title URL still shares with
        // the fixed title and link below.
        if (platform.equals(QQ.NAME)) {
            String title = mShareInfo.getTitle();
            if (title != null) {
                sp.setTitle(title);
            } else {
                sp.setTitle("源世界");
            }

            String titleUrl = mShareInfo.getTitleUrl();
            if (titleUrl != null) {
                sp.setTitleUrl(titleUrl);
            } else {
                sp.setTitleUrl("www.share-app.example");
            }
        } else if (platform.equals(QZone.NAME)) {
            String title = mShareInfo.getTitle();
            if (title != null) {
                sp.setTitle(title);
            }
            String titleUrl = mShareInfo.getTitleUrl();
            if (titleUrl != null) {
                sp.setTitleUrl(titleUrl);
            }
            String site = mShareInfo.getSite();
            if (site != null) {
                sp.setSite(site);
            }
            String siteUrl = mShareInfo.getSiteUrl();
            if (siteUrl != null) {
                sp.setSiteUrl(siteUrl);
            }
        } else if (platform.equals(Wechat.NAME) || platform.equals(WechatMoments.NAME)) {
            int type = mShareInfo.getShareType();
            // A share type of 0 counts as unset and leaves ShareParams at its default; any other
            // value is passed on unchecked.
            if (type != 0) {
                sp.setShareType(type);
            }
            String title = mShareInfo.getTitle();
            if (title != null) {
                sp.setTitle(title);
            }
            String titleUrl = mShareInfo.getTitleUrl();
            if (titleUrl != null) {
                // WeChat targets receive the title URL through setUrl rather than setTitleUrl.
                sp.setUrl(titleUrl);
            }
        }
        Platform shareapp = ShareSDK.getPlatform(platform);
        // The listener is set before share so the result callbacks below reach this dialog.
        shareapp.setPlatformActionListener(this);
        shareapp.share(sp);
    }


    /**
     * 分享成功回调
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
        // The listener hears only about success; onError and onCancel show a toast and stop there.
        if (mShareListener != null) {
            mShareListener.onShareComplete();
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
    }

    public void setShareListener(OnShareListener shareListener) {
        mShareListener = shareListener;
    }

    public interface OnShareListener {
        void onShareComplete();
    }

}
