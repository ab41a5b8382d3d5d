package com.hw.sourceworld.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 数据库实体：对象与表中一行的互相转换
 */
public interface IDBBaseEntity {

    ContentValues getValues();

    /**
     * Reads the columns of the cursor's current row.
     */
    void setValueFromCursor(Cursor cursor);
}
