/*
 * Holds per-book reading state in preferences through PreferencesUtils, with keys built as a key
 * prefix plus a file id. For example, file id "42" gives "read_pos42". init must run first: it
 * sets the static context and file id that every other getter and setter uses, and it loads the
 * stored name, path, size and position into a cached FileData. The chapter index is the exception,
 * because it is stored under one key shared by all books.
 */
package com.hw.sourceworld.reading.utils;

import android.content.Context;

import com.hw.sourceworld.lib.utils.PreferencesUtils;
import com.hw.sourceworld.reading.data.FileData;

public class SDBookConfig {
    public static Context mContext;

    public static String FILENAME = "file_name";

    public static String FILEPATH = "file_path";

    public static String FILESIZE = "file_size";

    public static String READPOS = "read_pos";

    public static String BOOKLENGTH = "book_length";

    public static String ISREAD = "is_read";

    public static String CHAPTERINDEX = "chapter_index";

    private static FileData mFileInfo;

    private static String mFile_id;

    public static void init(Context context, String file_id) {
        // The application context is kept, not the caller's, because it is held in a static field.
        mContext = context.getApplicationContext();
        mFile_id = file_id;
        mFileInfo = new FileData();
        readSDBookData();
    }

    private static void readSDBookData() {
        mFileInfo.setFile_name( PreferencesUtils.getString(mContext, FILENAME + mFile_id) );
        mFileInfo.setFile_path( PreferencesUtils.getString(mContext, FILEPATH + mFile_id) );
        mFileInfo.setFile_size( PreferencesUtils.getString(mContext, FILESIZE + mFile_id) );
        mFileInfo.setRead_pos( PreferencesUtils.getInt(mContext, READPOS + mFile_id) );
    }

    /**
     * Keys are built from the passed object's own id rather than mFile_id, so this can save a book
     * other than the one given to init.
     */
    public static void setSDBookData(FileData file_obj) {
        mFileInfo = file_obj;
        PreferencesUtils.putString(mContext, FILENAME + file_obj.getFile_id(), file_obj.getFile_name());
        PreferencesUtils.putString(mContext, FILEPATH + file_obj.getFile_id(), file_obj.getFile_path());
        PreferencesUtils.putString(mContext, FILESIZE + file_obj.getFile_id(), file_obj.getFile_size());
        PreferencesUtils.putInt(mContext, READPOS + file_obj.getFile_id(), file_obj.getRead_pos());
    }

    public static void setPos(int pos) {
        // Saving a position also marks the book as read, so isRead turns true from the first
        // setPos call.
        PreferencesUtils.putBoolean(mContext,ISREAD + mFile_id,true);
        PreferencesUtils.putInt(mContext, READPOS + mFile_id, pos);
    }

    public static int getPos() {
        int pos = PreferencesUtils.getInt(mContext, READPOS + mFile_id);
        if(pos == 0) pos = 0;
        return pos;
    }


    public static boolean isRead() {
        return PreferencesUtils.getBoolean(mContext,ISREAD + mFile_id);
    }

    public static void setMbBufferLen(int len) {
        PreferencesUtils.putInt(mContext, BOOKLENGTH + mFile_id, len);
    }

    public static int getMbBufferLen() {
        int len = PreferencesUtils.getInt(mContext, BOOKLENGTH + mFile_id);
        if(len == 0) len = 0;
        return len;
    }

    public static void setChapterIndex(int chapterIndex) {
        // No file id is appended, so this one value is shared across every book.
        PreferencesUtils.putInt(mContext, CHAPTERINDEX, chapterIndex);
    }

    public static int getChapterIndex() {
        int chapterIndex = PreferencesUtils.getInt(mContext, CHAPTERINDEX);
        // A missing or non-positive value becomes 1000000000.
        if(chapterIndex <= 0) chapterIndex = 1000000000;
        return chapterIndex;
    }

    public static FileData getmFileInfo() {
        // Lazily creates an empty FileData, so callers get a non-null object even before init.
        if (mFileInfo == null) mFileInfo = new FileData();
        return mFileInfo;
    }

    /**
     * 移除SharePreferences保存的当前本地书籍的信息
     */
    public static void deleteBookSDData() {
        // Removes the six per-book keys for mFile_id; the shared chapter_index key is left in
        // place.
        PreferencesUtils.delete(mContext, FILENAME + mFile_id);
        PreferencesUtils.delete(mContext, FILEPATH + mFile_id);
        PreferencesUtils.delete(mContext, FILESIZE + mFile_id);
        PreferencesUtils.delete(mContext, READPOS + mFile_id);
        PreferencesUtils.delete(mContext, BOOKLENGTH + mFile_id);
        PreferencesUtils.delete(mContext, ISREAD + mFile_id);
    }

}
