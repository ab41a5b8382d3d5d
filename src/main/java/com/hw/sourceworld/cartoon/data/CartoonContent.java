/*
 * Holds one cartoon chapter's data on top of the inherited book fields, and maps the inherited
 * part to and from a database row through IDBBaseEntity. getValues builds the row to write, and
 * setValueFromCursor fills the object back from a cursor by column position, so both must agree
 * with the table's column order. The fields declared here, such as price, the chapter and comment
 * lists and buy_flag, stay in memory only: neither method writes or reads them.
 */
package com.hw.sourceworld.cartoon.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.hw.sourceworld.database.SQLiteUtil;
import com.hw.sourceworld.database.dao.IDBBaseEntity;
import com.hw.sourceworld.lib.entity.CommonBookInfo;

import java.util.ArrayList;

public class CartoonContent extends CommonBookInfo implements IDBBaseEntity {
    private String price;
    private String is_vip;
    private ArrayList<CartoonChapterContent> chapter_content;
    private ArrayList<CartoonChapterContent> comment;
    private String next_chapter_id;
    private String prev_chapter_id;
    private String description;
    private int buy_flag;

    public ArrayList<CartoonChapterContent> getComment() {
        return comment;
    }

    public void setComment(ArrayList<CartoonChapterContent> comment) {
        this.comment = comment;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public ArrayList<CartoonChapterContent> getChapter_content() {
        return chapter_content;
    }

    public void setChapter_content(ArrayList<CartoonChapterContent> chapter_content) {
        this.chapter_content = chapter_content;
    }

    public String getNext_chapter_id() {
        return next_chapter_id;
    }

    public void setNext_chapter_id(String next_chapter_id) {
        this.next_chapter_id = next_chapter_id;
    }

    public String getPrev_chapter_id() {
        return prev_chapter_id;
    }

    public void setPrev_chapter_id(String prev_chapter_id) {
        this.prev_chapter_id = prev_chapter_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getBuy_flag() {
        return buy_flag;
    }

    public void setBuy_flag(int buy_flag) {
        this.buy_flag = buy_flag;
    }

    @Override
    public ContentValues getValues() {
        ContentValues values = new ContentValues();
        values.put("book_id", getBook_id());
        values.put("book_name", getBook_name());
        values.put("cover_url", getCover_url());
        values.put("chapter_id", getChapter_id());
        values.put("chapter_name", getChapter_name());
        // The inherited cindex value is stored under the column name chapter_pos, so renaming
        // either side breaks the round trip with setValueFromCursor.
        values.put("chapter_pos", getCindex());
        values.put("all_chapter", getChapter_count());
        values.put("book_type", getBook_type());
        // read_time must be set before this call, because getTime() is invoked on it directly and
        // a null value throws NullPointerException; the row keeps the value getTime() returns.
        values.put("read_time", getRead_time().getTime());
        return values;
    }

    @Override
    public void setValueFromCursor(Cursor cursor) {
        // Columns are read by index, not by name. Indexes 0 to 5 match book_id through chapter_pos
        // in the order getValues writes them, so the query that feeds this cursor must return them
        // in that order.
        setBook_id(cursor.getInt(0));
        setBook_name(cursor.getString(1));
        setCover_url(cursor.getString(2));
        setChapter_id(cursor.getInt(3));
        setChapter_name(cursor.getString(4));
        setCindex(cursor.getInt(5));
        // Index 6 is passed over. all_chapter is read from index 7, book_type from 8, and
        // read_time from 9 through SQLiteUtil.getDate.
        setChapter_count(cursor.getInt(7));
        setBook_type(cursor.getInt(8));
        setRead_time(SQLiteUtil.getDate(cursor, 9));
    }
}
