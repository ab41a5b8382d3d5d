/*
 * Defines integer codes and string keys for content types, bookshelf tabs (recent reading and
 * collection), discovery recommendation categories and whether the splash page opened the login or
 * web page.
 */
package com.hw.sourceworld.constant;

public class MainConstant {
    public static final int READ_FROM_BOOKDETAIL_FLAG = 1;

    /**
     * Several groups reuse the value 1, so a code is only distinct within its own group and must
     * be read alongside its key.
     */
    public static final int TYPE_BOOK = 1;
    public static final int TYPE_CARTOON = 2;

    public static final String BOOKSHELF_REFRESHSTR = "bookshelf_refresh";

    public static final String BOOKSHELF_TYPE = "bookshelf_type";

    public static final int BOOKSHELF_RECORD = 0;//最近阅读

    public static final int BOOKSHELF_COLLECTION = 1;//收藏

    public static final String TAG_RECOMMEND = "tag_recommend";

    //发现页
    public static final String ONRECOMMEND_ID = "onrecommend_id";
    public static final int HOT_RECOMMEND = 1;//热门
    public static final int BOOK_RECOMMEND = 2;//书籍
    public static final int CARTOON_RECOMMEND = 3;//漫画


    //引导页_拉起登录页Flag
    public static final int LOGIN_FROM_SPLASH_Flag = 1;//引导页启动登录页
    public static final int WEBVIEW_FROM_SPLASH_Flag = 2;//引导页网页浏览器


}
