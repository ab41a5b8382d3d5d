/*
 * Builds the "Mine" page: the user's name, id, portrait, energy card, balances and collected
 * books, and routes taps on its rows to login or feature screens.
 * UserCenterPresenter.getUserCenter is requested on lazy load, on every visibility change, on
 * resume while visible, and after logout. The presenter answers through showUser, which caches the
 * UserInfo in LibConfig and redraws every view. Most rows first check LibConfig.isLogin and, when
 * logged out, open the login screen with a "please log in" toast. initBinding must run before
 * onInitEvents, because onInitEvents reads every view from mBinding.
 */
package com.hw.sourceworld.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hw.sourceworld.R;
import com.hw.sourceworld.common.base.fragment.BaseMVPFragment;
import com.hw.sourceworld.constant.MainConstant;
import com.hw.sourceworld.databinding.FragmentMineBinding;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.entity.CommonBookInfo;
import com.hw.sourceworld.lib.entity.UserInfo;
import com.hw.sourceworld.lib.utils.ImageLoader;
import com.hw.sourceworld.lib.utils.ScreenUtils;
import com.hw.sourceworld.lib.utils.ToastUtils;
import com.hw.sourceworld.presenter.UserCenterPresenter;
import com.hw.sourceworld.presenter.contract.UserCenterContract;
import com.hw.sourceworld.utils.LocalCacheManager;

public class MineFragment extends BaseMVPFragment<UserCenterContract.Presenter> implements View.OnClickListener,UserCenterContract.View{

    private FragmentMineBinding mBinding;
    private Context mContext;

    /**
     * Created on the first logout prompt and reused afterwards; its title, message and buttons are
     * set again on every use.
     */
    private AlertDialog.Builder normalDialog = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is kept as the context for starting the login screen, building the
        // dialog and measuring the screen; it stays null until onCreate runs.
        mContext = getActivity();
    }

    @Override
    protected UserCenterContract.Presenter bindPresenter() {
        return new UserCenterPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onLazy() {
        //初始化数据
        mPresenter.getUserCenter();
    }

    /**
     * onLazy runs whatever the value of hidden, so the user data is fetched both when the page is
     * shown and when it is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onLazy();
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (FragmentMineBinding)binding;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume only refetches while the fragment is visible, so a hidden tab does not send a
        // request each time the activity resumes.
        if(isVisible()) {
            mPresenter.getUserCenter();
        }
    }

    @Override
    protected void onInitEvents() {
        mBinding.tvUsername.setOnClickListener(this);
        mBinding.ivChangeUserinfo.setOnClickListener(this);
        mBinding.lyMineContent.tvConsume.setOnClickListener(this);
        mBinding.lyMineContent.tvRechargeRecord.setOnClickListener(this);
        mBinding.lyMineContent.tvBindMobile.setOnClickListener(this);
        mBinding.lyMineContent.tvMessageFeedback.setOnClickListener(this);
        mBinding.lyMineContent.tvAboutSourceworld.setOnClickListener(this);
        mBinding.lyMineContent.tvCheckout.setOnClickListener(this);
        mBinding.lyMineContent.lyEnergy.setOnClickListener(this);
        mBinding.lyMineContent.lyVitailty.setOnClickListener(this);
        mBinding.lyMineContent.tvMyCollect.setOnClickListener(this);
        mBinding.lyMineContent.lyEnergy.setOnClickListener(this);
        mBinding.tvRechargeEnergy.setOnClickListener(this);
        mBinding.ivMessage.setOnClickListener(this);
        mBinding.ivUserimage.setOnClickListener(this);
        mBinding.lyRoot.setOnClickListener(this);
    }

    @Override
    protected void onInit() {
        super.onInit();
    }

    @Override
    public void onClick(View v) {

        // The name and the portrait only act for logged-out users, opening the login screen; when
        // the user is logged in, tapping them does nothing.
        if (v==mBinding.tvUsername || v==mBinding.ivUserimage) {
            if (!LibConfig.isLogin()) {
                startActivity(new Intent("android.intent.action.sw_login"));
            }
        }else if (v== mBinding.lyRoot || v== mBinding.ivChangeUserinfo) {
            if (!LibConfig.isLogin()) {
                mContext.startActivity(new Intent("android.intent.action.sw_login"));
                ToastUtils.showShort("请先登录");
            }else {
                startActivity(new Intent("android.intent.action.sw_personal_info"));
            }
        }else if (v== mBinding.lyMineContent.tvBindMobile) {
            if (!LibConfig.isLogin()) {
                mContext.startActivity(new Intent("android.intent.action.sw_login"));
                ToastUtils.showShort("请先登录");
            }else {
                startActivity(new Intent("android.intent.action.sw_mine_bindmobile"));
            }
        }else if (v== mBinding.lyMineContent.tvConsume) {
            if (!LibConfig.isLogin()) {
                mContext.startActivity(new Intent("android.intent.action.sw_login"));
                ToastUtils.showShort("请先登录");
            }else {
                startActivity(new Intent("android.intent.action.sourceworld_mine_consumerecord"));
            }
        }else if (v== mBinding.lyMineContent.tvRechargeRecord) {
            if (!LibConfig.isLogin()) {
                mContext.startActivity(new Intent("android.intent.action.sw_login"));
                ToastUtils.showShort("请先登录");
            }else {
                startActivity(new Intent("android.intent.action.sourceworld_mine_recharge_record"));
            }
        }else if (v== mBinding.lyMineContent.tvMessageFeedback) {
            if (!LibConfig.isLogin()) {
                mContext.startActivity(new Intent("android.intent.action.sw_login"));
                ToastUtils.showShort("请先登录");
            }else {
                startActivity(new Intent("android.intent.action.sourceworld_mine_feedback"));
            }
        }else if (v== mBinding.lyMineContent.tvAboutSourceworld) {
            // The About screen is the only content row that opens without a login check.
            startActivity(new Intent("android.intent.action.sourceworld_mine_about"));
        }else if (v== mBinding.lyMineContent.lyEnergy) {
            if (!LibConfig.isLogin()) {
                ToastUtils.showShort("请先登录");
                mContext.startActivity(new Intent("android.intent.action.sw_login"));
            }else {
                startActivity(new Intent("android.intent.action.sourceworld_recharge_energy"));
            }
        }else if (v== mBinding.lyMineContent.lyVitailty) {
            //切换到世界标签页
            RadioButton rdWorld = getActivity().findViewById(R.id.rb_world_icon);
            // The world tab button is looked up in the host activity; if the host has no such
            // view, the tap does nothing. Otherwise performClick lets the radio button's own
            // handler switch tabs.
            if (rdWorld != null) {
                rdWorld.performClick();
            }
        }else if (v== mBinding.lyMineContent.tvCheckout) {
            // Logout always goes through the confirmation dialog instead of happening at once.
            showNormalDialog();
        }else if (v== mBinding.tvRechargeEnergy) {
            if (!LibConfig.isLogin()) {
                ToastUtils.showShort("请先登录");
                mContext.startActivity(new Intent("android.intent.action.sw_login"));
            }else {
                startActivity(new Intent("android.intent.action.sourceworld_recharge_energy"));
            }
        }else if (v== mBinding.lyMineContent.tvMyCollect) {
            if (!LibConfig.isLogin()) {
                ToastUtils.showShort("请先登录");
                mContext.startActivity(new Intent("android.intent.action.sw_login"));
            }else {
                Intent intent = new Intent("android.intent.action.sw_bookshelf");
                // The bookshelf_type extra makes the shared bookshelf screen show the collection
                // list.
                intent.putExtra("bookshelf_type",MainConstant.BOOKSHELF_COLLECTION);
                startActivity(intent);
            }
        }else if (v== mBinding.ivMessage) {
            if (!LibConfig.isLogin()) {
                ToastUtils.showShort("请先登录");
                mContext.startActivity(new Intent("android.intent.action.sw_login"));
            }else {
                //设置已读
                LibConfig.getUserInfo().setShowdot(false);
                // Opening messages clears the red-dot flag on the cached user and deletes all
                // files kept by LocalCacheManager before the message screen starts.
                LocalCacheManager.deleteAllFile();
                startActivity(new Intent("android.intent.action.sourceworld_mine_message"));
            }
        }
    }

    @Override
    public void showUser(UserInfo userInfo) {
        //先设置缓存
        LibConfig.setUserInfo(userInfo);

        // Every field is overwritten on each call, so a response for a logged-out user replaces
        // whatever the previous user's data showed.
        mBinding.tvUsername.setText(userInfo.getNick_name());
        mBinding.tvUserid.setText("源ID "+userInfo.getUser_id());

        // A logged-out user gets the "default" portrait instead of whatever image field the
        // response carries.
        if(userInfo.isLogin()) {
            ImageLoader.loadPortrait(userInfo.getUser_image(), mBinding.ivUserimage);
        }else {
            ImageLoader.loadPortrait("default", mBinding.ivUserimage);
        }

        UserInfo.Uservip uservip = userInfo.getUser_vip();
        // getUser_vip must not be null here. A null end time means there is no active energy card,
        // and the text is cleared so an older card's expiry does not linger.
        if (uservip.getEnd_time()!=null) {
            mBinding.tvRemainEnergy.setText(userInfo.getUser_vip().getDay() + "天能量卡，将于" + userInfo.getUser_vip().getEnd_time() +"过期");
        }else {
            mBinding.tvRemainEnergy.setText("");
        }
        if (userInfo.isShowdot()) {
            mBinding.ivReddot.setVisibility(View.VISIBLE);
        }else {
            mBinding.ivReddot.setVisibility(View.GONE);
        }

        // The dot sits in the host activity's world tree tab, not in this layout. For example,
        // not_receive_money 0 hides it and 2 shows it.
        if (userInfo.getNot_receive_money()>=1) {
            getActivity().findViewById(R.id.dot_world_tree).setVisibility(View.VISIBLE);
        }else {
            getActivity().findViewById(R.id.dot_world_tree).setVisibility(View.GONE);
        }

        // Both balances are shown as plain numbers: money as the energy count and present_money as
        // the power count.
        mBinding.lyMineContent.tvEnergyCount.setText(String.valueOf(userInfo.getMoney()));
        mBinding.lyMineContent.tvPowerCount.setText(String.valueOf(userInfo.getPresent_money()));

        //渲染收藏列表
        mBinding.lyMineContent.lyCollect.removeAllViews();
        // The collection row was emptied just above, so each showUser call rebuilds it from
        // scratch instead of appending duplicates.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // book_case must not be null. Each entry inflates one item showing its name and
                // cover, with its own click handler bound to that entry.
                for (final CommonBookInfo info : userInfo.getBook_case()) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_mycollect_bookcase,null,false);
                    ((TextView)view.findViewById(R.id.tv_bookname)).setText(info.getBook_name());
                    ImageLoader.loadBookCollect(info.getCover_url(),view.findViewById(R.id.iv_bookcover));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int booktype = info.getBook_type();
                            // A novel is marked as collected and passed whole to the reader as
                            // "common_bookinfo". A cartoon passes only its book and chapter ids,
                            // as strings.
                            if(booktype==MainConstant.TYPE_BOOK) {
                                //小说
                                info.setIs_collected(true);
                                Intent intent = new Intent("android.intent.action.sw_book_read");
                                intent.putExtra("common_bookinfo",info);
                                getActivity().startActivity(intent);
                            }else if(booktype==MainConstant.TYPE_CARTOON){
                                //漫画
                                Intent intent = new Intent("android.intent.action.sw_cartoon_read");
                                intent.putExtra("bookid",String.valueOf(info.getBook_id()));
                                intent.putExtra("chapterid",String.valueOf(info.getChapter_id()));
                                startActivity(intent);
                            }
                        }
                    });
                    mBinding.lyMineContent.lyCollect.addView(view);
                }
                // An empty book case gets a centred "no collections" label, as wide as the screen
                // and with height -1, which is LayoutParams.MATCH_PARENT.
                if (userInfo.getBook_case().size()==0) {
                    TextView textView = new TextView(getActivity());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext),-1);
                    textView.setText("暂无收藏");
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(params);
                    mBinding.lyMineContent.lyCollect.addView(textView);
                }
            }
        });
    }

    private void showNormalDialog() {
        // The builder is reused, but the listeners below are set again each time, so the latest
        // ones always apply.
        if (normalDialog == null) {
            normalDialog = new AlertDialog.Builder(mContext);
        }
        normalDialog.setTitle("提示");
        normalDialog.setMessage("是否确认退出登录?");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After logout the user center is requested again, so showUser redraws the
                        // page from the new response.
                        LibConfig.checkoutUser();
                        ToastUtils.showShort("已退出登录");
                        mPresenter.getUserCenter();
                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // Each call to show creates and displays a new dialog from the builder.
        normalDialog.show();
    }
}
