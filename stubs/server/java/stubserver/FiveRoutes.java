// Server stand-in: the routes of the merchant card and shops, on the hosts that ApiConstants.getHost gives them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Host 4 (FiveAddress): the user's side under "api/..." (shops, the card, its records, orders and codes), the
 * merchant's side under "shopadmin/index/..." (login by account, then every call carries the shop's sauth).
 * State: the seed's five_card (texts, prices per duration), five_areas, five_shops (with account and praising
 * uids), five_cards (card end per uid, in seconds), five_codes, five_records (consumptions), five_buys (card
 * purchases and activations) and five_orders. A card is of level "2" while its end lies ahead, else "1".
 */
final class FiveRoutes {
    private static final String HOST = StubServer.HOST2;
    private static final String[] SHOP_ROW = {"sid", "name", "pic", "date", "level", "shop_des"};

    static void install(final StubServer s) {
        s.on(HOST, "api/index", body -> {
            JsonObject reply = page(shops(s, null, null), body);
            reply.add("area", s.stored("five_areas"));
            return reply;
        });
        s.on(HOST, "api/shop/get_list", body -> {
            String category = StubServer.text(StubServer.parse(body), "category");
            return page(shops(s, category.equals("0") ? null : "category", category), body);
        });
        s.on(HOST, "api/shop/get_level2_list", body -> page(shops(s, "level", "2"), body));
        s.on(HOST, "api/shop/detail", body -> {
            JsonElement request = StubServer.parse(body);
            JsonObject shop = shop(s, "sid", StubServer.text(request, "sid"), "商家不存在");
            JsonObject reply = new JsonObject();
            reply.addProperty("shop_des", StubServer.text(shop, "shop_des"));
            reply.addProperty("address", StubServer.text(shop, "address"));
            StringBuilder tel = new StringBuilder();
            for (JsonElement t : shop.getAsJsonArray("tel")) {
                tel.append(tel.length() == 0 ? "" : " ").append(t.getAsString());
            }
            reply.addProperty("tel", tel.toString());
            JsonArray praise = shop.getAsJsonArray("praise");
            reply.addProperty("praise", String.valueOf(praise.size()));
            reply.addProperty("is_praise", praise.contains(uid(s, request)) ? "1" : "0");
            return reply;
        });
        s.on(HOST, "api/shop/praise", body -> {
            JsonElement request = StubServer.parse(body);
            JsonArray praise = shop(s, "sid", StubServer.text(request, "sid"), "商家不存在").getAsJsonArray("praise");
            JsonElement uid = uid(s, request);
            if (!praise.remove(uid)) {
                praise.add(uid);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("praise", String.valueOf(praise.size()));
            return reply;
        });
        s.on(HOST, "api/card/info", body -> {
            JsonObject card = s.stored("five_card").getAsJsonObject();
            JsonObject reply = new JsonObject();
            long end = end(s, uid(s, StubServer.parse(body)).getAsString());
            reply.addProperty("level", end > BbsRoutes.now() ? "2" : "1");
            reply.addProperty("end_time", end > 0 ? time(end * 1000) : "");
            reply.addProperty("end_timestemp", String.valueOf(end));
            for (String key : new String[]{"level1_des", "level2_des", "rules"}) {
                reply.add(key, card.get(key));
            }
            return reply;
        });
        s.on(HOST, "api/user/buy_record", body -> {
            JsonArray mine = mine(s, "five_records");
            BigDecimal saved = BigDecimal.ZERO;
            for (JsonElement r : mine) {
                saved = saved.add(new BigDecimal(StubServer.text(r, "price")).subtract(new BigDecimal(StubServer.text(r, "discount_price"))));
            }
            JsonObject reply = page(mine, body);
            reply.addProperty("save_money", saved.toPlainString());
            return reply;
        });
        s.on(HOST, "api/user/card_record", body -> page(mine(s, "five_buys"), body));
        s.on(HOST, "api/user/createOrder", body -> {
            JsonElement request = StubServer.parse(body);
            JsonElement price = s.stored("five_card").getAsJsonObject().getAsJsonObject("prices").get(StubServer.text(request, "duration"));
            if (price == null) {
                throw new StubServer.Refused("1", "请选择开通天数");
            }
            JsonArray orders = s.stored("five_orders").getAsJsonArray();
            JsonObject order = new JsonObject();
            order.addProperty("outtradeno", "CARD" + (1000 + orders.size()));
            order.addProperty("money", price.getAsString());
            order.addProperty("outtradetitle", "权益卡" + StubServer.text(request, "duration") + "天");
            order.addProperty("appcode", StubServer.text(s.stored("five_card"), "appcode"));
            order.add("uid", uid(s, request));
            order.addProperty("duration", StubServer.text(request, "duration"));
            orders.add(order);
            return order;
        });
        // the card is extended once per order of this user that a wallet payment of its money paid; the order's own duration counts
        s.on(HOST, "api/user/cardcreate", body -> {
            JsonElement request = StubServer.parse(body);
            for (JsonElement o : s.stored("five_orders").getAsJsonArray()) {
                JsonObject order = o.getAsJsonObject();
                if (StubServer.text(order, "outtradeno").equals(StubServer.text(request, "outtradeno"))
                        && order.get("uid").equals(uid(s, request)) && !order.has("used")) {
                    if (!WalletRoutes.paid(s, StubServer.text(order, "outtradeno"), StubServer.text(order, "money"))) {
                        throw new StubServer.Refused("1", "订单未支付");
                    }
                    order.addProperty("used", "1");
                    return extend(s, order.get("uid").getAsString(), StubServer.text(order, "duration"), "2");
                }
            }
            throw new StubServer.Refused("1", "订单无效");
        });
        s.on(HOST, "api/user/code", body -> {
            JsonElement request = StubServer.parse(body);
            JsonArray codes = s.stored("five_codes").getAsJsonArray();
            for (JsonElement c : codes) {
                if (StubServer.text(c, "code").equals(StubServer.text(request, "code"))) {
                    codes.remove(c);
                    return extend(s, uid(s, request).getAsString(), StubServer.text(c, "duration"), "1");
                }
            }
            throw new StubServer.Refused("1", "激活码无效");
        });
        s.on(HOST, "shopadmin/index/login", body -> {
            JsonElement request = StubServer.parse(body);
            for (JsonElement shop : s.stored("five_shops").getAsJsonArray()) {
                if (StubServer.text(shop, "username").equals(StubServer.text(request, "username"))
                        && StubServer.text(shop, "password").equals(StubServer.text(request, "password"))) {
                    JsonObject reply = shop.getAsJsonObject().deepCopy();
                    reply.remove("password");
                    reply.remove("praise");
                    return reply;
                }
            }
            throw new StubServer.Refused("1", "账号或密码错误");
        });
        s.on(HOST, "shopadmin/index/orderlist", body -> {
            JsonElement request = StubServer.parse(body);
            String sid = StubServer.text(merchant(s, request), "sid");
            JsonArray list = new JsonArray();
            for (JsonElement r : newestFirst(s.stored("five_records"))) {
                if (StubServer.text(r, "sid").equals(sid) && StubServer.text(r, "create_time").startsWith(StubServer.text(request, "date"))) {
                    list.add(r);
                }
            }
            return page(list, body);
        });
        s.on(HOST, "shopadmin/index/info", body -> {
            JsonElement request = StubServer.parse(body);
            JsonObject reply = new JsonObject();
            reply.addProperty("shop_level", StubServer.text(merchant(s, request), "level"));
            reply.addProperty("user_level", end(s, user(s, request).get("uid").getAsString()) > BbsRoutes.now() ? "2" : "1");
            return reply;
        });
        s.on(HOST, "shopadmin/index/record", body -> {
            JsonElement request = StubServer.parse(body);
            JsonObject shop = merchant(s, request);
            JsonObject user = user(s, request);
            String level = StubServer.text(request, "level");
            boolean high = StubServer.text(shop, "level").equals("2") && end(s, user.get("uid").getAsString()) > BbsRoutes.now();
            if (!level.equals("1") && !(level.equals("2") && high)) {
                throw new StubServer.Refused("1", "权益卡等级不符");
            }
            BigDecimal price;
            BigDecimal discount;
            try {
                price = new BigDecimal(StubServer.text(request, "price"));
                discount = new BigDecimal(StubServer.text(request, "discount_price"));
            } catch (NumberFormatException e) {
                throw new StubServer.Refused("1", "请输入正确的价格");
            }
            if (discount.compareTo(price) > 0) {
                throw new StubServer.Refused("1", "折后价不能大于原价");
            }
            JsonObject record = new JsonObject();
            record.add("uid", user.get("uid"));
            record.add("username", user.get("username"));
            record.add("sid", shop.get("sid"));
            record.add("name", shop.get("name"));
            record.addProperty("price", price.toPlainString());
            record.addProperty("discount_price", discount.toPlainString());
            record.addProperty("create_time", time(System.currentTimeMillis()));
            record.addProperty("number", StubServer.text(request, "number"));
            record.addProperty("level", level);
            s.stored("five_records").getAsJsonArray().add(record);
            return new JsonObject();
        });
        // a new password gives the shop a new sauth: the old one no longer serves
        s.on(HOST, "shopadmin/index/password", body -> {
            JsonElement request = StubServer.parse(body);
            JsonObject shop = merchant(s, request);
            if (!StubServer.text(shop, "password").equals(StubServer.text(request, "old_password"))) {
                throw new StubServer.Refused("1", "原密码错误");
            }
            if (StubServer.text(request, "new_password").isEmpty()) {
                throw new StubServer.Refused("1", "请输入新密码");
            }
            shop.addProperty("password", StubServer.text(request, "new_password"));
            shop.addProperty("sauth", "sauth-" + StubServer.text(shop, "username") + "-" + s.received("shopadmin/index/password").size());
            JsonObject reply = new JsonObject();
            reply.add("sauth", shop.get("sauth"));
            return reply;
        });
    }

    /** The shop rows (all, or those whose key has that value), without their accounts. */
    private static JsonArray shops(StubServer s, String key, String value) {
        JsonArray list = new JsonArray();
        for (JsonElement shop : s.stored("five_shops").getAsJsonArray()) {
            if (key == null || StubServer.text(shop, key).equals(value)) {
                JsonObject row = new JsonObject();
                for (String k : SHOP_ROW) {
                    row.add(k, shop.getAsJsonObject().get(k));
                }
                list.add(row);
            }
        }
        return list;
    }

    /** The shop whose key has that value; else refused with the message. */
    private static JsonObject shop(StubServer s, String key, String value, String refusal) {
        for (JsonElement shop : s.stored("five_shops").getAsJsonArray()) {
            if (!value.isEmpty() && StubServer.text(shop, key).equals(value)) {
                return shop.getAsJsonObject();
            }
        }
        throw new StubServer.Refused("1", refusal);
    }

    /** The logged-in shop of a merchant's call, by its sauth. */
    private static JsonObject merchant(StubServer s, JsonElement request) {
        return shop(s, "sauth", StubServer.text(request, "sauth"), "登录已失效，请重新登录");
    }

    /** The card holder of a scanned card (imageauth is the user's uid). */
    private static JsonObject user(StubServer s, JsonElement request) {
        JsonObject user = MemberRoutes.find(s, "uid", StubServer.text(request, "imageauth"));
        if (user == null) {
            throw new StubServer.Refused("1", "该卡不存在");
        }
        return user;
    }

    /** The uid of a user's call; refused when it names no account. */
    private static JsonElement uid(StubServer s, JsonElement request) {
        JsonObject user = MemberRoutes.find(s, "uid", StubServer.text(request, "uid"));
        if (user == null) {
            throw new StubServer.Refused("1", "请先登录");
        }
        return user.get("uid");
    }

    /** The items of a stored list that belong to the caller's uid (the header Api sends), newest first. */
    private static JsonArray mine(StubServer s, String key) {
        JsonObject caller = new JsonObject();
        caller.addProperty("uid", s.header("uid"));
        String uid = uid(s, caller).getAsString();
        JsonArray list = new JsonArray();
        for (JsonElement item : newestFirst(s.stored(key))) {
            if (StubServer.text(item, "uid").equals(uid)) {
                list.add(item);
            }
        }
        return list;
    }

    private static JsonArray newestFirst(JsonElement list) {
        JsonArray reversed = new JsonArray();
        for (int i = list.getAsJsonArray().size() - 1; i >= 0; i--) {
            reversed.add(list.getAsJsonArray().get(i));
        }
        return reversed;
    }

    /** Extends a user's card by days from its end, or from now when it has ended, and records it (type "1": code, "2": purchase). */
    private static JsonObject extend(StubServer s, String uid, String days, String type) {
        long start = Math.max(end(s, uid), BbsRoutes.now());
        long end = start + Long.parseLong(days) * 24 * 3600;
        JsonObject card = new JsonObject();
        card.addProperty("end_timestemp", String.valueOf(end));
        s.stored("five_cards").getAsJsonObject().add(uid, card);
        JsonObject buy = new JsonObject();
        buy.addProperty("uid", uid);
        buy.addProperty("type", type);
        buy.addProperty("start_time", time(start * 1000));
        buy.addProperty("end_time", time(end * 1000));
        buy.addProperty("duration", days);
        s.stored("five_buys").getAsJsonArray().add(buy);
        return buy;
    }

    /** The end of a user's card in seconds; 0 when the user has none. */
    private static long end(StubServer s, String uid) {
        JsonElement card = s.stored("five_cards").getAsJsonObject().get(uid);
        return card == null ? 0 : Long.parseLong(StubServer.text(card, "end_timestemp"));
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** One page of a list ("page" from 1, "pagesize" 10 unless sent) with the list's total. */
    private static JsonObject page(JsonArray all, String body) {
        JsonElement request = StubServer.parse(body);
        int size = StubServer.text(request, "pagesize").isEmpty() ? 10 : Integer.parseInt(StubServer.text(request, "pagesize"));
        int page = StubServer.text(request, "page").isEmpty() ? 1 : Integer.parseInt(StubServer.text(request, "page"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) {
            list.add(all.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        reply.addProperty("total", all.size());
        return reply;
    }
}
