/*
 * Book record for the shelf that maps itself to and from SQLite rows. getValues builds the full
 * ContentValues for an insert or replace. getBookStr builds a narrower set without id, type, read
 * time or collected flag. setValueFromCursor fills the object back from a query. Both value sets
 * use the BookHistory column names, and the selection flag is never written to the database.
 */
package com.hw.sourceworld.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.hw.sourceworld.database.SQLiteUtil;
import com.hw.sourceworld.database.dao.IDBBaseEntity;
import com.hw.sourceworld.lib.entity.CommonBookInfo;

public class BookshelfData extends CommonBookInfo implements IDBBaseEntity {

    /**
     * 小说
     */
    private static final int TYPE_BOOK = 1;
    /**
     * 漫画
     */
    private static final int TYPE_CARTOON = 2;
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public void setBook_type(int book_type) {
        this.book_type = book_type;
    }
    /**
     * Maps the numeric type to a display label: 1 gives 小说, 2 gives 漫画, and anything else, such as
     * the table default 0, gives 其它.
     */
    public String getBookType() {
        String res = "";
        if (book_type == TYPE_BOOK) {
            res = "小说";
        } else if (book_type == TYPE_CARTOON) {
            res = "漫画";
        } else {
            res = "其它";
        }
        return res;
    }
    public ContentValues getBookStr() {
        ContentValues tmpValues = new ContentValues();
        tmpValues.put("book_name", getBook_name());
        tmpValues.put("cover_url", getCover_url());
        tmpValues.put("chapter_id", getChapter_id());
        tmpValues.put("chapter_name", getChapter_name());
        tmpValues.put("chapter_pos", getCindex());
        tmpValues.put("all_chapter", getChapter_count());
        return tmpValues;
    }
    @Override
    public ContentValues getValues() {
        ContentValues tmpValues = new ContentValues();
        tmpValues.put("book_id", getBook_id());
        tmpValues.put("book_name", getBook_name());
        tmpValues.put("cover_url", getCover_url());
        tmpValues.put("chapter_id", getChapter_id());
        tmpValues.put("chapter_name", getChapter_name());
        tmpValues.put("chapter_pos", getCindex());
        tmpValues.put("all_chapter", getChapter_count());
        tmpValues.put("book_type", getBook_type());
        // Read time is stored as epoch milliseconds in the INTEGER read_time column, so
        // getRead_time must be non-null when this runs.
        tmpValues.put("read_time", getRead_time().getTime());
        tmpValues.put("is_collected", getIs_collected());
        return tmpValues;
    }

    @Override
    public void setValueFromCursor(Cursor cursor) {
        setBook_id(cursor.getInt(0));
        setBook_name(cursor.getString(1));
        setCover_url(cursor.getString(2));
        setChapter_id(cursor.getInt(3));
        setChapter_name(cursor.getString(4));
        setCindex(cursor.getInt(5));
        setChapter_count(cursor.getInt(7));
        setBook_type(cursor.getInt(8));
        setRead_time(SQLiteUtil.getDate(cursor, 9));
        setIs_collected(cursor.getInt(10));
    }
}
