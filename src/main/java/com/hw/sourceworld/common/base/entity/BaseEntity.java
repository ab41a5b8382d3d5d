package com.hw.sourceworld.common.base.entity;

import java.io.Serializable;

/**
 * <p>Title: BaseEntity</p>
 * <p>Description: ENTITY基类</p>
 */
public class BaseEntity implements Serializable{
}
