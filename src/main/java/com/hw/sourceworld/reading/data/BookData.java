/*
 * Book record saved as one database row. getValues writes the columns, and setValueFromCursor
 * reads them back by position, so both must agree on order. Book type 1 or 2 marks book or
 * cartoon, and -1 marks a local book.
 */
package com.hw.sourceworld.reading.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.hw.sourceworld.database.SQLiteUtil;
import com.hw.sourceworld.database.dao.IDBBaseEntity;
import com.hw.sourceworld.lib.entity.CommonBookInfo;

import java.util.List;

/**
 * Description:书籍实体2
 */

public class BookData extends CommonBookInfo implements IDBBaseEntity{

    public static final int TYPE_BOOK = 1;
    public static final int TYPE_CARTOON = 2;
    public static final int LOCALBOOK = -1;//本地书籍

    /**
     * local_path, page_pos's chapter list and bookChapterList: only page_pos is persisted;
     * local_path and bookChapterList stay in memory.
     */
    public String local_path;
    private int page_pos;//编内页码
    private List<BookChapterInfo> bookChapterList;//章节列表

    public boolean isLocalBook() {
        return book_type == LOCALBOOK;
    }

    public int getPage_pos() {
        return page_pos;
    }

    public void setPage_pos(int page_pos) {
        this.page_pos = page_pos;
    }

    public List<BookChapterInfo> getBookChapterList() {
        return bookChapterList;
    }

    public void setBookChapterList(List<BookChapterInfo> bookChapterList) {
        this.bookChapterList = bookChapterList;
    }

    @Override
    public ContentValues getValues() {
        ContentValues values = new ContentValues();
        values.put("book_id", getBook_id());
        values.put("book_name", getBook_name());
        values.put("cover_url", getCover_url());
        values.put("chapter_id", getChapter_id());
        values.put("chapter_name", getChapter_name());
        // The cindex is stored under chapter_pos and chapter_count under all_chapter, so the
        // column names differ from the field names.
        values.put("chapter_pos", getCindex());
        values.put("page_pos", getPage_pos());
        values.put("all_chapter", getChapter_count());
        values.put("book_type", getBook_type());
        // read_time must be non-null, since getTime() is called on it.
        values.put("read_time", getRead_time().getTime());
        values.put("is_collected", getIs_collected());
        return values;
    }

    @Override
    public void setValueFromCursor(Cursor cursor) {
        // Positions 0 to 10 must match the put order in getValues.
        setBook_id(cursor.getInt(0));
        setBook_name(cursor.getString(1));
        setCover_url(cursor.getString(2));
        setChapter_id(cursor.getInt(3));
        setChapter_name(cursor.getString(4));
        setCindex(cursor.getInt(5));
        setPage_pos(cursor.getInt(6));
        setChapter_count(cursor.getInt(7));
        setBook_type(cursor.getInt(8));
        setRead_time(SQLiteUtil.getDate(cursor, 9));
        setIs_collected(cursor.getInt(10));
    }
}
