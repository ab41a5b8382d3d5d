/*
 * Reads and writes the chapter rows of the ChapterList table, keyed by chapter_id and ordered
 * within a book by cindex. Single-row and list lookups pass their SQL to the inherited rawQuery
 * and getList helpers. Bulk loading opens the shared database through DBManager, inserts every
 * chapter with one compiled statement inside one transaction, and then closes the database. The
 * column order in the insert SQL and the bind order in addBookInfo must stay in step.
 */
package com.hw.sourceworld.reading.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.hw.sourceworld.database.DBManager;
import com.hw.sourceworld.database.SQLiteUtil;
import com.hw.sourceworld.database.dao.BaseDao;
import com.hw.sourceworld.reading.data.BookChapterInfo;

import java.util.ArrayList;
import java.util.List;

public class ChapterListDao extends BaseDao<BookChapterInfo> {

    public static final String TABLE = "ChapterList";

    public ChapterListDao(Context ctx) {
        super(TABLE, ctx);
    }

    /**
     * 添加一章到表
     */
    public void addChapterInfo(BookChapterInfo chapterInfo) {
        // Single-row writes go through the base class's replace, not through the batch statement
        // below.
        replace(chapterInfo);
    }

    /**
     * 通过 chapter_id 获取章节
     */
    public BookChapterInfo getChapterInfo(int chapter_id) {
        String sql = "SELECT * FROM " + TABLE + " WHERE chapter_id = ?";
        // The int chapter_id is turned into a string with String.valueOf because it is passed as a
        // bound string argument.
        return rawQuery(sql,
                new String[] { String.valueOf(chapter_id) });
    }

    /**
     * 通过bookid 获取按 cindex 排序的章节列表
     */
    public ArrayList<BookChapterInfo> getChapterListBySortId(String bookId) {
       StringBuilder sqlSb = new StringBuilder();
        sqlSb.append("SELECT * FROM " + TABLE + " ");
        sqlSb.append("WHERE book_id = ?");
        sqlSb.append(" ORDER BY cindex ASC");
        // The cast relies on getList returning an ArrayList.
        return (ArrayList<BookChapterInfo>) getList(sqlSb.toString(),
                new String[] { bookId });
    }

    /**
     * Returns a book's chapters whose cindex lies in the inclusive range from cindex to cindex +
     * chapterCount. For cindex 10 and chapterCount 5 the bounds are 10 and 15, so up to six rows
     * match. There is no ORDER BY, so SQLite decides the row order.
     */
    public ArrayList<BookChapterInfo> getChapterListForCount(String bookId,
            int cindex, int chapterCount) {
        StringBuilder sqlSb = new StringBuilder();
        sqlSb.append("SELECT * FROM " + TABLE + " ");
        sqlSb.append("WHERE book_id = ?");
        sqlSb.append(" AND cindex");
        sqlSb.append(" BETWEEN ? AND ?");
        return (ArrayList<BookChapterInfo>) getList(sqlSb.toString(),
                new String[] { bookId, String.valueOf(cindex),
                        String.valueOf(cindex + chapterCount) });
    }

    /**
     * 通过排列位置获取章节
     */
    public BookChapterInfo getChapterInfoBySortId(String cindex, String bookId) {
        StringBuilder sqlSb = new StringBuilder();
        sqlSb.append("SELECT * FROM " + TABLE + " ");
        sqlSb.append("WHERE cindex = ?");
        sqlSb.append(" AND book_id = ?");
        return rawQuery(sqlSb.toString(),
                new String[] { cindex, bookId });
    }

    /**
     * 获取最后章节
     */
    public BookChapterInfo getLastChapterInfo(String book_id) {
        // Sorting by cindex descending and keeping one row gives the chapter with the highest
        // cindex for the book.
        String sql = "SELECT * FROM " + TABLE + " WHERE book_id = ? ORDER BY cindex DESC LIMIT 1";
        return rawQuery(sql,
                new String[] { book_id });
    }

    /**
     * 批量插入
     */
    public void addChapterList(List<BookChapterInfo> chapters) {
        Log.i("reader_dev","插入");
        SQLiteDatabase sqlDb = DBManager.getInstance(mCtx).openDatabase();
        try {
            // The input is copied into a new list, and the batch runs only if that list has at
            // least one entry. An empty list therefore opens and closes the database without
            // writing anything.
            ArrayList<BookChapterInfo> inserts = new ArrayList<BookChapterInfo>();
            for (BookChapterInfo data : chapters) {
                inserts.add(data);
            }
            if (inserts.size() > 0) {
                insertBatch(sqlDb, inserts);
            }
        } finally {
            // Closing in finally matches the open above, even when an insert throws.
            DBManager.getInstance(mCtx).closeDatabase();
        }
    }

    private void insertBatch(SQLiteDatabase sqlDb,
            List<BookChapterInfo> chapterInfoList) {
        SQLiteStatement insertStmt = null;
        try {
            // The statement is compiled once and reused for every row. All rows commit together
            // only if setTransactionSuccessful is reached; otherwise endTransaction rolls back the
            // whole batch.
            insertStmt = getInsertPreStatement(sqlDb);
            sqlDb.beginTransaction();
            for (BookChapterInfo chapterInfo : chapterInfoList) {
                addBookInfo(insertStmt, chapterInfo);

            }
            sqlDb.setTransactionSuccessful();
        } finally {
            sqlDb.endTransaction();
            // The null check covers the case where compiling the statement threw before insertStmt
            // was assigned.
            if (insertStmt != null) {
                insertStmt.close();
            }
        }
    }

   
    private SQLiteStatement getInsertPreStatement(SQLiteDatabase sqlDb) {
        StringBuilder sb = new StringBuilder();
        // With OR IGNORE, a row that breaks a uniqueness or key constraint is skipped instead of
        // aborting the batch.
        sb.append("INSERT OR IGNORE INTO ").append(TABLE).append(" (");
        sb.append("chapter_id").append(",");
        sb.append("book_id").append(",");
        sb.append("chapter_name").append(",");
        sb.append("cindex").append(",");
        sb.append("is_vip").append(",");
        sb.append("create_date").append(",");
        sb.append("word_count").append(")");
        
        // There are seven placeholders, one per listed column, and addBookInfo fills them by
        // position.
        sb.append("VALUES (?,?,?,?,?,?,?)");
        return sqlDb.compileStatement(sb.toString());
    }

    public void addBookInfo(SQLiteStatement stmt, BookChapterInfo chapterInfo) {
        // SQLite bind indexes start at 1, and each bind advances index, so the bind order must
        // follow the column list in getInsertPreStatement.
        int index = 1;
        stmt.bindLong(index++, chapterInfo.getChapter_id());
        stmt.bindLong(index++, chapterInfo.getBook_id());
        SQLiteUtil.bindString(stmt, index++, chapterInfo.getChapter_name());
        stmt.bindLong(index++, chapterInfo.getCindex());
        stmt.bindLong(index++, chapterInfo.getIs_vip());
        SQLiteUtil.bindDate(stmt, index++, chapterInfo.getCreate_date());
        stmt.bindLong(index++, chapterInfo.getWord_count());
        stmt.executeInsert();
    }
    
    /**
     * 通过bookid删除
     */
    public void deleteBook(int book_id) {
        // Removes every chapter row of the given book through the base class's delete.
        delete("book_id = ?", new String[]{String.valueOf(book_id)});
    }
    
    
}
