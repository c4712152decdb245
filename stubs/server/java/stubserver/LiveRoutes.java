// Server stand-in: the routes of live (categories, rooms, live login, room detail), on the hosts that ApiConstants.getHost gives them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LiveRoutes {
    static final String KK = "api.kktv1.com"; // kk_host (getWallDefault(9))

    static void install(final StubServer s) {
        s.on(StubServer.HOST2, "api/kk/index/cataList", body -> {
            JsonObject reply = new JsonObject();
            reply.add("cataList", s.stored("kk_catalist"));
            return wrap(reply);
        });
        StubServer.Handler rooms = body -> rooms(s, StubServer.parse(body));
        s.on(StubServer.HOST2, "api/kk/index/roomList", rooms);
        s.on(StubServer.HOST2, "api/kk/index/recommend_list", rooms);
        s.on(KK, "getRoomDetail", body -> {
            for (JsonElement room : s.stored("kk_rooms").getAsJsonArray()) {
                if (StubServer.text(room, "roomId").equals(s.param("roomId"))) {
                    return room;
                }
            }
            throw new StubServer.Refused("1", "房间不存在");
        });
        s.on(StubServer.HOST1, "login", body -> {
            JsonElement login = StubServer.parse(body);
            for (JsonElement u : s.users()) {
                if (StubServer.text(u, "uid").equals(StubServer.text(login, "uid"))) {
                    JsonObject user = new JsonObject();
                    user.addProperty("username", StubServer.text(login, "username"));
                    user.addProperty("uuid", "kk" + StubServer.text(login, "uid"));
                    user.addProperty("session_id", String.valueOf(s.received("login").size()));
                    return wrap(user);
                }
            }
            throw new StubServer.Refused("1", "用户不存在");
        });
    }

    /** The rooms of the category cataId, one page of pagesize; liveTotal counts them all. */
    private static JsonElement rooms(StubServer s, JsonElement request) {
        JsonArray all = new JsonArray();
        for (JsonElement room : s.stored("kk_rooms").getAsJsonArray()) {
            if (StubServer.text(room, "cataId").equals(StubServer.text(request, "cataId"))) {
                all.add(room);
            }
        }
        int size = request.getAsJsonObject().get("pagesize").getAsInt();
        int from = (request.getAsJsonObject().get("page").getAsInt() - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, all.size()); i++) {
            page.add(all.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("liveTotal", all.size());
        reply.add("roomList", page);
        return wrap(reply);
    }

    /** The live beans hold their fields under one more "data". */
    private static JsonObject wrap(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }
}
