package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.List;
import java.util.function.Function;

/**
 * A group of endpoints. Subclasses register handlers in register(); a handler returns the reply's data
 * (a JsonElement, or ok(message, data)) or throws Fail, and the server wraps it in the route's envelope.
 */
abstract class Routes {
    final ExchangeServer server;

    Routes(ExchangeServer server) {
        this.server = server;
    }

    abstract void register();

    State st() {
        return server.state;
    }

    /** An old-shell endpoint on one of its hosts (vip, user, trans, ticker, analysis, new, file, www, ip). */
    void sibi(String host, String name, ExchangeServer.Handler h) {
        server.route(null, host + "/" + name, ExchangeServer.Envelope.SIBI, true, h);
    }

    /** An old-shell endpoint whose reply has no envelope. */
    void sibiBare(String host, String name, boolean signed, ExchangeServer.Handler h) {
        server.route(null, host + "/" + name, ExchangeServer.Envelope.BARE, signed, h);
    }

    /** An old-shell ybb/ endpoint (HttpResult3). */
    void ybb(String name, ExchangeServer.Handler h) {
        server.route(null, "ybb/" + name, ExchangeServer.Envelope.SIBI3, true, h);
    }

    /** A new-shell endpoint under zbt/<service>/ (main, user, trade, safe, c2c, otc, fund, market). */
    void zbt(String service, String name, ExchangeServer.Handler h) {
        server.route(null, "zbt/" + service + "/" + name, ExchangeServer.Envelope.ZBT, true, h);
    }

    /** A contract REST endpoint under contract/ ({name} segments are path variables). */
    void contract(String verb, String path, ExchangeServer.Handler h) {
        server.route(verb, "contract/" + path, ExchangeServer.Envelope.CONTRACT, false, h);
    }

    static final class Ok {
        final String msg;
        final JsonElement data;

        Ok(String msg, JsonElement data) {
            this.msg = msg;
            this.data = data;
        }
    }

    static Ok ok(String msg, JsonElement data) {
        return new Ok(msg, data);
    }

    static Ok ok(String msg) {
        return new Ok(msg, null);
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof BigDecimal) return new JsonPrimitive(((BigDecimal) v).stripTrailingZeros().toPlainString());
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(String.valueOf(v));
    }

    /** A JSON object from key, value pairs (BigDecimal values become plain decimal strings). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add(json(o));
        return a;
    }

    static <T> JsonArray list(Iterable<T> items, Function<T, Object> f) {
        JsonArray a = new JsonArray();
        for (T t : items) a.add(json(f.apply(t)));
        return a;
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        int from = Math.max(0, (Math.max(1, pageIndex) - 1) * pageSize);
        return from >= all.size() ? all.subList(0, 0) : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    static BigDecimal dec(double d) {
        return BigDecimal.valueOf(d);
    }

    /** The user's profile as the new shell's UserInfoModel and the old shell's UserInfo read it. */
    JsonObject userInfo(State.User u) {
        return obj("userId", u.id, "userName", u.userName, "nickName", u.nickName, "countryCode", u.countryCode,
                "mobile", u.mobile, "email", u.email, "mobileAuth", u.mobile.isEmpty() ? 0 : 1, "emailAuth", u.email.isEmpty() ? 0 : 1,
                "googleAuth", u.googleAuth, "loginAuth", u.loginAuth, "loginPwd", 1, "loginPwdLevel", level(u.password),
                "safePwd", u.safePwd.isEmpty() ? 0 : 1, "safePwdLevel", level(u.safePwd), "realAuth", u.realAuth,
                "realName", u.realName, "cardId", u.cardId, "recommendCode", u.recommendCode, "recommendId", 0, "vipLevel", u.vipLevel,
                "vipLevelName", "VIP" + u.vipLevel, "bonusPoint", 0, "planStatus", 0, "coinName", "", "node", "", "star", 0,
                "stars", 0, "invest", "0", "registerTime", u.createTime, "userType", u.userType);
    }

    /** Password strength 0-5 as the app counts it: digits, lower, upper, other; one more when long. */
    static int level(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 20) return 0;
        int l = 0;
        if (pwd.matches(".*\\d+.*")) l++;
        if (pwd.matches(".*[a-z]+.*")) l++;
        if (pwd.matches(".*[A-Z]+.*")) l++;
        if (pwd.matches(".*\\W+.*")) l++;
        if (l > 1 && pwd.length() > 12) l++;
        return l;
    }
}
