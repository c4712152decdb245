/*
 * Builds the app's base addresses, page addresses and third-party credentials once, when the class
 * is first loaded. Many fields read app string resources through AppApplication.getAppResources(),
 * so the application must be initialized before any field here is touched. Page addresses are
 * composed from ServerAddress or baseIP. getHost maps the numeric host types 1 to 10 onto the base
 * addresses.
 */
package com.pelmevex.app111891.api;

import com.pelmevex.app111891.R;
import com.pelmevex.app111891.app.AppApplication;

public class ApiConstants {
    public static final String mocuzBasicAddress = "http://www.platform.example/";
    public static final String mocuzServerAddress = mocuzBasicAddress + "api_index/index/device/common/version/3.0/mod/common/act/";
    public static final String userFeedBack = mocuzBasicAddress + "api_index/index/device/common/version/4.0/";
    /**
     * Static fields are initialized in textual order, so baseIP must stay above every field that
     * concatenates it; moved below them, those fields would contain "null".
     */
    public static final String baseIP = AppApplication.getAppResources().getString(R.string.baseIP);
    public static final String ServerAddress = "http://" + baseIP + "/mocuz/" + AppApplication.getAppResources().getString(R.string.ht_verson) + "/";
    /**
     * Same value as FiveAddress, so getHost returns equal strings for types 3 and 4.
     */
    public static final String ServerAddress31 = "http://" + baseIP + "/mocuz/manage/";
    public static final String qqWebClient = ServerAddress + "/index.php?mod=connect&op=qq_redirect";
    public static final String haodaibao = ServerAddress + "/index.php?mod=haodaibao&action=login";
    public static final String qiandao_sign = ServerAddress + "/index.php?mod=qiandao_sign&ishtml=1";
    /**
     * Built from baseIP directly rather than from ServerAddress, so it is unaffected by the
     * version resource.
     */
    public static final String jifenshangchang = "http://" + baseIP + "/mocuz/manage/index.php?/scorefront/goods/index";
    public static final String yaoqingfriend = ServerAddress + "/index.php?mod=invite";
    public static final String meiriqiandao = ServerAddress + "/index.php?mod=qiandao_sign&ishtml=1";
    public static final String mianzeshengming = ServerAddress + "/index.php?mod=system_setting&declare=1";
    public static final String aboutus = ServerAddress + "/index.php?mod=system_setting&about_us=1";
    public static final String WFX_Detail_IP = ServerAddress31 + "index.php?/api/sharecircle/post/post_detail/";
    public static final String FiveAddress = "http://" + baseIP + "/mocuz/manage/";
    public static final String SHOP_PAY = "http://" + baseIP + "/mocuz/card/index.php?/api/user/pay";
    //用户-钱包相关地址
    public static final String walletAddress = "https://wallet.platform.example/wallet/";
    //钱包协议链接
    public static final String walletabouts = walletAddress + "agreement/mobile";
    //技术支持
    public static final String jishuzhichi = "http://common.api.platform.example/ios/3.0/tech_support";
    /**
     * The WeChat and QQ credentials are read from resources at class load and stay fixed for the
     * life of the process.
     */
    public static final String WX_appID = AppApplication.getAppResources().getString(R.string.wx_appid);
    public static final String WX_appSecret = AppApplication.getAppResources().getString(R.string.wx_appsecret);

    public static final String QQ_appID = AppApplication.getAppResources().getString(R.string.qq_appid);
    public static final String QQ_appKey = AppApplication.getAppResources().getString(R.string.qq_appkey);

    public static final String CommonIP = "http://common.api.platform.example/android/3.0/";  //官方接口
    public static final String juheAddress = "http://juhe.platform.example/";  //聚合接口

    /**
     * The channel id, app name and access token likewise come from string resources.
     */
    public static final String ChannelId = AppApplication.getAppResources().getString(R.string.channel_id);
    public static final String ChannelName = AppApplication.getAppResources().getString(R.string.app_name);
    public static final String access_token = AppApplication.getAppResources().getString(R.string.Access_token);

    // KK 服务地址
    public static final String kk_host = "http://api.kktv1.com:8080";

    /**
     * 根据类型返回对应的Api地址，未知类型返回空串
     */
    public static String getHost(int hostType) {
        // The default "" covers every type outside 1 to 10, including 0 and negatives. For
        // example, getHost(2) returns ServerAddress while getHost(11) returns "". Type 9 is the
        // only result without a trailing slash.
        String host = "";
        switch (hostType) {
            case 1:
                host = mocuzServerAddress;
                break;
            case 2:
                host = ServerAddress;
                break;
            case 3:
                host = ServerAddress31;
                break;
            case 4:
                host = FiveAddress;
                break;
            case 5:
                host = CommonIP;
                break;
            case 6:
                host = juheAddress;
                break;
            case 7:
                host = walletAddress;
                break;
            case 8:
                host = mocuzBasicAddress;
                break;
            case 9:
                host = kk_host;
                break;
            case 10:
                host = userFeedBack;
                break;
        }
        return host;
    }
}
