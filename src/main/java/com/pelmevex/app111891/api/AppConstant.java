/*
 * Holds the app's shared String tags in one place. Each is a compile-time constant, so Java copies
 * its value into every class that uses it, and changing a value means rebuilding those classes.
 * Values equal their field names except OPEN_FIVECODE and SCAN_FIVECODE, whose value is FIVECODE;
 * code that matches on the value must use those strings.
 */
package com.pelmevex.app111891.api;

public class AppConstant {
    /**
     * 社区展示的menu隐藏
     */
    public static final String HIDE_MENU = "HIDE_MENU";
    /**
     * Counterpart of HIDE_MENU; the two values differ, so a match on one never fires for the
     * other.
     */
    public static final String SHOW_MENU = "SHOW_MENU";

    public static final String TOPICNUMBER = "TOPICNUMBER";
    public static final String SHARESUCCESS = "SHARESUCCESS";
    public static final String BIU_TOSHARE = "BIU_TOSHARE";
    public static final String BIU_TOREPLAY = "BIU_TOREPLAY";
    /**
     * 登陆成功
     **/
    public static final String LOGIN = "LOGIN";
    /**
     * Counterpart of LOGIN with its own value, so an exact string match tells login and logout
     * apart.
     */
    public static final String LOGIN_OUT = "LOGIN_OUT";
    /**
     * 广播列表
     **/
    public static final String RECEVIE_PUSHMSG = "RECEVIE_PUSHMSG";
    /**
     * 刷新menu下标
     **/
    public static final String HOME_CURRENT_TAB_POSITION = "HOME_CURRENT_TAB_POSITION";

    /**
     * 聊天记录更新广播
     **/
    public static final String UNREADCOUNT = "UNREADCOUNT";
    public static final String BIU_UPDATAMSG = "BIU_UPDATAMSG";
    public static final String BIU_UPDATALIKE = "BIU_UPDATALIKE";
    public static final String CHAT_LIST_FRAGMENT = "CHAT_LIST_FRAGMENT";
    /**
     * 删除帖子
     **/
    public static final String DELETETHREAD = "DELETETHREAD";
    // 服务页消息接收
    public static final String USER_CHAT_MSG = "USER_CHAT_MSG";

    //点击主页标签跳转
    public static final String NOTIFY_MAIN_TAB = "NOTIFY_MAIN_TAB";
    public static final String INDEX_VIEWPAGER_REFRESH = "INDEX_VIEWPAGER_REFRESH";
    /**
     * Differs from INDEX_VIEWPAGER_REFRESH only in its prefix; string comparison treats the two as
     * unrelated tags.
     */
    public static final String NEED_VIEWPAGER_REFRESH = "NEED_VIEWPAGER_REFRESH";
    //钱包token更新
    public static final String WALLET_TOKEN_TIMEOUT = "WALLET_TOKEN_TIMEOUT";
    //更新adapter
    public static final String NOTIFY_ADAPTER = "NOTIFY_ADAPTER";
    // 聚合列表置顶
    public static final String NEWS_LIST_TO_TOP = "NEWS_LIST_TO_TOP";
    //PUSH
    public static final String PUSH = "PUSH";
    public static final String FINISHMODULE = "FINISHMODULE";
    //选择单张图片
    public static final String POST_SELECT_SINGLE_PHOTO = "POST_SELECT_SINGLE_PHOTO";
    /**
     * Answer tag for POST_SELECT_SINGLE_PHOTO; it is declared final static, which Java treats the
     * same as static final.
     */
    public final static String POST_SELECT_SINGLE_PHOTO_CALLBACK = "POST_SELECT_SINGLE_PHOTO_CALLBACK";
    //选择分类
    public static final String POST_SELECT_TREE_TYPE = "POST_SELECT_TREE_TYPE";
    /**
     * Answer tag for POST_SELECT_TREE_TYPE; its value ends in CALL rather than CALLBACK, unlike
     * the photo pair.
     */
    public static final String POST_SELECT_TREE_TYPE_CALL = "POST_SELECT_TREE_TYPE_CALL";
    /**
     * 更新版块
     */
    public static final String POST_REFESH_SECTIN = "POST_REFESH_SECTIN";
    /**
     * 微动态点击用户名
     */
    public static final String BIU_NAMECLICK = "BIU_NAMECLICK";
    /**
     * 微动态更新头像
     */
    public static final String BIU_UPDATAICON = "BIU_UPDATAICON";

    //5qz
    public static final String PAYSUCCESS = "PAYSUCCESS";
    /**
     * The value is "OPEN_FIVECARD", not the field name, so listeners must compare against that
     * string.
     */
    public static final String OPEN_FIVECODE = "OPEN_FIVECARD";
    public static final String WEBURL = "WEBURL";
    //扫二维码后刷新支付结果
    public static final String SCAN_FIVECODE = "FIVECODE";

    // 三方登录
    public static final String THIRD_PARTY_LOGIN = "THIRD_PARTY_LOGIN";
    //发帖后关闭发帖界面刷新
    public static final String PUBLISH_SUCCESS = "PUBLISH_SUCCESS";
    //显示分享
    public static final String SHOWSHARE = "SHOWSHARE";
    //点击更多显示隐藏
    public static final String MENU_SHOW_HIDE = "MENU_SHOW_HIDE";
}
