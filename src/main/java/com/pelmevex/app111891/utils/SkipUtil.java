/*
 * Routes a channel entry, an ad or a push payload to a page. Each entry point turns its data
 * string into a JSONObject with params, then hands a route name, that object and a title to open.
 * open checks login for the names in NEED_LOGIN and builds one Intent per route name. Unknown
 * names fall back to a web page when the data has a url. open adds FLAG_ACTIVITY_NEW_TASK when the
 * context is not an Activity. params never returns null, so open reads fields with optString and
 * gets an empty string for any missing key.
 */
package com.pelmevex.app111891.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelmevex.app111891.api.ApiConstants;
import com.pelmevex.app111891.bean.AdvBean;
import com.pelmevex.app111891.bean.Mods;
import com.pelmevex.app111891.ui.bbs.activity.SectionListActivity;
import com.pelmevex.app111891.ui.bbs.activity.SelectModuleActivity;
import com.pelmevex.app111891.ui.bbs.activity.ThreadInfoActivity;
import com.pelmevex.app111891.ui.biu.activity.BiuinfoActivity;
import com.pelmevex.app111891.ui.biu.activity.MoreTopicActivity;
import com.pelmevex.app111891.ui.biu.activity.TopicActivity;
import com.pelmevex.app111891.ui.fivecard.activity.FivemainActivity;
import com.pelmevex.app111891.ui.fivecard.activity.MerchantsEntranceActivity;
import com.pelmevex.app111891.ui.live.activity.LiveActivity;
import com.pelmevex.app111891.ui.live.activity.LiveListActivity;
import com.pelmevex.app111891.ui.live.activity.TransparentActivity;
import com.pelmevex.app111891.ui.main.activity.MainActivity;
import com.pelmevex.app111891.ui.main.activity.VideoInfoActivity;
import com.pelmevex.app111891.ui.person.activity.OtherInfoActivity;
import com.pelmevex.app111891.ui.person.activity.PeopleNearbyActivity;
import com.pelmevex.app111891.ui.person.activity.PersonIndexActivity;
import com.pelmevex.app111891.ui.wallet.activity.WalletActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * 频道(Mods.code)、广告(Adbean.typename)和推送(自定义内容的 types)到本应用页面的跳转, 共用 open 中的一张表。
 * 参数取自 Mods.data / Adbean.typedata / 推送内容(JSON 对象; 不是 JSON 时整串当作 id 和 url)。
 */
public class SkipUtil {
    /** 这些页面要先登录 */
    private static final List<String> NEED_LOGIN = Arrays.asList(
            "person", "wallet", "nearby", "post", "qiandao", "invite", "merchant", "fivecard");

    /** 频道: requiredlogin 为 "1" 时先检查登录 */
    public static void jump(Context context, Mods mods) {
        // Only the exact string "1" triggers this check; null or any other value skips it. For
        // names in NEED_LOGIN, open checks login again.
        if ("1".equals(mods.getRequiredlogin()) && !BaseUtil.checkLogin(context)) {
            return;
        }
        // The channel name becomes the title for web routes and the fallback name for topic and
        // live routes.
        open(context, mods.getCode(), params(mods.getData()), mods.getName());
    }

    /** 广告; fromSplash 为 true(启动页广告)时先打开首页, 从目标页返回到首页 */
    public static void adsJump(AdvBean.Adbean adbean, Context context, boolean fromSplash) {
        if (fromSplash) {
            // MainActivity is started before the target so that backing out of the target lands on
            // the home page; if open returns early, only the home page opens.
            context.startActivity(new Intent(context, MainActivity.class));
        }
        open(context, adbean.getTypename(), params(adbean.getTypedata()), adbean.getTitle());
    }

    /** 点击推送或系统消息; view_pid "-1001"(点赞)/"-1002"(回复)是微动态的推送, 其余按 types 跳转 */
    public static void checkClick(Context context, String customJson) {
        if (TextUtils.isEmpty(customJson)) {
            return;
        }
        // The single payload supplies the route data, the route name and the title.
        JSONObject data = params(customJson);
        String viewPid = data.optString("view_pid");
        // The two view_pid values force the biu route, whose detail page then reads tid or id from
        // the same payload; for any other value, types picks the route.
        String name = "-1001".equals(viewPid) || "-1002".equals(viewPid) ? "biu" : data.optString("types");
        open(context, name, data, data.optString("title"));
    }

    private static JSONObject params(String data) {
        // An empty object means no data, so every optString on it returns an empty string.
        JSONObject object = new JSONObject();
        if (TextUtils.isEmpty(data)) {
            return object;
        }
        try {
            // Any string that is not a JSON object, a JSON array included, throws here and takes
            // the fallback.
            return new JSONObject(data);
        } catch (JSONException e) {
            try {
                // Plain text is stored under both id and url, so "123" gives
                // {"id":"123","url":"123"}, and a bare link can open as a web page in open's
                // default branch.
                object.put("id", data).put("url", data);
            } catch (JSONException ignored) {
            }
            return object;
        }
    }

    private static void open(Context context, String name, JSONObject data, String title) {
        // List.contains(null) is false, so a null name skips the login check and reaches the
        // default branch.
        if (NEED_LOGIN.contains(name) && !BaseUtil.checkLogin(context)) {
            return;
        }
        // optString returns an empty string when id is missing, so this value never puts null into
        // the extras below.
        String id = data.optString("id");
        Intent intent;
        // Switching on a null String would throw NullPointerException, so null is mapped to the
        // empty string, which falls to default.
        switch (name == null ? "" : name) {
            case "url": // 网页
                intent = web(context, data.optString("url"), title);
                break;
            case "thread": // 帖子
                // A dedicated tid key wins and the generic id is the fallback; fid, aid and uid
                // below follow the same pattern.
                intent = new Intent(context, ThreadInfoActivity.class).putExtra("tid", data.optString("tid", id));
                break;
            case "juhe": // 聚合文章
                intent = new Intent(context, ThreadInfoActivity.class).putExtra("tid", id).putExtra("juheFlag", true);
                break;
            case "forum": // 版块
                intent = new Intent(context, SectionListActivity.class).putExtra("fid", data.optString("fid", id));
                break;
            case "biu": // 微动态详情
                intent = new Intent(context, BiuinfoActivity.class).putExtra("name", "详情").putExtra("tid", data.optString("tid", id));
                break;
            case "topicdetail": // 话题
                intent = new Intent(context, TopicActivity.class).putExtra("name", data.optString("name", title)).putExtra("tid", id);
                break;
            case "moretopic": // 全部话题
                intent = new Intent(context, MoreTopicActivity.class);
                break;
            case "video": // 视频详情
                intent = new Intent(context, VideoInfoActivity.class).putExtra("aid", data.optString("aid", id));
                break;
            case "live": // 直播分类
                intent = new Intent(context, LiveListActivity.class).putExtra("id", id)
                        .putExtra("cataId", data.optString("cataId")).putExtra("type", data.optString("type"))
                        .putExtra("cataName", data.optString("cataName", title));
                break;
            case "livehome": // 直播首页; 带 roomId 时进入该直播间
                // optInt also parses numeric strings; roomId wins over id, and -1 is passed when
                // neither is present or numeric.
                intent = new Intent(context, LiveActivity.class).putExtra("roomId", data.optInt("roomId", data.optInt("id", -1)));
                break;
            case "liveroom": // 直播间(透明过渡页)
                intent = new Intent(context, TransparentActivity.class).putExtra("roomId", data.optInt("roomId", data.optInt("id", -1)));
                break;
            case "userinfo": // 他人主页
                intent = new Intent(context, OtherInfoActivity.class).putExtra("uid", data.optString("uid", id));
                break;
            case "person": // 个人中心
                intent = new Intent(context, PersonIndexActivity.class);
                break;
            case "wallet": // 云钱包
                intent = new Intent(context, WalletActivity.class);
                break;
            case "nearby": // 附近的人
                intent = new Intent(context, PeopleNearbyActivity.class);
                break;
            case "post": // 发帖(先选版块)
                intent = new Intent(context, SelectModuleActivity.class).putExtra("post", true);
                break;
            case "qiandao": // 签到
                intent = web(context, ApiConstants.qiandao_sign, title);
                break;
            case "jifen": // 积分商城
                intent = web(context, ApiConstants.jifenshangchang, title);
                break;
            case "invite": // 邀请好友
                intent = web(context, ApiConstants.yaoqingfriend, title);
                break;
            case "merchant": // 商家入口
                intent = new Intent(context, MerchantsEntranceActivity.class);
                break;
            case "fivecard": // 五权卡主页
                intent = new Intent(context, FivemainActivity.class);
                break;
            default: // 其他: 带网址的按网页打开, 否则不跳转
                // Unknown routes open nothing unless the data has a url key; non-JSON data always
                // has one because params sets it.
                if (!data.has("url")) {
                    return;
                }
                intent = web(context, data.optString("url"), title);
                break;
        }
        // Starting an Activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Intent web(Context context, String url, String title) {
        // Web routes reuse ThreadInfoActivity and are told apart from thread routes by the url
        // extra instead of tid.
        return new Intent(context, ThreadInfoActivity.class).putExtra("url", url).putExtra("title", title);
    }
}
