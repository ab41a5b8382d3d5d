/*
 * Base of a chain of schema helpers. Each note forwards create and upgrade calls to its next
 * helper when one is set. Subclasses supply a version number and the SQL for that version.
 */
package com.hw.sourceworld.database;

import android.database.sqlite.SQLiteDatabase;

public abstract class DBVersionNote implements IDBHelper {
    /**
     * Null ends the chain.
     */
    protected IDBHelper nextHelper;

    public IDBHelper getNextHelper() {
        return nextHelper;
    }

    public void setNextHelper(IDBHelper nextHelper) {
        this.nextHelper = nextHelper;
    }

    @Override
    public void onCreateTables(SQLiteDatabase sqLiteDatabase) {
        if (null != nextHelper){
            nextHelper.onCreateTables(sqLiteDatabase);
        }
    }

    @Override
    public void onUpdataVersion(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        if (null != nextHelper){
            nextHelper.onUpdataVersion(sqLiteDatabase, oldVersion, newVersion);
        }
    }
    protected abstract int getDBVersion();
    protected abstract void onExcuteSql(SQLiteDatabase sqLiteDatabase);
}
