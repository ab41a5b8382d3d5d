package com.hw.sourceworld.reading.data;

import com.hw.sourceworld.common.base.entity.BaseEntity;

/**
 * Description:空数据体
 */
public final class Void extends BaseEntity {
}
