/*
 * Stand-in for the app's backend (for tests and the start runner), not part of the app: catalogue (recommendations,
 * search, book details, chapter lists, novel and comic chapter content), bookshelf, read records, comments and praise.
 */
package com.hw.sourceworld.backend;

import com.hw.sourceworld.backend.BackendServer.Api;
import com.hw.sourceworld.backend.BackendServer.Fail;
import com.hw.sourceworld.backend.BackendServer.Req;
import com.hw.sourceworld.backend.Store.Book;
import com.hw.sourceworld.backend.Store.Chapter;
import com.hw.sourceworld.backend.Store.Comment;
import com.hw.sourceworld.backend.Store.Entry;
import com.hw.sourceworld.backend.Store.User;

import java.util.*;

import static com.hw.sourceworld.backend.BackendServer.m;
import static com.hw.sourceworld.backend.BackendServer.msg;
import static com.hw.sourceworld.backend.BackendServer.toInt;

class BookApi {

    static final String ISO = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    static void routes(Map<String, Api> r) {
        r.put("client_v1/index_recommend", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            int[] ids = q.s.seed.recommend.get(String.valueOf(q.i("type", 0)));
            for (int id : ids == null ? new int[0] : ids) l.add(book(q, q.s.books.get(id)));
            return q.page(l);
        });
        r.put("client_v1/search", q -> {
            String key = q.need("keyword").trim().toLowerCase(Locale.ROOT);
            List<Map<String, Object>> byName = new ArrayList<>(), byAuthor = new ArrayList<>();
            for (Book b : q.s.books.values()) {
                if (key.isEmpty()) break;
                if (b.book_name.toLowerCase(Locale.ROOT).contains(key)) byName.add(book(q, b));
                else if (b.pen_name.toLowerCase(Locale.ROOT).contains(key)) byAuthor.add(book(q, b));
            }
            byName.addAll(byAuthor);
            return byName;
        });
        r.put("client_v1/novel_bookinfo", q -> {
            Book b = q.book("book_id");
            List<Comment> hot = q.s.comments(b.book_id, 0);
            hot.sort((x, y) -> y.support - x.support); // stable: newest first among equal support
            List<Map<String, Object>> comments = new ArrayList<>(), similar = new ArrayList<>();
            for (Comment c : hot.subList(0, Math.min(3, hot.size()))) comments.add(comment(q, c));
            List<Book> others = new ArrayList<>();
            for (Book o : q.s.books.values()) if (o != b && o.book_type == b.book_type) others.add(o);
            others.sort(Comparator.comparingInt(o -> o.type_name.equals(b.type_name) ? 0 : 1));
            for (Book o : others.subList(0, Math.min(6, others.size())))
                similar.add(m("book_id", o.book_id, "book_name", o.book_name, "cover_url", q.url(o.cover)));
            return m("bookinfo", detail(q, b, true), "book_comment", comments, "similar_book", similar);
        });
        r.put("client_v1/bookinfo", q -> detail(q, q.book("book_id"), false));
        r.put("client_v1/chapter_list", q -> {
            Book b = q.s.books.get(toInt(q.s("book_id"), -1));
            List<Map<String, Object>> l = new ArrayList<>();
            int cindex = q.i("cindex", 0);
            for (Chapter c : b == null ? new ArrayList<Chapter>() : b.list)
                if (c.cindex > cindex && !("1".equals(q.s("free_chapter")) && c.is_vip == 1)) l.add(chapter(q, c));
            if (q.i("sort", 0) == 1) Collections.reverse(l);
            return q.page(l);
        });
        r.put("client_v1/novel_chapter_content", BookApi::novelContent);
        r.put("client/chapterinfo", BookApi::novelContent);
        r.put("client_v1/cartoon_chapter_content", BookApi::comicContent);
        r.put("client_v1/add_bookcase", q -> {
            User u = q.login();
            Book b = q.book("book_id");
            if (q.s.find(q.s.shelf, u.user_id, b.book_id) != null) return msg(1, "已在书架中");
            q.s.shelf.add(q.s.entry(u.user_id, b.book_id, 0, q.s.tick()));
            return msg(1, "加入书架成功");
        });
        r.put("client_v1/del_bookcase", q -> delete(q, q.s.shelf));
        r.put("client_v1/get_bookcase", q -> tiles(q, q.s.shelf));
        r.put("client_v1/add_read_record", q -> {
            if (q.user == null) return msg(0, "未登录");
            Book b = q.s.books.get(toInt(q.s("book_id"), -1));
            Chapter c = b == null ? null : q.s.chapter(b, q.s("chapter_id"), false);
            if (c == null) return msg(0, "章节不存在");
            Entry e = q.s.find(q.s.reads, q.user.user_id, b.book_id);
            if (e == null) q.s.reads.add(e = q.s.entry(q.user.user_id, b.book_id, 0, 0));
            e.chapter_id = c.chapter_id;
            e.time = q.s.tick();
            return msg(1, "已记录");
        });
        r.put("client_v1/user_read_record", q -> tiles(q, q.s.reads));
        r.put("client_v1/del_read_record", q -> delete(q, q.s.reads));
        r.put("client_v1/book_comment", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Comment c : q.s.comments(toInt(q.need("book_id"), -1), 0)) l.add(comment(q, c));
            return q.page(l);
        });
        r.put("client_v1/book_comment_repily", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Comment c : q.s.comments(0, root(q, q.need("fid")).id)) l.add(comment(q, c));
            return q.page(l);
        });
        r.put("client_v1/book_comment_one", q -> comment(q, root(q, q.need("fid"))));
        r.put("client_v1/add_comment", BookApi::addComment);
        r.put("client_v1/praise_comment", q -> {
            User u = q.login();
            Comment c = q.s.comments.get(toInt(q.need("comment_id"), -1));
            if (c == null) throw new Fail(404, "评论不存在");
            if (!q.s.praises.add(u.user_id + ":" + c.id)) return msg(0, "您已经赞过了");
            c.support++;
            return msg(1, "点赞成功");
        });
    }

    /** The fields of CommonBookInfo/RecommendInfo a book has by itself. */
    static Map<String, Object> book(Req q, Book b) {
        return m("book_id", b.book_id, "book_name", b.book_name, "book_type", b.book_type, "pen_name", b.pen_name,
                "type_name", b.type_name, "description", b.description, "is_finish", b.is_finish, "cover_url", q.url(b.cover),
                "author_head", q.url(b.author_head), "chapter_count", b.list.size());
    }

    /** BookDetailInfo / Particulars; each fetch counts as a click. */
    static Map<String, Object> detail(Req q, Book b, boolean novel) {
        b.all_click++;
        Map<String, Object> m = book(q, b);
        Entry rec = q.user == null ? null : q.s.find(q.s.reads, q.user.user_id, b.book_id);
        Chapter last = rec != null ? q.s.chapters.get(rec.chapter_id) : b.list.get(0);
        m.putAll(m("all_click", b.all_click, "last_update_chapter_name", b.list.get(b.list.size() - 1).chapter_name,
                "all_comment", q.s.comments(b.book_id, 0).size(),
                "is_collect", q.user != null && q.s.find(q.s.shelf, q.user.user_id, b.book_id) != null ? 1 : 0,
                "last_read", m("chapter_id", last.chapter_id, "chapter_name", rec != null ? last.chapter_name : novel ? null : "", "cindex", last.cindex)));
        return m;
    }

    /** BookChapterInfo / Clist row. */
    static Map<String, Object> chapter(Req q, Chapter c) {
        return m("chapter_id", c.chapter_id, "book_id", c.book.book_id, "chapter_name", c.chapter_name, "cindex", c.cindex,
                "is_vip", c.is_vip, "create_date", c.book.date, "word_count", c.content == null ? 0 : c.content.length(),
                "cover", c.book.pages == null ? null : q.url(c.book.pages[0]), "price", c.price);
    }

    static Object novelContent(Req q) {
        Book b = q.book("book_id");
        Chapter c = q.s.chapter(b, q.need("chapter_id"), false);
        if (c == null || c.content == null) throw new Fail(404, "章节不存在");
        int flag = 0;
        if (!q.s.owned(q.user, c)) {
            if (q.user == null) throw new Fail(401, "用户未登录");
            boolean buy = "1".equals(q.s("is_buy"));
            flag = (buy || q.s.autoBuyOn(q.user, b)) && q.s.buy(q.user, c) ? 0 : buy ? 2 : 1;
        }
        Map<String, Object> m = chapter(q, c);
        m.putAll(m("buy_flag", flag, "chapter_content", flag == 0 ? c.content : c.content.substring(0, Math.min(100, c.content.length())),
                "prev_chapter_id", neighbour(c, -1), "next_chapter_id", neighbour(c, 1)));
        return m;
    }

    static Object comicContent(Req q) {
        Book b = q.book("book_id");
        Chapter c = q.s.chapter(b, q.s("chapter_id"), true);
        if (c == null || b.pages == null) throw new Fail(404, "章节不存在");
        String isBuy = q.s("is_buy") == null ? "0" : q.s("is_buy");
        int flag = 0;
        if (!q.s.owned(q.user, c)) {
            if (isBuy.equals("1") || isBuy.equals("2")) {
                flag = q.user == null ? 3 : q.s.buy(q.user, c) ? 0 : 2;
                if (flag == 0) q.s.autobuy.put(q.user.user_id + ":" + b.book_id, isBuy.equals("1") ? 0 : 1);
            } else flag = q.s.autoBuyOn(q.user, b) && q.s.buy(q.user, c) ? 0 : 1;
        }
        List<Map<String, Object>> pages = new ArrayList<>(), comments = new ArrayList<>();
        for (String p : flag == 0 ? b.pages : new String[0]) {
            int[] wh = q.s.imageSizes.get(p);
            pages.add(m("file_url", q.url(p), "w", wh[0], "h", wh[1]));
        }
        for (Comment x : q.page(q.s.comments(b.book_id, 0))) {
            User u = q.s.users.get(x.user_id);
            comments.add(m("id", x.id, "user_id", x.user_id, "nick_name", u.nick_name, "user_image", q.url(u.user_image),
                    "content", x.content, "create_date", x.created));
        }
        Map<String, Object> m = book(q, b);
        m.putAll(m("chapter_id", c.chapter_id, "chapter_name", c.chapter_name, "cindex", c.cindex, "price", c.price, "is_vip", c.is_vip,
                "chapter_content", pages, "comment", comments, "prev_chapter_id", neighbour(c, -1), "next_chapter_id", neighbour(c, 1),
                "buy_flag", flag));
        return m;
    }

    static int neighbour(Chapter c, int step) {
        int i = c.cindex - 1 + step;
        return i >= 0 && i < c.book.list.size() ? c.book.list.get(i).chapter_id : 0;
    }

    /** A shelf or read-record entry as BookshelfData, at the user's last read chapter (else the first). */
    static Map<String, Object> tile(Req q, Entry e) {
        Book b = q.s.books.get(e.book_id);
        Entry rec = q.s.find(q.s.reads, e.user_id, e.book_id);
        Chapter c = rec != null ? q.s.chapters.get(rec.chapter_id) : b.list.get(0);
        Map<String, Object> m = book(q, b);
        m.putAll(m("chapter_id", c.chapter_id, "chapter_name", c.chapter_name, "cindex", c.cindex,
                "read_time", rec == null ? null : Store.time(rec.time, ISO),
                "is_collected", q.s.find(q.s.shelf, e.user_id, e.book_id) != null ? 1 : 0));
        return m;
    }

    static Object tiles(Req q, List<Entry> list) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Entry e : q.s.of(list, q.login().user_id)) l.add(tile(q, e));
        return q.page(l);
    }

    /** Removes the user's entries for the comma-separated book_id. */
    static Object delete(Req q, List<Entry> list) {
        int user = q.login().user_id;
        Set<Integer> ids = new HashSet<>();
        for (String id : q.need("book_id").split(",")) ids.add(toInt(id, -1));
        list.removeIf(e -> e.user_id == user && ids.contains(e.book_id));
        return msg(1, "删除成功");
    }

    static Map<String, Object> comment(Req q, Comment c) {
        User u = q.s.users.get(c.user_id);
        return m("id", c.id, "book_id", c.book_id, "user_id", c.user_id, "nick_name", u.nick_name, "user_image", q.url(u.user_image),
                "content", c.content, "create_date", c.created, "support", c.support, "replys", c.replys,
                "is_praise", q.user != null && q.s.praises.contains(q.user.user_id + ":" + c.id) ? 1 : 0,
                "fid", c.fid, "to_uid", c.fid == 0 ? null : c.to_uid, "to_user_name", c.fid == 0 ? null : q.s.users.get(c.to_uid).nick_name);
    }

    /** The top-level comment of the thread the id belongs to. */
    static Comment root(Req q, String id) {
        Comment c = q.s.comments.get(toInt(id, -1));
        if (c != null && c.fid != 0) c = q.s.comments.get(c.fid);
        if (c == null) throw new Fail(404, "评论不存在");
        return c;
    }

    static Object addComment(Req q) {
        User u = q.login();
        String content = q.s("content");
        if (content == null || content.trim().isEmpty()) return msg(0, "评论内容不能为空");
        Comment c = new Comment(), root = null;
        String fid = q.s("fid");
        if (toInt(fid, 0) != 0) {
            root = root(q, fid);
            c.book_id = root.book_id;
        } else c.book_id = q.book("book_id").book_id;
        c.id = (q.s.comments.isEmpty() ? 0 : Collections.max(q.s.comments.keySet())) + 1;
        c.user_id = u.user_id;
        c.content = content;
        c.created = Store.now();
        if (root != null) {
            int to = q.i("to_uid", 0);
            User target = q.s.users.get(to);
            if (target == null && q.s.comments.containsKey(to)) target = q.s.users.get(q.s.comments.get(to).user_id);
            if (target == null) target = q.s.users.get(root.user_id);
            c.fid = root.id;
            c.to_uid = target.user_id;
            root.replys++;
            if (target != u) {
                Store.Message x = new Store.Message();
                x.id = q.s.messages.size() + 1;
                x.user_id = target.user_id;
                x.type = 2;
                x.content = content;
                x.from_nick_name = u.nick_name;
                x.comment_id = root.id;
                x.submit_time = c.created;
                q.s.messages.add(x);
                target.is_news = 1;
            }
        }
        q.s.comments.put(c.id, c);
        return msg(1, "评论成功");
    }
}
