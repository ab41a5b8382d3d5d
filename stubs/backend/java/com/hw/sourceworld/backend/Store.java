/*
 * Stand-in for the app's backend (for tests and the start runner), not part of the app: the in-memory state,
 * loaded fresh from stubs/backend/seed.json, and the helpers the handlers share (users, books, chapters, wallet).
 */
package com.hw.sourceworld.backend;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;

class Store {

    static class User {
        int user_id, login_type, sex, money, present_money, is_news, tree_grow;
        String nick_name, user_image, mobile = "", openid, unionid, description = "";
        boolean oldVerified;
    }

    static class Book {
        int book_id, book_type, is_finish, all_click, chapters, free, price;
        String book_name, pen_name, type_name, description, cover, author_head, date;
        String[] titles, text, pages;
        transient List<Chapter> list = new ArrayList<>();
    }

    static class Chapter {
        int chapter_id, cindex, is_vip, price;
        Book book;
        String chapter_name, content;
    }

    static class Comment {
        int id, book_id, user_id, fid, to_uid, support, replys;
        String content, created;
    }

    static class Message {
        int id, user_id, type, comment_id;
        String content, from_nick_name, submit_time;
    }

    static class Bubble {
        int id, user_id, type, money;
        boolean collected;
    }

    static class Level {
        int level, min;
        String name;
    }

    /** A consume row (type 0 chapter purchase, 1 reward), an entry of a user's shelf or read record. */
    static class Entry {
        int user_id, book_id, chapter_id, price, type;
        long time;
    }

    static class Seed {
        String sms_code, new_user_image;
        int exchange_rate;
        List<User> users;
        List<Book> books;
        Map<String, int[]> recommend;
        Map<String, Object> splash, version;
        List<Comment> comments;
        List<Message> messages;
        List<Bubble> bubbles;
        List<Level> levels;
        int[][] praises, bookcase, read_records, recharge_items;
        List<Map<String, Object>> recharge_records;
    }

    final File dir;
    final Seed seed;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Book> books = new LinkedHashMap<>();
    final Map<Integer, Chapter> chapters = new HashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Set<String> praises = new HashSet<>(), purchases = new HashSet<>();
    final Map<String, Integer> autobuy = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, int[]> imageSizes = new HashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<Entry> consumes = new ArrayList<>(), shelf = new ArrayList<>(), reads = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>(), orders = new ArrayList<>(), rechargeRecords = new ArrayList<>();
    private long lastTick;

    Store(File dir) throws IOException {
        this.dir = dir;
        seed = new Gson().fromJson(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8), Seed.class);
        for (User u : seed.users) users.put(u.user_id, u);
        for (Book b : seed.books) {
            books.put(b.book_id, b);
            b.list = new ArrayList<>();
            for (int i = 1; i <= b.chapters; i++) {
                Chapter c = new Chapter();
                c.chapter_id = b.book_id * 1000 + i;
                c.cindex = i;
                c.book = b;
                c.is_vip = i > b.free ? 1 : 0;
                c.price = c.is_vip == 1 ? b.price : 0;
                c.chapter_name = "第" + i + "章 " + b.titles[(i - 1) % b.titles.length];
                if (b.text != null) {
                    StringBuilder s = new StringBuilder();
                    for (int p = 0; p < b.text.length; p++) s.append(p > 0 ? "\n" : "").append(b.text[(p + i - 1) % b.text.length]);
                    c.content = s.toString();
                }
                b.list.add(c);
                chapters.put(c.chapter_id, c);
            }
        }
        for (Comment c : seed.comments) comments.put(c.id, c);
        for (Comment c : seed.comments) if (c.fid != 0) comments.get(c.fid).replys++;
        for (int[] p : seed.praises) praises.add(p[0] + ":" + p[1]);
        messages.addAll(seed.messages);
        for (Map<String, Object> r : seed.recharge_records) { // oldest first; user_id as the int the handler compares
            r.put("user_id", ((Number) r.get("user_id")).intValue());
            rechargeRecords.add(r);
        }
        long t = System.currentTimeMillis() - 3600000L;
        for (int[] s : seed.bookcase) shelf.add(entry(s[0], s[1], 0, t += 60000));
        for (int[] r : seed.read_records) reads.add(entry(r[0], r[1], books.get(r[1]).list.get(r[2] - 1).chapter_id, t += 60000));
        seed.levels.sort(Comparator.comparingInt(l -> l.min));
        File[] files = new File(dir, "images").listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (f.getName().endsWith(".png")) try (RandomAccessFile in = new RandomAccessFile(f, "r")) { // PNG IHDR: width, height at offset 16
                in.seek(16);
                imageSizes.put(f.getName(), new int[]{in.readInt(), in.readInt()});
            }
        }
    }

    Entry entry(int user, int book, int chapter, long time) {
        Entry e = new Entry();
        e.user_id = user;
        e.book_id = book;
        e.chapter_id = chapter;
        e.time = time;
        return e;
    }

    /** Strictly increasing clock, so "newest first" is well defined. */
    long tick() {
        return lastTick = Math.max(System.currentTimeMillis(), lastTick + 1);
    }

    static String time(long t, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        if (pattern.endsWith("'Z'")) f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(t));
    }

    static String now() {
        return time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    User newUser(String nick, String image) {
        User u = new User();
        u.user_id = Collections.max(users.keySet()) + 1;
        u.nick_name = nick;
        u.user_image = image == null || image.isEmpty() ? seed.new_user_image : image;
        users.put(u.user_id, u);
        return u;
    }

    /** The chapter of the book with this id; with firstIfUnknown the book's first chapter when the id is not one of it. */
    Chapter chapter(Book b, String id, boolean firstIfUnknown) {
        Chapter c = chapters.get(BackendServer.toInt(id, -1));
        if (c != null && c.book == b) return c;
        return firstIfUnknown && !b.list.isEmpty() ? b.list.get(0) : null;
    }

    boolean owned(User u, Chapter c) {
        return c.is_vip == 0 || u != null && purchases.contains(u.user_id + ":" + c.chapter_id);
    }

    boolean autoBuyOn(User u, Book b) {
        return u != null && Integer.valueOf(0).equals(autobuy.get(u.user_id + ":" + b.book_id));
    }

    /** Takes money first, then present_money (the order of the app's LibConfig.changeUserMoney); false when short. */
    boolean pay(User u, int amount) {
        if (u == null || u.money + u.present_money < amount) return false;
        int fromMoney = Math.min(u.money, amount);
        u.money -= fromMoney;
        u.present_money -= amount - fromMoney;
        return true;
    }

    void consume(User u, int type, int bookId, int chapterId, int price) {
        Entry e = entry(u.user_id, bookId, chapterId, tick());
        e.type = type;
        e.price = price;
        consumes.add(e);
    }

    /** Buys one chapter at its price; false when the balance is short. */
    boolean buy(User u, Chapter c) {
        if (!pay(u, c.price)) return false;
        purchases.add(u.user_id + ":" + c.chapter_id);
        consume(u, 0, c.book.book_id, c.chapter_id, c.price);
        return true;
    }

    /** The user's unbought VIP chapters of the book from cindex on (at least 1). */
    List<Chapter> unbought(User u, Book b, int cindex) {
        List<Chapter> l = new ArrayList<>();
        for (Chapter c : b.list) if (c.cindex >= Math.max(cindex, 1) && !owned(u, c)) l.add(c);
        return l;
    }

    Entry find(List<Entry> list, int user, int book) {
        for (Entry e : list) if (e.user_id == user && e.book_id == book) return e;
        return null;
    }

    /** Entries of the user, newest first. */
    List<Entry> of(List<Entry> list, int user) {
        List<Entry> l = new ArrayList<>();
        for (Entry e : list) if (e.user_id == user) l.add(e);
        l.sort((a, b) -> Long.compare(b.time, a.time));
        return l;
    }

    int uncollected(User u) {
        int n = 0;
        for (Bubble b : seed.bubbles) if (b.user_id == u.user_id && !b.collected) n++;
        return n;
    }

    /** Top-level comments of the book (replies with root fid when fid > 0), newest first (replies oldest first). */
    List<Comment> comments(int bookId, int fid) {
        List<Comment> l = new ArrayList<>();
        for (Comment c : comments.values()) if (fid == 0 ? c.fid == 0 && c.book_id == bookId : c.fid == fid) l.add(c);
        l.sort(Comparator.comparing((Comment c) -> c.created).thenComparingInt(c -> c.id));
        if (fid == 0) Collections.reverse(l);
        return l;
    }
}
