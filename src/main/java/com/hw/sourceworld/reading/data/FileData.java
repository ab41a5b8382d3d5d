/*
 * Describes a local file or directory for a file picker. Most fields are plain accessors, but
 * getBook_name derives the name from file_name on every call.
 */
package com.hw.sourceworld.reading.data;

import com.hw.sourceworld.common.base.entity.BaseEntity;

/**
 * Description:本地文件实体类
 */

public class FileData extends BaseEntity {
    private String file_id;
    private String file_name;
    private String file_path;
    private String book_name;
    private String file_size;
    private String file_time;
    private String suffix;
    private boolean isDirectory;
    private boolean isFromSD;
    /**
     * Selection state, false until setCheck is called.
     */
    private boolean isCheck = false;//选中文件
    private int read_pos;

    /**
     * Overwrites book_name from file_name on each call, so a value from setBook_name is lost on
     * the next get. Example: "novel.txt" gives "novel" and "a.b.txt" gives "a.b". For ".rc" the
     * dot is at index 0, which is not above 0, so the whole name is kept. A null file_name gives
     * null.
     */
    public String getBook_name() {
        if(file_name!=null&&file_name.lastIndexOf(".")>0){
            book_name = file_name.substring(0,file_name.lastIndexOf("."));
        }else{
            book_name = file_name;
        }
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;

    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public boolean isDirectory() {
        return isDirectory;
    }

    public void setDirectory(boolean directory) {
        isDirectory = directory;
    }

    public String getFile_time() {
        return file_time;
    }

    public void setFile_time(String file_time) {
        this.file_time = file_time;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getRead_pos() {
        return read_pos;
    }

    public void setRead_pos(int read_pos) {
        this.read_pos = read_pos;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public boolean isFromSD() {
        return isFromSD;
    }

    public void setFromSD(boolean fromSD) {
        isFromSD = fromSD;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }
}
