package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The endpoints the new shell's fund screens call, beside those of the core route classes:
 * the old shell's bank cards (vip/), and the ybb/ host of the savings, investor, lending, swap, mining-machine,
 * team, ranking and block-explorer screens. Their coin is ACC (held in the spot account like any coin); savings
 * sit in the "ybb" account; machines are bought with USDT. Also the merchant bond (zbt/otc/getBondsConfig) and the
 * block explorer's coin page (www/coin/{name}).
 */
class ZbtFundRoutes extends Routes {
    static final String ACC = "acc", YBB = "ybb";
    /** The savings' daily profit rate. */
    static final BigDecimal YBB_RATE = new BigDecimal("0.001");
    /** ACC paid to become an investor. */
    static final BigDecimal ACTIVATION = new BigDecimal("100");
    /** The machines for sale: name, type, price in USDT, daily yield, output coin. */
    static final String[][] MILLS = {
            {"1", "FOT矿机", "FOT", "100", "0.01", "fot"}, {"2", "FOT矿机", "FOT-Pro", "500", "0.012", "fot"},
            {"3", "RYT矿机", "RYT", "200", "0.011", "ryt"}, {"4", "SRT矿机", "SRT", "300", "0.011", "srt"},
            {"5", "SOT矿机", "SOT", "400", "0.013", "sot"}};
    /** The free machine and what a daily sign-in gives. */
    static final BigDecimal SIGN_AWARD = new BigDecimal("1");
    /** Coins that can pay a scanned account, with their price in USDT. */
    static final String[][] SWAP = {{ACC, "0.5"}, {"usdt", "1"}};
    /** The bond a merchant keeps frozen in the spot account. */
    static final BigDecimal BOND = new BigDecimal("1000");
    static final String BOND_COIN = "usdt";

    ZbtFundRoutes(ExchangeServer server) {
        super(server);
    }

    @Override
    void register() {
        bankCards();
        savings();
        investor();
        lending();
        swap();
        mills();
        team();
        explorer();
        zbt("otc", "getBondsConfig", r -> obj("name", BOND_COIN.toUpperCase(), "number", BOND, "email", "otc@localhost"));
        server.route("GET", "www/coin/{name}", ExchangeServer.Envelope.BARE, false, r -> {
            State.Coin c = st().coins.get(r.str("name"));
            if (c == null) return new okhttp3.mockwebserver.MockResponse().setResponseCode(404).setBody("no such coin");
            BigDecimal held = BigDecimal.ZERO;
            for (State.User x : st().users.values()) held = held.add(st().bal(x.id, State.SPOT, c.name).total());
            return new okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<html><body><h1>" + c.fullName + " (" + c.name.toUpperCase() + ")</h1><p>Held: "
                            + held.stripTrailingZeros().toPlainString() + "</p></body></html>");
        });
    }

    // ---- helpers ----

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** A reply of the ybb/sibi/ actions: code and info are "200" when done, else code 500 and the reason in info. */
    void action(String name, ExchangeServer.Handler h) {
        server.route(null, "ybb/sibi/" + name, ExchangeServer.Envelope.BARE, true, r -> {
            try {
                h.handle(r);
                return obj("code", "200", "status", "200", "info", "200");
            } catch (Fail f) {
                if (Fail.AUTH.equals(f.code)) throw f;
                return obj("code", "500", "status", "500", "info", f.getMessage());
            }
        });
    }

    List<State.Record> mine(State.User u, String type) {
        return st().records(u, type, null);
    }

    State.Record record(State.User u, long id) {
        for (State.Record x : st().records) if (x.id == id && (x.userId == u.id || String.valueOf(u.id).equals(x.memo))) return x;
        throw new Fail(Fail.PARAM, "no such record");
    }

    static <T> JsonArray pageOf(List<T> all, Req r, java.util.function.Function<T, Object> f) {
        int size = r.num("limit", r.num("pageSize", 20));
        return list(page(all, r.num("page", r.num("pageNo", 1)), size), f);
    }

    // ---- bank cards of the old shell (vip/) ----

    private void bankCards() {
        String[][] banks = OtcRoutes.BANKS;
        sibi("vip", "getRechargeBank", r -> {
            JsonArray a = new JsonArray();
            for (String[] b : banks) a.add(obj("id", b[0], "name", b[1], "tag", b[2], "img", ""));
            return obj("rechargeBanks", a);
        });
        sibi("vip", "addBankCard", r -> {
            State.User u = r.user();
            String account = r.need("account"), bankId = r.need("bankId");
            String name = null;
            for (String[] b : banks) if (b[0].equals(bankId)) name = b[1];
            if (name == null) throw new Fail(Fail.PARAM, "unknown bank");
            if (!account.matches("\\d{12,19}")) throw new Fail(Fail.PARAM, "the card number is not valid");
            State.Payment p = new State.Payment();
            p.id = st().next();
            p.userId = u.id;
            p.bankType = 1;
            p.bankId = Integer.parseInt(bankId);
            p.bankName = name;
            p.account = account;
            p.name = r.str("realName", u.realName);
            p.img = r.str("province") + " " + r.str("city") + " " + r.need("bankBranch");
            st().payments.add(p);
            return ok("the bank card was added");
        });
        sibi("vip", "getBankCardList", r -> {
            State.User u = r.user();
            JsonArray a = new JsonArray();
            for (State.Payment p : st().payments) {
                if (p.userId != u.id || p.bankType != 1) continue;
                String n = p.account;
                a.add(obj("id", String.valueOf(p.id), "bankName", p.bankName, "branchName", p.img.trim(), "img", "",
                        "shortBankCard", "**** " + n.substring(Math.max(0, n.length() - 4))));
            }
            return obj("bankList", a);
        });
        sibi("vip", "doDelBankcard", r -> {
            State.User u = r.user();
            long id = r.lng("brlId", -1);
            if (!st().payments.removeIf(p -> p.id == id && p.userId == u.id && p.bankType == 1)) throw new Fail(Fail.PARAM, "no such bank card");
            return ok("the bank card was deleted");
        });
    }

    // ---- savings: ACC moved between the spot and the ybb account ----

    private void savings() {
        ybb("gcex/v1/gcexBorrowShow", r -> {
            State.User u = r.user();
            BigDecimal total = BigDecimal.ZERO;
            for (State.User x : st().users.values()) total = total.add(st().bal(x.id, YBB, ACC).available);
            // yesterday's profit: the rate on what was saved when today began (today's moves in and out taken back)
            BigDecimal held = st().bal(u.id, YBB, ACC).available;
            String today = time(System.currentTimeMillis()).substring(0, 10);
            for (State.Record x : mine(u, "transfer"))
                if (time(x.time).startsWith(today)) held = held.subtract(x.to.equals(YBB) ? x.amount : x.from.equals(YBB) ? x.amount.negate() : BigDecimal.ZERO);
            return obj("systemTotalYbb", total, "availableYbb", st().bal(u.id, YBB, ACC).available, "lastDayProfit", held.multiply(YBB_RATE).setScale(8, RoundingMode.DOWN),
                    "availableCyt", st().bal(u.id, State.SPOT, ACC).available, "introduce", "Savings in ACC, moved in and out at any time.");
        });
        ybb("gcex/v1/addGcexBorrow", r -> {
            State.User u = r.user();
            boolean in = r.num("type", 0) == 0;
            st().transfer(u, ACC, r.amount("amount"), in ? State.SPOT : YBB, in ? YBB : State.SPOT);
            return ok(in ? "transferred in" : "transferred out");
        });
        ybb("gcex/v1/getGcexBorrowList", r -> {
            List<State.Record> all = new ArrayList<>();
            for (State.Record x : mine(r.user(), "transfer")) if (x.from.equals(YBB) || x.to.equals(YBB)) all.add(x);
            return obj("list", pageOf(all, r, x -> obj("id", String.valueOf(x.id), "fromName", x.coin, "amount", x.amount,
                    "doAmount", x.amount, "createTime", time(x.time), "status", x.to.equals(YBB) ? 0 : 1)));
        });
    }

    // ---- becoming an investor ----

    private void investor() {
        ybb("gcex/v1/gcexActivInvestShow", r -> obj("introduction", ACTIVATION, "balanceAcc", st().bal(r.user().id, State.SPOT, ACC).available));
        ybb("gcex/v1/gcexActivInvest", r -> {
            State.User u = r.user();
            st().checkSafePwd(u, r.str("payPassword"));
            if (u.extra.containsKey("ybb.investor")) throw new Fail("you are an investor already");
            State.Bal b = st().bal(u.id, State.SPOT, ACC);
            if (b.available.compareTo(ACTIVATION) < 0) throw new Fail(Fail.FUNDS, "not enough ACC");
            b.available = b.available.subtract(ACTIVATION);
            st().record(u, "invest", ACC, ACTIVATION).status = 0;
            u.extra.put("ybb.investor", "1");
            return ok("activated");
        });
        ybb("gcex/v1/getGcexOrderList", r -> obj("list", pageOf(mine(r.user(), "invest"), r,
                x -> obj("id", String.valueOf(x.id), "type", "0", "amount", x.amount, "createTime", time(x.time), "status", x.status))));
    }

    // ---- lending a coin to another user's address, and its repayment ----

    private void lending() {
        ybb("sibi/getTransfers", r -> {
            State.User u = r.user();
            JsonArray a = new JsonArray();
            for (java.util.Map.Entry<String, State.Bal> e : st().account(u.id, State.SPOT).entrySet())
                a.add(obj("coiName", e.getKey(), "coinName", e.getKey(), "balance", e.getValue().available));
            return a;
        });
        action("addTransfers", r -> {
            State.User u = r.user();
            st().checkSafePwd(u, r.secret("safePwd"));
            String coin = r.need("coinName").toLowerCase(), address = r.need("address");
            State.User to = null;
            for (State.User x : st().users.values()) if (address.equals(st().addresses.get(x.id + "/" + coin))) to = x;
            if (to == null) throw new Fail(Fail.PARAM, "no account has this address");
            if (to.id == u.id) throw new Fail(Fail.PARAM, "this is your own address");
            move(u, to, coin, r.amount("amount"));
            State.Record x = st().record(u, "lend", coin, r.amount("amount"));
            x.from = st().address(u, coin);
            x.to = address;
            x.memo = String.valueOf(to.id);
            return null;
        });
        ybb("sibi/getTransfersOrder", r -> {
            State.User u = r.user();
            List<State.Record> all = new ArrayList<>();
            // the loans and the swaps (ShanDuiActivity's records icon opens this list too), of either side
            for (State.Record x : st().records)
                if ((x.type.equals("lend") || x.type.equals("swap")) && (x.userId == u.id || String.valueOf(u.id).equals(x.memo))) all.add(x);
            return list(all, x -> obj("id", String.valueOf(x.id), "coinName", x.coin, "amount", x.amount.toPlainString(), "pay", x.from,
                    "payee", x.to, "createdTime", time(x.time), "status", x.status));
        });
        // a loan is repaid from the borrower's account back to the lender; a savings entry is taken out again
        ybb("gcex/v1/endGcexBorrow", r -> {
            State.User u = r.user();
            State.Record x = record(u, r.lng("id", -1));
            if (!x.type.equals("lend")) throw new Fail("nothing is owed on this record");
            if (x.status == 1) throw new Fail("this loan is repaid already");
            move(st().users.get(Integer.parseInt(x.memo)), st().users.get(x.userId), x.coin, x.amount);
            x.status = 1;
            return ok("repaid");
        });
    }

    void move(State.User from, State.User to, String coin, BigDecimal amount) {
        State.Bal a = st().bal(from.id, State.SPOT, coin);
        if (a.available.compareTo(amount) < 0) throw new Fail(Fail.FUNDS, "insufficient balance");
        a.available = a.available.subtract(amount);
        State.Bal b = st().bal(to.id, State.SPOT, coin);
        b.available = b.available.add(amount);
    }

    // ---- paying a scanned account in a chosen coin ----

    private void swap() {
        ybb("sibi/getShanDui", r -> {
            JsonArray a = new JsonArray();
            for (String[] c : SWAP) a.add(obj("coinName", c[0], "price", c[1]));
            return a;
        });
        action("addShanDui", r -> {
            State.User u = r.user();
            st().checkSafePwd(u, r.secret("safePwd"));
            String coin = r.need("coinName").toLowerCase();
            BigDecimal price = null;
            for (String[] c : SWAP) if (c[0].equals(coin)) price = new BigDecimal(c[1]);
            if (price == null) throw new Fail(Fail.PARAM, "this coin can not pay");
            State.User to = st().userByName(r.need("payeeUser"));
            if (to == null) throw new Fail(Fail.PARAM, "no such account");
            BigDecimal amount = r.amount("amount").divide(price, 8, RoundingMode.DOWN);
            move(u, to, coin, amount);
            State.Record x = st().record(u, "swap", coin, amount);
            x.from = u.userName;
            x.to = to.userName;
            x.memo = String.valueOf(to.id);
            return null;
        });
    }

    // ---- mining machines ----

    JsonObject mill(String[] m) {
        return obj("id", m[0], "millName", m[1], "typeName", m[2], "name", m[2], "price", m[3], "dayYield", m[4], "outCoin", m[5],
                "coinName", m[5], "picture", "", "line", 1, "holdSattus", 0, "jingDu", "0", "fuel", 0, "descMultiple", 1,
                "ruinCoin", ACC, "ruinCoinRatio", "0", "yield", "0", "pledgeRate", 0, "fromNameUsdt", 0);
    }

    String[] mill(String id) {
        for (String[] m : MILLS) if (m[0].equals(id)) return m;
        throw new Fail(Fail.PARAM, "no such machine");
    }

    private void mills() {
        ybb("sibi/getMillName", r -> {
            JsonArray a = new JsonArray();
            for (String[] m : MILLS) if (m[2].indexOf('-') < 0) a.add(mill(m));
            return a;
        });
        ybb("sibi/getMillByName", r -> {
            String name = r.str("millName");
            List<String[]> all = new ArrayList<>();
            for (String[] m : MILLS) if (name.isEmpty() || m[1].equals(name)) all.add(m);
            return pageOf(all, r, this::mill);
        });
        ybb("sibi/getMill", r -> mill(mill(r.need("millId"))));
        action("addMill", r -> {
            State.User u = r.user();
            st().checkSafePwd(u, r.secret("safePwd"));
            String[] m = mill(r.need("millId"));
            State.Bal b = st().bal(u.id, State.SPOT, "usdt");
            BigDecimal price = new BigDecimal(m[3]);
            if (b.available.compareTo(price) < 0) throw new Fail(Fail.FUNDS, "not enough USDT");
            b.available = b.available.subtract(price);
            st().record(u, "mill", "usdt", price).memo = m[0];
            return null;
        });
        ybb("sibi/getMillOrder", r -> pageOf(mine(r.user(), "mill"), r, x -> {
            JsonObject o = mill(mill(x.memo));
            o.addProperty("id", String.valueOf(x.id));
            o.addProperty("millId", x.memo);
            o.addProperty("createdTime", time(x.time));
            return o;
        }));
        ybb("sibi/getMianFei", r -> {
            State.User u = r.user();
            String today = time(System.currentTimeMillis()).substring(0, 10);
            return obj("sign", today.equals(u.extra.get("ybb.signed")) ? 2 : 1, "millName", "Free machine", "picture", "",
                    "price", 0, "award", SIGN_AWARD, "coinName", ACC, "list", list(mine(u, "sign"),
                            x -> obj("id", String.valueOf(x.id), "amount", x.amount.toPlainString(), "createTime", time(x.time))));
        });
        action("sign", r -> {
            State.User u = r.user();
            String today = time(System.currentTimeMillis()).substring(0, 10);
            if (u.realAuth != 2) throw new Fail("verify your identity first");
            if (today.equals(u.extra.get("ybb.signed"))) throw new Fail("you have signed in today");
            u.extra.put("ybb.signed", today);
            st().bal(u, ACC).available = st().bal(u, ACC).available.add(SIGN_AWARD);
            st().record(u, "sign", ACC, SIGN_AWARD);
            return null;
        });
    }

    // ---- team and ranking ----

    List<State.User> invited(State.User u) {
        List<State.User> l = new ArrayList<>();
        for (State.User x : st().users.values()) if (u.recommendCode.equalsIgnoreCase(x.extra.getOrDefault("invitedBy", ""))) l.add(x);
        return l;
    }

    List<State.User> team(State.User u) {
        List<State.User> all = new ArrayList<>();
        for (State.User x : invited(u)) {
            all.add(x);
            all.addAll(team(x));
        }
        return all;
    }

    BigDecimal bought(State.User u) {
        BigDecimal s = BigDecimal.ZERO;
        for (State.Record x : mine(u, "mill")) s = s.add(x.amount);
        return s;
    }

    /** USDT of machines bought from which a user is a member (1), diamond (2) or super (3) node. */
    static final BigDecimal[] NODES = {new BigDecimal("100"), new BigDecimal("1000"), new BigDecimal("5000")};

    int node(State.User u) {
        int rank = 0;
        while (rank < NODES.length && bought(u).compareTo(NODES[rank]) >= 0) rank++;
        return rank;
    }

    private void team() {
        ybb("teamTop", r -> {
            State.User u = r.user();
            List<State.User> direct = invited(u), team = team(u);
            int valid = 0;
            BigDecimal teamAmount = BigDecimal.ZERO, biggest = BigDecimal.ZERO;
            for (State.User x : direct) if (bought(x).signum() > 0) valid++;
            for (State.User x : team) teamAmount = teamAmount.add(bought(x));
            // the small area: the team's machines less the biggest direct referral's line (his and his team's)
            for (State.User x : direct) {
                BigDecimal line = bought(x);
                for (State.User y : team(x)) line = line.add(bought(y));
                biggest = biggest.max(line);
            }
            return obj("teamAmount", teamAmount, "straightPeople", direct.size(), "validStraightPeople", valid,
                    "teamPeople", team.size(), "quAmount", teamAmount.subtract(biggest).intValue(), "myAmount", bought(u));
        });
        ybb("childList", r -> list(invited(r.user()), x -> obj("userId", x.id, "userName", x.userName,
                "myAmount", bought(x), "teamAmount", team(x).size())));
        // type 0 investors, 1 to 3 the node ranks (member, diamond, super: the machines bought reach NODES[type - 1], not the next);
        // the ranking is by machines bought
        ybb("gcex/v1/getGcexTopList", r -> {
            int type = r.num("type", 0);
            List<State.User> all = new ArrayList<>();
            for (State.User x : st().users.values())
                if (type == 0 ? x.extra.containsKey("ybb.investor") : node(x) == type) all.add(x);
            all.sort((a, b) -> bought(b).compareTo(bought(a)));
            return obj("list", pageOf(all, r, x -> obj("userName", x.userName, "profitAmount", bought(x))));
        });
    }

    // ---- block explorer: the coins and their supply ----

    private void explorer() {
        ybb("sibi/getCoinRuin", r -> {
            JsonArray a = new JsonArray();
            for (State.Coin c : st().coins.values()) {
                // issued: what every account holds and what was burned (the ACC paid to become an investor);
                // circulating: what is not frozen (in orders, adverts, bonds)
                BigDecimal held = BigDecimal.ZERO, free = BigDecimal.ZERO, burned = BigDecimal.ZERO;
                for (java.util.Map.Entry<String, State.Bal> e : st().bals.entrySet())
                    if (e.getKey().endsWith("/" + c.name)) {
                        held = held.add(e.getValue().total());
                        free = free.add(e.getValue().available);
                    }
                for (State.Record x : st().records) if (x.type.equals("invest") && x.coin.equals(c.name)) burned = burned.add(x.amount);
                a.add(obj("name", c.name.toUpperCase(), "picture", "", "issue", held.add(burned), "flow", free, "ruin", burned,
                        "url", server.url() + "www/coin/" + c.name));
            }
            return a;
        });
    }
}
