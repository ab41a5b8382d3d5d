/*
 * Shows the app's version on an about screen and offers an update when one exists. processLogic
 * calls the UpdatePresenter's checkUpdate, and showUpdate or showErrorMsg receive its outcome. If
 * an update is reported, the version text becomes clickable and opens a dialog. That dialog's
 * confirm button starts and binds the download service, and the connection kept in conn is unbound
 * in onDestroy.
 */
package com.hw.sourceworld.mine.activity;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.ViewDataBinding;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.hw.sourceworld.common.base.activity.BaseMvpActivity;
import com.hw.sourceworld.common.update.AppUpdateInfo;
import com.hw.sourceworld.common.update.DownloadService;
import com.hw.sourceworld.lib.utils.CommonUtil;
import com.hw.sourceworld.lib.utils.PreferencesUtils;
import com.hw.sourceworld.lib.utils.ToastUtils;
import com.hw.sourceworld.mine.R;
import com.hw.sourceworld.mine.databinding.ActivityAboutBinding;
import com.hw.sourceworld.mine.presenter.UpdatePresenter;
import com.hw.sourceworld.mine.presenter.contract.UpdateContract;

public class AboutActivity extends BaseMvpActivity<UpdateContract.Presenter> implements UpdateContract.View {
    ActivityAboutBinding mBinding;
    private static final String SETTING_UPDATE = "setting_update";
    /**
     * Set by openDownLoadService and null until a download is requested, which is how onDestroy
     * decides whether to unbind.
     */
    private ServiceConnection conn;

    @Override
    protected UpdateContract.Presenter bindPresenter() {
        return new UpdatePresenter();
    }

    @Override
    protected void onInit() {
        super.onInit();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The result comes back through showUpdate or showErrorMsg, not as a return value.
        mPresenter.checkUpdate();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onInitEvents() {
        mBinding.ivTitleback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The plain version text is set here first, and showUpdate may later replace it with the
        // update wording.
        mBinding.tvVersionUpdataText.setText(getString(R.string.about_versionname_text, CommonUtil.getVersionName(this)));
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        // The other methods read mBinding, so this must have run before them.
        mBinding = (ActivityAboutBinding) binding;
    }

    @Override
    public void showUpdate(final AppUpdateInfo appUpdateInfo) {
        // The text gets a click listener only when an update exists. Otherwise the plain version
        // text stays and taps do nothing.
        if (appUpdateInfo.isUpdate()) {
            mBinding.tvVersionUpdataText.setText(getString(R.string.about_versionname_update, CommonUtil.getVersionName(AboutActivity.this)));
            mBinding.tvVersionUpdataText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (appUpdateInfo.isUpdate()) {
                        showCheckUpdateDialog(appUpdateInfo);// 弹出升级对话框
                        return;
                    }
                }
            });
        } else {
            mBinding.tvVersionUpdataText.setText(getString(R.string.about_versionname_text, CommonUtil.getVersionName(AboutActivity.this)));
        }
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // Posted to the UI thread through ToastUtils.showToastOnUi, so it can be called from a
        // background thread.
        ToastUtils.showToastOnUi(this, errorMsg);
    }

    /**
     * function:显示检查更新对话框
     *
     * @param appUpdateInfo
     */
    private void showCheckUpdateDialog(final AppUpdateInfo appUpdateInfo) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.version_update))
                .setMessage(appUpdateInfo.getUpdate_log())
                .setNegativeButton(getString(R.string.use_old_version), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing the old version only stores true under SETTING_UPDATE and
                        // closes the dialog; no download starts.
                        PreferencesUtils.putBoolean(AboutActivity.this, SETTING_UPDATE, true);
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.use_new_version), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A null or empty download address closes the dialog without starting
                        // anything.
                        if (appUpdateInfo.getDown_url() == null || appUpdateInfo.getDown_url().isEmpty()) {
                            return;
                        }
                        openDownLoadService(appUpdateInfo.getDown_url(), appUpdateInfo.getVersion_name());
                    }
                });
        alertDialog.show();
    }

    /**
     * 开始下载
     *
     * @param downurl 下载链接
     */
    public void openDownLoadService(String downurl, String tilte) {

        // Each call replaces conn with a new connection. The download is begun in
        // onServiceConnected once the binder arrives, not in this method.
        conn = new ServiceConnection() {


            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
                binder.start();
            }
        };
        // The same intent, carrying the download_url and title extras, both starts and binds the
        // service. Starting keeps it running after this activity unbinds, and binding with
        // BIND_AUTO_CREATE delivers the binder whose start() begins the work.
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("download_url", downurl);
        intent.putExtra("title", tilte);
        startService(intent);
        bindService(intent, conn, BIND_AUTO_CREATE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding a connection that was never bound throws, so the call runs only after a
        // download was requested.
        if (conn != null) {
            unbindService(conn);
        }
    }

}
