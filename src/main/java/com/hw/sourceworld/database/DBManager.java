/*
 * Single access point to the app database. getInstance builds it once with the DBVersionNote1
 * schema chain. Each write method opens the database through a shared counter, runs its work
 * inside a transaction and then closes it. openDatabase and closeDatabase must be called in pairs,
 * because the database is closed only when the count returns to zero.
 */
package com.hw.sourceworld.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

public class DBManager {
    private static DBManager instance;
    private AtomicInteger mOpenCounter = new AtomicInteger();
    private DBHelper mHelper;
    private SQLiteDatabase mSqLiteDatabase;
    /**
     * Uses the application context so the singleton holds no Activity. It opens the writable
     * database at once, which creates or upgrades the tables before first use.
     */
    private DBManager(Context context,IDBHelper helper) {
        mHelper = new DBHelper(context.getApplicationContext(), helper);
        mSqLiteDatabase = mHelper.getWritableDatabase();
    }
    /**
     * Double-checked lock: only the first call builds the instance, and later calls ignore ctx.
     */
    public static DBManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null){
                    IDBHelper helper = new DBVersionNote1();
                    instance = new DBManager(ctx, helper);
                }
            }
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        // Reopens only when the count goes from 0 to 1, so a handle closed by closeDatabase is
        // obtained again. Two nested opens give counts 1 then 2 and share one handle.
        if (mOpenCounter.incrementAndGet() == 1) {
            mSqLiteDatabase = mHelper.getWritableDatabase();
        }
        return mSqLiteDatabase;
    }

    public synchronized void closeDatabase() {
        if (mOpenCounter.decrementAndGet() == 0) {
            mSqLiteDatabase.close();
        }
    }

    /**
     * Any exception, including a constraint clash on a duplicate key, is caught. It leaves the
     * result at -1, and the transaction is rolled back.
     */
    public Long insert(String table, ContentValues values) {
        SQLiteDatabase db = openDatabase();
        long result = -1;
        db.beginTransaction();
        try {
            result = db.insert(table, null, values);
            db.setTransactionSuccessful();
        } catch (SQLiteConstraintException e) {
        } catch (Exception e) {
        } finally {
            db.endTransaction();
            closeDatabase();
        }
        return result;
    }

    public Long replace(String table, ContentValues values) {
        SQLiteDatabase db = openDatabase();
        long result = -1;
        db.beginTransaction();
        try {
            result = db.replace(table, null, values);
            db.setTransactionSuccessful();
        } catch (SQLiteConstraintException e) {
        } catch (Exception e) {
        } finally {
            db.endTransaction();
            closeDatabase();
        }
        return result;
    }

    /**
     * Unlike insert, exceptions propagate here. endTransaction still runs and, with no
     * setTransactionSuccessful, rolls the delete back.
     */
    public int delete(String table, String selection, String[] selectionArgs) {
        SQLiteDatabase db = openDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            count = db.delete(table, selection, selectionArgs);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            closeDatabase();
        }
        return count;
    }

    public int update(String table, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = openDatabase();
        int result = 0;
        db.beginTransaction();
        try {
            result = db.update(table, values, selection, selectionArgs);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            closeDatabase();
        }
        return result;
    }

    /**
     * The open count is raised but not lowered here, so the database stays open while the caller
     * reads the returned Cursor.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        SQLiteDatabase db = openDatabase();
        return db.rawQuery(sql, selectionArgs);
    }

    /**
     * The four DELETEs run without a transaction, so a failure partway leaves the earlier tables
     * already emptied.
     */
    public synchronized void clearTables() {
        SQLiteDatabase db = openDatabase();
        try {
            db.execSQL("DELETE FROM BookShelf");
            db.execSQL("DELETE FROM BookMarks");
            db.execSQL("DELETE FROM BookHistory");
            db.execSQL("DELETE FROM ChapterList");
        } finally {
            closeDatabase();
        }
    }
}
