/*
 * Read-only holder for one collectable bubble, exposing its type and the amount it adds; the id
 * has no getter.
 */
package com.hw.sourceworld.data;

import com.hw.sourceworld.common.base.entity.BaseEntity;

/**
 * 世界树上待领取的气泡
 */
public class Bubble extends BaseEntity {
    private int id;
    private int type;
    private int money;//领取后增加的元气

    public int getType() {
        return type;
    }

    public int getMoney() {
        return money;
    }
}
