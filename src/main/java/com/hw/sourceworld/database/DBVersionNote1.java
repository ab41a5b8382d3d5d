/*
 * Schema note for database version 1, creating the BookHistory and ChapterList tables with one
 * execSQL call each.
 */
package com.hw.sourceworld.database;

import android.database.sqlite.SQLiteDatabase;

public class DBVersionNote1 extends BaseDBVersionNote {
    @Override
    protected int getDBVersion() {
        return 1;
    }

    @Override
    protected void onExcuteSql(SQLiteDatabase sqLiteDatabase) {
        // CREATE TABLE IF NOT EXISTS lets this SQL run again on an upgrade from version 1 without
        // failing on tables that already exist.
        StringBuilder stringBuilder = new StringBuilder();
        //====================书籍历史 开始================================
        stringBuilder.append("CREATE TABLE IF NOT EXISTS BookHistory(")
                .append("[book_id] INT PRIMARY KEY, ")
                .append("[book_name] TEXT DEFAULT '', ")
                .append("[cover_url] TEXT DEFAULT '', ")
                .append("[chapter_id] INTEGER DEFAULT 0, ")
                .append("[chapter_name] TEXT DEFAULT '', ")
                .append("[chapter_pos] INT DEFAULT 0, ")
                .append("[page_pos] INT DEFAULT 0, ")
                .append("[all_chapter] INT DEFAULT 0,")
                .append("[book_type] INT DEFAULT 0,")
                .append("[read_time] INTEGER,")
                .append("[is_collected] INT DEFAULT 0,")
                .append("[reserve] TEXT DEFAULT '')");
        // BookHistory is keyed by book_id, so a replace for the same book overwrites its row. The
        // column order here is the order BookshelfData reads by index, and read_time holds epoch
        // milliseconds.
        sqLiteDatabase.execSQL(stringBuilder.toString());
        // Empties the builder so the next statement does not carry the BookHistory text, since
        // execSQL runs one statement per call.
        stringBuilder.delete(0, stringBuilder.length());
        //==================书籍历史 结束=================================

        //==================章节列表 开始=================================
        stringBuilder.append("CREATE TABLE IF NOT EXISTS ChapterList(")
                .append("[chapter_id] INT PRIMARY KEY, ")
                .append("[book_id] INT DEFAULT 0, ")
                .append("[chapter_name] TEXT DEFAULT '', ")
                .append("[cindex] INT DEFAULT 0, ")
                .append("[is_vip] INT DEFAULT 0,")
                .append("[cover] TEXT DEFAULT '', ")
                .append("[create_date] INTEGER, ")
                .append("[word_count] INT DEFAULT 0, ")
                .append("[buy_flag] INT DEFAULT 0, ")
                .append("[reserve] TEXT DEFAULT '')");
        // ChapterList is keyed by chapter_id alone, with book_id as a plain column that defaults
        // to 0.
        sqLiteDatabase.execSQL(stringBuilder.toString());
        //===================章节列表 结束=============================
    }
}
