/*
 * Holds one recharge record as five String fields, each with a plain getter and setter, on top of
 * whatever BaseEntity supplies. Counts, money and time are all kept as text, so any arithmetic,
 * comparison or date handling must parse the value first. A field stays null until its setter is
 * called.
 */
package com.hw.sourceworld.mine.data;

import com.hw.sourceworld.common.base.entity.BaseEntity;

public class RechargeRecordInfo extends BaseEntity {
    private String gold_count;

    private String present_count;

    private String result_money;

    private String submit_time;

    private String type_name;

    public String getResult_money() {
        return result_money;
    }

    public void setResult_money(String result_money) {
        this.result_money = result_money;
    }

    public String getSubmit_time() {
        return submit_time;
    }

    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getGold_count() {
        return gold_count;
    }

    public void setGold_count(String gold_count) {
        this.gold_count = gold_count;
    }

    public String getPresent_count() {
        return present_count;
    }

    public void setPresent_count(String present_count) {
        this.present_count = present_count;
    }
}
