package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/** The new shell's account, configuration, market and fund endpoints (zbt/user, main, market, fund, safe). */
class ZbtRoutes extends Routes {
    /** APIServerManager.ApiResultCode: the login replies that ask for one more step. */
    static final String NEED_GRAPH = "1011", NEED_SAFE = "1012", GOOGLE_AUTH = "1013", NONLOCAL_AUTH = "1014", MULTIPLE_AUTH = "1015";

    ZbtRoutes(ExchangeServer server) {
        super(server);
    }

    @Override
    void register() {
        user();
        main();
        market();
        fund();
        safe();
    }

    private JsonObject login(State.User u, String token) {
        return obj("token", token, "lastTime", System.currentTimeMillis(), "userInfo", userInfo(u));
    }

    private void user() {
        zbt("user", "doLogin", r -> {
            State.User u = st().checkLogin(r.str("userName"), r.secret("loginPwd"));
            String token = st().newToken(u);
            if (u.safePwd.isEmpty()) throw new Fail(NEED_SAFE, "please set a fund password").with(login(u, token));
            if (u.googleAuth == 1 && u.loginAuth == 1) throw new Fail(MULTIPLE_AUTH, "security verification").with(login(u, token));
            if (u.googleAuth == 1) throw new Fail(GOOGLE_AUTH, "Google verification").with(login(u, token));
            if (u.loginAuth == 1) throw new Fail(NONLOCAL_AUTH, "login verification").with(login(u, token));
            return ok("login successful", login(u, token));
        });
        zbt("user", "doLoginAuth", r -> {
            State.User u = r.user();
            if (u.googleAuth == 1) st().checkGoogle(u.googleSecret, r.str("googleCode"));
            if (u.loginAuth == 1) st().checkCode(target(u), r.str("dynamicCode"));
            return ok("login successful", login(u, r.str("token")));
        });
        zbt("user", "doRegister", r -> {
            String name = r.str("userName");
            st().checkCode(name, r.str("dynamicCode"));
            String invite = r.str("recommendCode");
            if (!invite.isEmpty() && st().users.values().stream().noneMatch(x -> invite.equalsIgnoreCase(x.recommendCode)))
                throw new Fail(Fail.PARAM, "invalid invitation code");
            State.User u = st().register(name, r.str("countryCode"), r.secret("loginPwd"));
            u.extra.put("invitedBy", invite);
            // RegisterFragment goes on to the fund password on need_safe, with the login data
            throw new Fail(NEED_SAFE, "registered; please set a fund password").with(login(u, st().newToken(u)));
        });
        zbt("user", "doSendCode", r -> {
            String target = r.str("mobile").isEmpty() ? r.str("email") : r.str("mobile");
            State.User u = r.userOrNull();
            if (target.isEmpty() && u != null) target = target(u);
            int type = r.num("codeType", 0);
            State.User known = target.isEmpty() ? null : st().userByName(target);
            if (type == 101 && known != null) throw new Fail("this account is already registered");
            if ((type == 102 || type == 103) && known == null) throw new Fail("this account is not registered");
            st().sendCode(target);
            return ok("the code has been sent");
        });
        zbt("user", "doSetSafePwd", r -> {
            State.User u = r.user();
            String pwd = r.secret("safePwd");
            if (pwd.isEmpty()) throw new Fail(Fail.PARAM, "please enter the fund password");
            if (pwd.equals(u.password)) throw new Fail(Fail.PARAM, "the fund password must differ from the login password");
            u.safePwd = pwd;
            return ok("the fund password is set");
        });
        zbt("user", "doFindLoginPwd", r -> {
            State.User u = known(r.str("userName"));
            st().checkCode(r.str("userName"), r.str("dynamicCode"));
            String pwd = r.secret("newLoginPwd");
            if (pwd.isEmpty()) throw new Fail(Fail.PARAM, "please enter the new password");
            u.password = pwd;
            return ok("the login password is reset");
        });
        zbt("user", "doFindSafePwd", r -> {
            State.User u = known(r.str("userName"));
            st().checkCode(r.str("userName"), r.str("dynamicCode"));
            if (!u.password.equals(r.secret("loginPwd"))) throw new Fail(Fail.PARAM, "wrong login password");
            String pwd = r.secret("newSafePwd");
            if (pwd.isEmpty()) throw new Fail(Fail.PARAM, "please enter the new fund password");
            u.safePwd = pwd;
            return ok("the fund password is reset");
        });
        zbt("user", "doLogout", r -> {
            st().logout(r.str("token"));
            return ok("logged out");
        });
        zbt("user", "doCheckUserName", r -> obj("exist", st().userByName(r.str("userName")) == null ? 0 : 1));
        zbt("user", "getUserInfo", r -> {
            State.User u = r.user();
            String plan = u.extra.getOrDefault("planCoin", "");
            return obj("userInfo", userInfo(u), "planStatus", plan.isEmpty() ? 0 : 1, "coinName", plan);
        });
        zbt("user", "checkLoginPwd", r -> {
            State.User u = r.user();
            if (!u.password.equals(r.secret("LoginPwd"))) throw new Fail(Fail.PARAM, "wrong login password");
            return ok("verified");
        });
        zbt("user", "getCountries", r -> countries());
        zbt("user", "getCardType", r -> arr(obj("id", 1, "key", "1", "name", "ID card"), obj("id", 2, "key", "2", "name", "Passport")));
        zbt("user", "getSliding", r -> sliding(r.str("userName")));
        zbt("user", "validateSliding", r -> {
            Integer x = st().sliding.remove(r.str("userName"));
            if (x == null || Math.abs(x - r.num("move", -100)) > 6) throw new Fail(Fail.PARAM, "verification failed, try again");
            return ok("verified");
        });
        zbt("user", "getSwitchConfig", r -> {
            JsonArray a = new JsonArray();
            for (String k : new String[]{"user.menu.subscription", "user.menu.partner", "user.menu.otc"})
                a.add(obj(k, Integer.parseInt(st().config.get(k))));
            return a;
        });
        zbt("user", "getAppVersion", r -> obj("version", st().config.get("app.version"), "build", Integer.parseInt(st().config.get("app.versionCode")),
                "isCompulsory", 0, "remind", 0, "url", server.url() + "www/app.apk", "description", ""));
        zbt("user", "getUserMarket", r -> {
            State.User u = r.user();
            JsonArray a = new JsonArray();
            for (int i = 0; i < u.markets.size(); i++) a.add(obj("id", i + 1, "market", u.markets.get(i)));
            return a;
        });
        zbt("user", "doEditUserMarket", r -> {
            State.User u = r.user();
            String m = st().pair(r.need("market")).name;
            u.markets.remove(m);
            if (r.num("type", 1) == 1) u.markets.add(m);
            return ok("saved");
        });
        zbt("user", "getUserCoin", r -> list(st().account(r.user().id, State.SPOT).keySet(), c -> obj("coin", c)));
        zbt("user", "doEditUserCoin", r -> ok("saved"));
        zbt("user", "recommended/list", r -> {
            // the direct invitees (paged from pageIndex 0, as MyInviteActivity counts) and the whole team below the user
            List<State.User> invited = invitees(r.user()), team = new ArrayList<>();
            for (List<State.User> level = invited; !level.isEmpty(); ) {
                team.addAll(level);
                List<State.User> next = new ArrayList<>();
                for (State.User x : level) next.addAll(invitees(x));
                level = next;
            }
            return obj("total", invited.size(), "teamNum", team.size(), "realNameNum", invited.stream().filter(x -> x.realAuth == 2).count(),
                    "teamRealNameNum", team.stream().filter(x -> x.realAuth == 2).count(),
                    "records", list(page(invited, r.num("pageIndex", 0) + 1, r.num("pageSize", 20)), x -> obj("userName", x.userName,
                            "regTime", x.createTime, "realAuth", x.realAuth, "vipLevelName", "VIP" + x.vipLevel, "partnerRoleName", "")));
        });
        server.route(null, "zbt/user/getImageCode/{font}/{width}/{height}/{time}", ExchangeServer.Envelope.ZBT, false,
                r -> png(Integer.parseInt(r.vars.get("width")), Integer.parseInt(r.vars.get("height")), new Color(0x3366cc), -1, 0));
    }

    static String target(State.User u) {
        return u.mobile.isEmpty() ? u.email : u.mobile;
    }

    State.User known(String name) {
        State.User u = st().userByName(name);
        if (u == null) throw new Fail(Fail.PARAM, "this account is not registered");
        return u;
    }

    static JsonArray countries() {
        String[][] c = {{"86", "中国", "China", "CN"}, {"852", "香港", "Hong Kong", "HK"}, {"1", "美国", "United States", "US"},
                {"44", "英国", "United Kingdom", "GB"}, {"81", "日本", "Japan", "JP"}, {"82", "韩国", "South Korea", "KR"},
                {"65", "新加坡", "Singapore", "SG"}};
        JsonArray a = new JsonArray();
        for (int i = 0; i < c.length; i++) a.add(obj("id", i + 1, "code", c[i][0], "name", c[i][1], "des", c[i][2], "shortName", c[i][3]));
        return a;
    }

    /** A sliding puzzle: a background with a dark square where the slider piece fits, at a new x each time. */
    private JsonObject sliding(String userName) throws Exception {
        Random rnd = new Random();
        int x = 60 + rnd.nextInt(160), y = 20 + rnd.nextInt(80);
        st().sliding.put(userName, x);
        String bg = Base64.getEncoder().encodeToString(image(280, 160, new Color(0x88aacc), x, y));
        String slider = Base64.getEncoder().encodeToString(image(50, 50, new Color(0x334455), -1, 0));
        return obj("component", obj("background", bg, "slider", slider, "random", rnd.nextInt(6), "y", y));
    }

    static byte[] image(int w, int h, Color color, int holeX, int holeY) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        if (holeX >= 0) {
            g.setColor(color.darker().darker());
            g.fillRect(holeX, holeY, 50, 50);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static MockResponse png(int w, int h, Color color, int holeX, int holeY) throws Exception {
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(image(w, h, color, holeX, holeY)));
    }

    // ---- configuration ----

    List<State.User> invitees(State.User u) {
        List<State.User> list = new ArrayList<>();
        for (State.User x : st().users.values()) if (u.recommendCode.equals(x.extra.get("invitedBy"))) list.add(x);
        return list;
    }

    JsonObject marketSet(State.Pair p, int sort) {
        JsonArray depth = new JsonArray();
        for (int i = p.pricePoint; i >= Math.max(0, p.pricePoint - 2); i--) depth.add(BigDecimal.ONE.movePointLeft(i).toPlainString());
        return obj("name", p.name, "sellCoinName", p.base, "buyCoinName", p.quote, "buyPoint", p.pricePoint, "sellPoint", p.amountPoint,
                "depth", depth, "display", 1, "group", p.group, "isOpen", 1, "openTime", 0, "sort", sort, "isRecommend", sort < 3 ? 1 : 0,
                "upsAndDowns", p.rate().doubleValue());
    }

    JsonObject coinSet(State.Coin c) {
        return obj("id", c.id, "name", c.name, "cnName", c.fullName, "enName", c.name.toUpperCase(), "imgUrl", "img/coin/" + c.name + ".png",
                "blockUrl", "block/" + c.name, "tradeUrl", "trade/" + c.name, "group", 0, "minCash", c.minWithdraw, "feesRate", c.fee.doubleValue(),
                "inConfigTimes", 6, "outConfigTimes", 6, "multiChainCoin", "", "coinPoint", c.point, "isMultiChain", 0, "isDisplay", 0,
                "isRemarksRequired", 0, "isPayIn", 1, "isPayOut", 1);
    }

    private void main() {
        zbt("main", "getMarketConfigApp", r -> {
            JsonArray area = new JsonArray(), records = new JsonArray();
            int sort = 0;
            for (State.Pair p : st().pairs.values()) {
                if (!r.str("market").isEmpty() && !p.name.equals(st().pair(r.str("market")).name)) continue;
                if (!area.contains(json(p.quote))) area.add(p.quote);
                records.add(marketSet(p, sort++));
            }
            return obj("area", area, "records", records);
        });
        zbt("main", "getCoinConfig", r -> {
            JsonObject o = new JsonObject();
            for (State.Coin c : st().coins.values()) if (r.str("coin").isEmpty() || c.name.equalsIgnoreCase(r.str("coin"))) o.add(c.name, coinSet(c));
            return o;
        });
        zbt("main", "getReferPrice", r -> {
            JsonObject o = new JsonObject();
            for (String c : st().coins.keySet()) o.addProperty(c, st().cny(c).setScale(4, java.math.RoundingMode.HALF_UP).toPlainString());
            return o;
        });
        zbt("main", "getMarketMore", r -> {
            JsonObject o = new JsonObject();
            for (State.Pair p : st().pairs.values())
                o.add(p.name, obj("minAmount", BigDecimal.ONE.movePointLeft(p.amountPoint), "buyMinNum", BigDecimal.ONE.movePointLeft(p.amountPoint),
                        "sellMinNum", BigDecimal.ONE.movePointLeft(p.amountPoint), "feeRate", "0.002", "pricePoint", p.pricePoint, "amountPoint", p.amountPoint));
            return o;
        });
        zbt("main", "getCoinMore", r -> {
            State.Coin c = st().coins.get(r.need("coin").toLowerCase());
            if (c == null) throw new Fail(Fail.PARAM, "unknown coin");
            // the K-line's intro tab reads data[coin].appCoinRemark (HTML)
            return obj(c.name, obj("appCoinRemark", c.fullName + " (" + c.name.toUpperCase() + ")"));
        });
        zbt("main", "getPublicKey", r -> obj("publicKey", System.getProperty("sibi.rsa.public")));
        zbt("main", "getAreas", r -> obj("list", countries()));
    }

    // ---- quotes ----

    static JsonArray ticker(State.Pair p) {
        return arr(p.name, p.group, p.last.doubleValue(), p.rate().doubleValue(), p.high.doubleValue(), p.low.doubleValue(),
                p.vol.doubleValue(), p.turnover.doubleValue());
    }

    JsonObject depth(State.Pair p, int levels) {
        JsonArray asks = new JsonArray(), bids = new JsonArray();
        for (BigDecimal[] l : st().depth(p, 2, levels)) asks.add(arr(l[0].doubleValue(), l[1].doubleValue()));
        for (BigDecimal[] l : st().depth(p, 1, levels)) bids.add(arr(l[0].doubleValue(), l[1].doubleValue()));
        return obj("market", p.name, "last", p.last.doubleValue(), "asks", asks, "bids", bids, "timestamp", System.currentTimeMillis());
    }

    /** Seconds of an interval name: 1min, 15min, 1hour, 1day, 1week, 1mon (also 1m, 1h, 1d, 1w, candle1min). */
    static long seconds(String interval) {
        String s = interval.replace("candle", "").toLowerCase();
        int i = 0;
        while (i < s.length() && Character.isDigit(s.charAt(i))) i++;
        long n = i == 0 ? 1 : Long.parseLong(s.substring(0, i));
        String unit = s.substring(i);
        if (unit.startsWith("mon")) return n * 30 * 86400;
        if (unit.startsWith("m")) return n * 60;
        if (unit.startsWith("h")) return n * 3600;
        if (unit.startsWith("d")) return n * 86400;
        if (unit.startsWith("w")) return n * 7 * 86400;
        return n;
    }

    private void market() {
        zbt("market", "getGroupMarket", r -> {
            JsonArray a = new JsonArray();
            for (State.Pair p : st().pairs.values())
                if (r.str("group").isEmpty() || String.valueOf(p.group).equals(r.str("group")) || p.quote.equalsIgnoreCase(r.str("group"))) a.add(ticker(p));
            return obj("records", a);
        });
        zbt("market", "getDepthData", r -> depth(st().pair(r.need("market")), Math.max(1, r.num("length", 20))));
        ExchangeServer.Handler trades = r -> {
            State.Pair p = st().pair(r.need("market"));
            long since = r.lng("since", 0);
            JsonArray a = new JsonArray();
            List<State.Trade> ts = new ArrayList<>(p.trades);
            int n = Math.min(ts.size(), Math.max(1, r.num("length", 50)));
            for (int i = n - 1; i >= 0; i--) {
                State.Trade t = ts.get(i);
                if (t.id > since) a.add(arr(t.time, t.price.doubleValue(), t.amount.doubleValue(), t.side == 1 ? "bid" : "ask", t.id));
            }
            return obj("market", p.name, "records", a);
        };
        zbt("market", "getLastTrade", trades);
        zbt("market", "getHistoryTrade", trades);
        zbt("market", "getChartData", r -> {
            State.Pair p = st().pair(r.need("market"));
            long since = r.lng("since", 0);
            JsonArray a = new JsonArray();
            for (State.Candle c : st().candles(p, seconds(r.str("interval", "1min")), Math.max(1, r.num("length", 500))))
                if (c.time >= since) a.add(arr(c.time, c.open.doubleValue(), c.high.doubleValue(), c.low.doubleValue(), c.close.doubleValue(), c.vol.doubleValue()));
            return obj("market", p.name, "records", a);
        });
    }

    // ---- funds ----

    /** A user's spot funds: [coin, total, available, frozen, 0, 0, 0, 0] rows and the totals in btc/usd/eth/cny. */
    JsonObject userFund(State.User u, String account) {
        JsonArray balances = new JsonArray();
        BigDecimal[] avail = new BigDecimal[4], frozen = new BigDecimal[4];
        String[] in = {"btc", "usd", "eth", "cny"};
        java.util.Arrays.fill(avail, BigDecimal.ZERO);
        java.util.Arrays.fill(frozen, BigDecimal.ZERO);
        for (Map.Entry<String, State.Bal> e : st().account(u.id, account).entrySet()) {
            State.Bal b = e.getValue();
            balances.add(arr(e.getKey(), b.total(), b.available, b.frozen, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO));
            for (int i = 0; i < 4; i++) {
                avail[i] = avail[i].add(st().value(e.getKey(), b.available, in[i]));
                frozen[i] = frozen[i].add(st().value(e.getKey(), b.frozen, in[i]));
            }
        }
        JsonObject a = new JsonObject(), f = new JsonObject();
        for (int i = 0; i < 4; i++) {
            a.addProperty(in[i], avail[i].doubleValue());
            f.addProperty(in[i], frozen[i].doubleValue());
        }
        return obj("balances", balances, "available", a, "freeze", f);
    }

    static final String[] WITHDRAW_STATUS = {"", "pending", "done", "cancelled"};
    static final java.util.List<String> RECORD_TYPES = java.util.Arrays.asList("", "deposit", "withdraw", "transfer");

    JsonObject record(State.Record x) {
        return obj("id", x.id, "coin", x.coin, "currencyType", x.coin, "name", x.coin, "coinName", x.coin.toUpperCase(), "amount", x.amount,
                "actualAmount", x.amount.subtract(x.fee), "fees", x.fee, "address", x.address, "memo", x.memo,
                // as the record screen reads it: 0 pending, 1 done, 3 cancelled
                "status", x.status == 1 ? 0 : x.status == 2 ? 1 : x.status,
                "statusName", WITHDRAW_STATUS[x.status], "subTime", x.time, "createTime", x.time, "txHash", ExchangeServer.md5("tx" + x.id),
                "confirmTimes", x.status == 2 ? 6 : 0, "unitDecimal", 8, "type", RECORD_TYPES.indexOf(x.type), "from", x.from, "to", x.to);
    }

    private void fund() {
        zbt("fund", "getUserFund", r -> userFund(r.user(), State.SPOT));
        zbt("fund", "getPayinAddress", r -> {
            State.User u = r.user();
            String coin = coin(r.need("coin"));
            return obj("coin", coin, "address", st().address(u, coin), "memo", "", "tag", r.str("tag"));
        });
        zbt("fund", "getPayOutFee", r -> {
            State.Coin c = st().coins.get(coin(r.need("coin")));
            String addr = r.str("address");
            boolean inside = !addr.isEmpty() && st().addresses.containsValue(addr);
            return obj("isSamePlatAddr", inside ? 1 : 0, "fees", arr(obj("id", c.id, "fee", c.fee, "coin", c.name)), "minCash", c.minWithdraw);
        });
        zbt("fund", "doPayoutCoin", r -> {
            State.User u = r.user();
            String coin = coin(r.need("coin"));
            State.Coin c = st().coins.get(coin);
            BigDecimal amount = r.amount("amount");
            String address = r.need("address");
            st().checkSafePwd(u, r.secret("safePwd"));
            if (u.googleAuth == 1) st().checkGoogle(u.googleSecret, r.str("googleCode"));
            if (amount.compareTo(c.minWithdraw) < 0) throw new Fail(Fail.PARAM, "the amount is below the minimum " + c.minWithdraw.toPlainString());
            boolean inside = st().addresses.containsValue(address);
            BigDecimal fee = inside ? BigDecimal.ZERO : c.fee;
            if (amount.compareTo(fee) <= 0) throw new Fail(Fail.PARAM, "the amount must be above the fee");
            st().freeze(st().bal(u, coin), amount);
            State.Record x = st().record(u, "withdraw", coin, amount);
            x.fee = fee;
            x.address = address;
            x.memo = r.str("memo");
            x.status = 1;
            return ok("the withdrawal is submitted", obj("id", x.id));
        });
        zbt("fund", "doCancelPayout", r -> {
            State.User u = r.user();
            long id = r.lng("id", r.lng("payoutId", -1));
            for (State.Record x : st().records(u, "withdraw", null)) {
                if (x.id != id) continue;
                if (x.status != 1) throw new Fail("the withdrawal can no longer be cancelled");
                if (!r.str("safePwd").isEmpty()) st().checkSafePwd(u, r.secret("safePwd"));
                st().unfreeze(st().bal(u, x.coin), x.amount);
                x.status = 3;
                return ok("the withdrawal is cancelled");
            }
            throw new Fail(Fail.PARAM, "no such withdrawal");
        });
        zbt("fund", "getPayinRecord", r -> records(r, "deposit"));
        zbt("fund", "getPayoutRecord", r -> records(r, "withdraw"));
        zbt("fund", "getAddresss", r -> {
            State.User u = r.user();
            JsonArray a = new JsonArray();
            String coin = r.str("coin");
            for (Map.Entry<String, String> e : u.extra.entrySet()) {
                if (!e.getKey().startsWith("addr/")) continue;
                String[] k = e.getKey().split("/");
                if (coin.isEmpty() || k[1].equalsIgnoreCase(coin))
                    a.add(obj("id", Long.parseLong(k[2]), "coin", k[1], "currencyType", k[1], "address", e.getValue().split("\n")[0],
                            "memo", e.getValue().split("\n", -1)[1], "name", e.getValue().split("\n", -1)[2]));
            }
            return obj("record", a);
        });
        zbt("fund", "doEditAddress", r -> {
            State.User u = r.user();
            String coin = coin(r.need("coin"));
            String given = r.str("id");
            if (r.num("type", 1) == 2 || "delete".equals(r.str("action")) || "dele".equals(r.str("type"))) {
                u.extra.keySet().removeIf(k -> k.startsWith("addr/") && k.endsWith("/" + given));
                return ok("deleted");
            }
            if (!r.str("safePwd").isEmpty()) st().checkSafePwd(u, r.secret("safePwd"));
            String id = given.isEmpty() ? String.valueOf(st().next()) : given;
            u.extra.put("addr/" + coin + "/" + id, r.need("address") + "\n" + r.str("memo") + "\n" + r.str("name", r.str("remark")));
            return ok("saved");
        });
        zbt("fund", "getBill", r -> {
            State.User u = r.user();
            List<State.Record> all = st().records(u, null, r.str("coin", r.str("coinName")));
            // a lever account's borrowing and repaying don't move the spot account
            all.removeIf(x -> x.type.equals("borrow") || x.type.equals("repay"));
            JsonArray a = new JsonArray();
            for (State.Record x : page(all, r.num("pageIndex", 1), r.num("pageSize", 20))) {
                BigDecimal change = x.type.equals("withdraw") || x.from.equals(State.SPOT) ? x.amount.negate() : x.amount;
                a.add(obj("id", x.id, "coinName", x.coin.toUpperCase(), "coin", x.coin, "billType", x.type, "type", RECORD_TYPES.indexOf(x.type),
                        "changeNumber", change, "fee", x.fee, "createTime", x.time, "subTime", x.time, "refInfo", x.from + ">" + x.to,
                        "available", x.after(State.SPOT, x.coin).available, "balance", x.after(State.SPOT, x.coin).total()));
            }
            return obj("pageIndex", r.num("pageIndex", 1), "totalCount", all.size(), "bills", a);
        });
    }

    String coin(String c) {
        c = c.toLowerCase();
        if (!st().coins.containsKey(c)) throw new Fail(Fail.PARAM, "unknown coin " + c);
        return c;
    }

    JsonObject records(Req r, String type) {
        State.User u = r.user();
        List<State.Record> all = st().records(u, type, r.str("coin"));
        return obj("pageIndex", r.num("pageIndex", 1), "totalCount", all.size(),
                "record", list(page(all, r.num("pageIndex", 1), r.num("pageSize", 20)), this::record));
    }

    // ---- security ----

    /** Checks the codes a security change asks for: the mobile/email code, the Google code, the fund password. */
    void verify(Req r, State.User u) {
        if (!r.str("dynamicCode").isEmpty()) st().checkCode(target(u), r.str("dynamicCode"));
        if (u.googleAuth == 1 && r.params.containsKey("googleCode")) st().checkGoogle(u.googleSecret, r.str("googleCode"));
    }

    private void safe() {
        zbt("safe", "getGoogleSecret", r -> {
            State.User u = r.user();
            String s = State.newSecret();
            u.extra.put("pendingGoogle", s);
            return obj("secret", s, "qrcode", "otpauth://totp/" + u.userName + "?secret=" + s);
        });
        zbt("safe", "getGoogleQrcode", r -> obj("qrcode", "otpauth://totp/" + r.user().userName + "?secret=" + r.str("secret")));
        zbt("safe", "doSetGoogleAuth", r -> {
            State.User u = r.user();
            st().checkSafePwd(u, r.secret("safePwd"));
            if ("0".equals(r.str("type"))) {
                st().checkGoogle(u.googleSecret, r.str("googleCode"));
                u.googleAuth = 0;
                return ok("Google verification is off");
            }
            String s = r.str("googleSecret");
            if (!s.equals(u.extra.get("pendingGoogle"))) throw new Fail(Fail.PARAM, "please get a new secret");
            st().checkGoogle(s, r.str("googleCode"));
            u.googleSecret = s;
            u.googleAuth = 1;
            return ok("Google verification is on");
        });
        zbt("safe", "doSetLoginAuth", r -> {
            State.User u = r.user();
            verify(r, u);
            u.loginAuth = u.loginAuth == 1 ? 0 : 1;
            return ok(u.loginAuth == 1 ? "login verification is on" : "login verification is off");
        });
        zbt("safe", "doSetUserPwd", r -> {
            State.User u = r.user();
            String old = r.secret("oldPassword"), neu = r.secret("newPassword");
            if (neu.isEmpty()) throw new Fail(Fail.PARAM, "please enter the new password");
            verify(r, u);
            if ("2".equals(r.str("type"))) {
                if (!u.safePwd.isEmpty() && !u.safePwd.equals(old)) throw new Fail(Fail.PARAM, "wrong fund password");
                u.safePwd = neu;
            } else {
                if (!u.password.equals(old)) throw new Fail(Fail.PARAM, "wrong login password");
                u.password = neu;
            }
            return ok("the password is changed");
        });
        zbt("safe", "checkSafePwd", r -> {
            st().checkSafePwd(r.user(), r.secret("safePwd"));
            return ok("verified");
        });
        zbt("safe", "doAuthEmail", r -> {
            State.User u = r.user();
            String email = r.need("email");
            if (st().userByName(email) != null) throw new Fail("this email is already in use");
            if (!u.safePwd.isEmpty()) st().checkSafePwd(u, r.secret("safePwd"));
            st().checkCode(email, r.str("emailCode"));
            u.email = email;
            return ok("the email is bound");
        });
        zbt("safe", "doAuthMobile", r -> {
            State.User u = r.user();
            String mobile = r.need("mobile");
            if (st().userByName(mobile) != null) throw new Fail("this mobile number is already in use");
            if (!u.safePwd.isEmpty()) st().checkSafePwd(u, r.secret("safePwd"));
            // the screen asks a code for the account's email (codeType 108) and sends it as emailCode
            st().checkCode(u.email, r.str("emailCode"));
            u.mobile = mobile;
            u.countryCode = r.str("countryCode", u.countryCode);
            return ok("the mobile number is bound");
        });
        zbt("safe", "doModifyMobile", r -> {
            State.User u = r.user();
            String mobile = r.need("mobile");
            st().checkCode(mobile, r.str("newMobileCode"));
            st().checkSafePwd(u, r.secret("safePwd"));
            u.mobile = mobile;
            u.countryCode = r.str("countryCode", u.countryCode);
            return ok("the mobile number is changed");
        });
        zbt("safe", "doRealAuth", r -> {
            State.User u = r.user();
            st().checkSafePwd(u, r.secret("safePwd"));
            u.realName = r.need("realName");
            u.cardId = r.need("cardId");
            for (String k : new String[]{"cardType", "cardImg"}) u.extra.put(k, r.need(k));
            u.realAuth = 2;
            return ok("verified");
        });
        zbt("safe", "getRealAuthInfo", r -> {
            State.User u = r.user();
            return obj("realAuth", u.realAuth, "status", u.realAuth, "realName", u.realName, "cardId", u.cardId, "country", u.countryCode);
        });
    }
}
