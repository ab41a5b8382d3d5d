/*
 * Opens sourceworld.db at schema version 1 and hands table creation and upgrades to an IDBHelper
 * chain.
 */
package com.hw.sourceworld.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "sourceworld.db";
    private static final int DB_VERSION = 1;
    private IDBHelper mHelper;

    public DBHelper(Context context,IDBHelper helper) {
        super(context, DB_NAME, null, DB_VERSION);
        mHelper = helper;
    }

    /**
     * SQLiteOpenHelper calls this only when the database has no stored version yet. onUpgrade runs
     * when the stored version is below DB_VERSION.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        mHelper.onCreateTables(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        mHelper.onUpdataVersion(sqLiteDatabase, oldVersion, newVersion);
    }
}
