/*
 * Stand-in for the app's backend (for tests and the start runner), not part of the app: accounts and session
 * (SMS code stand-in, phone and third-party login, mobile binding, profile), messages, feedback, splash,
 * app update and the world tree.
 */
package com.hw.sourceworld.backend;

import com.hw.sourceworld.backend.BackendServer.Api;
import com.hw.sourceworld.backend.BackendServer.Fail;
import com.hw.sourceworld.backend.BackendServer.Req;
import com.hw.sourceworld.backend.Store.User;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.*;

import static com.hw.sourceworld.backend.BackendServer.m;
import static com.hw.sourceworld.backend.BackendServer.msg;

class AccountApi {

    static void routes(Map<String, Api> r) {
        r.put("client_v1/userinfo", q -> userInfo(q, q.login(), false));
        r.put("client_v1/mid_userinfo", q -> q.user == null
                ? m("user_id", 0, "money", 0, "present_money", 0, "is_news", 0, "not_receive_money", 0, "book_case", new ArrayList<>())
                : userInfo(q, q.user, true));
        r.put("client_v1/get_sms_code", q -> sendCode(q, q.need("mobile")));
        r.put("client_v1/login", AccountApi::login);
        r.put("client_v1/third_login", AccountApi::thirdLogin);
        r.put("client_v1/bind_mobile", q -> {
            User u = q.login();
            String mobile = q.need("mobile");
            User other = q.s.userByMobile(mobile);
            if (other != null && other != u) return msg(0, "该手机号已被绑定");
            if (!checkCode(q, mobile)) return msg(0, "验证码错误");
            u.mobile = mobile;
            return msg(1, "绑定成功");
        });
        r.put("client_v1/update_mobile_bind_1", q -> q.login().mobile.isEmpty() ? msg(0, "未绑定手机号") : sendCode(q, q.user.mobile));
        r.put("client_v1/update_mobile_bind_2", q -> {
            User u = q.login();
            if (u.mobile.isEmpty() || !checkCode(q, u.mobile)) return msg(0, "验证码错误");
            u.oldVerified = true;
            return msg(1, "验证成功");
        });
        r.put("client_v1/update_mobile_bind_3", q -> {
            String mobile = q.need("mobile");
            if (!q.login().oldVerified) return msg(0, "请先验证原手机号");
            User other = q.s.userByMobile(mobile);
            return other != null ? msg(0, "该手机号已被绑定") : sendCode(q, mobile);
        });
        r.put("client_v1/update_mobile_bind_4", q -> {
            User u = q.login();
            String mobile = q.need("mobile");
            if (!u.oldVerified) return msg(0, "请先验证原手机号");
            if (q.s.userByMobile(mobile) != null) return msg(0, "该手机号已被绑定");
            if (!checkCode(q, mobile)) return msg(0, "验证码错误");
            u.mobile = mobile;
            u.oldVerified = false;
            return msg(1, "绑定成功");
        });
        r.put("client_v1/eu_get", q -> {
            User u = q.login();
            return m("user_image", q.url(u.user_image), "nick_name", u.nick_name, "description", u.description, "sex", u.sex);
        });
        r.put("client_v1/eu_post", q -> {
            User u = q.login();
            String nick = q.s("nick_name");
            if (nick == null || nick.trim().isEmpty()) return msg(0, "昵称不能为空");
            u.nick_name = nick.trim();
            u.sex = q.i("sex", u.sex);
            if (q.s("description") != null) u.description = q.s("description");
            byte[] image = q.files.get("user_image");
            if (image != null) {
                String name = u.user_id + "_" + q.s.tick() + ".jpg";
                q.s.uploads.put(name, image);
                u.user_image = "/uploads/avatar/" + name;
            }
            return msg(1, "保存成功");
        });
        r.put("client_v1/add_feedback", q -> {
            User u = q.login();
            String content = q.s("content");
            if (content == null || content.trim().isEmpty()) return msg(0, "反馈内容不能为空");
            q.s.feedback.add(m("user_id", u.user_id, "content", content, "time", Store.now()));
            return msg(1, "感谢您的反馈");
        });
        r.put("client_v1/get_user_message", q -> {
            User u = q.login();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Message x : q.s.messages)
                if (x.user_id == u.user_id)
                    l.add(0, m("id", x.id, "type", x.type, "content", x.content, "submit_time", x.submit_time,
                            "from_nick_name", x.from_nick_name, "comment_id", x.comment_id));
            if (q.i("page_now", 1) <= 1) u.is_news = 0;
            return q.page(l);
        });
        r.put("client_v1/app_update", AccountApi::appUpdate);
        r.put("client_v1/app_on_recommend", q -> {
            Map<String, Object> s = q.s.seed.splash;
            if (s == null || ((Number) s.get("active")).intValue() != 1) throw new Fail(404, "暂无推荐");
            return m("id", ((Number) s.get("id")).intValue(), "image_url", q.url((String) s.get("image")), "link_url", q.url((String) s.get("link_url")));
        });
        r.put("client_v1/word_tree", q -> {
            User u = q.login();
            Store.Level level = q.s.seed.levels.get(0), next = null;
            for (Store.Level l : q.s.seed.levels) {
                if (l.min <= u.tree_grow) level = l;
                else if (next == null) next = l;
            }
            List<Map<String, Object>> bubbles = new ArrayList<>();
            for (Store.Bubble b : q.s.seed.bubbles)
                if (b.user_id == u.user_id && !b.collected) bubbles.add(m("id", b.id, "type", b.type, "money", b.money));
            int percent = next == null ? 100 : (u.tree_grow - level.min) * 100 / (next.min - level.min);
            return m("tree_grow", u.tree_grow, "bubble", bubbles, "level", level.level, "level_name", level.name, "grow_percent", percent);
        });
        r.put("client_v1/take_present_money", q -> {
            User u = q.login();
            int money = q.i("money", -1), type = q.i("type", -1);
            for (Store.Bubble b : q.s.seed.bubbles)
                if (b.user_id == u.user_id && !b.collected && b.type == type && b.money == money) {
                    b.collected = true;
                    u.present_money += money;
                    return msg(1, "领取成功");
                }
            return msg(0, "没有可领取的元气");
        });
    }

    static Map<String, Object> userInfo(Req q, User u, boolean withShelf) {
        Map<String, Object> m = m("user_id", u.user_id, "nick_name", u.nick_name, "user_image", q.url(u.user_image), "mobile", u.mobile,
                "money", u.money, "present_money", u.present_money, "is_news", u.is_news, "login_type", u.login_type,
                "not_receive_money", q.s.uncollected(u));
        if (withShelf) {
            List<Map<String, Object>> shelf = new ArrayList<>();
            for (Store.Entry e : q.s.of(q.s.shelf, u.user_id)) if (shelf.size() < 6) shelf.add(BookApi.tile(q, e));
            m.put("book_case", shelf);
        }
        return m;
    }

    /**
     * No SMS is sent here. The seed's fixed sms_code is stored for the number and replaces any
     * earlier code, so checkCode accepts only that value.
     */
    static Map<String, Object> sendCode(Req q, String mobile) {
        if (!mobile.matches("\\d{11}")) return msg(0, "手机号格式错误");
        q.s.smsCodes.put(mobile, q.s.seed.sms_code);
        return msg(1, "验证码已发送");
    }

    /** The code last issued for this mobile; it is used up by a match. */
    static boolean checkCode(Req q, String mobile) {
        String code = q.s.smsCodes.get(mobile);
        if (code == null || !code.equals(q.s("code"))) return false;
        q.s.smsCodes.remove(mobile);
        return true;
    }

    static Object login(Req q) {
        String mobile = q.need("mobile");
        if (!checkCode(q, mobile)) throw new Fail(400, "验证码错误");
        User u = q.s.userByMobile(mobile);
        if (u == null) {
            u = q.s.newUser("用户" + mobile.substring(mobile.length() - 4), null);
            u.mobile = mobile;
        }
        return registerInfo(q, u);
    }

    static Object thirdLogin(Req q) {
        String openid = q.s("openid"), unionid = q.s("unionid");
        int type = q.i("login_type", 1);
        String key = unionid != null && !unionid.isEmpty() ? unionid : openid;
        if (key == null || key.isEmpty()) throw new Fail(400, "缺少参数openid");
        for (User u : q.s.users.values())
            if (u.login_type == type && (key.equals(u.unionid) || key.equals(u.openid))) return registerInfo(q, u);
        User u = q.s.newUser(q.s("user_name") != null ? q.s("user_name") : "用户", q.s("user_icon"));
        u.login_type = type;
        u.openid = openid;
        u.unionid = unionid;
        return registerInfo(q, u);
    }

    static Map<String, Object> registerInfo(Req q, User u) {
        return msg(1, "登录成功", "user_id", u.user_id, "nick_name", u.nick_name, "user_image", q.url(u.user_image),
                "mobile", u.mobile, "login_type", u.login_type, "money", u.money, "present_money", u.present_money);
    }

    static Object appUpdate(Req q) throws Exception {
        Map<String, Object> v = q.s.seed.version;
        if (((Number) v.get("available")).intValue() != 1) return msg(0, "已是最新版本");
        File apk = new File(new File(q.s.dir, "images"), (String) v.get("file"));
        String md5 = apk.isFile()
                ? String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(apk.toPath())))) : "";
        Map<String, Object> m = msg(1, "发现新版本");
        for (String k : new String[]{"id", "frid", "linkid", "update_code", "version_code"}) m.put(k, ((Number) v.get(k)).intValue());
        m.putAll(m("update_log", v.get("update_log"), "version_name", v.get("version_name"),
                "down_url", q.url((String) v.get("file")), "md5_sign", md5, "submit_time", v.get("submit_time")));
        return m;
    }
}
