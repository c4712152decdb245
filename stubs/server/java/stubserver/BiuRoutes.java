// Server stand-in: the routes of short posts (sharecircle) and video uploads, on the hosts that ApiConstants.getHost gives them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stored under plain seed keys: "biu_posts" (each post as the app's WfxlistBean: id, authorid, author, message,
 * dateline (seconds), topic id, sortlist of images, videopath, praiselist of liker uids, replylist of comments) and "biu_topics"
 * (id, title, listimg, detailimg). Counts, the viewer's like, topic participants and joined topics follow from the
 * posts; the viewer is the account whose auth the app sends in the "auth" header.
 */
final class BiuRoutes {
    private static final String SC = "api/sharecircle/";
    private static final Pattern TOPIC = Pattern.compile("#([^#]+)#");
    private static final Pattern FILE = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"");

    static void install(StubServer s) {
        s.on(StubServer.HOST2, SC + "topic/get_topic_index", body -> {
            JsonElement req = StubServer.parse(body);
            JsonObject viewer = viewer(s);
            JsonObject topic = has(req, "tid") || has(req, "name") ? topic(s, req) : null;
            if (topic == null && (has(req, "tid") || has(req, "name"))) {
                throw new StubServer.Refused("1", "话题不存在");
            }
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement p : s.list("biu_posts")) {
                if (topic == null || StubServer.text(p, "topic").equals(StubServer.text(topic, "id"))) {
                    posts.add(view(p.getAsJsonObject(), viewer));
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("hastopic", viewer == null ? 0 : by(s, StubServer.text(viewer, "uid")).size());
            JsonArray hot = new JsonArray();
            for (JsonObject p : top(posts, 5)) {
                JsonObject h = new JsonObject();
                h.addProperty("id", StubServer.text(p, "id"));
                h.addProperty("username", StubServer.text(p, "author"));
                h.addProperty("content", StubServer.text(p, "message"));
                h.addProperty("img", firstImage(p, "thumb"));
                hot.add(h);
            }
            reply.add("hot_post", hot);
            reply.add("topics", topicInfos(s, s.list("biu_topics")));
            JsonArray page = page(posts, req);
            reply.add("posts", page);
            reply.addProperty("posts_totalpage", pages(posts.size(), req));
            return reply;
        });
        s.on(StubServer.HOST2, SC + "topic/topic_list", body -> {
            JsonElement req = StubServer.parse(body);
            JsonObject reply = new JsonObject();
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement t : topicInfos(s, s.list("biu_topics"))) {
                all.add(t.getAsJsonObject());
            }
            reply.add("isrectopic", page(all, req));
            JsonObject viewer = viewer(s);
            JsonArray joined = new JsonArray();
            for (JsonObject t : all) {
                if (viewer != null && authors(s, StubServer.text(t, "id")).containsKey(StubServer.text(viewer, "uid"))) {
                    joined.add(t);
                }
            }
            reply.add("jointopic", joined);
            return reply;
        });
        s.on(StubServer.HOST2, SC + "topic/get_topic_by_name", body -> {
            String name = StubServer.text(StubServer.parse(body), "name");
            JsonArray found = new JsonArray();
            for (JsonElement t : s.list("biu_topics")) {
                if (!name.isEmpty() && StubServer.text(t, "title").contains(name)) {
                    found.add(t);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("topic", topicInfos(s, found));
            return reply;
        });
        s.on(StubServer.HOST2, SC + "topic/get_topic_detail", body -> {
            JsonObject topic = topic(s, StubServer.parse(body));
            if (topic == null) {
                throw new StubServer.Refused("1", "话题不存在");
            }
            JsonObject reply = info(s, topic);
            reply.addProperty("detailimg", StubServer.text(topic, "detailimg"));
            JsonArray avatars = new JsonArray();
            for (JsonObject user : authors(s, StubServer.text(topic, "id")).values()) {
                avatars.add(StubServer.text(user, "avatar"));
            }
            reply.add("part_avatars", avatars);
            return reply;
        });
        s.on(StubServer.HOST2, SC + "topic/topic_part_users", body -> {
            JsonElement req = StubServer.parse(body);
            return users(new ArrayList<>(authors(s, StubServer.text(req, "tid")).values()), req);
        });
        s.on(StubServer.HOST2, SC + "post/post_like_users", body -> {
            JsonElement req = StubServer.parse(body);
            List<JsonObject> likers = new ArrayList<>();
            for (JsonElement uid : post(s, StubServer.text(req, "postid")).getAsJsonArray("praiselist")) {
                likers.add(user(s, uid.getAsString(), "", ""));
            }
            return users(likers, req);
        });
        s.on(StubServer.HOST2, SC + "post/like_kh", body -> {
            JsonObject post = post(s, StubServer.text(StubServer.parse(body), "postid"));
            JsonArray likes = post.getAsJsonArray("praiselist");
            JsonElement uid = signedIn(s).get("uid");
            if (!likes.remove(uid)) {
                likes.add(uid);
            }
            return notice(s, StubServer.text(post, "authorid"), StubServer.text(post, "id"));
        });
        s.on(StubServer.HOST2, SC + "comment/send_comment", body -> {
            JsonElement req = StubServer.parse(body);
            JsonObject viewer = signedIn(s);
            JsonObject post = post(s, StubServer.text(req, "postid"));
            if (StubServer.text(req, "comment").trim().isEmpty()) {
                throw new StubServer.Refused("1", "回复内容不能为空");
            }
            JsonObject comment = new JsonObject();
            String cid = String.valueOf(s.received(SC + "comment/send_comment").size());
            comment.addProperty("cid", cid);
            comment.addProperty("authorid", StubServer.text(viewer, "uid"));
            comment.addProperty("author", StubServer.text(viewer, "username"));
            comment.addProperty("message", StubServer.text(req, "comment"));
            comment.addProperty("pid", StubServer.text(req, "to_uid"));
            comment.addProperty("requtename", StubServer.text(req, "to_username"));
            post.getAsJsonArray("replylist").add(comment);
            String to = StubServer.text(req, "to_uid");
            JsonObject reply = notice(s, to.isEmpty() ? StubServer.text(post, "authorid") : to, StubServer.text(post, "id"));
            reply.addProperty("new_id", cid);
            return reply;
        });
        s.page(StubServer.HOST2, SC + "post/post_detail", id -> {
            // the detail page hands the post, its share and the viewer's like to the app's JS interface "app"
            JsonObject viewer = viewer(s);
            JsonObject post = view(post(s, id), viewer);
            StringBuilder html = new StringBuilder("<html><body><h3>").append(escape(StubServer.text(post, "author")))
                    .append("</h3><p>").append(escape(StubServer.text(post, "showtime"))).append("</p><p>")
                    .append(escape(StubServer.text(post, "message"))).append("</p><p>")
                    .append(StubServer.text(post, "likecount")).append("人喜欢</p>");
            JsonArray comments = post.getAsJsonArray("replylist");
            for (int i = 0; i < comments.size(); i++) {
                JsonElement c = comments.get(i);
                String to = StubServer.text(c, "requtename");
                html.append("<p><a onclick=\"app.toReplay(").append(escape(quote(StubServer.text(c, "authorid") + "," + StubServer.text(c, "author")
                        + "," + (i + 1) + "," + StubServer.text(c, "cid")))).append(")\">").append(escape(StubServer.text(c, "author")
                        + (to.isEmpty() ? "" : " 回复 " + to) + "：" + StubServer.text(c, "message"))).append("</a></p>");
            }
            html.append("<p><a onclick=\"app.toReplay('')\">回复</a></p><script>app.setPost(").append(quote(post.toString()))
                    .append(");app.setShare(").append(quote(firstImage(post, "thumb"))).append(",").append(quote(StubServer.text(post, "sharetext")))
                    .append(",").append(quote(StubServer.text(post, "message"))).append(",").append(quote(StubServer.text(post, "weiurl")))
                    .append(");").append("1".equals(StubServer.text(post, "praid")) ? "app.setLiked();" : "").append("</script></body></html>");
            return html.toString();
        });
        s.on(StubServer.HOST2, SC + "post/post_hot", body -> {
            JsonElement req = StubServer.parse(body);
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement p : s.list("biu_posts")) {
                posts.add(view(p.getAsJsonObject(), null));
            }
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject p : top(posts, posts.size())) {
                JsonObject h = new JsonObject();
                h.addProperty("id", StubServer.text(p, "id"));
                h.addProperty("content", StubServer.text(p, "message"));
                h.addProperty("likes", StubServer.text(p, "likecount"));
                h.addProperty("readcount", StubServer.text(p, "readcount"));
                JsonArray images = p.getAsJsonArray("sortlist");
                h.add("sortlist", images.size() > 0 ? images.get(0) : new JsonObject());
                hot.add(h);
            }
            JsonObject reply = new JsonObject();
            reply.add("hot_post", page(hot, req));
            reply.addProperty("pageCount", pages(hot.size(), req));
            return reply;
        });
        s.on(StubServer.HOST2, SC + "post/delete_post", body -> {
            JsonObject viewer = signedIn(s);
            JsonObject post = post(s, StubServer.text(StubServer.parse(body), "postid"));
            if (!StubServer.text(post, "authorid").equals(StubServer.text(viewer, "uid"))
                    && !"管理员".equals(StubServer.text(viewer, "grouptitle"))) {
                throw new StubServer.Refused("1", "只能删除自己的帖子");
            }
            s.list("biu_posts").remove(post);
            return new JsonObject();
        });
        s.on(StubServer.HOST2, SC + "post/sendpost", body -> {
            JsonElement req = StubServer.parse(body);
            JsonObject viewer = signedIn(s);
            String message = StubServer.text(req, "message");
            JsonArray imgs = req.getAsJsonObject().has("imgs") ? req.getAsJsonObject().getAsJsonArray("imgs") : new JsonArray();
            String video = StubServer.text(req, "videopath");
            if (message.trim().isEmpty() && imgs.size() == 0 && video.isEmpty()) {
                throw new StubServer.Refused("1", "请输入内容");
            }
            JsonObject post = new JsonObject();
            int id = 0;
            for (JsonElement p : s.list("biu_posts")) {
                id = Math.max(id, Integer.parseInt(StubServer.text(p, "id")));
            }
            post.addProperty("id", String.valueOf(id + 1));
            post.addProperty("authorid", StubServer.text(viewer, "uid"));
            post.addProperty("author", StubServer.text(viewer, "username"));
            post.addProperty("avatar", StubServer.text(viewer, "avatar"));
            post.addProperty("dateline", BbsRoutes.now());
            post.addProperty("message", message);
            post.addProperty("topic", topicOf(s, message));
            JsonArray sortlist = new JsonArray();
            for (JsonElement img : imgs) {
                JsonObject image = new JsonObject();
                image.addProperty("thumb", img.getAsString());
                image.addProperty("thumb_image", img.getAsString());
                sortlist.add(image);
            }
            if (imgs.size() == 0 && !video.isEmpty()) {
                // the video's cover, made by the server (no frame is drawn here)
                JsonObject cover = new JsonObject();
                cover.addProperty("thumb", "");
                cover.addProperty("thumb_image", "");
                sortlist.add(cover);
            }
            post.add("sortlist", sortlist);
            post.addProperty("videopath", video);
            post.addProperty("usergroup_level", "1");
            post.add("praiselist", new JsonArray());
            post.add("replylist", new JsonArray());
            post.addProperty("readcount", "0");
            JsonArray posts = s.list("biu_posts");
            posts.add(post);
            for (int i = posts.size() - 1; i > 0; i--) {
                posts.set(i, posts.get(i - 1)); // the newest first
            }
            posts.set(0, post);
            JsonObject reply = new JsonObject();
            reply.addProperty("id", StubServer.text(post, "id"));
            return reply;
        });
        s.on(StubServer.HOST2, SC + "post/post_upload_imgs", body -> upload(s, body, SC + "post/post_upload_imgs"));
        s.on(StubServer.HOST2, "api/common/upload_video", body -> upload(s, body, "api/common/upload_video"));
        s.on(StubServer.HOST5, "push_umeng", body -> {
            // the push service is not rebuilt: the notice is kept (received) and the devices it names are counted
            String devices = StubServer.text(StubServer.parse(body), "devicelist");
            JsonObject reply = new JsonObject();
            reply.addProperty("sent", devices.isEmpty() ? 0 : devices.split(",").length);
            return reply;
        });
    }

    private static boolean has(JsonElement req, String key) {
        return !StubServer.text(req, key).isEmpty();
    }

    /** The signed-in account of the request (by its "auth" header), or null. */
    static JsonObject viewer(StubServer s) {
        return MemberRoutes.find(s, "auth", s.header("auth"));
    }

    private static JsonObject signedIn(StubServer s) {
        return BbsRoutes.user(s, s.header("auth"));
    }

    private static JsonObject post(StubServer s, String id) {
        for (JsonElement p : s.list("biu_posts")) {
            if (StubServer.text(p, "id").equals(id)) {
                return p.getAsJsonObject();
            }
        }
        throw new StubServer.Refused("1", "帖子不存在或已删除");
    }

    /** A stored account, else the author of a post by that uid, else a plain one of the given name and avatar. */
    private static JsonObject user(StubServer s, String uid, String name, String avatar) {
        for (JsonElement u : s.users()) {
            if (StubServer.text(u, "uid").equals(uid)) {
                return u.getAsJsonObject();
            }
        }
        for (JsonElement p : s.list("biu_posts")) {
            if (name.isEmpty() && StubServer.text(p, "authorid").equals(uid)) {
                name = StubServer.text(p, "author");
                avatar = StubServer.text(p, "avatar");
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("username", name);
        user.addProperty("avatar", avatar);
        return user;
    }

    /** The post as the viewer sees it: how long ago it was sent, its counts and whether the viewer liked it. */
    static JsonObject view(JsonObject post, JsonObject viewer) {
        JsonObject view = post.deepCopy();
        long ago = BbsRoutes.now() - BbsRoutes.number(post, "dateline");
        view.addProperty("showtime", ago < 60 ? "刚刚" : ago < 3600 ? ago / 60 + "分钟前" : ago < 86400 ? ago / 3600 + "小时前"
                : BbsRoutes.time(BbsRoutes.number(post, "dateline")));
        view.addProperty("likecount", String.valueOf(post.getAsJsonArray("praiselist").size()));
        view.addProperty("replies", String.valueOf(post.getAsJsonArray("replylist").size()));
        view.addProperty("praid", viewer != null && post.getAsJsonArray("praiselist").contains(viewer.get("uid")) ? "1" : "0");
        view.addProperty("weiurl", "http://" + StubServer.HOST2 + "/mocuz/manage/index.php?/api/sharecircle/post/post_detail/" + StubServer.text(post, "id"));
        view.addProperty("sharetext", StubServer.text(post, "author") + "的微分享");
        return view;
    }

    static List<JsonElement> by(StubServer s, String uid) {
        List<JsonElement> posts = new ArrayList<>();
        for (JsonElement p : s.list("biu_posts")) {
            if (StubServer.text(p, "authorid").equals(uid)) {
                posts.add(p);
            }
        }
        return posts;
    }

    /** The most liked first. */
    private static List<JsonObject> top(List<JsonObject> posts, int n) {
        List<JsonObject> sorted = new ArrayList<>(posts);
        sorted.sort(Comparator.comparingInt((JsonObject p) -> -Integer.parseInt(StubServer.text(p, "likecount"))));
        return sorted.subList(0, Math.min(n, sorted.size()));
    }

    private static String firstImage(JsonObject post, String key) {
        JsonArray images = post.getAsJsonArray("sortlist");
        return images.size() == 0 ? "" : StubServer.text(images.get(0), key);
    }

    /** The topic named by "tid", else by "name"; null if none. */
    private static JsonObject topic(StubServer s, JsonElement req) {
        for (JsonElement t : s.list("biu_topics")) {
            if (has(req, "tid") ? StubServer.text(t, "id").equals(StubServer.text(req, "tid"))
                    : StubServer.text(t, "title").equals(StubServer.text(req, "name"))) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    /** The id of the first #topic# in a message, the topic being made if new; "" if none. */
    private static String topicOf(StubServer s, String message) {
        Matcher m = TOPIC.matcher(message);
        if (!m.find()) {
            return "";
        }
        JsonObject named = new JsonObject();
        named.addProperty("name", m.group(1));
        JsonObject topic = topic(s, named);
        if (topic == null) {
            topic = new JsonObject();
            topic.addProperty("id", String.valueOf(s.list("biu_topics").size() + 1));
            topic.addProperty("title", m.group(1));
            topic.addProperty("listimg", "");
            topic.addProperty("detailimg", "");
            s.list("biu_topics").add(topic);
        }
        return StubServer.text(topic, "id");
    }

    /** The authors of a topic's posts, by uid. */
    static Map<String, JsonObject> authors(StubServer s, String tid) {
        Map<String, JsonObject> authors = new LinkedHashMap<>();
        for (JsonElement p : s.list("biu_posts")) {
            if (StubServer.text(p, "topic").equals(tid)) {
                String uid = StubServer.text(p, "authorid");
                authors.put(uid, user(s, uid, StubServer.text(p, "author"), StubServer.text(p, "avatar")));
            }
        }
        return authors;
    }

    /** A topic with its counts: participants and pictures of its posts. */
    private static JsonObject info(StubServer s, JsonObject topic) {
        int pictures = 0;
        for (JsonElement p : s.list("biu_posts")) {
            if (StubServer.text(p, "topic").equals(StubServer.text(topic, "id")) && StubServer.text(p, "videopath").isEmpty()) {
                pictures += p.getAsJsonObject().getAsJsonArray("sortlist").size();
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", StubServer.text(topic, "id"));
        info.addProperty("title", StubServer.text(topic, "title"));
        info.addProperty("listimg", StubServer.text(topic, "listimg"));
        info.addProperty("involcount", String.valueOf(authors(s, StubServer.text(topic, "id")).size()));
        info.addProperty("piccount", String.valueOf(pictures));
        return info;
    }

    private static JsonArray topicInfos(StubServer s, JsonArray topics) {
        JsonArray infos = new JsonArray();
        for (JsonElement t : topics) {
            infos.add(info(s, t.getAsJsonObject()));
        }
        return infos;
    }

    /** A page of people, as LikePersonsBean. */
    private static JsonObject users(List<JsonObject> people, JsonElement req) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject u : people) {
            JsonObject person = new JsonObject();
            for (String key : new String[]{"uid", "username", "signature", "avatar"}) {
                person.addProperty(key, StubServer.text(u, key));
            }
            shown.add(person);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("pages", pages(shown.size(), req));
        reply.add("users", page(shown, req));
        return reply;
    }

    private static int size(JsonElement req) {
        String size = req.isJsonObject() ? StubServer.text(req, "pagesize") : "";
        return size.isEmpty() ? 10 : Integer.parseInt(size);
    }

    static JsonArray page(List<JsonObject> list, JsonElement req) {
        String p = req.isJsonObject() ? StubServer.text(req, "page") : "";
        int from = ((p.isEmpty() ? 1 : Integer.parseInt(p)) - 1) * size(req);
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < list.size() && i < from + size(req); i++) {
            page.add(list.get(i));
        }
        return page;
    }

    static int pages(int count, JsonElement req) {
        return (count + size(req) - 1) / size(req);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A JavaScript string literal. */
    private static String quote(String text) {
        return "'" + text.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }

    /** What a like or comment answers: the devices to notify (the receiver's), for the app's push. */
    private static JsonObject notice(StubServer s, String to, String postid) {
        JsonObject reply = new JsonObject();
        reply.addProperty("devicelist", StubServer.text(user(s, to, "", ""), "device"));
        reply.addProperty("errmsg", "");
        reply.addProperty("new_id", postid);
        return reply;
    }

    /** A file sent as multipart form data ("auth", "file"): kept, answered with the address where it is served. */
    private static JsonObject upload(StubServer s, String body, String route) {
        signedIn(s);
        Matcher m = FILE.matcher(body);
        if (!m.find() || m.group(1).isEmpty()) {
            throw new StubServer.Refused("1", "没有收到文件");
        }
        String aid = String.valueOf(s.received(route).size());
        JsonObject reply = new JsonObject();
        reply.addProperty("aid", aid);
        reply.addProperty("path", s.file(aid + "/" + m.group(1), s.part("file")));
        return reply;
    }
}
