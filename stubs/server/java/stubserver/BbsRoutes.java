// Server stand-in: the routes of the forum (index, lists, sections, threads, replies, rewards, posting, search), on the hosts that ApiConstants.getHost gives them.
package stubserver;

import static stubserver.StubServer.HOST2;
import static stubserver.StubServer.form;
import static stubserver.StubServer.parse;
import static stubserver.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The forum's stores are the seed's "forum_groups", "forums" and "threads". A thread knows its fid, tid, authorid,
 * dateline/lastpost (seconds), views, digest, top, typeid, sortvalue, pics, and holds its "replies", "likes" and
 * "favorites" (uids) and "rewards". A forum holds its "followers" (uids), "types" (sub sections) and "sort" filters.
 * Other parts read them through the package-level accessors below.
 */
final class BbsRoutes {
    static final String JUHE = "juhe.platform.example"; // juheAddress, Api.getDefault(6)
    private static final int PAGESIZE = 10;

    static void install(StubServer s) {
        s.on(HOST2, "forumindex", body -> {
            JsonElement request = parse(body);
            List<JsonObject> list = newest(s);
            // the tabs' orders: newest replies, most read, else newest threads
            String key = text(request, "order").matches("lastpost|views") ? text(request, "order") : "dateline";
            list.sort((a, b) -> Long.compare(number(b, key), number(a, key)));
            return page(s, list, request);
        });
        s.on(HOST2, "forumdisplay", body -> {
            JsonElement request = parse(body);
            JsonObject forum = forum(s, text(request, "fid"));
            JsonObject sortvalue = request.getAsJsonObject().has("sortvalue") ? request.getAsJsonObject().getAsJsonObject("sortvalue") : new JsonObject();
            List<JsonObject> list = new ArrayList<>();
            JsonArray top = new JsonArray();
            for (JsonObject t : newest(s)) {
                // digest "1": the digest threads; typeid: a sub section's; sortvalue: the sort panel's choices
                if (text(t, "fid").equals(text(forum, "fid")) && (!"1".equals(text(request, "digest")) || "1".equals(text(t, "digest")))
                        && (text(request, "typeid").isEmpty() || text(request, "typeid").equals(text(t, "typeid"))) && sorted(forum, sortvalue, t)) {
                    list.add(t);
                    if ("1".equals(text(t, "top"))) {
                        top.add(fields(t, "tid", "subject"));
                    }
                }
            }
            JsonObject reply = page(s, list, request);
            for (JsonElement row : reply.getAsJsonArray("list")) {
                row.getAsJsonObject().addProperty("template", text(forum, "template"));
            }
            JsonArray sub = new JsonArray();
            for (JsonElement type : forum.getAsJsonArray("types")) {
                JsonObject item = new JsonObject();
                item.addProperty("name", text(type, "name"));
                item.addProperty("typeid", text(type, "id"));
                sub.add(item);
            }
            reply.addProperty("name", text(forum, "name"));
            reply.add("top", top);
            reply.add("sub", sub);
            reply.add("sort", forum.get("sort"));
            return reply;
        });
        s.page(HOST2, "viewthread", rest -> html(s, thread(s, s.param("tid"))));
        s.on(HOST2, "praisethread", body -> {
            JsonObject thread = thread(s, text(parse(body), "tid"));
            JsonObject reply = new JsonObject();
            reply.addProperty("status", toggle(thread.getAsJsonArray("likes"), text(user(s, text(parse(body), "auth")), "uid")) ? "1" : "0");
            reply.addProperty("likes", thread.getAsJsonArray("likes").size());
            return reply;
        });
        s.on(HOST2, "spacecp", body -> {
            if (!body.trim().startsWith("{") || !"favorite".equals(text(parse(body), "ac")) || !"thread".equals(text(parse(body), "type"))) {
                return null;
            }
            JsonObject thread = thread(s, text(parse(body), "id"));
            JsonObject reply = new JsonObject();
            reply.addProperty("status", toggle(thread.getAsJsonArray("favorites"), text(user(s, text(parse(body), "auth")), "uid")) ? "1" : "0");
            return reply;
        });
        s.on(HOST2, "community_like_users", body -> likers(s, thread(s, text(parse(body), "tid")).getAsJsonArray("likes"), parse(body)));
        s.on(HOST2, "upload_400", body -> {
            JsonObject fields = form(body);
            user(s, text(fields, "auth"));
            JsonObject attachment = new JsonObject();
            attachment.addProperty("aid", next(list(s, "attachments"), "aid"));
            attachment.addProperty("path", s.file("forum/" + text(attachment, "aid") + "_" + text(fields, "file"), s.part("file")));
            list(s, "attachments").add(attachment);
            return attachment;
        });
        s.on(HOST2, "newreply", body -> {
            JsonObject fields = form(body);
            JsonObject user = user(s, text(fields, "auth"));
            JsonObject thread = thread(s, text(fields, "tid"));
            if (text(fields, "message").trim().isEmpty()) {
                throw new StubServer.Refused("1", "回复内容不能为空！");
            }
            JsonArray replies = new JsonArray();
            for (JsonElement t : threads(s)) {
                replies.addAll(t.getAsJsonObject().getAsJsonArray("replies"));
            }
            JsonObject reply = fields(user, "authorid=uid", "author=username", "avatar");
            reply.addProperty("pid", next(replies, "pid"));
            reply.addProperty("message", text(fields, "message"));
            reply.addProperty("repquote", text(fields, "repquote"));
            reply.addProperty("dateline", now());
            JsonArray pics = new JsonArray();
            for (String name : fields.keySet()) {
                if (name.matches("file\\d+")) {
                    pics.add(s.file("forum/reply" + text(reply, "pid") + "_" + text(fields, name), s.part(name)));
                }
            }
            reply.add("pics", pics);
            thread.getAsJsonArray("replies").add(reply);
            thread.addProperty("lastpost", now());
            JsonObject result = new JsonObject();
            result.addProperty("errcode", 0);
            result.addProperty("errmsg", "回复成功");
            result.addProperty("pid", text(reply, "pid"));
            result.addProperty("page", String.valueOf((thread.getAsJsonArray("replies").size() + PAGESIZE - 1) / PAGESIZE));
            return result;
        });
        s.on(HOST2, "reward_list", body -> {
            JsonElement request = parse(body);
            JsonArray rewards = thread(s, text(request, "tid")).getAsJsonArray("rewards");
            List<JsonObject> list = new ArrayList<>();
            for (int i = rewards.size() - 1; i >= 0; i--) {
                list.add(rewards.get(i).getAsJsonObject());
            }
            int size = request.getAsJsonObject().has("pagesize") ? (int) number(request, "pagesize") : PAGESIZE;
            JsonObject reply = new JsonObject();
            reply.add("list", slice(list, request, size));
            reply.addProperty("pages", String.valueOf((list.size() + size - 1) / size));
            return reply;
        });
        s.on(HOST2, "reward", body -> {
            JsonElement request = parse(body);
            JsonObject user = user(s, text(request, "auth"));
            JsonObject thread = thread(s, text(request, "tid"));
            long score = number(request, "score");
            if (text(user, "uid").equals(text(thread, "authorid"))) {
                throw new StubServer.Refused("1", "不能打赏自己");
            }
            if (score <= 0 || number(user, "credits") < score) {
                throw new StubServer.Refused("1", "积分不足");
            }
            user.addProperty("credits", String.valueOf(number(user, "credits") - score));
            for (JsonElement author : s.users()) {
                if (text(author, "uid").equals(text(thread, "authorid"))) {
                    author.getAsJsonObject().addProperty("credits", String.valueOf(number(author, "credits") + score));
                }
            }
            JsonObject row = fields(user, "ruid=uid", "username", "avatar");
            row.addProperty("date", String.valueOf(now()));
            row.addProperty("score", String.valueOf(score));
            row.addProperty("score_name", "积分");
            thread.getAsJsonArray("rewards").add(row);
            return fields(user, "credits");
        });
        s.on(HOST2, "get_postinfo", body -> {
            JsonObject threadtypes = new JsonObject();
            threadtypes.addProperty("required", "false");
            threadtypes.add("types", forum(s, text(parse(body), "fid")).getAsJsonArray("types"));
            JsonObject reply = new JsonObject();
            if (threadtypes.getAsJsonArray("types").size() > 0) {
                reply.add("threadtypes", threadtypes);
            }
            return reply;
        });
        s.on(HOST2, "get_editpost", body -> fields(own(s, text(parse(body), "tid"), text(parse(body), "auth")), "tid", "fid", "subject", "message"));
        s.on(HOST2, "newthread", body -> {
            JsonObject fields = form(body);
            if (text(fields, "message").trim().isEmpty()) {
                throw new StubServer.Refused("1", "正文不能为空！");
            }
            String subject = text(fields, "subject").isEmpty() ? text(fields, "message").split("\n")[0] : text(fields, "subject");
            JsonObject thread;
            if (fields.has("tid")) {
                thread = own(s, text(fields, "tid"), text(fields, "auth"));
            } else {
                JsonObject user = user(s, text(fields, "auth"));
                thread = fields(user, "authorid=uid", "author=username", "avatar");
                thread.addProperty("tid", next(threads(s), "tid"));
                thread.addProperty("fid", text(forum(s, text(fields, "fid")), "fid"));
                thread.addProperty("dateline", now());
                thread.addProperty("lastpost", now());
                thread.addProperty("views", 0);
                for (String store : new String[]{"replies", "likes", "favorites", "rewards"}) {
                    thread.add(store, new JsonArray());
                }
                threads(s).add(thread);
            }
            thread.addProperty("subject", subject.length() > 40 ? subject.substring(0, 40) : subject);
            thread.addProperty("message", text(fields, "message"));
            thread.addProperty("typeid", text(fields, "typeid"));
            JsonArray pics = new JsonArray();
            java.util.regex.Matcher aid = java.util.regex.Pattern.compile("\\[attachimg](\\d+)\\[/attachimg]").matcher(text(fields, "message"));
            while (aid.find()) {
                for (JsonElement a : list(s, "attachments")) {
                    if (text(a, "aid").equals(aid.group(1))) {
                        pics.add(text(a, "path"));
                    }
                }
            }
            thread.add("pics", pics);
            return fields(thread, "tid");
        });
        s.on(HOST2, "index", body -> {
            String uid = text(parse(body), "auth").isEmpty() ? "" : text(user(s, text(parse(body), "auth")), "uid");
            JsonArray groups = new JsonArray();
            for (JsonElement g : list(s, "forum_groups")) {
                JsonObject group = fields(g.getAsJsonObject(), "fid", "name");
                JsonArray forumlist = new JsonArray();
                for (JsonElement f : forums(s)) {
                    if (text(f, "gid").equals(text(g, "fid"))) {
                        JsonObject forum = fields(f.getAsJsonObject(), "fid", "name", "icon", "description");
                        int threads = 0;
                        for (JsonElement t : threads(s)) {
                            threads += text(t, "fid").equals(text(f, "fid")) ? 1 : 0;
                        }
                        forum.addProperty("threads", String.valueOf(threads));
                        forum.addProperty("focus", f.getAsJsonObject().getAsJsonArray("followers").contains(new JsonPrimitive(uid)) ? "1" : "0");
                        forumlist.add(forum);
                    }
                }
                group.add("forumlist", forumlist);
                groups.add(group);
            }
            JsonObject reply = new JsonObject();
            reply.add("list", groups);
            return reply;
        });
        s.on(HOST2, "focus", body -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("focus", toggle(forum(s, text(parse(body), "fid")).getAsJsonArray("followers"), text(user(s, text(parse(body), "auth")), "uid")) ? "1" : "0");
            return reply;
        });
        s.on(HOST2, "topicadmin", body -> {
            JsonElement request = parse(body);
            if (!HomeRoutes.admin(user(s, text(request, "auth")))) {
                throw new StubServer.Refused("1", "没有移动权限");
            }
            JsonObject thread = thread(s, text(request, "tid"));
            thread.addProperty("fid", text(forum(s, text(request, "moveto")), "fid"));
            return fields(thread, "tid", "fid");
        });
        s.on(HOST2, "search", body -> {
            JsonElement request = parse(body);
            String keyword = text(request, "keyword").trim();
            if (keyword.isEmpty()) {
                throw new StubServer.Refused("1", "请输入关键字");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : newest(s)) {
                if (text(t, "subject").contains(keyword) || text(t, "message").contains(keyword)) {
                    list.add(t);
                }
            }
            return page(s, list, request);
        });
        s.on(JUHE, "api/article/dolike", body -> {
            JsonElement request = parse(body);
            JsonObject likes = s.stored("article_likes").getAsJsonObject();
            if (!likes.has(text(request, "aid"))) {
                likes.add(text(request, "aid"), new JsonArray());
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", toggle(likes.getAsJsonArray(text(request, "aid")), text(request, "uid")) ? "1" : "0");
            return reply;
        });
        s.on(JUHE, "api/article/community_like_users", body -> {
            JsonElement likes = s.stored("article_likes").getAsJsonObject().get(text(parse(body), "postid"));
            return likers(s, likes == null ? new JsonArray() : likes.getAsJsonArray(), parse(body));
        });
        s.on(JUHE, "api/article/comment2", body -> {
            JsonObject comment = parse(body).getAsJsonObject();
            if (text(comment, "content").trim().isEmpty()) {
                throw new StubServer.Refused("1", "评论内容不能为空");
            }
            comment.addProperty("id", next(list(s, "article_comments"), "id"));
            comment.addProperty("dateline", now());
            list(s, "article_comments").add(comment);
            JsonObject reply = new JsonObject();
            reply.add("data", comment);
            return reply;
        });
    }

    /** The stored threads: the seed's "threads" plus those posted since. */
    static JsonArray threads(StubServer s) {
        return list(s, "threads");
    }

    /** The threads, newest first. */
    static List<JsonObject> newest(StubServer s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement t : threads(s)) {
            list.add(t.getAsJsonObject());
        }
        list.sort((a, b) -> Long.compare(number(b, "dateline"), number(a, "dateline")));
        return list;
    }

    static JsonObject thread(StubServer s, String tid) {
        for (JsonElement t : threads(s)) {
            if (text(t, "tid").equals(tid)) {
                return t.getAsJsonObject();
            }
        }
        throw new StubServer.Refused("1", "帖子不存在");
    }

    /** The sections (forums); the "followers" of each are the uids that follow it (mod=focus). */
    static JsonArray forums(StubServer s) {
        return list(s, "forums");
    }

    static JsonObject forum(StubServer s, String fid) {
        for (JsonElement f : forums(s)) {
            if (text(f, "fid").equals(fid)) {
                return f.getAsJsonObject();
            }
        }
        throw new StubServer.Refused("1", "版块不存在");
    }

    /** The account that an auth belongs to; any other auth is refused. */
    static JsonObject user(StubServer s, String auth) {
        JsonObject user = MemberRoutes.find(s, "auth", auth);
        if (user == null) {
            throw new StubServer.Refused("1", "请先登录");
        }
        return user;
    }

    /** A page of threads as the lists show them: {total (pages), list (rows)}; page and pagesize come from the request. */
    static JsonObject page(StubServer s, List<JsonObject> threads, JsonElement request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : threads) {
            rows.add(row(s, t));
        }
        int size = request.getAsJsonObject().has("pagesize") ? (int) number(request, "pagesize") : PAGESIZE;
        JsonObject reply = new JsonObject();
        reply.addProperty("total", String.valueOf((rows.size() + size - 1) / size));
        reply.add("list", slice(rows, request, size));
        return reply;
    }

    /** A thread as a list row (BbsIndexBean.SectionBean). */
    static JsonObject row(StubServer s, JsonObject thread) {
        JsonObject row = fields(thread, "tid", "uid=authorid", "subject", "author", "avatar", "views");
        row.add("pics", thread.get("pics"));
        row.addProperty("time", time(number(thread, "dateline")));
        row.addProperty("lastpost", time(number(thread, "lastpost")));
        for (JsonElement u : s.users()) {
            if (text(u, "uid").equals(text(thread, "authorid"))) {
                row.addProperty("usergroup", text(u, "grouptitle"));
            }
        }
        return row;
    }

    static JsonArray slice(List<JsonObject> items, JsonElement request, int size) {
        int page = Math.max(1, (int) number(request, "page"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < items.size() && i < page * size; i++) {
            out.add(items.get(i));
        }
        return out;
    }

    /** The users of a list of uids, a page of them: {pages, users}. */
    private static JsonObject likers(StubServer s, JsonArray uids, JsonElement request) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement u : s.users()) {
            if (uids.contains(u.getAsJsonObject().get("uid"))) {
                users.add(fields(u.getAsJsonObject(), "uid", "username", "avatar", "signature"));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("pages", (users.size() + PAGESIZE - 1) / PAGESIZE);
        reply.add("users", slice(users, request, PAGESIZE));
        return reply;
    }

    /** A section's sort filter: each chosen key holds the thread's value, or its first choice, which stands for all. */
    private static boolean sorted(JsonObject forum, JsonObject sortvalue, JsonObject thread) {
        for (String key : forum.has("sort") ? sortvalue.keySet() : new java.util.HashSet<String>()) {
            for (JsonElement data : forum.getAsJsonObject("sort").getAsJsonArray("data")) {
                JsonArray chosen = sortvalue.getAsJsonArray(key);
                if (text(data, "keyid").equals(key) && !chosen.contains(data.getAsJsonObject().getAsJsonArray("choices").get(0).getAsJsonObject().get("fieldid"))
                        && !chosen.contains(new JsonPrimitive(thread.getAsJsonObject("sortvalue") == null ? "" : text(thread.getAsJsonObject("sortvalue"), key)))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The thread of that tid if the auth is its author's; else refused. */
    private static JsonObject own(StubServer s, String tid, String auth) {
        JsonObject thread = thread(s, tid);
        if (!text(user(s, auth), "uid").equals(text(thread, "authorid"))) {
            throw new StubServer.Refused("1", "只能编辑自己的帖子");
        }
        return thread;
    }

    /** The thread's page: subject, author, message, likes, rewards and replies; its script hands the post and the share text to the app. */
    private static String html(StubServer s, JsonObject thread) {
        thread.addProperty("views", number(thread, "views") + 1);
        String message = escape(text(thread, "message"));
        for (JsonElement a : list(s, "attachments")) {
            message = message.replace("[attachimg]" + text(a, "aid") + "[/attachimg]", "<img src=\"" + text(a, "path") + "\">");
        }
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(escape(text(thread, "subject")))
                .append("</title></head><body><h1>").append(escape(text(thread, "subject"))).append("</h1><p>").append(escape(text(thread, "author")))
                .append(" ").append(time(number(thread, "dateline"))).append(" 阅读 ").append(text(thread, "views")).append("</p><div>")
                .append(message.replace("\n", "<br>"))
                .append("</div><p>").append(thread.getAsJsonArray("likes").size()).append("人赞过 · ").append(thread.getAsJsonArray("rewards").size())
                .append("人打赏</p><h2>回复 ").append(thread.getAsJsonArray("replies").size()).append("</h2>");
        for (JsonElement r : thread.getAsJsonArray("replies")) {
            page.append("<p id=\"pid").append(text(r, "pid")).append("\"><b>").append(escape(text(r, "author"))).append("</b> ")
                    .append(escape(text(r, "message")));
            for (JsonElement pic : r.getAsJsonObject().getAsJsonArray("pics")) {
                page.append("<img src=\"").append(pic.getAsString()).append("\">");
            }
            page.append("</p>");
        }
        JsonObject post = fields(thread, "id=tid", "author", "authorid", "message");
        post.addProperty("likecount", String.valueOf(thread.getAsJsonArray("likes").size()));
        return page.append("<script>app.setPost(").append(new JsonPrimitive(post.toString())).append(");app.setShare('', ")
                .append(new JsonPrimitive(text(thread, "subject"))).append(", ").append(new JsonPrimitive(text(thread, "message")))
                .append(", location.href);</script></body></html>").toString();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Adds the uid to the list, or takes it out if there; true when it is in now. */
    static boolean toggle(JsonArray uids, String uid) {
        if (uids.remove(new JsonPrimitive(uid))) {
            return false;
        }
        uids.add(uid);
        return true;
    }

    /** A new object with some fields of another: "name", or "name=name in the source". */
    private static JsonObject fields(JsonObject source, String... names) {
        JsonObject out = new JsonObject();
        for (String name : names) {
            String from = name.substring(name.indexOf('=') + 1);
            out.add(name.replaceAll("=.*", ""), source.has(from) ? source.get(from) : new JsonPrimitive(""));
        }
        return out;
    }

    /** The id after the highest of that key in the items. */
    private static String next(JsonArray items, String key) {
        long max = 0;
        for (JsonElement item : items) {
            max = Math.max(max, number(item, key));
        }
        return String.valueOf(max + 1);
    }

    private static JsonArray list(StubServer s, String key) {
        return s.stored(key).getAsJsonArray();
    }

    static long number(JsonElement object, String key) {
        String value = text(object, key);
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }
}
