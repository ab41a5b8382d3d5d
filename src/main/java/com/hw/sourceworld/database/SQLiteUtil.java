/*
 * Static helpers that bind nullable strings and dates to SQLiteStatement slots and read dates back
 * from a Cursor, mapping null to SQL NULL in both directions.
 */
package com.hw.sourceworld.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/**
 * SQLiteStatement / Cursor helpers. Dates are stored as epoch milliseconds (INTEGER).
 */
public class SQLiteUtil {

    private SQLiteUtil() {
    }

    /**
     * null binds NULL (SQLiteStatement.bindString throws on null).
     */
    public static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    public static void bindDate(SQLiteStatement stmt, int index, Date value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            // E.g. a Date one second after the epoch is stored as 1000.
            stmt.bindLong(index, value.getTime());
        }
    }

    public static Date getDate(Cursor cursor, int column) {
        // isNull is checked first because what getLong returns for a NULL column depends on the
        // Cursor implementation.
        return cursor.isNull(column) ? null : new Date(cursor.getLong(column));
    }
}
