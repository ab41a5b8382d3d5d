/*
 * Runs a version note's own SQL after the next helper in the chain has run: always on create, and
 * on upgrade only when oldVersion is at most the note's version.
 */
package com.hw.sourceworld.database;

import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDBVersionNote extends DBVersionNote {
    @Override
    public void onCreateTables(SQLiteDatabase sqLiteDatabase) {
        super.onCreateTables(sqLiteDatabase);
        onExcuteSql(sqLiteDatabase);
    }

    @Override
    public void onUpdataVersion(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        super.onUpdataVersion(sqLiteDatabase, oldVersion, newVersion);
        if (oldVersion <= getDBVersion()) {
            onExcuteSql(sqLiteDatabase);
        }
    }
}
