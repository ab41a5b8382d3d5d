package com.hw.sourceworld.recharge.data;

import com.hw.sourceworld.common.base.entity.BaseEntity;

import java.util.List;

/**
 * The recharge items of one payment way: id 1 is WeChat, 2 is Alipay.
 */
public class RechargeData extends BaseEntity {
    private int id;
    private List<Recharge> list;

    public int getId() {
        return id;
    }

    public List<Recharge> getList() {
        return list;
    }
}
