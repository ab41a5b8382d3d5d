/*
 * Collects string keys such as book_id and chapter_id, a date pattern with a literal T, AUTOBUY 0
 * versus NOAUTOBUY 1, and the gbk charset name.
 */
package com.hw.sourceworld.reading;

public class ReadConstant {
    public static final String BOOKDATA = "bookdata";
    public static final String MENU_LIST = "menu_list";
    public static final String FORMAT_BOOK_DATE = "yyyy-MM-dd'T'HH:mm:ss";

    public static final String BOOKID = "book_id";
    public static final String CHAPTERID = "chapter_id";

    public static final String CHAPTERDOWNLOADINFO = "chapterdownloadinfo";
    public static final int AUTOBUY = 0;
    public static final int NOAUTOBUY = 1;
    public static final String CHARSETNAME = "gbk";
}
