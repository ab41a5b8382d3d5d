/*
 * Book and chapter data written as a row about a chapter download. The free flag is stored as the
 * int 1 or 0, and getStrValue builds the column values.
 */
package com.hw.sourceworld.reading.data;

import android.content.ContentValues;

import com.hw.sourceworld.lib.entity.CommonBookInfo;

/**
 * Description:存儲進sql的章節下載的數據
 */

public class ChapterDownloadInfo extends CommonBookInfo{
    /**
     * isFreeChapter compares only against 1, so a value other than 1 or 0 reads as not free.
     */
    private static final int ISFREECHAPTER = 1;
    private static final int PAYCHAPTER = 0;

    private int freeChapter;
    private int last_update_chapter_id;

    public boolean isFreeChapter() {
        return freeChapter == ISFREECHAPTER;
    }

    public int getFreeChapter() {
        return freeChapter;
    }

    /**
     * Takes a boolean but stores 1 or 0, so getFreeChapter returns the stored int form.
     */
    public void setFreeChapter(boolean isFreeChapter) {
        if (isFreeChapter) {
            freeChapter = ISFREECHAPTER;
        } else {
            freeChapter = PAYCHAPTER;
        }
    }

    public int getLast_update_chapter_id() {
        return last_update_chapter_id;
    }

    public void setLast_update_chapter_id(int last_update_chapter_id) {
        this.last_update_chapter_id = last_update_chapter_id;
    }

    /**
     * last_update_chapter_id is not written here, so it does not reach the stored row.
     */
    public ContentValues getStrValue(){
        ContentValues values = new ContentValues();
        values.put("book_id", getBook_id());
        values.put("book_name", getBook_name());
        values.put("chapter_id", getChapter_id());
        values.put("chapter_name", getChapter_name());
        values.put("cindex", getCindex());
        values.put("chapter_count", getChapter_count());
        values.put("freeChapter", getFreeChapter());
        return values;
    }
}
