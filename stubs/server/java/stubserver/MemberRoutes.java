// Server stand-in: the routes of members (codes, logins, the QQ sign-in page, signups, profile completion, WeChat binding), on the hosts that ApiConstants.getHost gives them.
package stubserver;

import static stubserver.StubServer.HOST2;
import static stubserver.StubServer.parse;
import static stubserver.StubServer.text;

import stubserver.StubServer.Refused;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

/**
 * Accounts are the stored "users"; besides the app's fields a user may hold "password", a safety question
 * ("questionid", "answer"), a bound QQ login ("qq", the results of the QQ web page) and a bound WeChat "openid".
 * SMS codes are the seed's "sms_code".
 */
final class MemberRoutes {
    static void install(StubServer s) {
        s.on(HOST2, "verifycode", body -> {
            JsonElement request = parse(body);
            String action = text(request, "action");
            if (!action.equals("verify_login") && !action.equals("verifycode")) {
                return null; // binding a phone is the personal centre's
            }
            String mobile = text(request, "mobile");
            if (mobile.isEmpty()) {
                throw new Refused("1", "请输入手机号");
            }
            boolean registered = find(s, "mobile", mobile) != null;
            if (action.equals("verify_login") && !registered) {
                throw new Refused("1", "该手机号尚未注册");
            }
            if (action.equals("verifycode") && registered) {
                throw new Refused("1", "该手机号已被注册");
            }
            return new JsonObject();
        });
        s.on(HOST2, "register", body -> {
            JsonObject user = parse(body).getAsJsonObject();
            if (text(user, "username").isEmpty()) {
                throw new Refused("1", "请输入用户名");
            }
            if (find(s, "username", text(user, "username")) != null) {
                throw new Refused("1", "用户名已存在");
            }
            if (text(user, "type").equals("m")) {
                checkCode(s, user);
                if (find(s, "mobile", text(user, "mobile")) != null) {
                    throw new Refused("1", "该手机号已被注册");
                }
            } else if (text(user, "password").isEmpty()) {
                throw new Refused("1", "请输入密码");
            }
            user.remove("type");
            user.remove("verifycode");
            user.addProperty("uid", String.valueOf(100 + s.users().size()));
            user.addProperty("auth", "auth-" + text(user, "username"));
            s.users().add(user);
            return new JsonObject();
        });
        s.on(HOST2, "login", body -> {
            JsonObject login = parse(body).getAsJsonObject();
            JsonObject user;
            if (text(login, "type").equals("2")) {
                checkCode(s, login);
                user = find(s, "mobile", text(login, "mobile"));
                if (user == null) {
                    throw new Refused("1", "该手机号尚未注册");
                }
            } else {
                user = find(s, "username", text(login, "username"));
                if (user == null || text(login, "password").isEmpty() || !text(user, "password").equals(text(login, "password"))) {
                    throw new Refused("1", "用户名或密码错误");
                }
                if (!text(user, "questionid").isEmpty() && !(text(user, "questionid").equals(text(login, "questionid"))
                        && text(user, "answer").equals(text(login, "answer")))) {
                    throw new Refused("1", "请选择安全提问以及填写正确的答案");
                }
            }
            if (text(login, "iswechat").equals("1")) {
                user.addProperty("openid", text(login, "openid"));
            }
            if (!text(login, "results").isEmpty()) {
                user.addProperty("qq", text(login, "results"));
            }
            return account(user);
        });
        // QQ's sign-in (not rebuilt) is a plain page: a link per QQ account that a user has bound and one for a QQ account
        // that none has, each to an address that carries its results
        s.page(HOST2, "connect", rest -> {
            StringBuilder html = new StringBuilder("<html><body><h3>QQ登录</h3>");
            for (JsonElement u : s.users()) {
                if (!text(u, "qq").isEmpty()) {
                    html.append("<p><a href=\"index.php?mod=connect&amp;results=").append(text(u, "qq")).append("\">").append(text(u, "qq")).append("</a></p>");
                }
            }
            return html.append("<p><a href=\"index.php?mod=connect&amp;results=qq-new").append(s.users().size())
                    .append("\">其他QQ帐号</a></p></body></html>").toString();
        });
        // a QQ or WeChat login: the bound account, or no uid when none is bound yet
        s.on(HOST2, "member_internet", body -> bound(s, "qq", text(parse(body), "results")));
        s.on(HOST2, "wechatcheck", body -> bound(s, "openid", text(parse(body), "openid")));
        s.on(HOST2, "avatar", body -> {
            JsonElement request = parse(body);
            JsonObject user = signedIn(s, request);
            byte[] image;
            try {
                image = Base64.getDecoder().decode(text(request, "avatar"));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (image.length == 0) {
                throw new Refused("1", "头像上传失败");
            }
            user.addProperty("avatar", s.file("avatar" + text(user, "uid") + "-" + s.received("avatar").size() + ".jpg", image));
            JsonObject reply = new JsonObject();
            reply.add("avatar", user.get("avatar"));
            return reply;
        });
        s.on(HOST2, "spacecp", body -> {
            JsonElement request = parse(body);
            if (!text(request, "ac").equals("profile") || !text(request, "op").equals("base")) {
                return null;
            }
            JsonObject user = signedIn(s, request);
            for (Map.Entry<String, JsonElement> e : request.getAsJsonObject().entrySet()) {
                if (!Arrays.asList("ac", "op", "auth", "uid", "password").contains(e.getKey())) {
                    user.add(e.getKey(), e.getValue());
                }
            }
            return new JsonObject();
        });
    }

    /** The stored user whose field has that value (never for an empty value), or null. */
    static JsonObject find(StubServer s, String key, String value) {
        for (JsonElement u : s.users()) {
            if (!value.isEmpty() && text(u, key).equals(value)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user of the request's "auth". */
    static JsonObject signedIn(StubServer s, JsonElement request) {
        return BbsRoutes.user(s, text(request, "auth"));
    }

    /** A phone and the SMS code sent to it. */
    static void checkCode(StubServer s, JsonElement request) {
        if (text(request, "mobile").isEmpty()) {
            throw new Refused("1", "请输入手机号");
        }
        String code = text(request, "verifycode");
        if (code.isEmpty() || !s.stored("sms_code").isJsonPrimitive() || !code.equals(s.stored("sms_code").getAsString())) {
            throw new Refused("1", "验证码错误");
        }
    }

    private static JsonObject bound(StubServer s, String key, String value) {
        JsonObject user = find(s, key, value);
        return user == null ? new JsonObject() : account(user);
    }

    /** The user as the app gets it: without the password and the safety answer. */
    static JsonObject account(JsonObject user) {
        JsonObject reply = user.deepCopy();
        reply.remove("password");
        reply.remove("answer");
        return reply;
    }
}
