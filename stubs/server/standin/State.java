package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The server's data: users, tokens, accounts, pairs with their book and trades, orders, OTC, content. */
public class State {
    public static final String SPOT = "spot", CONTRACT = "contract", OTC = "otc";
    static final int MAKER = 1;

    public static class User {
        public int id;
        public String userName, mobile = "", email = "", countryCode = "86", password, safePwd = "";
        public int userType;
        public String nickName = "", realName = "", cardId = "", recommendCode, googleSecret = "";
        public int googleAuth, loginAuth, realAuth, vipLevel;
        public long createTime = System.currentTimeMillis();
        public final List<String> markets = new ArrayList<>();
        public final Map<String, String> extra = new HashMap<>();
    }

    public static class Bal {
        public BigDecimal available = BigDecimal.ZERO, frozen = BigDecimal.ZERO;

        public BigDecimal total() {
            return available.add(frozen);
        }
    }

    public static class Coin {
        public String name, fullName;
        public int point;
        public BigDecimal fee, minWithdraw, cny;
        int id;
    }

    public static class Pair {
        public String name, base, quote, platform = "ZB";
        public int pricePoint, amountPoint, group;
        public BigDecimal last, open, high, low, vol = BigDecimal.ZERO, turnover = BigDecimal.ZERO;
        public final List<Trade> trades = new ArrayList<>();
        public final List<Candle> candles = new ArrayList<>();

        public BigDecimal rate() {
            return open.signum() == 0 ? BigDecimal.ZERO
                    : last.subtract(open).multiply(BigDecimal.valueOf(100)).divide(open, 2, RoundingMode.HALF_UP);
        }
    }

    public static class Candle {
        public long time;
        public BigDecimal open, high, low, close, vol;
    }

    public static class Trade {
        public long id, time;
        public String pair;
        public int side;
        public BigDecimal price, amount;
        public int buyer, seller;
    }

    /** A spot order: side 1 buy, 2 sell; status 1 open, 2 done, 3 cancelled. */
    public static class Order {
        public long id, time;
        public int userId, side, status = 1, plan;
        public String pair;
        public BigDecimal price, amount, filled = BigDecimal.ZERO, filledValue = BigDecimal.ZERO;
        public String account = SPOT;

        public BigDecimal left() {
            return amount.subtract(filled);
        }

        public BigDecimal avg() {
            return filled.signum() == 0 ? BigDecimal.ZERO : filledValue.divide(filled, 8, RoundingMode.HALF_UP).stripTrailingZeros();
        }
    }

    /** A movement of funds: a transfer between accounts, a deposit, a withdrawal. */
    public static class Record {
        public long id, time;
        public int userId, status;
        public String type, coin, from = "", to = "", address = "", memo = "";
        public BigDecimal amount, fee = BigDecimal.ZERO;
        /** The user's balances (by "account/coin") once the entry was made, as a bill shows the balance after it. */
        final Map<String, Bal> after = new HashMap<>();

        Bal after(String account, String coin) {
            return after.getOrDefault(account + "/" + coin, new Bal());
        }
    }

    /** An announcement, help page, notice, news item, flash or banner: kind says which, category its group. */
    public static class Article {
        public long id, time;
        public String kind, title, content, image = "", link = "";
        public int category, orderBy, recommend;
        public final java.util.Set<Integer> readBy = new java.util.HashSet<>();
    }

    /** An OTC or C2C advert: types 1 the advertiser buys, 0 sells; status 1 listed, 0 withdrawn, 2 paused. */
    public static class Ad {
        public long id, time;
        public int userId, types, status = 1, acceptAuto = 1;
        public String book, market, memo = "", payTypes = "1,2,3";
        public BigDecimal price, amount, left, min, max, floatRate = BigDecimal.ZERO, limitPrice = BigDecimal.ZERO;

        public String coin() {
            return market.split("_")[0];
        }
    }

    /**
     * An OTC or C2C order: 0 awaiting acceptance, 1 awaiting payment, 3 paid, 7 paid and past the appeal time (OTC), 4 appealed,
     * 6 appeal closed, 2 done, 8 cancelled.
     * The seller's coins are frozen until the seller releases them or the order is cancelled.
     */
    public static class Deal {
        public long id, time, paidTime, endTime, appealTime;
        public long adId;
        public int buyer, seller, status, appealBy, appealReason;
        public String appeal = "";
        public BigDecimal price, amount;
    }

    /** A payment method: bankType 1 bank card, 2 Alipay, 3 WeChat; status 1 in use. */
    public static class Payment {
        public long id;
        public int userId, bankType, bankId, status = 1;
        public String account, name = "", img = "", bankName = "";
    }

    /**
     * A contract entrust: types 0 open long, 1 open short, 2 close long, 3 close short; kind 1 limit, 2 market,
     * 5 take-profit/stop-loss (types 0 of a long, 1 of a short): closes the position posId at price once the last price
     * reaches trigger (up: it stood below); status 0 open, 1 done, 2 cancelled. Opening freezes the margin and the fee.
     */
    public static class Entrust {
        public long id, time, posId;
        public int userId, types, kind, status, multiple, number;
        public boolean up;
        public String pair;
        public BigDecimal price, trigger = BigDecimal.ZERO, margin = BigDecimal.ZERO, fee = BigDecimal.ZERO, profit = BigDecimal.ZERO;
    }

    /** A contract position: long or short, number of contracts at an average price, with its margin. */
    public static class Position {
        public long id;
        public int userId, multiple, number;
        public boolean isLong;
        public String pair;
        public BigDecimal price, margin;
    }

    /** A plan order: when the last price reaches triggerHigh (or triggerLow) a limit order at planHigh (planLow) is placed. */
    public static class Plan {
        public long id, time, orderId;
        public int userId, side, status = 1;
        public String pair, account;
        public BigDecimal amount, triggerHigh, triggerLow, planHigh, planLow;
    }

    /** Coins a user offers to lend (financing): what is left of them stays frozen in the lender's spot account. */
    public static class Offer {
        public long id, time;
        public int userId, days, status = 1;
        public boolean loop;
        public String coin;
        public BigDecimal amount, left, rate;
    }

    /** A loan into a lever account, from one offer: interest runs per started day on what is still owed. */
    public static class Loan {
        public long id, offerId, time;
        public int borrower, lender, status = 1, days;
        public String coin, market;
        public BigDecimal amount, rate, repaid = BigDecimal.ZERO, interestPaid = BigDecimal.ZERO;
        public final List<BigDecimal[]> repays = new ArrayList<>();

        public BigDecimal owed() {
            return amount.subtract(repaid);
        }

        public BigDecimal interest() {
            long d = Math.max(1, (System.currentTimeMillis() - time + 86399999L) / 86400000L);
            return owed().multiply(rate).multiply(BigDecimal.valueOf(d)).setScale(8, RoundingMode.UP);
        }
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Bal> bals = new HashMap<>();
    public final Map<String, Coin> coins = new LinkedHashMap<>();
    public final Map<String, Pair> pairs = new LinkedHashMap<>();
    /** Coins quoted on other exchanges (their platform), which the old shell's global market sets beside the exchange's own. */
    public final List<Pair> elsewhere = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Record> records = new ArrayList<>();
    public final Map<String, String> addresses = new HashMap<>();
    public final List<Article> articles = new ArrayList<>();
    public final List<Ad> ads = new ArrayList<>();
    public final List<Deal> deals = new ArrayList<>();
    public final List<Payment> payments = new ArrayList<>();
    public final List<Entrust> entrusts = new ArrayList<>();
    public final List<Plan> plans = new ArrayList<>();
    public final List<Offer> offers = new ArrayList<>();
    public final List<Loan> loans = new ArrayList<>();
    /** Notifications sent through the push service (JPush), oldest first. */
    public final List<JPush> jpushes = new ArrayList<>();

    public static class JPush {
        public long msgId;
        public String registrationId, title, alert, extras;
    }

    /** Uploaded files and objects put in the OSS bucket, by key. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public static final String BUCKET = "exchange-files";
    public final List<Position> positions = new ArrayList<>();
    /** Announcement categories (id to name) and news menus. */
    public final Map<Integer, String> categories = new LinkedHashMap<>();
    public final Map<String, String> config = new LinkedHashMap<>();
    /** Verification codes sent, by mobile number or email; sliding puzzle answers, by user name. */
    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, Integer> sliding = new HashMap<>();
    /** Goes up with each change of balances, orders or trades (the WebSocket pushes again then). */
    long version;
    private long seq = 1000;
    private int userSeq = 100;

    State() {
        Seed.fill(this);
    }

    long next() {
        return ++seq;
    }

    // ---- users ----

    User register(String userName, String countryCode, String password) {
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty())
            throw new Fail(Fail.PARAM, "user name and password are required");
        if (userByName(userName) != null) throw new Fail("this account is already registered");
        User u = new User();
        u.id = ++userSeq;
        u.userName = userName;
        u.userType = userName.contains("@") ? 2 : 1;
        if (u.userType == 1) u.mobile = userName;
        else u.email = userName;
        u.countryCode = countryCode == null || countryCode.isEmpty() ? "86" : countryCode;
        u.password = password;
        u.recommendCode = Integer.toString(u.id * 7919, 36).toUpperCase();
        users.put(u.id, u);
        return u;
    }

    public User userByName(String name) {
        for (User u : users.values()) {
            if (name.equals(u.userName) || name.equals(u.mobile) || name.equalsIgnoreCase(u.email)) return u;
        }
        return null;
    }

    User userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Checks the password; the same error for an unknown user and a wrong password. */
    User checkLogin(String userName, String password) {
        if (userName.isEmpty()) throw new Fail(Fail.PARAM, "please enter the account");
        if (password.isEmpty()) throw new Fail(Fail.PARAM, "please enter the password");
        User u = userByName(userName);
        if (u == null || !u.password.equals(password)) throw new Fail(Fail.PARAM, "wrong account or password");
        return u;
    }

    String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    void logout(String token) {
        tokens.remove(token);
    }

    void checkSafePwd(User u, String safePwd) {
        if (u.safePwd.isEmpty()) throw new Fail("please set the fund password first");
        if (!u.safePwd.equals(safePwd)) throw new Fail(Fail.PARAM, "wrong fund password");
    }

    /** "Sends" a 6-digit code to a mobile number or email (tests read it from codes). */
    String sendCode(String target) {
        if (target.isEmpty()) throw new Fail(Fail.PARAM, "please enter the mobile number or email");
        String c = String.format("%06d", new java.util.Random().nextInt(1000000));
        codes.put(target.toLowerCase(), c);
        return c;
    }

    void checkCode(String target, String code) {
        if (code.isEmpty()) throw new Fail(Fail.PARAM, "please enter the verification code");
        if (!code.equals(codes.get(target.toLowerCase()))) throw new Fail(Fail.PARAM, "wrong verification code");
        codes.remove(target.toLowerCase());
    }

    /** The code a user's authenticator shows now (TOTP, 30 s steps, HMAC-SHA1 over the base32 secret). */
    public static String totp(String secret, long millis) {
        try {
            String alpha = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
            java.io.ByteArrayOutputStream key = new java.io.ByteArrayOutputStream();
            int buf = 0, bits = 0;
            for (char ch : secret.toUpperCase().toCharArray()) {
                int v = alpha.indexOf(ch);
                if (v < 0) continue;
                buf = buf << 5 | v;
                bits += 5;
                if (bits >= 8) {
                    key.write(buf >> (bits - 8) & 0xff);
                    bits -= 8;
                }
            }
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(key.toByteArray(), "HmacSHA1"));
            byte[] h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(millis / 30000).array());
            int o = h[h.length - 1] & 0xf;
            int bin = (h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | (h[o + 3] & 0xff);
            return String.format("%06d", bin % 1000000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String newSecret() {
        StringBuilder sb = new StringBuilder();
        java.util.Random r = new java.util.Random();
        for (int i = 0; i < 16; i++) sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".charAt(r.nextInt(32)));
        return sb.toString();
    }

    /** Checks a Google code against the user's secret (this step or the one before). */
    void checkGoogle(String secret, String code) {
        long now = System.currentTimeMillis();
        if (code.isEmpty()) throw new Fail(Fail.PARAM, "please enter the Google code");
        if (!code.equals(totp(secret, now)) && !code.equals(totp(secret, now - 30000)))
            throw new Fail(Fail.PARAM, "wrong Google code");
    }

    Article article(String kind, int category, String title, String content) {
        Article a = new Article();
        a.id = next();
        a.time = System.currentTimeMillis() - articles.size() * 3600000L;
        a.kind = kind;
        a.category = category;
        a.title = title;
        a.content = content;
        articles.add(a);
        return a;
    }

    List<Article> articles(String kind, int category) {
        List<Article> list = new ArrayList<>();
        for (Article a : articles) if (a.kind.equals(kind) && (category <= 0 || a.category == category)) list.add(a);
        list.sort((x, y) -> Long.compare(y.time, x.time));
        return list;
    }

    // ---- OTC and C2C ----

    Ad ad(long id) {
        for (Ad a : ads) if (a.id == id) return a;
        throw new Fail(Fail.PARAM, "no such advert");
    }

    /** Lists an advert; a sell advert freezes the coins it offers. */
    Ad publish(User u, String book, String market, int types, BigDecimal price, BigDecimal amount, BigDecimal min, BigDecimal max) {
        if (min.compareTo(max) > 0) throw new Fail(Fail.PARAM, "the minimum is above the maximum");
        Ad a = new Ad();
        a.id = next();
        a.time = System.currentTimeMillis();
        a.userId = u.id;
        a.book = book;
        a.market = market.toLowerCase();
        a.types = types;
        a.price = price;
        a.amount = a.left = amount;
        a.min = min;
        a.max = max;
        if (types == 0) freeze(bal(u, a.coin()), amount);
        ads.add(a);
        return a;
    }

    /** Withdraws (0), lists (1) or pauses (2) an advert; withdrawing returns what a sell advert still froze. */
    void adStatus(User u, Ad a, int status) {
        if (a.userId != u.id) throw new Fail(Fail.PARAM, "not your advert");
        if (a.status == 0) throw new Fail("the advert is withdrawn");
        if (status == 0 && a.types == 0) unfreeze(bal(u, a.coin()), a.left);
        if (status == 0) a.left = BigDecimal.ZERO;
        a.status = status;
        version++;
    }

    /** Takes an advert: the taker buys from a sell advert or sells to a buy advert. */
    Deal take(User u, Ad a, BigDecimal amount) {
        if (a.status != 1) throw new Fail("the advert is not open");
        if (a.userId == u.id) throw new Fail("you can't trade with your own advert");
        BigDecimal money = amount.multiply(a.price);
        if (money.compareTo(a.min) < 0 || money.compareTo(a.max) > 0)
            throw new Fail(Fail.PARAM, "the order must be between " + a.min.toPlainString() + " and " + a.max.toPlainString());
        if (amount.compareTo(a.left) > 0) throw new Fail(Fail.PARAM, "the advert has only " + a.left.toPlainString() + " left");
        Deal d = new Deal();
        d.id = next();
        d.time = System.currentTimeMillis();
        d.adId = a.id;
        d.price = a.price;
        d.amount = amount;
        d.buyer = a.types == 0 ? u.id : a.userId;
        d.seller = a.types == 0 ? a.userId : u.id;
        if (a.types == 1) freeze(bal(u, a.coin()), amount);
        a.left = a.left.subtract(amount);
        d.status = a.acceptAuto == 1 ? 1 : 0;
        deals.add(d);
        version++;
        return d;
    }

    Deal deal(User u, long id) {
        for (Deal d : deals) if (d.id == id && (d.buyer == u.id || d.seller == u.id)) return d;
        throw new Fail(Fail.PARAM, "no such order");
    }

    /** Moves an order on: 1 accepted (by the advertiser), 3 paid (by the buyer), 2 released (by the seller), 8 cancelled (by the buyer; on C2C by the taker, who may be the seller). */
    void dealStatus(User u, Deal d, int status) {
        Ad a = ad(d.adId);
        if (status == 1 && d.status == 0 && a.userId == u.id) d.status = 1;
        else if (status == 3 && d.status == 1 && d.buyer == u.id) {
            d.status = 3;
            d.paidTime = System.currentTimeMillis();
        } else if (status == 2 && (d.status == 3 || d.status == 4 || d.status == 6 || d.status == 7) && d.seller == u.id) {
            Bal s = bal(d.seller, SPOT, a.coin());
            s.frozen = s.frozen.subtract(d.amount);
            Bal b = bal(d.buyer, SPOT, a.coin());
            b.available = b.available.add(d.amount);
            d.status = 2;
            d.endTime = System.currentTimeMillis();
        } else if (status == 8 && (d.status == 0 || d.status == 1) && (d.buyer == u.id || d.status == 0 || a.book.equals("c2c") && a.userId != u.id)) {
            if (a.status != 0) a.left = a.left.add(d.amount);
            if (a.types == 1 || a.status == 0) unfreeze(bal(d.seller, SPOT, a.coin()), d.amount);
            d.status = 8;
            d.endTime = System.currentTimeMillis();
        } else throw new Fail("the order can't be changed this way now");
        version++;
    }

    // ---- contracts (USDT-margined, priced at the spot pair's last price) ----

    static final BigDecimal MAKER_FEE = new BigDecimal("0.0002");

    /** The coin amount of one contract: 0.001 BTC, 0.01 ETH, 0.1 of others. */
    static BigDecimal denomination(Pair p) {
        return new BigDecimal(p.base.equals("btc") ? "0.001" : p.base.equals("eth") ? "0.01" : "0.1");
    }

    Entrust entrust(User u, String pair, int types, int kind, int number, BigDecimal price, int multiple, BigDecimal trigger) {
        Pair p = pair(pair);
        if (!p.quote.equals("usdt")) throw new Fail(Fail.PARAM, "no contract on " + pair);
        if (number <= 0 || multiple <= 0) throw new Fail(Fail.PARAM, "number and multiple must be above zero");
        if (kind == 2 || price == null || price.signum() <= 0) price = p.last;
        Entrust e = new Entrust();
        e.id = next();
        e.time = System.currentTimeMillis();
        e.userId = u.id;
        e.pair = p.name;
        e.types = types;
        e.kind = kind;
        e.number = number;
        e.price = price;
        e.multiple = multiple;
        e.trigger = trigger == null ? BigDecimal.ZERO : trigger;
        if (kind == 5) {
            for (Position q : positions)
                if (q.userId == u.id && q.pair.equals(p.name) && q.isLong == (types == 0) && q.multiple == multiple) e.posId = q.id;
            if (e.posId == 0) throw new Fail(Fail.PARAM, "no such position");
            e.up = e.trigger.compareTo(p.last) > 0;
        } else {
            BigDecimal value = denomination(p).multiply(BigDecimal.valueOf(number)).multiply(price);
            e.margin = value.divide(BigDecimal.valueOf(multiple), 8, RoundingMode.UP);
            e.fee = value.multiply(MAKER_FEE).setScale(8, RoundingMode.UP);
            freeze(bal(u.id, CONTRACT, "usdt"), e.margin.add(e.fee));
        }
        entrusts.add(e);
        fillContracts(p);
        return e;
    }

    /** Fills the open entrusts of a pair the last price reaches: market at once, limit when the price is as good; closes the positions whose trigger is reached. */
    void fillContracts(Pair p) {
        for (Entrust e : new ArrayList<>(entrusts)) {
            if (e.status != 0 || !e.pair.equals(p.name)) continue;
            if (e.kind == 5) {
                if (e.up ? p.last.compareTo(e.trigger) < 0 : p.last.compareTo(e.trigger) > 0) continue;
                for (Position q : new ArrayList<>(positions))
                    if (q.id == e.posId) e.profit = close(users.get(e.userId), q.id, Math.min(e.number, q.number), e.price).profit;
                e.status = 1;
                continue;
            }
            boolean isLong = e.types == 0;
            boolean go = e.kind == 2 || (isLong ? e.price.compareTo(p.last) >= 0 : e.price.compareTo(p.last) <= 0);
            if (!go) continue;
            // the fee is paid, the margin stays frozen in the position
            Bal b = bal(e.userId, CONTRACT, "usdt");
            b.frozen = b.frozen.subtract(e.fee);
            version++;
            Position pos = null;
            for (Position q : positions)
                if (q.userId == e.userId && q.pair.equals(e.pair) && q.isLong == isLong && q.multiple == e.multiple) pos = q;
            if (pos == null) {
                pos = new Position();
                pos.id = next();
                pos.userId = e.userId;
                pos.pair = e.pair;
                pos.isLong = isLong;
                pos.multiple = e.multiple;
                pos.price = e.price;
                pos.margin = BigDecimal.ZERO;
                positions.add(pos);
            } else {
                pos.price = pos.price.multiply(BigDecimal.valueOf(pos.number)).add(e.price.multiply(BigDecimal.valueOf(e.number)))
                        .divide(BigDecimal.valueOf(pos.number + e.number), 8, RoundingMode.HALF_UP);
            }
            pos.number += e.number;
            pos.margin = pos.margin.add(e.margin);
            e.posId = pos.id;
            e.status = 1;
        }
    }

    /** The profit of a position closed (or valued) at a price. */
    static BigDecimal profit(Pair p, Position pos, int number, BigDecimal price) {
        BigDecimal diff = pos.isLong ? price.subtract(pos.price) : pos.price.subtract(price);
        return diff.multiply(denomination(p)).multiply(BigDecimal.valueOf(number)).setScale(8, RoundingMode.HALF_UP);
    }

    /** Closes part or all of a position at a price (the last price when none): margin and profit go back to the account. */
    Entrust close(User u, long posId, int number, BigDecimal price) {
        Position pos = null;
        for (Position q : positions) if (q.id == posId && q.userId == u.id) pos = q;
        if (pos == null) throw new Fail(Fail.PARAM, "no such position");
        if (number <= 0 || number > pos.number) throw new Fail(Fail.PARAM, "you hold " + pos.number + " contracts");
        Pair p = pair(pos.pair);
        if (price == null || price.signum() <= 0) price = p.last;
        BigDecimal margin = pos.margin.multiply(BigDecimal.valueOf(number)).divide(BigDecimal.valueOf(pos.number), 8, RoundingMode.HALF_UP);
        BigDecimal gain = profit(p, pos, number, price);
        Bal b = bal(u.id, CONTRACT, "usdt");
        b.frozen = b.frozen.subtract(margin);
        b.available = b.available.add(margin).add(gain).max(BigDecimal.ZERO);
        pos.number -= number;
        pos.margin = pos.margin.subtract(margin);
        if (pos.number == 0) positions.remove(pos);
        // a position's take-profit/stop-loss orders end with it
        for (Entrust c : entrusts) if (pos.number == 0 && c.posId == pos.id && c.kind == 5 && c.status == 0) c.status = 2;
        Entrust e = new Entrust();
        e.id = next();
        e.time = System.currentTimeMillis();
        e.userId = u.id;
        e.pair = pos.pair;
        e.types = pos.isLong ? 2 : 3;
        e.kind = 1;
        e.number = number;
        e.price = price;
        e.multiple = pos.multiple;
        e.margin = margin;
        e.profit = gain;
        e.posId = pos.id;
        e.status = 1;
        entrusts.add(e);
        version++;
        return e;
    }

    void cancelEntrust(User u, long id) {
        for (Entrust e : entrusts) {
            if (e.id != id || e.userId != u.id) continue;
            if (e.status != 0) throw new Fail("the entrust is no longer open");
            unfreeze(bal(u.id, CONTRACT, "usdt"), e.margin.add(e.fee));
            e.status = 2;
            return;
        }
        throw new Fail(Fail.PARAM, "no such entrust");
    }

    // ---- lending (financing offers, lever loans) ----

    Offer offer(User u, String coin, BigDecimal amount, BigDecimal rate, int days, boolean loop) {
        if (rate.signum() <= 0 || days <= 0) throw new Fail(Fail.PARAM, "the rate and the days must be above zero");
        freeze(bal(u, coin), amount);
        Offer o = new Offer();
        o.id = next();
        o.time = System.currentTimeMillis();
        o.userId = u.id;
        o.coin = coin.toLowerCase();
        o.amount = o.left = amount;
        o.rate = rate;
        o.days = days;
        o.loop = loop;
        offers.add(o);
        return o;
    }

    void closeOffer(User u, long id) {
        for (Offer o : offers) {
            if (o.id != id || o.userId != u.id) continue;
            if (o.status != 1) throw new Fail("the offer is already closed");
            unfreeze(bal(u, o.coin), o.left);
            o.left = BigDecimal.ZERO;
            o.status = 2;
            return;
        }
        throw new Fail(Fail.PARAM, "no such offer");
    }

    /** Borrows a coin into the lever account of a pair from the cheapest open offers at or below a rate (any rate when null). */
    List<Loan> borrow(User u, String market, String coin, BigDecimal amount, BigDecimal maxRate) {
        Pair p = pair(market);
        coin = coin.toLowerCase();
        List<Offer> open = new ArrayList<>();
        BigDecimal there = BigDecimal.ZERO;
        for (Offer o : offers) {
            if (o.status == 1 && o.coin.equals(coin) && o.userId != u.id && (maxRate == null || o.rate.compareTo(maxRate) <= 0)) {
                open.add(o);
                there = there.add(o.left);
            }
        }
        if (there.compareTo(amount) < 0) throw new Fail("only " + there.toPlainString() + " can be borrowed now");
        open.sort((a, b) -> a.rate.compareTo(b.rate));
        List<Loan> made = new ArrayList<>();
        BigDecimal need = amount;
        for (Offer o : open) {
            if (need.signum() == 0) break;
            BigDecimal part = need.min(o.left);
            if (part.signum() == 0) continue;
            o.left = o.left.subtract(part);
            Bal lb = bal(o.userId, SPOT, coin);
            lb.frozen = lb.frozen.subtract(part);
            Bal bb = bal(u.id, "lever:" + p.name, coin);
            bb.available = bb.available.add(part);
            Loan l = new Loan();
            l.id = next();
            l.offerId = o.id;
            l.time = System.currentTimeMillis();
            l.borrower = u.id;
            l.lender = o.userId;
            l.coin = coin;
            l.market = p.name;
            l.amount = part;
            l.rate = o.rate;
            l.days = o.days;
            loans.add(l);
            made.add(l);
            need = need.subtract(part);
        }
        record(u, "borrow", coin, amount).to = "lever:" + p.name;
        return made;
    }

    Loan loan(User u, long id) {
        for (Loan l : loans) if (l.id == id && (l.borrower == u.id || l.lender == u.id)) return l;
        throw new Fail(Fail.PARAM, "no such loan");
    }

    /** Repays from the lever account: the interest first, then principal (all that is owed when amount is null). */
    void repay(User u, Loan l, BigDecimal amount) {
        if (l.borrower != u.id) throw new Fail(Fail.PARAM, "not your loan");
        if (l.status != 1) throw new Fail("the loan is repaid");
        BigDecimal interest = l.interest();
        BigDecimal pay = amount == null ? l.owed().add(interest) : amount.min(l.owed().add(interest));
        Bal b = bal(u.id, "lever:" + l.market, l.coin);
        if (b.available.compareTo(pay) < 0) throw new Fail(Fail.FUNDS, "insufficient balance");
        b.available = b.available.subtract(pay);
        BigDecimal toInterest = pay.min(interest), toPrincipal = pay.subtract(toInterest);
        l.interestPaid = l.interestPaid.add(toInterest);
        l.repaid = l.repaid.add(toPrincipal);
        l.repays.add(new BigDecimal[]{toPrincipal, toInterest, BigDecimal.valueOf(System.currentTimeMillis())});
        Bal lb = bal(l.lender, SPOT, l.coin);
        lb.available = lb.available.add(pay);
        if (l.owed().signum() == 0) l.status = 2;
        record(u, "repay", l.coin, pay).from = "lever:" + l.market;
    }

    // ---- balances ----

    public Bal bal(int userId, String account, String coin) {
        String k = userId + "/" + account + "/" + coin.toLowerCase();
        Bal b = bals.get(k);
        if (b == null) bals.put(k, b = new Bal());
        return b;
    }

    Bal bal(User u, String coin) {
        return bal(u.id, SPOT, coin);
    }

    /** The coins a user holds in an account, in the order of the coin list, then any others. */
    Map<String, Bal> account(int userId, String account) {
        Map<String, Bal> m = new LinkedHashMap<>();
        for (String c : coins.keySet()) m.put(c, bal(userId, account, c));
        String prefix = userId + "/" + account + "/";
        for (Map.Entry<String, Bal> e : bals.entrySet()) {
            if (e.getKey().startsWith(prefix)) m.put(e.getKey().substring(prefix.length()), e.getValue());
        }
        return m;
    }

    void freeze(Bal b, BigDecimal amount) {
        if (b.available.compareTo(amount) < 0) throw new Fail(Fail.FUNDS, "insufficient balance");
        b.available = b.available.subtract(amount);
        b.frozen = b.frozen.add(amount);
        version++;
    }

    void unfreeze(Bal b, BigDecimal amount) {
        b.frozen = b.frozen.subtract(amount);
        b.available = b.available.add(amount);
        version++;
    }

    Record deposit(User u, String coin, BigDecimal amount) {
        Bal b = bal(u, coin);
        b.available = b.available.add(amount);
        Record r = record(u, "deposit", coin, amount);
        r.address = address(u, coin);
        r.status = 2;
        return r;
    }

    Record record(User u, String type, String coin, BigDecimal amount) {
        version++;
        Record r = new Record();
        r.id = next();
        r.time = System.currentTimeMillis();
        r.userId = u.id;
        r.type = type;
        r.coin = coin.toLowerCase();
        r.amount = amount;
        for (Map.Entry<String, Bal> e : bals.entrySet()) {
            if (!e.getKey().startsWith(u.id + "/")) continue;
            Bal b = new Bal();
            b.available = e.getValue().available;
            b.frozen = e.getValue().frozen;
            r.after.put(e.getKey().substring(e.getKey().indexOf('/') + 1), b);
        }
        records.add(0, r);
        return r;
    }

    /** Moves funds between two of the user's accounts. */
    Record transfer(User u, String coin, BigDecimal amount, String from, String to) {
        if (from.equals(to)) throw new Fail(Fail.PARAM, "the two accounts are the same");
        Bal a = bal(u.id, from, coin);
        if (a.available.compareTo(amount) < 0) throw new Fail(Fail.FUNDS, "insufficient balance");
        a.available = a.available.subtract(amount);
        Bal b = bal(u.id, to, coin);
        b.available = b.available.add(amount);
        Record r = record(u, "transfer", coin, amount);
        r.from = from;
        r.to = to;
        r.status = 2;
        return r;
    }

    String address(User u, String coin) {
        String k = u.id + "/" + coin.toLowerCase();
        String a = addresses.get(k);
        if (a == null) addresses.put(k, a = "0x" + ExchangeServer.md5(k).substring(0, 32));
        return a;
    }

    List<Record> records(User u, String type, String coin) {
        List<Record> list = new ArrayList<>();
        for (Record r : records) {
            if (r.userId == u.id && (type == null || r.type.equals(type))
                    && (coin == null || coin.isEmpty() || r.coin.equalsIgnoreCase(coin))) list.add(r);
        }
        return list;
    }

    // ---- pairs and spot orders ----

    Pair pair(String name) {
        Pair p = pairs.get(name.toLowerCase().replace('/', '_').replace("-", "_"));
        if (p == null) {
            // the old shell's symbols: base + quote, or platform "zb" + base + quote
            for (Pair q : pairs.values()) if ((q.base + q.quote).equalsIgnoreCase(name)) return q;
            for (Pair q : pairs.values()) if (("zb" + q.base + q.quote).equalsIgnoreCase(name)) return q;
            throw new Fail(Fail.PARAM, "unknown market " + name);
        }
        return p;
    }

    /** Places a limit order: freezes the funds, then matches it against the book. */
    Order place(User u, String pairName, int side, BigDecimal price, BigDecimal amount, String account) {
        Pair p = pair(pairName);
        price = price.setScale(p.pricePoint, RoundingMode.DOWN);
        amount = amount.setScale(p.amountPoint, RoundingMode.DOWN);
        if (price.signum() <= 0 || amount.signum() <= 0) throw new Fail(Fail.PARAM, "price and amount must be above zero");
        freeze(side == 1 ? bal(u.id, account, p.quote) : bal(u.id, account, p.base), side == 1 ? price.multiply(amount) : amount);
        Order o = new Order();
        o.id = next();
        o.time = System.currentTimeMillis();
        o.userId = u.id;
        o.pair = p.name;
        o.side = side;
        o.price = price;
        o.amount = amount;
        o.account = account;
        orders.add(o);
        match(p, o);
        return o;
    }

    private void match(Pair p, Order taker) {
        while (taker.status == 1) {
            Order best = null;
            for (Order o : orders) {
                if (o.status != 1 || o == taker || !o.pair.equals(p.name) || o.side == taker.side) continue;
                boolean crosses = taker.side == 1 ? o.price.compareTo(taker.price) <= 0 : o.price.compareTo(taker.price) >= 0;
                if (!crosses) continue;
                if (best == null || (taker.side == 1 ? o.price.compareTo(best.price) < 0 : o.price.compareTo(best.price) > 0)) best = o;
            }
            if (best == null) return;
            BigDecimal qty = taker.left().min(best.left());
            fill(p, taker.side == 1 ? taker : best, taker.side == 1 ? best : taker, best.price, qty, taker.side);
        }
    }

    private void fill(Pair p, Order buy, Order sell, BigDecimal price, BigDecimal qty, int takerSide) {
        BigDecimal value = price.multiply(qty);
        // the buyer froze at its own price: the difference comes back
        Bal bq = bal(buy.userId, buy.account, p.quote);
        bq.frozen = bq.frozen.subtract(buy.price.multiply(qty));
        bq.available = bq.available.add(buy.price.subtract(price).multiply(qty));
        Bal bb = bal(buy.userId, buy.account, p.base);
        bb.available = bb.available.add(qty);
        Bal sb = bal(sell.userId, sell.account, p.base);
        sb.frozen = sb.frozen.subtract(qty);
        Bal sq = bal(sell.userId, sell.account, p.quote);
        sq.available = sq.available.add(value);
        for (Order o : new Order[]{buy, sell}) {
            o.filled = o.filled.add(qty);
            o.filledValue = o.filledValue.add(value);
            if (o.left().signum() == 0) o.status = 2;
        }
        Trade t = new Trade();
        t.id = next();
        t.time = System.currentTimeMillis();
        t.pair = p.name;
        t.side = takerSide;
        t.price = price;
        t.amount = qty;
        t.buyer = buy.userId;
        t.seller = sell.userId;
        trade(p, t);
    }

    void trade(Pair p, Trade t) {
        version++;
        p.trades.add(0, t);
        p.last = t.price;
        p.high = p.high.max(t.price);
        p.low = p.low.min(t.price);
        p.vol = p.vol.add(t.amount);
        p.turnover = p.turnover.add(t.amount.multiply(t.price));
        Candle c = p.candles.isEmpty() ? null : p.candles.get(p.candles.size() - 1);
        long minute = t.time / 60000 * 60000;
        if (c == null || c.time < minute) {
            c = new Candle();
            c.time = minute;
            c.open = c.high = c.low = t.price;
            c.vol = BigDecimal.ZERO;
            p.candles.add(c);
        }
        c.close = t.price;
        c.high = c.high.max(t.price);
        c.low = c.low.min(t.price);
        c.vol = c.vol.add(t.amount);
        fillContracts(p);
        firePlans(p);
    }

    /** Places the plan orders the last price has reached; one that can't be placed (funds) ends as failed (status 3). */
    void firePlans(Pair p) {
        for (Plan plan : new ArrayList<>(plans)) {
            if (plan.status != 1 || !plan.pair.equals(p.name)) continue;
            BigDecimal price = plan.triggerHigh.signum() > 0 && p.last.compareTo(plan.triggerHigh) >= 0 ? plan.planHigh
                    : plan.triggerLow.signum() > 0 && p.last.compareTo(plan.triggerLow) <= 0 ? plan.planLow : null;
            if (price == null) continue;
            plan.status = 2;
            try {
                plan.orderId = place(users.get(plan.userId), p.name, plan.side, price, plan.amount, plan.account).id;
            } catch (Fail f) {
                plan.status = 3;
            }
        }
    }

    Order order(User u, long id) {
        for (Order o : orders) if (o.id == id && o.userId == u.id) return o;
        throw new Fail(Fail.PARAM, "no such order");
    }

    /** Cancels an open order and returns its frozen funds. */
    Order cancel(User u, long id) {
        Order o = order(u, id);
        if (o.status != 1) throw new Fail("the order is no longer open");
        Pair p = pair(o.pair);
        if (o.side == 1) unfreeze(bal(u.id, o.account, p.quote), o.price.multiply(o.left()));
        else unfreeze(bal(u.id, o.account, p.base), o.left());
        o.status = 3;
        return o;
    }

    List<Order> orders(User u, String pair, Boolean open) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.userId == u.id && (pair == null || pair.isEmpty() || o.pair.equals(pair(pair).name))
                    && (open == null || open == (o.status == 1))) list.add(0, o);
        }
        return list;
    }

    /** Price levels of the open orders of one side: {price, amount}, best first. */
    List<BigDecimal[]> depth(Pair p, int side, int levels) {
        Map<BigDecimal, BigDecimal> m = new HashMap<>();
        for (Order o : orders) {
            if (o.status == 1 && o.side == side && o.pair.equals(p.name)) {
                BigDecimal k = o.price.stripTrailingZeros();
                BigDecimal prev = m.get(k);
                m.put(k, prev == null ? o.left() : prev.add(o.left()));
            }
        }
        List<BigDecimal[]> list = new ArrayList<>();
        for (Map.Entry<BigDecimal, BigDecimal> e : m.entrySet()) list.add(new BigDecimal[]{e.getKey(), e.getValue()});
        list.sort((a, b) -> side == 1 ? b[0].compareTo(a[0]) : a[0].compareTo(b[0]));
        return list.size() > levels ? list.subList(0, levels) : list;
    }

    /** Candles of a pair merged to an interval in seconds, oldest first. */
    List<Candle> candles(Pair p, long seconds, int limit) {
        List<Candle> out = new ArrayList<>();
        long ms = Math.max(60, seconds) * 1000;
        for (Candle c : p.candles) {
            long t = c.time / ms * ms;
            Candle last = out.isEmpty() ? null : out.get(out.size() - 1);
            if (last == null || last.time != t) {
                last = new Candle();
                last.time = t;
                last.open = c.open;
                last.high = c.high;
                last.low = c.low;
                last.vol = BigDecimal.ZERO;
                out.add(last);
            }
            last.high = last.high.max(c.high);
            last.low = last.low.min(c.low);
            last.close = c.close;
            last.vol = last.vol.add(c.vol);
        }
        return out.size() > limit ? out.subList(out.size() - limit, out.size()) : out;
    }

    /** The CNY price of a coin: its last price against USDT (or its listed price), times the USDT price. */
    BigDecimal cny(String coin) {
        coin = coin.toLowerCase();
        if (coin.equals("cny")) return BigDecimal.ONE;
        Coin c = coins.get(coin);
        Pair p = pairs.get(coin + "_usdt");
        if (p != null) return p.last.multiply(coins.get("usdt").cny);
        return c == null ? BigDecimal.ZERO : c.cny;
    }

    /** The value of a coin amount in another coin (or "cny", "usd"), through the CNY prices. */
    BigDecimal value(String coin, BigDecimal amount, String in) {
        if (coin.equalsIgnoreCase(in) || amount.signum() == 0) return amount;
        BigDecimal to = in.equalsIgnoreCase("usd") ? cny("usdt") : cny(in);
        return to.signum() == 0 ? BigDecimal.ZERO : amount.multiply(cny(coin)).divide(to, 8, RoundingMode.HALF_UP);
    }
}
