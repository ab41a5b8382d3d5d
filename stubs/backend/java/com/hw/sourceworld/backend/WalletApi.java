/*
 * Stand-in for the app's backend (for tests and the start runner), not part of the app: chapter purchase (single,
 * auto-buy, batch with discount), rewards, consume records, recharge items and records. Balances are deducted
 * money (能量) first, then present_money (元气); recharge is a stand-in whose pay page never pays.
 */
package com.hw.sourceworld.backend;

import com.hw.sourceworld.backend.BackendServer.Api;
import com.hw.sourceworld.backend.BackendServer.Fail;
import com.hw.sourceworld.backend.BackendServer.Req;
import com.hw.sourceworld.backend.Store.Book;
import com.hw.sourceworld.backend.Store.Chapter;
import com.hw.sourceworld.backend.Store.Entry;
import com.hw.sourceworld.backend.Store.User;

import java.util.*;

import static com.hw.sourceworld.backend.BackendServer.m;
import static com.hw.sourceworld.backend.BackendServer.msg;

class WalletApi {

    static void routes(Map<String, Api> r) {
        r.put("client_v1/can_free_read_vip", q -> {
            Book b = q.book("book_id");
            Chapter c = q.s.chapter(b, q.s("chapter_id"), true);
            if (c == null) throw new Fail(404, "章节不存在");
            return m("book_id", b.book_id, "chapter_id", c.chapter_id, "chapter_name", c.chapter_name, "price", c.price,
                    "money", q.user == null ? 0 : q.user.money, "present_money", q.user == null ? 0 : q.user.present_money);
        });
        r.put("client_v1/get_autobuy", q -> {
            if (q.user == null) return msg(0, "未登录", "buy_flag", 1);
            Integer flag = q.s.autobuy.get(q.user.user_id + ":" + q.book("book_id").book_id);
            return msg(1, "获取成功", "buy_flag", flag == null ? 1 : flag);
        });
        r.put("client_v1/set_autobuy", q -> {
            if (q.user == null) return msg(0, "未登录", "buy_flag", 1);
            Book b = q.book("book_id");
            String flag = q.need("buy_flag");
            if (!flag.equals("0") && !flag.equals("1")) return msg(0, "参数错误");
            q.s.autobuy.put(q.user.user_id + ":" + b.book_id, Integer.parseInt(flag));
            return msg(1, "设置成功", "buy_flag", Integer.parseInt(flag));
        });
        r.put("client_v1/buy_more_chapter_check", q -> {
            User u = q.login();
            Book b = q.book("book_id");
            List<Chapter> l = q.s.unbought(u, b, q.i("cindex", 0));
            List<Map<String, Object>> prices = new ArrayList<>();
            for (int n : new int[]{10, 30, 50}) if (n < l.size()) prices.add(price(l, n));
            if (!l.isEmpty()) prices.add(price(l, l.size()));
            Chapter start = l.isEmpty() ? null : l.get(0);
            return m("book_id", b.book_id, "book_name", b.book_name, "money", u.money, "present_money", u.present_money,
                    "chapter_id", start == null ? 0 : start.chapter_id, "chapter_name", start == null ? "" : start.chapter_name,
                    "cindex", start == null ? 0 : start.cindex, "can_buy_count", l.size(), "money_list", prices);
        });
        r.put("client_v1/chapter_price_sum", q -> {
            List<Chapter> l = q.s.unbought(q.login(), q.book("book_id"), q.i("cindex", 0));
            return price(l, Math.max(0, Math.min(q.i("chapter_count", 0), l.size())));
        });
        r.put("client_v1/buy_more_chapter", q -> {
            User u = q.login();
            Book b = q.book("book_id");
            Chapter start = q.s.chapter(b, q.need("chapter_id"), false);
            if (start == null) throw new Fail(404, "章节不存在");
            List<Chapter> l = q.s.unbought(u, b, start.cindex);
            int n = Math.min(q.i("chapter_count", 0), l.size());
            if (n <= 0) return msg(0, "没有可购买的章节");
            Map<String, Object> p = price(l, n);
            int all = (Integer) p.get("all_m"), dis = (Integer) p.get("dis_m"), paid = 0;
            if (!q.s.pay(u, dis)) return msg(0, "余额不足");
            for (int i = 0; i < n; i++) { // the discounted total, spread over the chapters
                Chapter c = l.get(i);
                int share = i == n - 1 ? dis - paid : c.price * dis / all;
                paid += share;
                q.s.purchases.add(u.user_id + ":" + c.chapter_id);
                q.s.consume(u, 0, b.book_id, c.chapter_id, share);
            }
            return msg(1, "购买成功");
        });
        r.put("client_v1/doreward", q -> {
            User u = q.login();
            int money = q.i("money", 0), type = q.i("type", 0);
            Book b = type == 1 ? q.book("book_id") : null;
            if (money <= 0 || type != 1 && type != 2) return msg(0, "参数错误");
            if (!q.s.pay(u, money)) return msg(0, "余额不足");
            if (b != null) q.s.consume(u, 1, b.book_id, 0, money);
            else u.tree_grow += money;
            return msg(1, "打赏成功");
        });
        r.put("client_v1/buy_record", q -> {
            int type = q.i("type", 0);
            Set<Integer> seen = new HashSet<>();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Entry e : q.s.of(q.s.consumes, q.login().user_id))
                if (e.type == type && seen.add(e.book_id)) l.add(consume(q, e, false));
            return q.page(l);
        });
        r.put("client_v1/buy_record_detail", q -> {
            int type = q.i("type", 0), book = q.i("book_id", -1);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Entry e : q.s.of(q.s.consumes, q.login().user_id))
                if (e.type == type && e.book_id == book) l.add(consume(q, e, true));
            return q.page(l);
        });
        r.put("client_v1/recharge_item", q -> {
            List<Map<String, Object>> channels = new ArrayList<>();
            for (int ch = 1; ch <= 2; ch++) {
                List<Map<String, Object>> items = new ArrayList<>();
                int[][] seedItems = q.s.seed.recharge_items;
                for (int i = 0; i < seedItems.length; i++)
                    items.add(m("pay_money", seedItems[i][0], "give_money", seedItems[i][1], "exchange_rate", q.s.seed.exchange_rate,
                            "pay_url", q.origin + "/pay/stub?channel=" + ch + "&item=" + (i + 1) + "&user_id=" + (q.user == null ? 0 : q.user.user_id)));
                channels.add(m("id", ch, "list", items));
            }
            return channels;
        });
        r.put("client_v1/recharge_record", q -> {
            int user = q.login().user_id;
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> x : q.s.rechargeRecords) if (Integer.valueOf(user).equals(x.get("user_id"))) l.add(0, x);
            return q.page(l);
        });
    }

    /** ChapterPriceData for the first n chapters of l; discount tiers are this stand-in's choice. */
    static Map<String, Object> price(List<Chapter> l, int n) {
        int all = 0;
        for (Chapter c : l.subList(0, n)) all += c.price;
        int pct = n >= 50 ? 80 : n >= 30 ? 85 : n >= 10 ? 90 : 100;
        return m("chapter_count", n, "discount", pct == 100 ? "1" : String.valueOf(pct / 100.0), "all_m", all, "dis_m", all * pct / 100);
    }

    static Map<String, Object> consume(Req q, Entry e, boolean detail) {
        Book b = q.s.books.get(e.book_id);
        Chapter c = q.s.chapters.get(e.chapter_id);
        Map<String, Object> m = m("book_id", b.book_id, "book_type", b.book_type, "book_name", b.book_name, "pen_name", b.pen_name,
                "cover_url", q.url(b.cover), "submit_time", Store.time(e.time, "yyyy-MM-dd HH:mm:ss"));
        if (detail) m.putAll(m("chapter_id", e.chapter_id, "chapter_name", c == null ? "" : c.chapter_name,
                "cindex", c == null ? 0 : c.cindex, "price", e.price));
        return m;
    }
}
