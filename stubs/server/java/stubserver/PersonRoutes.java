// Server stand-in: the routes of the personal centre (profile, settings, lists, messages, people), on the hosts that ApiConstants.getHost gives them.
package stubserver;

import static stubserver.StubServer.HOST1;
import static stubserver.StubServer.HOST2;
import static stubserver.StubServer.parse;
import static stubserver.StubServer.text;

import stubserver.StubServer.Refused;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides the app's fields a stored user may hold "sightml" (signature), "follows" and "blacklist" (uids), "like_push"
 * and a place ("latitude", "longitude"). The seed's "notices" (uid, dateline, note) are the personal notices; a follow
 * adds one. "feedback" (uid, content, reply) is shown on the feedback page. Threads and short posts are the forum's
 * and the short posts' stores. The signed-in user is the one whose auth the body or the "auth" header carries.
 */
final class PersonRoutes {
    private static final String[] ACCOUNT_KEYS = {"uid", "username", "avatar", "sightml", "gender", "mobile"};

    static void install(StubServer s) {
        s.on(HOST2, "my.my", body -> MemberRoutes.account(me(s, body)));
        s.on(HOST2, "get_pc_message", body -> {
            String uid = text(me(s, body), "uid");
            JsonArray info = new JsonArray();
            for (JsonElement n : s.list("notices")) {
                if (text(n, "uid").equals(uid)) {
                    info.add(n);
                }
            }
            JsonArray shown = new JsonArray();
            for (JsonElement n : newestFirst(info, "dateline")) { // the notice list shows the time as it is sent
                JsonObject row = n.getAsJsonObject().deepCopy();
                row.addProperty("dateline", BbsRoutes.time(BbsRoutes.number(n, "dateline")));
                shown.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.add("info", shown);
            return reply;
        });
        s.on(HOST2, "like_push", body -> {
            JsonObject user = me(s, body);
            user.addProperty("like_push", text(parse(body), "status"));
            JsonObject reply = new JsonObject();
            reply.addProperty("status", text(user, "like_push"));
            return reply;
        });
        s.on(HOST2, "verifycode", body -> {
            JsonElement request = parse(body);
            String action = text(request, "action");
            if (!action.matches("bind_send|unbind_send|unbind_check|bind")) {
                return null; // codes for logins and signups are the members'
            }
            JsonObject user = me(s, body);
            String mobile = text(request, "mobile");
            if (action.startsWith("unbind") && !mobile.equals(text(user, "mobile"))) {
                throw new Refused("1", "不是当前绑定的手机号");
            }
            JsonObject other = MemberRoutes.find(s, "mobile", mobile);
            if (action.startsWith("bind") && other != null && other != user) {
                throw new Refused("1", "该手机号已被绑定");
            }
            if (action.equals("unbind_check") || action.equals("bind")) {
                MemberRoutes.checkCode(s, request);
            }
            if (action.equals("bind")) {
                // a change of phone: the code of the old phone, checked in the step before
                if (!text(user, "mobile").isEmpty() && !text(request, "old_verifycode").equals(s.stored("sms_code").getAsString())) {
                    throw new Refused("1", "请先验证原手机号");
                }
                user.addProperty("mobile", mobile);
            }
            return done(action.endsWith("send") ? "验证码发送成功" : "验证成功");
        });
        s.on(HOST2, "spacecp", body -> {
            JsonElement request = parse(body);
            if (!request.isJsonObject() || !text(request, "ac").equals("profile") || !text(request, "op").equals("password")) {
                return null;
            }
            JsonObject user = me(s, body);
            if (text(request, "newpassword").isEmpty()) {
                throw new Refused("1", "请输入新密码");
            }
            if (!text(request, "set_password").equals("1") && !text(request, "iswechat").equals("1")
                    && !text(request, "oldpassword").equals(text(user, "password"))) {
                throw new Refused("1", "原密码错误");
            }
            user.addProperty("password", text(request, "newpassword"));
            user.addProperty("password_status", "0");
            return done("密码修改成功");
        });
        s.on(HOST2, "personal_mail", body -> {
            JsonObject user = me(s, body);
            JsonArray fans = new JsonArray();
            JsonArray following = new JsonArray();
            for (JsonElement u : s.users()) {
                if (uids(u.getAsJsonObject(), "follows").contains(user.get("uid"))) {
                    fans.add(person(u.getAsJsonObject(), user));
                }
                if (uids(user, "follows").contains(u.getAsJsonObject().get("uid"))) {
                    following.add(person(u.getAsJsonObject(), user));
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("follow_me", fans);
            reply.add("follow_friend", following);
            return reply;
        });
        s.on(HOST2, "follow_friend", body -> {
            JsonObject user = me(s, body);
            JsonObject other = other(s, body);
            if (other == user) {
                throw new Refused("1", "不能关注自己");
            }
            if (uids(other, "blacklist").contains(user.get("uid"))) {
                throw new Refused("1", "对方已将你拉黑");
            }
            boolean follows = BbsRoutes.toggle(uids(user, "follows"), text(other, "uid"));
            if (follows) {
                JsonObject notice = new JsonObject();
                notice.addProperty("uid", text(other, "uid"));
                notice.addProperty("dateline", String.valueOf(BbsRoutes.now()));
                notice.addProperty("note", text(user, "username") + " 关注了你");
                s.list("notices").add(notice);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("isfollow", follows ? "1" : "0");
            return reply;
        });
        s.on(HOST2, "blacklist", body -> {
            JsonArray blacklist = uids(me(s, body), "blacklist");
            if (blacklist.contains(other(s, body).get("uid"))) {
                throw new Refused("1", "已在黑名单中");
            }
            blacklist.add(other(s, body).get("uid"));
            return new JsonObject();
        });
        s.on(HOST2, "blackfriend", body -> {
            if (!uids(me(s, body), "blacklist").remove(other(s, body).get("uid"))) {
                throw new Refused("1", "不在黑名单中");
            }
            return new JsonObject();
        });
        s.on(HOST2, "lbs", body -> {
            JsonElement request = parse(body);
            JsonObject user = me(s, body);
            user.addProperty("latitude", text(request, "latitude"));
            user.addProperty("longitude", text(request, "longitude"));
            String gender = text(request, "gender");
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement u : s.users()) {
                if (u != user && !text(u, "latitude").isEmpty() && (gender.equals("3") || gender.equals(text(u, "gender")))) {
                    JsonObject row = person(u.getAsJsonObject(), user);
                    row.addProperty("distance", String.valueOf(distance(user, u.getAsJsonObject())));
                    near.add(row);
                }
            }
            near.sort((a, b) -> Long.compare(Long.parseLong(text(a, "distance")), Long.parseLong(text(b, "distance"))));
            JsonObject reply = new JsonObject();
            reply.add("list", BiuRoutes.page(near, request));
            return reply;
        });
        s.on(HOST2, "my_tracks", body -> {
            JsonElement request = parse(body);
            String uid = text(me(s, body), "uid");
            boolean favorites = text(request, "type").equals("favorite");
            List<JsonObject> threads = new ArrayList<>();
            for (JsonObject t : BbsRoutes.newest(s)) {
                if (favorites ? t.getAsJsonArray("favorites").contains(new JsonPrimitive(uid)) : text(t, "authorid").equals(uid)) {
                    threads.add(t);
                }
            }
            JsonObject page = BbsRoutes.page(s, threads, request);
            for (JsonElement row : page.getAsJsonArray("list")) { // the row layout of the thread's section
                row.getAsJsonObject().addProperty("template", text(BbsRoutes.forum(s, text(BbsRoutes.thread(s, text(row, "tid")), "fid")), "template"));
            }
            page.add("threadlist", page.remove("list"));
            return page;
        });
        s.on(HOST2, "my.comment", body -> reactions(s, body, true));
        s.on(HOST2, "my.like", body -> reactions(s, body, false));
        s.on(HOST2, "thread_others", body -> {
            JsonElement request = parse(body);
            List<JsonObject> threads = new ArrayList<>();
            for (JsonObject t : BbsRoutes.newest(s)) {
                if (text(t, "authorid").equals(text(request, "uid"))) {
                    threads.add(t);
                }
            }
            JsonObject page = BbsRoutes.page(s, threads, request);
            JsonObject reply = new JsonObject();
            reply.add("pagecount", page.get("total"));
            reply.add("threadlist", page.get("list"));
            return reply;
        });
        s.on(HOST2, "api/sharecircle/post/get_posts_by_uid", body -> {
            JsonElement request = parse(body);
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement p : BiuRoutes.by(s, text(request, "uid"))) {
                posts.add(BiuRoutes.view(p.getAsJsonObject(), BiuRoutes.viewer(s)));
                // the day the post was sent, by which my short posts are grouped
                posts.get(posts.size() - 1).addProperty("create_time", BbsRoutes.time(BbsRoutes.number(p, "dateline")).substring(0, 10));
            }
            JsonObject reply = new JsonObject();
            reply.add("posts", BiuRoutes.page(posts, request));
            reply.addProperty("posts_totalpage", String.valueOf(BiuRoutes.pages(posts.size(), request)));
            return reply;
        });
        s.on(HOST1, "get_third_feedback", body -> {
            JsonObject viewer = BiuRoutes.viewer(s);
            JsonObject data = new JsonObject();
            data.addProperty("url", "http://" + HOST1 + "/feedback?uid=" + (viewer == null ? "" : text(viewer, "uid")));
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        });
        s.page(HOST1, "feedback", rest -> {
            StringBuilder html = new StringBuilder("<html><body><h3>意见反馈</h3>");
            int shown = 0;
            for (JsonElement f : s.list("feedback")) {
                if (!s.param("uid").isEmpty() && text(f, "uid").equals(s.param("uid"))) {
                    html.append("<p>").append(BbsRoutes.escape(text(f, "content"))).append("</p><p>回复：").append(BbsRoutes.escape(text(f, "reply"))).append("</p>");
                    shown++;
                }
            }
            return html.append(shown == 0 ? "<p>暂无反馈记录</p>" : "").append("</body></html>").toString();
        });
    }

    /** The signed-in user: by the body's "auth", else by the "auth" header. */
    private static JsonObject me(StubServer s, String body) {
        JsonElement request = parse(body);
        String auth = request.isJsonObject() && !text(request, "auth").isEmpty() ? text(request, "auth") : s.header("auth");
        return BbsRoutes.user(s, auth);
    }

    /** What the app reads as a success inside the data (BaseRespose): errcode "0" and a message. */
    private static JsonObject done(String errmsg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", "0");
        reply.addProperty("errmsg", errmsg);
        return reply;
    }

    /** The user of the body's "to_uid". */
    private static JsonObject other(StubServer s, String body) {
        JsonObject user = MemberRoutes.find(s, "uid", text(parse(body), "to_uid"));
        if (user == null) {
            throw new Refused("1", "用户不存在");
        }
        return user;
    }

    /** A list of uids that a user holds under that key, made empty if absent. */
    private static JsonArray uids(JsonObject user, String key) {
        if (!user.has(key)) {
            user.add(key, new JsonArray());
        }
        return user.getAsJsonArray(key);
    }

    /** A user as the people lists show them, with whether the viewer follows them. */
    private static JsonObject person(JsonObject user, JsonObject viewer) {
        JsonObject row = new JsonObject();
        for (String key : ACCOUNT_KEYS) {
            row.addProperty(key, text(user, key));
        }
        row.addProperty("isfollow", uids(viewer, "follows").contains(user.get("uid")) ? "1" : "0");
        return row;
    }

    /** Metres between two users' places (haversine). */
    private static long distance(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(Double.parseDouble(text(a, "latitude")));
        double lat2 = Math.toRadians(Double.parseDouble(text(b, "latitude")));
        double dLng = Math.toRadians(Double.parseDouble(text(b, "longitude")) - Double.parseDouble(text(a, "longitude")));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    /**
     * Others' comments (comments) or likes on the user's threads (taxonomy 1) and short posts (taxonomy 2), newest first
     * where a time is known, a page of them: {data: {pages, list}}.
     */
    private static JsonObject reactions(StubServer s, String body, boolean comments) {
        JsonElement request = parse(body);
        String uid = text(me(s, body), "uid");
        JsonArray rows = new JsonArray();
        for (JsonObject t : BbsRoutes.newest(s)) {
            JsonArray pics = t.getAsJsonArray("pics");
            JsonObject post = post("1", text(t, "tid"), text(t, "subject"), pics.size() > 0 ? pics.get(0).getAsString() : "");
            JsonArray replies = t.getAsJsonArray("replies");
            for (int i = 0; text(t, "authorid").equals(uid) && i < (comments ? replies : t.getAsJsonArray("likes")).size(); i++) {
                JsonObject row;
                if (comments) {
                    row = reaction(s, post, text(replies.get(i), "authorid"), text(replies.get(i), "message"));
                    row.addProperty("pid", text(replies.get(i), "pid"));
                    row.addProperty("page", String.valueOf(i / 10 + 1));
                    row.addProperty("createtime", text(replies.get(i), "dateline"));
                } else {
                    row = reaction(s, post, t.getAsJsonArray("likes").get(i).getAsString(), text(t, "subject"));
                }
                rows.add(row);
            }
        }
        for (JsonElement p : BiuRoutes.by(s, uid)) {
            JsonArray sortlist = p.getAsJsonObject().getAsJsonArray("sortlist");
            JsonObject post = post("2", text(p, "id"), text(p, "message"), sortlist.size() > 0 ? text(sortlist.get(0), "thumb") : "");
            for (JsonElement r : p.getAsJsonObject().getAsJsonArray(comments ? "replylist" : "praiselist")) {
                rows.add(comments ? reaction(s, post, text(r, "authorid"), text(r, "message")) : reaction(s, post, r.getAsString(), text(p, "message")));
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : newestFirst(rows, "createtime")) {
            if (!text(row, "uid").equals(uid)) {
                list.add(row.getAsJsonObject());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("pages", String.valueOf(BiuRoutes.pages(list.size(), request)));
        data.add("list", BiuRoutes.page(list, request));
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** What a row of comments or likes tells of the post: its kind, id, text and first picture. */
    private static JsonObject post(String taxonomy, String lid, String content, String img) {
        JsonObject post = new JsonObject();
        post.addProperty("taxonomy", taxonomy);
        post.addProperty("lid", lid);
        post.addProperty("post_content", content);
        post.addProperty("img", img);
        post.addProperty("pid", "0");
        post.addProperty("createtime", "");
        return post;
    }

    /** A comment or like by that uid on a post. */
    private static JsonObject reaction(StubServer s, JsonObject post, String uid, String content) {
        JsonObject by = MemberRoutes.find(s, "uid", uid);
        JsonObject row = post.deepCopy();
        row.addProperty("uid", uid);
        row.addProperty("username", by == null ? "" : text(by, "username"));
        row.addProperty("content", content);
        return row;
    }

    /** The items ordered by a time in seconds, newest first; those without one keep their order at the end. */
    private static JsonArray newestFirst(JsonArray items, String key) {
        List<JsonElement> list = new ArrayList<>();
        items.forEach(list::add);
        list.sort((a, b) -> Long.compare(BbsRoutes.number(b, key), BbsRoutes.number(a, key)));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }
}
