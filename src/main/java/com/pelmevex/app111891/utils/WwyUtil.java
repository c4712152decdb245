/*
 * Builds JSON request bodies for account, profile and social calls through the shared json helper,
 * taking the logged-in user's auth token from AppApplication where a call needs it. Also styles
 * Buttons with theme colors from BaseUtil. Every body builder returns a String ready to send.
 */
package com.pelmevex.app111891.utils;

import android.graphics.Color;
import android.widget.Button;

import com.pelmevex.app111891.app.AppApplication;
import com.pelmevex.app111891.greendao.Entity.UserItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录、注册、资料等接口的 JSON 请求体(值为 null 的键不发送), 以及按钮的主题样式
 */
public class WwyUtil {

    public static boolean isEmpty(String str) {
        return StringUtils.isEmpty(str);
    }

    /** 主按钮: 主题色渐变底、白字 */
    public static void setButtonStyle1(Button button) {
        // Left-to-right gradient from the theme start color to the theme end color, with corner
        // value 10.
        button.setBackground(BaseUtil.leftToRightDrawable(BaseUtil.getStartColor(), BaseUtil.getEndColor(), 10));
        button.setTextColor(Color.WHITE);
    }

    /** 次按钮: 白底、主题色描边和文字 */
    public static void setButtonStyle2(Button button) {
        button.setBackground(BaseUtil.createShape(2, 10, BaseUtil.getEndColor_int(), Color.WHITE));
        button.setTextColor(BaseUtil.getEndColor_int());
    }

    /** 不可点: 灰底 */
    public static void setButtonStyleDisable(Button button) {
        button.setEnabled(false);
        button.setBackground(BaseUtil.createShape(0, 10, Color.TRANSPARENT, Color.parseColor("#CCCCCC")));
        button.setTextColor(Color.WHITE);
    }

    /** 恢复可点, 样式同 setButtonStyle1 */
    public static void setButtonStyleEnable(Button button) {
        button.setEnabled(true);
        // setEnabled(true) has to go with the restyle because setButtonStyleDisable turned clicks
        // off.
        setButtonStyle1(button);
    }

    /**
     * 登录(mod=login)。type 1: 用户名 + 密码; type 2: 手机号 + 短信验证码
     */
    public static String setLoginData(String username, String password, int type, String mobile, String verifycode) {
        // JSONObject.put removes the key when the value is null, so absent fields are simply left
        // out; type is stored as a JSON number, not a string.
        return json("username", username, "password", password, "type", type, "mobile", mobile, "verifycode", verifycode);
    }

    /**
     * 微信帐号绑定已有帐号(mod=login), 登录字段同 setLoginData, 另带 iswechat 和微信的 openid、昵称
     */
    public static String setBindData(String username, String password, int type, String mobile, String verifycode,
                                     String iswechat, String openid, String name) {
        return json("username", username, "password", password, "type", type, "mobile", mobile, "verifycode", verifycode,
                "iswechat", iswechat, "openid", openid, "name", name);
    }

    /**
     * QQ 帐号注册后绑定登录(mod=login): 有手机号时按 type 2, 否则按 type 1, results 为 QQ 授权信息
     */
    public static String setQQBindingData(String username, String password, String mobile, String verifycode, String results) {
        // Only a null mobile selects type 1; an empty string still selects type 2.
        return json("username", username, "password", password, "type", mobile == null ? 1 : 2, "mobile", mobile,
                "verifycode", verifycode, "results", results);
    }

    /** 注册(mod=register)。type "m": 手机注册; "u": 用户名注册 */
    public static String setRegisterData(String username, String password, String type, String mobile, String verifycode) {
        return json("username", username, "password", password, "type", type, "mobile", mobile, "verifycode", verifycode);
    }

    /** 短信验证码(mod=verifycode), action 为用途, 如 "verify_login"、"verifycode" */
    public static String setCodeData(String mobile, String action) {
        // send_key is a fixed value sent with every code request.
        return json("send_key", "mocuz_app_mobile_send", "action", action, "mobile", mobile);
    }

    /** 保存资料(mod=spacecp) */
    public static String setSaveUserData(UserItem userItem) {
        return json("ac", "profile", "op", "base", "auth", userItem.getAuth(), "username", userItem.getUsername(),
                "gender", userItem.getGender(), "avatar", userItem.getAvatar());
    }

    /** 上传头像(mod=avatar), data 为图片的 Base64 */
    public static String setUploadData(String data) {
        // auth() is null when no user is logged in, and in that case the auth key is left out of
        // the body.
        return json("auth", auth(), "avatar", data);
    }

    /** 附近的人(mod=lbs), gender "1" 男, "2" 女, "3" 全部 */
    public static String setNerabyPersonData(double latitude, double longitude, String gender) {
        // JSONObject rejects NaN or infinite doubles with a JSONException, which json catches; see
        // json for what the body then holds.
        return json("auth", auth(), "latitude", latitude, "longitude", longitude, "gender", gender);
    }

    /** 关注某人(mod=follow_friend) */
    public static String setAttentionData(String uid) {
        return json("auth", auth(), "to_uid", uid);
    }

    /** 按名称搜索话题 */
    public static String setSearchData(String name) {
        return json("name", name);
    }

    /** 微动态/话题列表的分页 */
    public static String setBiuMainData(int page) {
        return json("page", page);
    }

    /** 话题广告的参与人数 */
    public static String setTopicAdData(String tid) {
        return json("tid", tid);
    }

    public static String auth() {
        UserItem user = AppApplication.getUserItem();
        // Returns null rather than throwing when logged out, so json drops the key.
        return user == null ? null : user.getAuth();
    }

    /** 键值交替: json("k1", v1, "k2", v2 ...) */
    public static String json(Object... keyValues) {
        JSONObject object = new JSONObject();
        try {
            // Arguments must come in key-value pairs with String keys; an odd count throws
            // ArrayIndexOutOfBoundsException and a non-String key throws ClassCastException, and
            // neither is caught.
            for (int i = 0; i < keyValues.length; i += 2) {
                object.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            // A JSONException ends the loop, so the body holds only the pairs put before the
            // failing one.
            e.printStackTrace();
        }
        return object.toString();
    }
}
