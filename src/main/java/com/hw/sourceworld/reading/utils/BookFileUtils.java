/*
 * Stores each chapter as a UTF-8 file in a per-book directory, with the .txt or .part suffix
 * chosen by the isBuy flag. On reading, it returns whichever file exists, full copy first. Saving
 * a full copy deletes that chapter's preview file afterwards, and deletePart removes every preview
 * of a book. IO errors are printed and become a plain return or null.
 */
package com.hw.sourceworld.reading.utils;

import com.hw.sourceworld.lib.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 工具---章节文件
 * <p>
 * 每本书一个目录(files/book/书籍id/)，每章一个文件：已购买(或免费)的章节存为"章节id.txt"，
 * 未购买的VIP章节只有预览内容，存为"章节id.part"。
 */
public class BookFileUtils {
    private static final String SUFFIX_BUY = ".txt";
    private static final String SUFFIX_PART = ".part";
    private static final String CHARSET = "UTF-8";

    private static File getBookDir(String bookId) {
        return new File(FileUtils.getlocalPath() + "book" + File.separator + bookId);
    }

    /**
     * 章节是否已完整保存(已购买或免费)
     */
    public static boolean isChapterBuy(String bookId, String chapterId) {
        // Only the .txt file counts, so a chapter with just a preview file reports false.
        return new File(getBookDir(bookId), chapterId + SUFFIX_BUY).exists();
    }

    /**
     * 保存章节内容，isBuy为false时保存为预览(part)文件
     */
    public static void saveChapterInfo(String bookId, String chapterId, String content, boolean isBuy) {
        File dir = getBookDir(bookId);
        // mkdirs also creates missing parents and does nothing if the directory exists. If it
        // fails, the FileOutputStream below throws an IOException, which is caught.
        dir.mkdirs();
        File file = new File(dir, chapterId + (isBuy ? SUFFIX_BUY : SUFFIX_PART));
        OutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so saving the same chapter again
            // replaces its content.
            out = new FileOutputStream(file);
            // Null content writes an empty file, so a later getChapterContent returns "" rather
            // than null.
            out.write((content == null ? "" : content).getBytes(CHARSET));
            if (isBuy) {
                // This is reached only after the write succeeded, so a failed save leaves the old
                // preview in place.
                new File(dir, chapterId + SUFFIX_PART).delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * 读取章节内容：优先完整章节，其次预览；都没有时返回null
     */
    public static String getChapterContent(String bookId, String chapterId) {
        File file = new File(getBookDir(bookId), chapterId + SUFFIX_BUY);
        // The full copy wins whenever both files exist.
        if (!file.exists()) {
            file = new File(getBookDir(bookId), chapterId + SUFFIX_PART);
            if (!file.exists()) {
                return null;
            }
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two 8192-byte reads still decodes correctly.
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            return bytes.toString(CHARSET);
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure looks to the caller the same as a missing chapter.
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * 删除该书所有的预览(part)文件
     */
    public static void deletePart(String bookId) {
        File[] files = getBookDir(bookId).listFiles();
        // listFiles returns null when the book directory does not exist, and then there is nothing
        // to delete.
        if (files == null) return;
        for (File file : files) {
            if (file.getName().endsWith(SUFFIX_PART)) {
                file.delete();
            }
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                // A close failure is only printed and never reaches the caller.
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
