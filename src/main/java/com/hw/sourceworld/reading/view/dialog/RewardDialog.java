/*
 * Shows a bottom sheet where the user picks one of four preset reward amounts and confirms, which
 * sends the amount through ReadRepository.doReward. The constructor only inflates and positions
 * the layout. init(RewardInfo) must be called before the dialog is used, because it creates the
 * toast Handler, the CompositeDisposable, the amount tags and the click wiring that onClick and
 * doReward rely on. Outcomes are reported as toasts posted through mUIHandler, and dismiss
 * disposes any pending request.
 */
package com.hw.sourceworld.reading.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.http.ApiException;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.utils.ToastUtils;
import com.hw.sourceworld.reading.R;
import com.hw.sourceworld.reading.api.ReadRepository;
import com.hw.sourceworld.reading.data.RewardInfo;
import com.hw.sourceworld.reading.databinding.LayoutRewardDialogBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * describe：打赏的dialog
 */

public class RewardDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;
    private RewardInfo mRewardInfo;
    private final LayoutRewardDialogBinding mBinding;
    private ArrayList<View> mRewardItems;
    private CompositeDisposable mDisposable;
    private Handler mUIHandler;

    public RewardDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        setCanceledOnTouchOutside(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.layout_reward_dialog,null,false);
        setContentView(mBinding.getRoot());
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        winParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        winParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void init(RewardInfo info){

        // Messages whose obj is a String are shown as short toasts; other messages show nothing.
        mUIHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(msg.obj instanceof String){
                    Toast.makeText(mContext,msg.obj.toString(),Toast.LENGTH_SHORT).show();
                }
                super.handleMessage(msg);
            }
        };

        // When the info is not a book reward, the same layout is relabelled with tree-watering
        // text and images; otherwise the layout's own text and images stay.
        if(!info.isRewardBook()){
            mBinding.tvTitle.setText("我要浇树");
            mBinding.tvDescription.setText("浇灌能量与元气, 让世界树成长起来");
            mBinding.btReward.setText("确认浇灌");
            mBinding.ivReward1.setImageResource(R.mipmap.reward_tree1);
            mBinding.ivReward2.setImageResource(R.mipmap.reward_tree2);
            mBinding.ivReward3.setImageResource(R.mipmap.reward_tree3);
            mBinding.ivReward4.setImageResource(R.mipmap.reward_tree4);
        }
        mRewardInfo = info;
        mDisposable = new CompositeDisposable();
        mBinding.tvUserMoney.setText("余额:  " +
                info.getMoney()+"能量  "+info.getPresent_money()+"元气" );
        // The first amount starts selected, so confirming without a choice still has an amount.
        mBinding.fyReward1.setSelected(true);

        // Each tag holds the amount that confirm sends, read back with an int cast, so tags must
        // stay Integers. For example, selecting fyReward3 sends 200.
        mBinding.fyReward1.setTag(10);
        mBinding.fyReward2.setTag(60);
        mBinding.fyReward3.setTag(200);
        mBinding.fyReward4.setTag(1000);

        mRewardItems = new ArrayList<>();
        mRewardItems.add(mBinding.fyReward1);
        mRewardItems.add(mBinding.fyReward2);
        mRewardItems.add(mBinding.fyReward3);
        mRewardItems.add(mBinding.fyReward4);
        for(View item: mRewardItems){
            item.setOnClickListener(this);
        }
        mBinding.tvRecharge.setOnClickListener(this);
        mBinding.btReward.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A request is sent for every selected item; since the else branch keeps the selection
        // exclusive, that is one request.
        if(v == mBinding.btReward){
            for(View item: mRewardItems){
                if(item.isSelected()){
                    doReward((int)item.getTag());
                }
            }
        }else if(v == mBinding.tvRecharge){
            // Users who are not logged in are sent to the login action with a prompt; otherwise
            // the recharge screen opens.
            if(!LibConfig.isLogin()){
                mContext.startActivity(new Intent("android.intent.action.sw_login"));
                ToastUtils.showShort("请先登录");
            }else{
                mContext.startActivity(new Intent("android.intent.action.sourceworld_recharge_energy"));
            }
        }else{
            // Any other click comes from an amount item and makes it the only selected one.
            for(View item: mRewardItems){
                if(item == v){
                    item.setSelected(true);
                }else{
                    item.setSelected(false);
                }
            }
        }
    }

    private void doReward(final int money){
        // The request runs on the io scheduler and results arrive on the main thread. The
        // disposable is tracked so dismiss can cancel it.
        Disposable disposable = ReadRepository.getInstance().doReward(mRewardInfo.getBook_id(),money,mRewardInfo.getType())
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // The message is shown through mUIHandler.
                        Message message = new Message();
                        message.obj = errorMsg;
                        mUIHandler.sendMessage(message);
                        dismiss();
                    }
                })).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseMsg>() {
                    @Override
                    public void accept(BaseMsg baseMsg) throws Exception {
                        // A null reply does nothing and leaves the dialog open. On success, it
                        // toasts, adjusts LibConfig's user money by the amount and closes. Any
                        // other reply is treated as insufficient balance and opens the recharge
                        // screen.
                        if(baseMsg != null){
                            if(baseMsg.isSuccess()){
                                Message message = new Message();
                                message.obj = "打赏成功";
                                mUIHandler.sendMessage(message);
                                LibConfig.changeUserMoney(money);
                                dismiss();
                            }else{
                                Message message = new Message();
                                message.obj = "余额不足";
                                mUIHandler.sendMessage(message);
                                mContext.startActivity(new Intent("android.intent.action.sourceworld_recharge_energy"));
                                dismiss();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Stream errors become a toast carrying ApiException's message, and then
                        // the dialog closes.
                        Message message = new Message();
                        message.obj = ApiException.getErrorMsg(throwable);
                        mUIHandler.sendMessage(message);
                        dismiss();
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void dismiss() {
        // mDisposable stays null until init runs. Disposing cancels an in-flight request so its
        // callbacks do not run after the dialog closes.
        if(mDisposable != null){
            mDisposable.dispose();
        }
        super.dismiss();
    }

}
