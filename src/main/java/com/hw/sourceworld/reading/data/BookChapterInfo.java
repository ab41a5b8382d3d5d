/*
 * Chapter record that maps to and from a database row through getValues and setValueFromCursor,
 * adding content offsets and a word count to the shared chapter fields.
 */
package com.hw.sourceworld.reading.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.hw.sourceworld.database.SQLiteUtil;
import com.hw.sourceworld.database.dao.IDBBaseEntity;
import com.hw.sourceworld.lib.entity.CommonListChapterInfo;

/**
 * Description:书籍章节信息
 */
public class BookChapterInfo extends CommonListChapterInfo implements IDBBaseEntity {
    /**
     * start and end are neither written by getValues nor read by setValueFromCursor, so they live
     * only in memory.
     */
    public long start;//章节内容开始位置
    public long end;//章节内容结束位置

    private int word_count;//字數

    public int getWord_count() {
        return word_count;
    }

    public void setWord_count(int word_count) {
        this.word_count = word_count;
    }

    @Override
    public ContentValues getValues() {
        ContentValues values = new ContentValues();
        values.put("chapter_id", getChapter_id());
        values.put("book_id", getBook_id());
        values.put("chapter_name", getChapter_name());
        values.put("cindex", getCindex());
        values.put("is_vip", getIs_vip());
        // create_date must be set, because its epoch milliseconds are stored.
        values.put("create_date", getCreate_date().getTime());
        values.put("word_count", getWord_count());
        return values;
    }

    @Override
    public void setValueFromCursor(Cursor cursor) {
        // Reads by column position, so the query must return columns in this order. Index 5 is not
        // read, which leaves create_date at 6 and word_count at 7.
        setChapter_id(cursor.getInt(0));
        setBook_id(cursor.getInt(1));
        setChapter_name(cursor.getString(2));
        setCindex(cursor.getInt(3));
        setIs_vip(cursor.getInt(4));
        setCreate_date(SQLiteUtil.getDate(cursor, 6));
        setWord_count(cursor.getInt(7));
    }
}
