/*
 * Shows the recharge options. Init shows a loading dialog and asks the presenter for recharge
 * info; the presenter later calls showRechargeWay with the result. That result is split by
 * payment-method id into WeChat and Alipay lists, and the WeChat list is shown by default. Two
 * selector views act as a radio pair that rebuilds the grid of option cells. Tapping a cell opens
 * the payment page with that option's pay URL.
 */
package com.hw.sourceworld.recharge.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;

import com.hw.sourceworld.common.base.activity.BaseMvpActivity;
import com.hw.sourceworld.lib.utils.ScreenUtils;
import com.hw.sourceworld.recharge.R;
import com.hw.sourceworld.recharge.data.Recharge;
import com.hw.sourceworld.recharge.data.RechargeData;
import com.hw.sourceworld.recharge.databinding.ActivityRechargeBinding;
import com.hw.sourceworld.recharge.databinding.ItemRechargeBinding;
import com.hw.sourceworld.recharge.presenter.RechargePresenter;
import com.hw.sourceworld.recharge.presenter.contract.RechargeContract;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseMvpActivity<RechargeContract.Presenter> implements RechargeContract.View {


    //标识，用于充值方式
    private static final int RECHARGE_WECHAT = 1;//微信
    private static final int RECHARGE_ALIPAY = 2;//支付宝

    private ActivityRechargeBinding mBinding;

    //充值方式分别对应的list
    private ArrayList<Recharge> wechatList;
    private ArrayList<Recharge> alipayList;


    @Override
    protected RechargeContract.Presenter bindPresenter() {
        return new RechargePresenter();
    }

    @Override
    protected void onInit() {
        super.onInit();
        showDialog();//显示正在加载
        // Both lists must exist before the presenter responds, because showRechargeWay appends
        // into them.
        wechatList = new ArrayList<Recharge>();
        alipayList = new ArrayList<Recharge>();
        mPresenter.getRechargeInfo();
        // Records an analytics event each time the recharge screen loads.
        MobclickAgent.onEvent(this,"um_event_recharge_load");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onInitEvents() {

        mBinding.ivTitleback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeActivity.this.finish();
            }
        });

        mBinding.selectorWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected method does nothing, so the grid is rebuilt only on
                // a real switch.
                if(!v.isSelected()){
                    v.setSelected(true);
                    mBinding.selectorAlipay.setSelected(false);
                    //选择后设置微信方式对应的充值列表
                    loadRechargeView(wechatList);
                }
            }
        });

        mBinding.selectorAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!v.isSelected()){
                    v.setSelected(true);
                    mBinding.selectorWechat.setSelected(false);
                    //选择后设置支付宝方式对应的充值列表
                    loadRechargeView(alipayList);
                }
            }
        });
    }

    @Override
    protected void initBinding(ViewDataBinding binding) {
        mBinding = (ActivityRechargeBinding) binding;
    }


    @Override
    public void showRechargeWay(List<RechargeData> list) {
        hideDialog();//隐藏正在加载
        //将充值列表按充值方式分别放入不同list中
        for(RechargeData data: list){
            if(data.getId()==RECHARGE_WECHAT){
                wechatList.addAll(data.getList());
            }else if(data.getId()==RECHARGE_ALIPAY){
                alipayList.addAll(data.getList());
            }
        }
        //默认选择微信充值
        loadRechargeView(wechatList);
        // The selection states are set to match the WeChat list that was just loaded.
        mBinding.selectorWechat.setSelected(true);
        mBinding.selectorAlipay.setSelected(false);
    }

    private void loadRechargeView(List<Recharge> list) {
        // The grid is emptied first, so switching methods replaces the cells instead of adding to
        // them.
        mBinding.lyRechargeMoney.removeAllViews();
        int size = list.size();
        for (int i=0;i<size;i++){
            final Recharge recharge = list.get(i);
            //循环加载充值选项布局
            ItemRechargeBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(this),R.layout.item_recharge,mBinding.lyRoot,false) ;
            itemBinding.setRecharge(recharge);

            //赠送元气为0时不显示
            if(recharge.getGive_money()==0){
                itemBinding.tvGive.setVisibility(View.GONE);
            }
            //设置点击事件
            itemBinding.lyItemRecharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent("android.intent.action.sourceworld_recharge_rechargewebview");
                    // The "linkurl" key matches the extra that RechargeWebViewActivity reads to
                    // load its page.
                    intent.putExtra("linkurl",recharge.getPay_url());
                    startActivity(intent);
                }
            });

            mBinding.lyRechargeMoney.addView(itemBinding.getRoot());
            // These params replace the ones addView assigned, giving each cell half the screen
            // width.
            GridLayout.LayoutParams params= new GridLayout.LayoutParams(this,null);
            params.width= ScreenUtils.getScreenWidth(this)/2;
            params.height= GridLayout.LayoutParams.WRAP_CONTENT;
            itemBinding.getRoot().setLayoutParams(params);
        }
    }
}
