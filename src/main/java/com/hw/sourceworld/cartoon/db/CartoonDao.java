/*
 * Stores and reads CartoonContent reading-history rows in the BookHistory table, keyed by book_id.
 * Single-row reads, replace and delete go through BaseDao helpers. Progress updates and list saves
 * compile their own SQLite statements. Public write paths open the shared database through
 * DBManager and call closeDatabase in a finally block. addBookListInfo sorts the list with isExist
 * into new and existing rows, then runs insertBatch and updateBatch on the open database. Each
 * batch is one transaction that reuses a single compiled statement, rebinding it for every row.
 */
package com.hw.sourceworld.cartoon.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.hw.sourceworld.cartoon.data.CartoonContent;
import com.hw.sourceworld.database.DBManager;
import com.hw.sourceworld.database.SQLiteUtil;
import com.hw.sourceworld.database.dao.BaseDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CartoonDao extends BaseDao<CartoonContent> implements Serializable {
    public static final String TABLE = "BookHistory";


    public CartoonDao(Context ctx) {
        super(TABLE, ctx);
    }

    /**
     * Delegates to BaseDao.replace for the whole object.
     */
    public  void addTextHistoryInfo(CartoonContent cartoonContent ) {
        replace(cartoonContent);
    }



    /**
     * Writes reading progress for the row whose book_id matches. If no row matches, zero rows
     * change. OR IGNORE skips a row that would break a constraint instead of failing.
     */
    public void updateHistory(CartoonContent bookData) {
        SQLiteDatabase db = null;
        SQLiteStatement stmt = null;

        try {
            StringBuilder sb = new StringBuilder();

            sb.append("UPDATE OR IGNORE ").append(TABLE)
              .append(" SET ").append("chapter_id").append(" = ?, ")
              .append("chapter_name").append(" = ?, ")
              .append("chapter_pos").append(" = ?, ")
              .append("all_chapter").append(" = ?, ")
              .append("read_time").append(" = ?, ")
              .append("is_collected").append(" = ? ")
              .append("WHERE book_id = ?");

            db = DBManager.getInstance(mCtx).openDatabase();
            db.beginTransaction();
            stmt = db.compileStatement(sb.toString());
            // Placeholders follow the SET clause in order: chapter_pos gets getCindex, all_chapter
            // gets getChapter_count, and book_id is last at 7 for the WHERE clause.
            stmt.bindLong(1, bookData.getChapter_id());
            SQLiteUtil.bindString(stmt, 2, bookData.getChapter_name());
            stmt.bindLong(3, bookData.getCindex());
            stmt.bindLong(4, bookData.getChapter_count());
            SQLiteUtil.bindDate(stmt, 5, bookData.getRead_time());
            stmt.bindLong(6, bookData.getIs_collected());
            stmt.bindLong(7, bookData.getBook_id());
            stmt.execute();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            stmt.close();
            DBManager.getInstance(mCtx).closeDatabase();
        }
    }

    public CartoonContent getTextHistoryInfo(String book_id ) {
        // book_id is passed as a bound argument, not spliced into the SQL.
        return rawQuery("SELECT * FROM " + TABLE + " WHERE book_id = ?", new String[] { book_id });
    }

    public List<CartoonContent> getTextHistoryByTime() {
        StringBuilder sqlSb = new StringBuilder();

        // Most recent read_time first; a null argument array means the query has no placeholders.
        sqlSb.append("SELECT * FROM ").append(TABLE).append(" ORDER BY ").append("read_time").append(" DESC");

        return getList(sqlSb.toString(), null);
    }


    public void deleteBook(int book_id) {
        // The int id is turned into a string because selection arguments are strings.
        delete("book_id = ?", new String[] { String.valueOf(book_id)});
    }


    public void addBookListInfo( List<CartoonContent> bookshelfDataList) {
        SQLiteDatabase sqlDb = DBManager.getInstance(mCtx).openDatabase();

        try {
            ArrayList<CartoonContent> inserts = new ArrayList<>();
            ArrayList<CartoonContent> updatas = new ArrayList<>();

            for (CartoonContent data : bookshelfDataList) {
                // Runs one lookup query per item. An item counts as existing when any row has its
                // book_id.
                if (isExist(sqlDb, data.getBook_id())) {
                    updatas.add(data);
                } else {
                    inserts.add(data);
                }
            }

            // Empty groups are skipped, so no statement or transaction is created for them.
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

    public boolean isExist(SQLiteDatabase sqlDb, int book_id) {
        Cursor cursor = null;

        try {
            // book_id is an int, so only digits and a sign can be concatenated into the SQL.
            cursor = sqlDb.rawQuery("SELECT * FROM " + TABLE + " WHERE book_id = " + book_id, null);

            if (cursor.moveToNext()) {

                return true;
            }
        } finally {

            if (cursor != null)
                cursor.close();
        }

        return false;
    }

    private void insertBatch(SQLiteDatabase sqlDb, List<CartoonContent> bookshelfDatas) {

        SQLiteStatement insertStmt = null;

        try {
            insertStmt = getInsertPreStatement(sqlDb);
            // All rows share one transaction. An exception skips setTransactionSuccessful, so
            // endTransaction rolls back the whole batch.
            sqlDb.beginTransaction();
            for (CartoonContent content : bookshelfDatas) {
                addBookInfo(insertStmt, content);
            }

            sqlDb.setTransactionSuccessful();
        } finally {
            sqlDb.endTransaction();

            if (insertStmt != null)
                insertStmt.close();
        }
    }

    private SQLiteStatement getInsertPreStatement(SQLiteDatabase sqlDb) {
        StringBuilder sb = new StringBuilder();
        // OR IGNORE makes a row that breaks a unique constraint a silent no-op instead of an
        // exception.
        sb.append("INSERT OR IGNORE INTO ").append(TABLE).append(" (")
          .append("book_id").append(",")
          .append("book_name").append(",")
          .append("cover_url").append(",")
          .append("chapter_id").append(",")
          .append("chapter_name").append(",")
          .append("chapter_pos").append(",")
          .append("all_chapter").append(",")
          .append("book_type").append(",")
          .append("is_collected").append(",")
          .append("read_time").append(")")
          .append("VALUES (?,?,?,?,?,?,?,?,?,?)");

        return sqlDb.compileStatement(sb.toString());
    }

    /**
     * Binds all ten placeholders in the column order of getInsertPreStatement and executes the
     * insert. Each call overwrites the previous row's bindings, which lets one statement serve the
     * whole batch.
     */
    public void addBookInfo( SQLiteStatement stmt, CartoonContent content) {
        stmt.bindLong(1, content.getBook_id());
        SQLiteUtil.bindString(stmt, 2, content.getBook_name());
        SQLiteUtil.bindString(stmt, 3, content.getCover_url());
        stmt.bindLong(4, content.getChapter_id());
        SQLiteUtil.bindString(stmt, 5, content.getChapter_name());
        stmt.bindLong(6, content.getCindex());
        stmt.bindLong(7, content.getChapter_count());
        stmt.bindLong(8, content.getBook_type());
        stmt.bindLong(9, content.getIs_collected());
        SQLiteUtil.bindDate(stmt, 10,content.getRead_time());
        stmt.executeInsert();
    }

    private void updateBatch(SQLiteDatabase sqlDb, List<CartoonContent> bookshelfDatas) {
        SQLiteStatement updateStmt = null;

        try {
            updateStmt = getUpdatePreStatment(sqlDb);
            sqlDb.beginTransaction();

            for (CartoonContent content : bookshelfDatas) {
                updateBookInfo(updateStmt, content);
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
        // read_time is not in the SET list, so a row's saved read time is kept; only updateHistory
        // changes it.
        sb.append("UPDATE OR IGNORE ").append(TABLE)
          .append(" SET ").append(" book_name").append(" = ?,")
          .append(" cover_url").append(" = ?,")
          .append(" chapter_id").append(" = ?,")
          .append(" chapter_name").append(" = ?,")
          .append(" chapter_pos").append(" = ?,")
          .append(" all_chapter").append(" =  ?,")
          .append(" book_type").append(" =  ?,")
          .append(" is_collected").append(" = ?")
          .append(" WHERE book_id = ?");

        return sqlDb.compileStatement(sb.toString());
    }

    /**
     * Parameters 1 to 8 follow the SET list; book_id is bound at 9 for the WHERE clause.
     */
    public void updateBookInfo(SQLiteStatement stmt, CartoonContent content) {
        SQLiteUtil.bindString(stmt, 1, content.getBook_name());
        SQLiteUtil.bindString(stmt, 2, content.getCover_url());
        stmt.bindLong(3, content.getChapter_id());
        SQLiteUtil.bindString(stmt, 4, content.getChapter_name());
        stmt.bindLong(5, content.getCindex());
        stmt.bindLong(6, content.getChapter_count());
        stmt.bindLong(7, content.getBook_type());
        stmt.bindLong(8, content.getIs_collected());
        stmt.bindLong(9, content.getBook_id());
        stmt.execute();
    }

}
