package com.hw.sourceworld.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * DBHelper calls these from onCreate and onUpgrade with the open database.
 */
public interface IDBHelper {
    /**
     * 创建表结构
     * @param sqLiteDatabase
     */
    void onCreateTables(SQLiteDatabase sqLiteDatabase);
    /**
     * 更新本地版本
     * @param sqLiteDatabase
     * @param oldVersion
     * @param newVersion
     */
    void onUpdataVersion(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion);

}
