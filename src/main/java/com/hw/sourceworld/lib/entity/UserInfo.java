/*
 * Holds a user's account data: profile fields, coin and voucher balances, the VIP period and a
 * bookshelf list of CommonBookInfo entries. Several getters replace null with a default (an empty
 * string, a placeholder nickname, a new empty list or a new Uservip) without storing it. The
 * login, phone-login and new-message checks are derived from these fields.
 */
package com.hw.sourceworld.lib.entity;

import com.hw.sourceworld.common.base.entity.BaseEntity;

import java.util.ArrayList;

/**
 * 用户账户信息
 */
public class UserInfo extends BaseEntity {

    private static final int HADMESSAGE = 1;
    private static final int NOTMESSAGE = 0;

    /**
     * True only when is_news equals HADMESSAGE (1).
     */
    public boolean isShowdot() {
        return is_news == HADMESSAGE;
    }

    /**
     * Sets is_news to NOTMESSAGE, so isShowdot returns false afterwards.
     */
    public void setShowdot(boolean showdot) {
        this.setIs_news(NOTMESSAGE);
    }

    public boolean isPhoneLogin() {
        // getMobile turns null into an empty string, so a missing, empty or "0" mobile number all
        // give false.
        return !getMobile().equals("")&&!getMobile().equals("0");
    }

    public boolean isLogin() {
        // Logged in means user_id is neither null nor the string "0".
        return !"0".equals(user_id) && user_id != null;
    }

    private String user_image;//头像
    private int money;//金币数量
    private String nick_name;//昵称
    private int is_news;//是否有新消息(签到)
    private String mobile;//电话号码
    private String user_id;  //用户id
    private int present_money;//免单的卷余额
    private int login_type;//登录类型
    private Uservip user_vip;//VIP信息
    private ArrayList<CommonBookInfo> book_case;//书架记录
    private int not_receive_money;//通知领取的卷
    private boolean login;
    private boolean showdot;

    /**
     * This is an inner (non-static) class, so creating one needs an enclosing UserInfo instance,
     * as getUser_vip does.
     */
    public class Uservip extends BaseEntity {
        private int day;
        private String start_time;
        private String end_time;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }

    public int getNot_receive_money() {
        return not_receive_money;
    }

    public void setNot_receive_money(int not_receive_money) {
        this.not_receive_money = not_receive_money;
    }

    public int getIs_news() {
        return is_news;
    }

    public void setIs_news(int is_news) {
        this.is_news = is_news;
    }

    public Uservip getUser_vip() {
        // A fresh Uservip is returned when none is set and it is not stored, so changes made to it
        // are not kept by this object.
        return user_vip == null ? new Uservip() : user_vip;
    }

    public void setUser_vip(Uservip user_vip) {
        this.user_vip = user_vip;
    }

    public ArrayList<CommonBookInfo> getBook_case() {
        // Same pattern: a null bookshelf yields a new empty list, so adding to that list does not
        // change this object.
        return book_case != null ? book_case : new ArrayList<CommonBookInfo>();
    }

    public void setBook_case(ArrayList<CommonBookInfo> book_case) {
        this.book_case = book_case;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getMoney() {
        return money;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public String getNick_name() {
        // A null nickname is replaced by a fixed prompt text shown to logged-out users.
        return nick_name != null ? nick_name : "登录后体验更多";
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getPresent_money() {
        return present_money;
    }

    public void setPresent_money(int present_money) {
        this.present_money = present_money;
    }

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }
}
