// Server stand-in: the wallet platform (token, codes, open, bind, account, top up, cashier, withdrawal, records, payout accounts, pay password, phone) on the wallet host.
package stubserver;

import static stubserver.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The wallet platform: "wallets" holds each wallet under its user name (balance, phone, payout accounts alipay and
 * wepurse, paypwd, and its "records", oldest first). Every api/dev route refuses a call without a token that
 * oauth/token handed out with "401". A code can be checked for the phone and busitype it was sent for.
 * Record trantype: 1 top-up, 2 payment (from the balance it keeps the order's outtradeno), 3 withdrawal, 4 reward given, 5 reward received.
 */
final class WalletRoutes {
    /** One api/dev route: the reply data for the parsed request. */
    private interface Call {
        JsonElement handle(JsonElement request);
    }

    static void install(final StubServer s) {
        final Set<String> tokens = new HashSet<>();
        final Set<String> sent = new HashSet<>();
        s.on(StubServer.WALLET, "token", body -> {
            // the credentials come as a form body (name=value&...), never in the address
            JsonObject fields = ServiceRoutes.form(body);
            for (String name : Arrays.asList("username", "password", "grant_type", "client_id", "client_secret")) {
                if (!fields.has(name)) {
                    throw new StubServer.Refused("1", "invalid_request");
                }
            }
            JsonObject token = new JsonObject();
            token.addProperty("access_token", "wallet-" + s.received("token").size());
            token.addProperty("token_type", "Bearer");
            token.addProperty("expires_in", "7200");
            tokens.add("Bearer " + text(token, "access_token"));
            return token;
        });
        dev(s, tokens, "getverify", request -> {
            // the SMS service is not rebuilt: the code sent is the seed's sms_code
            sent.add(text(request, "phone") + "/" + text(request, "busitype"));
            return new JsonObject();
        });
        dev(s, tokens, "checkverify", request -> {
            if (!sent.contains(text(request, "phone") + "/" + text(request, "busitype"))
                    || !text(request, "code").equals(s.stored("sms_code").getAsString())) {
                throw new StubServer.Refused("1", "验证码错误");
            }
            return new JsonObject();
        });
        dev(s, tokens, "getaccount", request -> info(wallet(s, text(request, "username"))));
        dev(s, tokens, "register", request -> {
            if (wallets(s).has(text(request, "username")) || byPhone(s, text(request, "phone")) != null) {
                throw new StubServer.Refused("1", "已开通云钱包");
            }
            JsonObject w = new JsonObject();
            w.addProperty("balance", "0.00");
            w.addProperty("phone", text(request, "phone"));
            w.addProperty("alipay", "");
            w.addProperty("wepurse", "");
            w.addProperty("paypwd", text(request, "paypwd"));
            w.add("records", new JsonArray());
            wallets(s).add(text(request, "username"), w);
            return info(w);
        });
        dev(s, tokens, "binding", request -> {
            JsonObject w = byPhone(s, text(request, "phone"));
            if (w == null) {
                throw new StubServer.Refused("1", "该手机号未开通云钱包");
            }
            wallets(s).add(text(request, "username"), w);
            return info(w);
        });
        dev(s, tokens, "precharge", request -> {
            // busitype 1 tops up, 2 pays an app's order, 3 rewards; paid outside the wallet, the order waits for its payment
            String busitype = text(request, "busitype");
            String title = "1".equals(busitype) ? "钱包充值" : "2".equals(busitype) ? text(request, "outtradetitle") : "打赏";
            boolean alipay = "alipay".equals(text(request, "paytype"));
            JsonObject order = record(wallet(s, text(request, "username")), "1".equals(busitype) ? "1" : "2".equals(busitype) ? "2" : "4",
                    title, money(request), "待支付", alipay ? "支付宝" : "微信", text(request, "appcode"), text(request, "tousername"));
            JsonObject reply = new JsonObject();
            if (alipay) {
                reply.addProperty("payType", "1");
                reply.addProperty("signstr", "out_trade_no=" + text(order, "tradeno") + "&total_amount=" + text(order, "fee") + "&subject=" + title);
            } else {
                reply.addProperty("payType", "2");
                reply.addProperty("cfurl", "https://" + StubServer.WALLET + "/wallet/h5pay?tradeno=" + text(order, "tradeno"));
            }
            return reply;
        });
        dev(s, tokens, "consume", request -> {
            JsonObject w = pay(s, text(request, "username"), request);
            record(w, "2", text(request, "outtradetitle"), money(request), "已完成", "余额", text(request, "remark"), "")
                    .addProperty("outtradeno", text(request, "outtradeno"));
            return new JsonObject();
        });
        dev(s, tokens, "reward", request -> {
            JsonObject to = byPhone(s, text(request, "touserphone"));
            if (to == null) {
                throw new StubServer.Refused("1", "对方未开通云钱包");
            }
            JsonObject from = pay(s, text(request, "fromusername"), request);
            to.addProperty("balance", new BigDecimal(text(to, "balance")).add(money(request)).toPlainString());
            record(from, "4", text(request, "remark"), money(request), "已完成", "余额", "", text(request, "tousername"));
            record(to, "5", text(request, "remark"), money(request), "已完成", "余额", "", text(request, "fromusername"));
            return new JsonObject();
        });
        dev(s, tokens, "withdrawapply", request -> {
            JsonObject w = pay(s, text(request, "username"), request);
            record(w, "3", "提现到" + text(request, "accountname"), money(request), "处理中",
                    "1".equals(text(request, "paytype")) ? "支付宝" : "微信", "", "");
            return new JsonObject();
        });
        dev(s, tokens, "transaction", request -> {
            // the month's records, newest first, paged; the totals count every record of the month that moved money
            String month = text(request, "month");
            int size = Integer.parseInt(text(request, "pagesize"));
            int first = (Integer.parseInt(text(request, "pageNum")) - 1) * size;
            JsonArray records = wallet(s, text(request, "username")).getAsJsonArray("records");
            JsonArray page = new JsonArray();
            BigDecimal income = new BigDecimal("0.00");
            BigDecimal cost = new BigDecimal("0.00");
            for (int i = records.size() - 1, n = 0; i >= 0; i--) {
                JsonElement r = records.get(i);
                if (!text(r, "starttime").startsWith(month)) {
                    continue;
                }
                if (!"待支付".equals(text(r, "orderstatus"))) {
                    BigDecimal fee = new BigDecimal(text(r, "fee"));
                    if ("1".equals(text(r, "trantype")) || "5".equals(text(r, "trantype"))) {
                        income = income.add(fee);
                    } else {
                        cost = cost.add(fee);
                    }
                }
                if (n >= first && n < first + size) {
                    page.add(r);
                }
                n++;
            }
            JsonObject group = new JsonObject();
            group.addProperty("month", month);
            group.addProperty("totalincome", income.toPlainString());
            group.addProperty("totalcost", cost.toPlainString());
            group.add("record", page);
            JsonArray reply = new JsonArray();
            reply.add(group);
            return reply;
        });
        dev(s, tokens, "modifythirdpayaccount", request -> {
            JsonObject w = wallet(s, text(request, "username"));
            w.addProperty("1".equals(text(request, "paytype")) ? "alipay" : "wepurse", text(request, "accountname"));
            return info(w);
        });
        dev(s, tokens, "modifypaypwd", request -> {
            wallet(s, text(request, "username")).addProperty("paypwd", text(request, "paypwd"));
            return new JsonObject();
        });
        dev(s, tokens, "modifyphone", request -> {
            JsonObject w = wallet(s, text(request, "username"));
            if (!text(w, "phone").equals(text(request, "oldphone"))) {
                throw new StubServer.Refused("1", "原手机号不符");
            }
            if (byPhone(s, text(request, "newphone")) != null) {
                throw new StubServer.Refused("1", "该手机号已开通云钱包");
            }
            w.addProperty("phone", text(request, "newphone"));
            return info(w);
        });
    }

    /** Serves an api/dev route on the wallet host for the holders of a token. */
    private static void dev(final StubServer s, final Set<String> tokens, String route, final Call call) {
        s.on(StubServer.WALLET, route, body -> {
            if (!tokens.contains(s.header("Authorization"))) {
                throw new StubServer.Refused("401", "401");
            }
            return call.handle(StubServer.parse(body));
        });
    }

    private static JsonObject wallets(StubServer s) {
        return s.stored("wallets").getAsJsonObject();
    }

    /** The wallet stored under that user name. */
    private static JsonObject wallet(StubServer s, String username) {
        JsonElement w = wallets(s).get(username);
        if (w == null) {
            throw new StubServer.Refused("1", "未开通云钱包");
        }
        return w.getAsJsonObject();
    }

    /** The wallet of that phone, or null. */
    private static JsonObject byPhone(StubServer s, String phone) {
        for (Map.Entry<String, JsonElement> e : wallets(s).entrySet()) {
            if (text(e.getValue(), "phone").equals(phone)) {
                return e.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    /** Pays the request's money from that user's wallet, with its pay password. */
    private static JsonObject pay(StubServer s, String username, JsonElement request) {
        JsonObject w = wallet(s, username);
        if (!text(w, "paypwd").equals(text(request, "paypwd"))) {
            throw new StubServer.Refused("1", "支付密码错误");
        }
        BigDecimal left = new BigDecimal(text(w, "balance")).subtract(money(request));
        if (left.signum() < 0) {
            throw new StubServer.Refused("1", "余额不足");
        }
        w.addProperty("balance", left.toPlainString());
        return w;
    }

    private static BigDecimal money(JsonElement request) {
        try {
            BigDecimal money = new BigDecimal(text(request, "money"));
            if (money.signum() > 0) {
                return money.setScale(2, BigDecimal.ROUND_HALF_UP);
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new StubServer.Refused("1", "金额有误");
    }

    /** Adds a record to the wallet, numbered and dated now. */
    private static JsonObject record(JsonObject w, String trantype, String title, BigDecimal fee, String status,
                                     String paytype, String appname, String otherusername) {
        Date now = new Date();
        JsonObject r = new JsonObject();
        r.addProperty("trantype", trantype);
        r.addProperty("tradeno", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + w.getAsJsonArray("records").size());
        r.addProperty("title", title);
        r.addProperty("orderstatus", status);
        r.addProperty("starttime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
        r.addProperty("fee", fee.toPlainString());
        r.addProperty("paytype", paytype);
        r.addProperty("appname", appname);
        r.addProperty("otherusername", otherusername);
        w.getAsJsonArray("records").add(r);
        return r;
    }

    /** Whether a payment from a wallet's balance of that money has paid the app's order of that number. */
    static boolean paid(StubServer s, String outtradeno, String money) {
        for (Map.Entry<String, JsonElement> w : wallets(s).entrySet()) {
            for (JsonElement r : w.getValue().getAsJsonObject().getAsJsonArray("records")) {
                if ("2".equals(text(r, "trantype")) && outtradeno.equals(text(r, "outtradeno"))
                        && new BigDecimal(text(r, "fee")).compareTo(new BigDecimal(money)) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** What the app sees of a wallet: no pay password, no records. */
    private static JsonObject info(JsonObject w) {
        JsonObject reply = w.deepCopy();
        reply.remove("paypwd");
        reply.remove("records");
        return reply;
    }
}
