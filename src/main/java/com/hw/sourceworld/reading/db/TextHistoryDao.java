/*
 * Keeps one reading-history row per book in the BookHistory table: the current chapter, position,
 * chapter count, collection flag and read time. Single saves and lookups go through the inherited
 * replace and rawQuery helpers. updateHistory rewrites one book's progress columns in its own
 * transaction. addBookListInfo uses isExist to split a list into new and existing books, then runs
 * an insert batch and an update batch on one database obtained from DBManager, each batch in its
 * own transaction, and closes the database afterwards. Every compiled statement binds values by
 * position, so the SQL column order and the bind order must match.
 */
package com.hw.sourceworld.reading.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.hw.sourceworld.database.DBManager;
import com.hw.sourceworld.database.SQLiteUtil;
import com.hw.sourceworld.database.dao.BaseDao;
import com.hw.sourceworld.reading.data.BookData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TextHistoryDao extends BaseDao<BookData> implements Serializable {
	public static final String TABLE = "BookHistory";

	public TextHistoryDao(Context ctx) {
		super(TABLE, ctx);
	}

	/**
	 * 添加一条阅读记录
	 */
	public void addTextHistoryInfo(BookData textHistory) {

		replace(textHistory);
	}

	/**
	 * 根据书籍id读取阅读记录
	 */
	public BookData getTextHistoryInfo(String book_id) {
		return rawQuery("SELECT * FROM " + TABLE + " WHERE book_id = ?",
				new String[] { book_id });
	}

	/**
	 * 更新阅读记录中的阅读进度
	 */
	public void updateHistory(BookData bookData) {
		SQLiteDatabase db = null;
		SQLiteStatement stmt = null;
		try {
			StringBuilder sb = new StringBuilder();
			// Only the progress columns are set here; book_name, cover_url and book_type keep
			// their stored values.
			sb.append("UPDATE OR IGNORE ").append(TABLE).append(" SET ");
			sb.append("chapter_id").append(" = ?, ");
			sb.append("chapter_name").append(" = ?, ");
			sb.append("chapter_pos").append(" = ?, ");
			sb.append("page_pos").append(" = ?, ");
			sb.append("all_chapter").append(" = ?, ");
			sb.append("read_time").append(" = ?, ");
			sb.append("is_collected").append(" = ? ");
			sb.append("WHERE ").append("book_id").append(" = ?");
			// The database is opened only after the SQL is built. The transaction commits the
			// single update only after execute succeeds.
			db = DBManager.getInstance(mCtx).openDatabase();
				db.beginTransaction();
				stmt = db.compileStatement(sb.toString());

				stmt.bindLong(1, bookData.getChapter_id());
				SQLiteUtil.bindString(stmt, 2, bookData.getChapter_name());
				// chapter_pos receives the cindex and all_chapter receives the chapter count, the
				// same mapping the batch statements use.
				stmt.bindLong(3, bookData.getCindex());
				stmt.bindLong(4, bookData.getPage_pos());
				stmt.bindLong(5, bookData.getChapter_count());
				SQLiteUtil.bindDate(stmt, 6, bookData.getRead_time());
				stmt.bindLong(7, bookData.getIs_collected());
				// book_id fills the eighth placeholder, in the WHERE clause. If no row has this
				// id, the statement changes nothing.
				stmt.bindLong(8, bookData.getBook_id());
				stmt.execute();
				  db.setTransactionSuccessful();
		} finally {
		    // endTransaction commits if setTransactionSuccessful ran and rolls back otherwise. The
		    // statement and the database are then released.
		    db.endTransaction();
			stmt.close();
			DBManager.getInstance(mCtx).closeDatabase();
		}
	}
	
	/**
     * 批量插入或更新
     */
    public void addBookListInfo(List<BookData> bookDataList) {
        SQLiteDatabase sqlDb = DBManager.getInstance(mCtx).openDatabase();
        try {
            ArrayList<BookData> inserts = new ArrayList<BookData>();
            ArrayList<BookData> updatas = new ArrayList<BookData>();
            // Existence is checked for every entry before any write, so two entries with the same
            // new book_id both go into the insert list.
            for (BookData data : bookDataList) {
                if (isExist(sqlDb, data.getBook_id())) {
                    updatas.add(data);
                } else {
                    inserts.add(data);
                }
            }
            // Inserts run before updates, and each batch commits on its own. If the update batch
            // fails, the inserts it follows stay committed.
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
     * 判断是否存在  
     */
    public boolean isExist(SQLiteDatabase sqlDb, int book_id) {
        Cursor cursor = null;
        try {
            // The int id is concatenated straight into the SQL. Any matching row makes moveToNext
            // return true, so the result only tells whether at least one row exists.
            cursor = sqlDb.rawQuery("SELECT * FROM " + TABLE + " WHERE book_id = " + book_id, null);
            if (cursor.moveToNext()) {
                return true;
            }
        } finally {
            // The cursor is closed here even when the method returns true early.
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }
    
    /**
     * 插入数据  
     */
    private void insertBatch(SQLiteDatabase sqlDb,
            List<BookData> bookDatas) {
        SQLiteStatement insertStmt = null;
        try {
            // One compiled statement is reused for each row inside one transaction, which rolls
            // back unless every row executes. updateBatch follows the same pattern with the update
            // statement.
            insertStmt = getInsertPreStatement(sqlDb);
            sqlDb.beginTransaction();
            for (BookData bookData : bookDatas) {
                addBookInfo(insertStmt, bookData);

            }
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
        // With OR IGNORE, rows that break a uniqueness or key constraint are skipped instead of
        // failing the batch.
        sb.append("INSERT OR IGNORE INTO ").append(TABLE).append(" (");
        sb.append("book_id").append(",");
        sb.append("book_name").append(",");
        sb.append("cover_url").append(",");
        sb.append("chapter_id").append(",");
        sb.append("chapter_name").append(",");
        sb.append("chapter_pos").append(",");
        sb.append("page_pos").append(",");
        sb.append("all_chapter").append(",");
        sb.append("book_type").append(",");
        sb.append("is_collected").append(",");
        sb.append("read_time").append(")");
        // There are eleven placeholders, matching the eleven listed columns in order.
        sb.append("VALUES (?,?,?,?,?,?,?,?,?,?,?)");
        return sqlDb.compileStatement(sb.toString());
    }

    public void addBookInfo(SQLiteStatement stmt, BookData bookData) {
        // The bind order follows the column list of getInsertPreStatement, starting at SQLite's
        // first parameter index, 1.
        int index = 1;
        stmt.bindLong(index++, bookData.getBook_id());
        SQLiteUtil.bindString(stmt, index++, bookData.getBook_name());
        SQLiteUtil.bindString(stmt, index++, bookData.getCover_url());
        stmt.bindLong(index++, bookData.getChapter_id());
        SQLiteUtil.bindString(stmt, index++, bookData.getChapter_name());
        stmt.bindLong(index++, bookData.getCindex());
        stmt.bindLong(index++, bookData.getPage_pos());
        stmt.bindLong(index++, bookData.getChapter_count());
        stmt.bindLong(index++, bookData.getBook_type());
        stmt.bindLong(index++, bookData.getIs_collected());
        SQLiteUtil.bindDate(stmt, index++, bookData.getRead_time());
        stmt.executeInsert();
    }
    
    private void updateBatch(SQLiteDatabase sqlDb,
            List<BookData> bookDatas) {
        SQLiteStatement updateStmt = null;
        try {
            updateStmt = getUpdatePreStatment(sqlDb);
            sqlDb.beginTransaction();
            for (BookData bookData : bookDatas) {
                updateBookInfo(updateStmt, bookData);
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
        // Ten columns are set and rows are matched by book_id, so there are eleven placeholders,
        // with book_id last.
        sb.append("UPDATE OR IGNORE ").append(TABLE).append(" SET ");
        
        sb.append(" ").append("book_name").append(" = ?,");
        sb.append(" ").append("cover_url").append(" = ?,");
        sb.append(" ").append("chapter_id").append(" = ?,");
        sb.append(" ").append("chapter_name").append(" = ?,");
        sb.append(" ").append("chapter_pos").append(" = ?,");
        sb.append(" ").append("page_pos").append(" = ?,");
        sb.append(" ").append("all_chapter").append(" =  ?,");
        sb.append(" ").append("book_type").append(" =  ?,");
        sb.append(" ").append("is_collected").append(" = ?,");
        sb.append(" ").append("read_time").append(" = ?");
        sb.append(" WHERE ");
        sb.append("book_id").append(" = ?");
        return sqlDb.compileStatement(sb.toString());
    }
    
    public void updateBookInfo(SQLiteStatement stmt, BookData bookData) {
        // The ten SET values are bound in column order, then book_id last for the WHERE clause.
        // Moving book_id earlier would shift every value into the wrong column.
        int index = 1;
        SQLiteUtil.bindString(stmt, index++, bookData.getBook_name());
        SQLiteUtil.bindString(stmt, index++, bookData.getCover_url());
        stmt.bindLong(index++, bookData.getChapter_id());
        SQLiteUtil.bindString(stmt, index++, bookData.getChapter_name());
        stmt.bindLong(index++, bookData.getCindex());
        stmt.bindLong(index++, bookData.getPage_pos());
        stmt.bindLong(index++, bookData.getChapter_count());
        stmt.bindLong(index++, bookData.getBook_type());
        stmt.bindLong(index++, bookData.getIs_collected());
        SQLiteUtil.bindDate(stmt, index++, bookData.getRead_time());
        stmt.bindLong(index++, bookData.getBook_id());
        stmt.execute();
    }
    
}
