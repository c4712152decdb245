// Server stand-in: the routes of the services (push registration, IM accounts), on the hosts that ApiConstants.getHost gives them.
package stubserver;

import static stubserver.StubServer.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

final class ServiceRoutes {
    /** The IM host of NimUtil's register call and of the IM stand-in; it answers {"code","desc"} like NetEase's server API. */
    static final String IM = "api.netease.im";

    static void install(final StubServer s) {
        // push registration: the seed's "devices" maps each device token to the user it is registered for
        s.on(StubServer.HOST2, "devicemanage", body -> {
            JsonObject device = StubServer.parse(body).getAsJsonObject();
            String token = text(device, "device_token");
            if (text(device, "userid").isEmpty() || token.isEmpty()) {
                throw new StubServer.Refused("1", "设备信息不完整");
            }
            JsonObject devices = s.stored("devices").getAsJsonObject();
            if (s.param("action").equals("register")) {
                devices.add(token, device.get("userid"));
                return device;
            }
            if (!s.param("action").equals("unregister")) {
                return null;
            }
            if (!text(devices, token).equals(text(device, "userid"))) {
                throw new StubServer.Refused("1", "设备未注册");
            }
            devices.remove(token);
            return new JsonObject();
        });
        // IM accounts (the seed's "im_accounts"): NimUtil.register creates one; the IM stand-in logs in and updates the avatar
        s.ownFormat.add(IM);
        // Requests are not checked for the AppKey and CheckSum headers here, unlike NetEase's
        // server API, which refuses calls without a valid checksum.
        s.on(IM, "create.action", body -> {
            JsonObject form = form(body);
            if (account(s, form) != null) {
                return code(414, "already register");
            }
            s.stored("im_accounts").getAsJsonArray().add(form);
            JsonObject reply = code(200, null);
            reply.add("info", form);
            return reply;
        });
        s.on(IM, "login.action", body -> {
            JsonObject form = form(body);
            JsonObject account = account(s, form);
            return account == null ? code(404, "accid not exist")
                    : text(account, "token").equals(text(form, "token")) ? code(200, null) : code(302, "token error");
        });
        s.on(IM, "updateUinfo.action", body -> {
            JsonObject form = form(body);
            JsonObject account = account(s, form);
            if (account == null) {
                return code(414, "accid not exist");
            }
            for (String key : form.keySet()) {
                account.add(key, form.get(key));
            }
            return code(200, null);
        });
    }

    /** The stored IM account with the form's accid, or null. */
    private static JsonObject account(StubServer s, JsonObject form) {
        for (JsonElement a : s.stored("im_accounts").getAsJsonArray()) {
            if (text(a, "accid").equals(text(form, "accid"))) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject code(int code, String desc) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        if (desc != null) {
            reply.addProperty("desc", desc);
        }
        return reply;
    }

    /** A form body (a=1&b=2) as an object. */
    static JsonObject form(String body) {
        JsonObject form = new JsonObject();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            try {
                form.addProperty(pair.substring(0, Math.max(eq, 0)), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return form;
    }
}
