/*
 * Holds the detail data for one book: a BookDetailInfo, a list of BookComment entries and a list
 * of similar books, each similar entry carrying an id, a name and a cover address. Each field is
 * reached only through its plain getter and setter. None is initialised, so both lists stay null
 * until a setter is called.
 */
package com.hw.sourceworld.data;

import com.hw.sourceworld.common.base.entity.BaseEntity;

import java.util.ArrayList;

public class BookParticulars extends BaseEntity {
    /**
     * 书籍详情
     */
    private BookDetailInfo bookinfo;
    /**
     * 书籍评论
     */
    private ArrayList<BookComment> book_comment;
    /**
     * 书籍相似列表
     */
    private ArrayList<similar> similar_book;

    public BookDetailInfo getBookinfo() {
        return bookinfo;
    }

    public void setBookinfo(BookDetailInfo bookinfo) {
        this.bookinfo = bookinfo;
    }

    public ArrayList<BookComment> getBook_comment() {
        return book_comment;
    }

    public void setBook_comment(ArrayList<BookComment> book_comment) {
        this.book_comment = book_comment;
    }

    public ArrayList<similar> getSimilar_book() {
        return similar_book;
    }

    public void setSimilar_book(ArrayList<similar> similar_book) {
        this.similar_book = similar_book;
    }

    /**
     * A non-static inner class, so a similar instance can only be created through an enclosing
     * BookParticulars instance.
     */
    public class similar extends BaseEntity {
        private String book_id;
        private String book_name;
        private String cover_url;

        public String getBook_id() {
            return book_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }
    }
}
