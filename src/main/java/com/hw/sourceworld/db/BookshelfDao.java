/*
 * Stores reading-history rows for books in the BookHistory table, either one at a time through the
 * inherited BaseDao helpers or in bulk through addBookListInfo. The bulk path opens the database
 * through DBManager and splits the incoming list with isExist into rows to insert and rows to
 * update. It then runs each group inside its own transaction with one precompiled statement per
 * group. insertBatch pairs with getInsertPreStatement and addBookInfo, and updateBatch pairs with
 * getUpdatePreStatment and updateBookInfo; in each pair the bind positions must follow the column
 * order of the SQL.
 */
package com.hw.sourceworld.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.hw.sourceworld.data.BookshelfData;
import com.hw.sourceworld.database.DBManager;
import com.hw.sourceworld.database.SQLiteUtil;
import com.hw.sourceworld.database.dao.BaseDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookshelfDao extends BaseDao<BookshelfData> implements Serializable {

    /**
     * Table name handed to BaseDao; the SQL strings in this class spell BookHistory literally, so
     * renaming the table means editing them too.
     */
    public static final String TABLE = "BookHistory";

    public BookshelfDao(Context context) {
        super(TABLE, context);
    }

    public void addTextHistoryInfo(BookshelfData bookshelfData) {
        replace(bookshelfData);
    }

    public BookshelfData getTextHistoryInfo(String book_id) {
        return rawQuery("SELECT * FROM BookHistory WHERE book_id = ?", new String[]{book_id});
    }

    /**
     * Newest read_time first; the query has no LIMIT, so every row is returned.
     */
    public List<BookshelfData> getTextHistoryByTime() {
        StringBuilder sqlSb = new StringBuilder();
        sqlSb.append("SELECT * FROM BookHistory")
                .append(" ORDER BY read_time DESC");
        return getList(sqlSb.toString(), null);
    }

    /**
     * The int id becomes a string only because the where-arguments are strings.
     */
    public void deleteBook(int book_id){
        delete("book_id = ?", new String[]{String.valueOf(book_id)});
    }

    /**
     * Existence is checked for every item before any write, so stored ids go to updatas and the
     * rest to inserts. An empty list still opens and closes the database, and the close sits in
     * finally so it runs even if a batch throws.
     */
    public void addBookListInfo(List<BookshelfData> bookshelfDataList) {
        SQLiteDatabase sqlDb = DBManager.getInstance(mCtx).openDatabase();
        try {
            List<BookshelfData> inserts = new ArrayList<>();
            List<BookshelfData> updatas = new ArrayList<>();
            for (BookshelfData bookshelfData : bookshelfDataList) {
                // The check sees the table as it stood before this call, so two list items with
                // the same new book_id both land in inserts.
                if (isExist(sqlDb, bookshelfData.getBook_id())) {
                    updatas.add(bookshelfData);
                }else {
                    inserts.add(bookshelfData);
                }
            }
            if (inserts.size() > 0) {
                insertBatch(sqlDb, inserts);
            }
            if (updatas.size() > 0) {
                updateBatch(sqlDb, updatas);
            }
        } finally {
            DBManager.getInstance(mCtx).closeDatabase();
        }
    }

    /**
     * True as soon as any matching row is found; the cursor is closed in finally on both return
     * paths.
     */
    public boolean isExist(SQLiteDatabase sqlDb, int book_id) {
        Cursor cursor = null;
        try {
            cursor = sqlDb.rawQuery("SELECT * FROM BookHistory WHERE book_id = " + book_id, null);
            if (cursor.moveToNext()) {
                return true;
            } else {
                return false;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }



    private void insertBatch(SQLiteDatabase sqlDb, List<BookshelfData> bookshelfDatas) {
        SQLiteStatement insertStmt = null;
        try {
            insertStmt = getInsertPreStatement(sqlDb);
            // The statement is compiled before the transaction begins and reused for every row.
            sqlDb.beginTransaction();
            for (BookshelfData bookshelfData : bookshelfDatas) {
                addBookInfo(insertStmt, bookshelfData);
            }
            // Reached only when every row ran without an exception; otherwise endTransaction rolls
            // back the whole batch.
            sqlDb.setTransactionSuccessful();
        } finally {
            sqlDb.endTransaction();
            if (insertStmt != null) {
                insertStmt.close();
            }
        }
    }

    private SQLiteStatement getInsertPreStatement(SQLiteDatabase sqlDb) {
        StringBuilder sb = new StringBuilder();
        // OR IGNORE skips a row that would break a table constraint instead of aborting the batch;
        // ten columns match the ten placeholders.
        sb.append("INSERT OR IGNORE INTO BookHistory (")
                .append("book_id").append(",")
                .append("book_name").append(",")
                .append("cover_url").append(",")
                .append("chapter_id").append(",")
                .append("chapter_name").append(",")
                .append("chapter_pos").append(",")
                .append("all_chapter").append(",")
                .append("book_type").append(",")
                .append("is_collected").append(",")
                .append("read_time")
                .append(")")
                .append("VALUES (?,?,?,?,?,?,?,?,?,?)");
        return sqlDb.compileStatement(sb.toString());
    }

    public void addBookInfo(SQLiteStatement stmt, BookshelfData bookshelfData) {
        stmt.bindLong(1, bookshelfData.getBook_id());
        SQLiteUtil.bindString(stmt, 2, bookshelfData.getBook_name());
        SQLiteUtil.bindString(stmt, 3, bookshelfData.getCover_url());
        stmt.bindLong(4, bookshelfData.getChapter_id());
        SQLiteUtil.bindString(stmt, 5, bookshelfData.getChapter_name());
        // chapter_pos takes the cindex value and all_chapter takes chapter_count; positions 1 to
        // 10 follow the column list in getInsertPreStatement.
        stmt.bindLong(6, bookshelfData.getCindex());
        stmt.bindLong(7, bookshelfData.getChapter_count());
        stmt.bindLong(8, bookshelfData.getBook_type());
        stmt.bindLong(9, bookshelfData.getIs_collected());
        SQLiteUtil.bindDate(stmt, 10, bookshelfData.getRead_time());
        stmt.executeInsert();
    }

    private void updateBatch(SQLiteDatabase sqlDb, List<BookshelfData> bookshelfDatas) {
        SQLiteStatement updateStmt = null;
        try {
            updateStmt = getUpdatePreStatment(sqlDb);
            sqlDb.beginTransaction();
            for (BookshelfData bookshelfData : bookshelfDatas) {
                updateBookInfo(updateStmt, bookshelfData);
            }
            sqlDb.setTransactionSuccessful();
        } finally {
            sqlDb.endTransaction();
            if (updateStmt != null) {
                updateStmt.close();
            }
        }
    }

    private SQLiteStatement getUpdatePreStatment(SQLiteDatabase sqlDb) {
        StringBuilder sb = new StringBuilder();
        // read_time is not in the SET list, so updated rows keep their stored read time; the key
        // goes last as placeholder 9.
        sb.append("UPDATE OR IGNORE BookHistory SET ")
                .append(" book_name = ?,")
                .append(" cover_url = ?,")
                .append(" chapter_id = ?,")
                .append(" chapter_name = ?,")
                .append(" chapter_pos = ?,")
                .append(" all_chapter =  ?,")
                .append(" book_type =  ?,")
                .append(" is_collected = ?")
                .append(" WHERE book_id = ?");
        return sqlDb.compileStatement(sb.toString());
    }

    public void updateBookInfo(SQLiteStatement stmt, BookshelfData bookshelfData) {
        SQLiteUtil.bindString(stmt, 1, bookshelfData.getBook_name());
        SQLiteUtil.bindString(stmt, 2, bookshelfData.getCover_url());
        stmt.bindLong(3, bookshelfData.getChapter_id());
        SQLiteUtil.bindString(stmt, 4, bookshelfData.getChapter_name());
        stmt.bindLong(5, bookshelfData.getCindex());
        stmt.bindLong(6, bookshelfData.getChapter_count());
        stmt.bindLong(7, bookshelfData.getBook_type());
        stmt.bindLong(8, bookshelfData.getIs_collected());
        // Example: an item with book_id 7 binds 7 to the WHERE placeholder, so only the row with
        // id 7 is rewritten.
        stmt.bindLong(9, bookshelfData.getBook_id());
        stmt.execute();
    }
}
