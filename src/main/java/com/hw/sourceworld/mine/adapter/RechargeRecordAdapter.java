/*
 * Binds RechargeRecordInfo entries into item_rechargerecord rows. It writes the coins with any
 * bonus, the payment type, the amount prefixed with the yuan sign, and the submit time straight
 * into the binding's text views.
 */
package com.hw.sourceworld.mine.adapter;

import android.databinding.ViewDataBinding;

import com.hw.sourceworld.common.base.adapter.BaseAdapter;
import com.hw.sourceworld.mine.R;
import com.hw.sourceworld.mine.data.RechargeRecordInfo;
import com.hw.sourceworld.mine.databinding.ItemRechargerecordBinding;

import java.util.List;

public class RechargeRecordAdapter extends BaseAdapter<RechargeRecordInfo> {
    ItemRechargerecordBinding mBinding;
    public RechargeRecordAdapter(List<RechargeRecordInfo> datas) {
        super(datas);
    }

    @Override
    public int getInflateId() {
        return R.layout.item_rechargerecord;
    }

    @Override
    public void onBindViewHolder(RecyclerVH holder, int position) {
        super.onBindViewHolder(holder, position);
    }
    @Override
    protected void onBindViewData(ViewDataBinding binding, RechargeRecordInfo data) {
        super.onBindViewData(binding, data);
        mBinding =(ItemRechargerecordBinding) binding;
        // A present count of "0" drops the bonus part: gold "100" with present "20" gives
        // "100能量+20元气", and with present "0" gives just "100能量".
        mBinding.tvRechargecoin.setText(data.getGold_count() + "能量" + ("0".equals(data.getPresent_count()) ? "" : "+" + data.getPresent_count() + "元气"));
        mBinding.tvRechargetype.setText(data.getType_name());
        mBinding.tvRechargemoney.setText("￥"+data.getResult_money());
        mBinding.tvRechargetime.setText(data.getSubmit_time());

    }
}
