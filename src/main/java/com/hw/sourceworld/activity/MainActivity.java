/*
 * Hosts the home screen: a bottom radio group switches between three fragments shown in one
 * container, and the back key needs a double press to exit. On start it may ask MainPresenter for
 * update info, unless the user earlier chose to keep the old version. The presenter answers
 * through showUpdate, whose dialog can start and bind DownloadService. The fragment fields, the
 * current-fragment pointer and the service connection are shared state across these callbacks.
 */
package com.hw.sourceworld.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.ViewDataBinding;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.hw.sourceworld.R;
import com.hw.sourceworld.common.base.activity.BaseMvpActivity;
import com.hw.sourceworld.common.update.AppUpdateInfo;
import com.hw.sourceworld.common.update.DownloadService;
import com.hw.sourceworld.common.update.PermissionUtils;
import com.hw.sourceworld.databinding.ActivityMainBinding;
import com.hw.sourceworld.fragment.HomeFragment;
import com.hw.sourceworld.fragment.MineFragment;
import com.hw.sourceworld.fragment.WorldTreeFragment;
import com.hw.sourceworld.lib.utils.PreferencesUtils;
import com.hw.sourceworld.lib.utils.ToastUtils;
import com.hw.sourceworld.presenter.MainPresenter;
import com.hw.sourceworld.presenter.contract.MainContract;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BaseMvpActivity<MainContract.Presenter> implements MainContract.View {

    private ActivityMainBinding mBinding;

    /**
     * Holds the transaction begun for the current tab switch; hideAllFragment adds its hide step
     * to this same transaction.
     */
    private FragmentTransaction mFTransaction;
    private FragmentManager mFManager;

    /**
     * Fragment now visible. It is hidden on the next switch and stays set when an unknown id
     * arrives.
     */
    private Fragment mCurrentFragment;
    private HomeFragment mHomeFragment;
    private MineFragment mineFragment;
    private WorldTreeFragment worldTreeFragment;

    private ServiceConnection conn;

    /**
     * Time of the last back press that showed the exit tip; 0 means none yet.
     */
    private long exitTime = 0;  // 双击退出书城

    /**
     * Preference key set to true when the user picks the old version, which turns off the update
     * check on later launches.
     */
    private static final String SETTING_UPDATE = "setting_update";  // 应用更新的记录

    @Override
    protected MainContract.Presenter bindPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void onInit() {
        super.onInit();
        mFManager = getSupportFragmentManager();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onInitEvents() {

        // Listeners must be attached before rbRead is checked, so that this check fires the group
        // listener and adds and shows HomeFragment as the first tab.
        initListener();
        mBinding.rbRead.setChecked(true);
        boolean update = PreferencesUtils.getBoolean(this, SETTING_UPDATE, false);
        if (!update) {
            mPresenter.checkUpdate();
        }
        PermissionUtils.requestReadPermissions(this);
    }

    private void initListener() {

        // rbWorldIcon is a second control for the world tab: checking it checks rbWorld, which the
        // group listener then handles.
        mBinding.rbWorldIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cbButton, boolean isChecked) {
                if (isChecked) {
                    mBinding.rbWorld.setChecked(true);
                }
            }
        });

        mBinding.rgButtom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

                // Any other tab clears the icon, so it stays in step with the group's selection.
                if (checkId != R.id.rb_world) {
                    mBinding.rbWorldIcon.setChecked(false);
                }

                MainActivity.this.onCheckedFragment(checkId);
            }
        });
    }

    /**
     * Switches tabs in one transaction: it hides the current fragment, lazily creates and adds the
     * chosen one on its first selection, and shows it. Each later selection reuses the same
     * instance. Mine and world selections also log an analytics event.
     */
    private void onCheckedFragment(int checkId) {
        mFTransaction = mFManager.beginTransaction();
        hideAllFragment();
        switch (checkId) {
            case R.id.rb_mine:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    mFTransaction.add(R.id.loContent, mineFragment);
                }
                mCurrentFragment = mineFragment;
                MobclickAgent.onEvent(this, "um_event_account_load");
                break;
            case R.id.rb_read:
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    mFTransaction.add(R.id.loContent, mHomeFragment);
                }
                mCurrentFragment = mHomeFragment;
                break;
            case R.id.rb_world:
                if (worldTreeFragment == null) {
                    worldTreeFragment = new WorldTreeFragment();
                    mFTransaction.add(R.id.loContent, worldTreeFragment);
                }
                mCurrentFragment = worldTreeFragment;
                MobclickAgent.onEvent(this, "um_event_world_tree_load");
                break;
            // An unknown id leaves mCurrentFragment unchanged, so the fragment hidden above is
            // shown again in the same commit.
            default:
                break;
        }

        // Null only before any tab has been chosen and with an unknown id, in which case nothing
        // is committed.
        if (mCurrentFragment != null) {
            mFTransaction.show(mCurrentFragment);
            mFTransaction.commit();
        }
    }

    private void hideAllFragment() {
        // Needs beginTransaction to have run first; onCheckedFragment calls this right after it.
        if (mCurrentFragment != null && mFTransaction != null) {
            mFTransaction.hide(mCurrentFragment);
        }
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivityMainBinding) binding;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Result returned to the system; a handled back press reports true.
        boolean more = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Because exitTime starts at 0, the first press always shows the tip. A second press
            // within 2000 ms ends the process; a later one shows the tip again and restarts the
            // window.
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.showShort(getString(R.string.exit_tips));
                exitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
        } else {
            more = super.onKeyDown(keyCode, event);
        }
        return more;
    }

    @Override
    public void showUpdate(AppUpdateInfo appUpdateInfo) {
        // The dialog is shown only when the info marks an update as available; otherwise nothing
        // happens.
        if (appUpdateInfo.isUpdate()) {
            showCheckUpdateDialog(appUpdateInfo);
        }
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtils.showToastOnUi(this, errorMsg);
    }

    private void showCheckUpdateDialog(final AppUpdateInfo appUpdateInfo) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.version_update))
                .setMessage(appUpdateInfo.getUpdate_log())
                .setNegativeButton(getString(R.string.use_old_version), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the opt-out so onInitEvents skips checkUpdate on future launches.
                        PreferencesUtils.putBoolean(MainActivity.this, SETTING_UPDATE, true);
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.use_new_version), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The download starts only for a non-null, non-empty URL; otherwise the
                        // dialog just closes.
                        if (appUpdateInfo.getDown_url() != null && !appUpdateInfo.getDown_url().isEmpty()) {
                            openDownLoadService(appUpdateInfo.getDown_url(), appUpdateInfo.getVersion_name());
                        }

                    }
                });

        alertDialog.show();
    }

    // 更新apk
    public void openDownLoadService(String downurl, String tilte) {

        // Kept in a field so onDestroy can unbind. The download begins through binder.start() once
        // the binding is up.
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

        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("download_url", downurl);
        intent.putExtra("title", tilte);
        // Started and then bound, so the service is created with the URL and title extras and is
        // kept running separately from this activity's binding.
        startService(intent);
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // conn is set only after a download was opened, so unbindService runs only when
        // bindService was called.
        if (conn != null) {
            unbindService(conn);
        }
    }
}
