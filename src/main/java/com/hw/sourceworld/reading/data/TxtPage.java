/*
 * One laid-out text page, with public mutable fields set directly by callers.
 */
package com.hw.sourceworld.reading.data;

import com.hw.sourceworld.common.base.entity.BaseEntity;

import java.util.List;

/**
 * Description:TXT分页数据
 */

public class TxtPage extends BaseEntity {
    public String title;
    public List<String> lines;
    public int position;
    /**
     * Number of leading entries in lines that belong to the title.
     */
    public int titleLines;// 本页中标题行数
}
