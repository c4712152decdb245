// Server stand-in: the routes of the home page (feeds, video, headlines, discovery, share sheet, content pool), on the hosts that ApiConstants.getHost gives them.
package stubserver;

import static stubserver.StubServer.HOST1;
import static stubserver.StubServer.HOST2;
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
import java.util.Locale;

/**
 * The home feed is the content pool: the forum's threads that hold a "pool" time (mod=pool_option sets it), newest
 * push first. Articles and videos are the seed's "articles" (a video has its address in "extra"); their likes and
 * comments are the forum's article stores ("article_likes", "article_comments"), keyed by aid.
 */
final class HomeRoutes {
    private static final int PAGESIZE = 10;

    static void install(StubServer s) {
        s.on(HOST1, "weather_index_3", body -> {
            JsonObject info = s.stored("weather").deepCopy().getAsJsonObject();
            info.addProperty("time", new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA).format(new Date()));
            JsonObject result = new JsonObject();
            result.add("weatherinfo", info);
            JsonObject reply = new JsonObject();
            reply.add("result", result);
            return reply;
        });
        // the game page greets the user of the auth header that the app sends with it
        s.page(HOST1, "game", rest -> {
            StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>梦游小游戏</h3><p>");
            page.append(s.header("auth").isEmpty() ? "游客" : text(BbsRoutes.user(s, s.header("auth")), "username")).append("，来玩一局吧</p>");
            for (JsonElement game : s.list("games")) {
                page.append("<p>").append(text(game, "name")).append("</p>");
            }
            return page.append("</body></html>").toString();
        });
        s.on(HOST2, "bootstart4", body -> {
            JsonObject reply = s.stored("bootstart4").deepCopy().getAsJsonObject();
            JsonObject feed = pool(s, new JsonObject());
            reply.add("content_lists", feed.get("content_lists"));
            reply.add("total_page", feed.get("total_page"));
            return reply;
        });
        s.on(HOST2, "homelist", body -> pool(s, parse(body)));
        s.on(HOST2, "getCircleTopicInvolcount", body -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("count", String.valueOf(BiuRoutes.authors(s, text(parse(body), "tid")).size()));
            return reply;
        });
        s.on(HOST2, "focuslist", body -> {
            JsonPrimitive uid = new JsonPrimitive(text(BbsRoutes.user(s, s.header("auth")), "uid"));
            List<JsonObject> followed = new ArrayList<>();
            for (JsonObject t : BbsRoutes.newest(s)) {
                if (BbsRoutes.forum(s, text(t, "fid")).getAsJsonArray("followers").contains(uid)) {
                    followed.add(t);
                }
            }
            JsonObject reply = BbsRoutes.page(s, followed, parse(body));
            reply.add("threadlist", reply.remove("list"));
            return reply;
        });
        s.on(HOST2, "discovery", body -> {
            JsonObject reply = s.stored("discovery").deepCopy().getAsJsonObject();
            reply.addProperty("errcode", "0");
            return reply;
        });
        s.on(HOST2, "deletethread", body -> {
            JsonElement request = parse(body);
            JsonObject thread = BbsRoutes.thread(s, text(request, "tid"));
            JsonObject user = BbsRoutes.user(s, text(request, "auth"));
            if (!text(user, "uid").equals(text(thread, "authorid")) && !admin(user)) {
                throw new StubServer.Refused("1", "只能删除自己的帖子");
            }
            BbsRoutes.threads(s).remove(thread);
            return new JsonObject();
        });
        s.on(HOST2, "pool_option", body -> {
            JsonElement request = parse(body);
            if (!admin(BbsRoutes.user(s, text(request, "auth")))) {
                throw new StubServer.Refused("1", "没有推送权限");
            }
            BbsRoutes.thread(s, text(request, "tid")).addProperty("pool", String.valueOf(BbsRoutes.now()));
            return new JsonObject();
        });
        s.on(HOST2, "api/video/index/get_list", body -> list(s, parse(body), true, PAGESIZE));
        s.on(BbsRoutes.JUHE, "api/article/head", body -> list(s, parse(body), false, (int) BbsRoutes.number(parse(body), "pagesize")));
        s.on(BbsRoutes.JUHE, "api/article/detail", body -> {
            JsonObject article = article(s, text(parse(body), "aid"));
            article.addProperty("popularity", String.valueOf(BbsRoutes.number(article, "popularity") + 1));
            JsonObject detail = article.deepCopy();
            detail.addProperty("likes", String.valueOf(likes(s, text(article, "aid")).size()));
            detail.add("comments", comments(s, text(article, "aid")));
            return detail;
        });
        // the article's page (a headline opened in the thread screen); the data call above has no page of its own
        s.page(BbsRoutes.JUHE, "api/article/detail", aid -> aid.isEmpty() ? null : html(s, article(s, aid)));
    }

    /** A page of the content pool as the home feed's rows, with total_page; page 1 when the request has none. */
    private static JsonObject pool(StubServer s, JsonElement request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : BbsRoutes.newest(s)) {
            if (t.has("pool")) {
                JsonObject row = BbsRoutes.row(s, t);
                row.addProperty("type", "1");
                row.addProperty("cid", text(t, "tid"));
                row.addProperty("pool", text(t, "pool"));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare(BbsRoutes.number(b, "pool"), BbsRoutes.number(a, "pool")));
        JsonObject reply = new JsonObject();
        reply.add("content_lists", BbsRoutes.slice(rows, request, PAGESIZE));
        reply.addProperty("total_page", (rows.size() + PAGESIZE - 1) / PAGESIZE);
        return reply;
    }

    /** A page of the videos (cid is their aid) or of the other articles (with their comment counts), under one more "data". */
    private static JsonObject list(StubServer s, JsonElement request, boolean videos, int size) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement a : s.list("articles")) {
            if (text(a, "extra").isEmpty() != videos) {
                JsonObject item = a.getAsJsonObject().deepCopy();
                item.addProperty("cid", text(a, "aid"));
                item.addProperty("subject", text(a, "title"));
                item.addProperty("replies", String.valueOf(comments(s, text(a, "aid")).size()));
                items.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf((items.size() + size - 1) / size));
        data.add("list", BbsRoutes.slice(items, request, size));
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    private static JsonObject article(StubServer s, String aid) {
        for (JsonElement a : s.list("articles")) {
            if (text(a, "aid").equals(aid)) {
                return a.getAsJsonObject();
            }
        }
        throw new StubServer.Refused("1", "文章不存在");
    }

    private static JsonArray likes(StubServer s, String aid) {
        JsonElement likes = s.stored("article_likes").getAsJsonObject().get(aid);
        return likes == null ? new JsonArray() : likes.getAsJsonArray();
    }

    private static JsonArray comments(StubServer s, String aid) {
        JsonArray comments = new JsonArray();
        for (JsonElement c : s.list("article_comments")) {
            if (text(c, "aid").equals(aid)) {
                comments.add(c);
            }
        }
        return comments;
    }

    /** The article's page: title, channel, text, likes and comments; its script hands the share text to the app. */
    private static String html(StubServer s, JsonObject article) {
        String aid = text(article, "aid");
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>").append(BbsRoutes.escape(text(article, "title")))
                .append("</h3><p>").append(text(article, "cname"))
                .append(" ").append(text(article, "showtime")).append("</p><p>").append(BbsRoutes.escape(text(article, "message"))).append("</p><p>")
                .append(likes(s, aid).size()).append("人赞过</p><h3>评论 ").append(comments(s, aid).size()).append("</h3>");
        for (JsonElement c : comments(s, aid)) {
            page.append("<p><b>").append(BbsRoutes.escape(text(c, "user_name"))).append("</b> ").append(BbsRoutes.escape(text(c, "content"))).append("</p>");
        }
        return page.append("<script>app.setShare('', ").append(new JsonPrimitive(text(article, "title"))).append(", ")
                .append(new JsonPrimitive(text(article, "message"))).append(", location.href);</script></body></html>").toString();
    }

    /** A manager of the forum: may delete any thread, move threads and push threads to the content pool. */
    static boolean admin(JsonObject user) {
        return "管理员".equals(text(user, "grouptitle"));
    }
}
