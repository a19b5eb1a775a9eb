package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

/** The data a fresh server starts with: coins, pairs with a history and a book kept by a market maker, content. */
final class Seed {
    private Seed() {
    }

    static void fill(State s) {
        coin(s, "usdt", "Tether", 4, "7.00", "2", "10");
        coin(s, "btc", "Bitcoin", 8, "0", "0.0005", "0.001");
        coin(s, "eth", "Ethereum", 8, "0", "0.005", "0.01");
        coin(s, "ltc", "Litecoin", 8, "0", "0.01", "0.1");
        coin(s, "zb", "ZB Token", 4, "0", "1", "10");
        State.User maker = s.register("maker@exchange.local", "86", "maker-" + Long.toHexString(new Random().nextLong()));
        // groups as the new shell's quotes read them: 1 the main board, 2 the innovation board
        pair(s, maker, "btc", "usdt", 2, 6, "43250.00", 1);
        pair(s, maker, "eth", "usdt", 2, 5, "2280.50", 1);
        pair(s, maker, "ltc", "usdt", 2, 4, "72.35", 1);
        pair(s, maker, "zb", "usdt", 4, 2, "0.2650", 2);
        pair(s, maker, "eth", "btc", 6, 4, "0.052700", 1);
        pair(s, maker, "ltc", "btc", 6, 3, "0.001672", 1);
        elsewhere(s, "Bitstamp", "btc", "43198.20");
        elsewhere(s, "Bitstamp", "eth", "2277.90");
        elsewhere(s, "Bitfinex", "btc", "43302.70");
        elsewhere(s, "Bitfinex", "eth", "2284.10");
        // the exchange's OTC and C2C desk: a sell and a buy advert on each market
        maker.nickName = "Exchange desk";
        maker.realName = "Exchange";
        for (String book : new String[]{"otc", "c2c"}) {
            for (String m : OtcRoutes.MARKETS) {
                BigDecimal price = s.cny(m.split("_")[0]).divide(m.endsWith("usd") ? s.cny("usdt") : BigDecimal.ONE, 2, RoundingMode.HALF_UP);
                BigDecimal amount = new BigDecimal(m.startsWith("usdt") ? "50000" : "20"), min = new BigDecimal("100"), max = new BigDecimal("500000");
                s.publish(maker, book, m, 0, price.multiply(new BigDecimal("1.01")).setScale(2, RoundingMode.HALF_UP), amount, min, max);
                s.publish(maker, book, m, 1, price.multiply(new BigDecimal("0.99")).setScale(2, RoundingMode.HALF_UP), amount, min, max);
            }
        }
        // the desk lends every coin to lever accounts
        for (String c : s.coins.keySet())
            s.offer(maker, c, new BigDecimal(c.equals("btc") ? "100" : c.equals("eth") ? "1000" : "100000"), new BigDecimal("0.0005"), 10, true);
        s.categories.put(1, "公告");
        s.categories.put(2, "帮助中心");
        s.categories.put(3, "关于我们");
        s.article("announcement", 1, "New pairs listed", "<p>LTC/BTC and ZB/USDT are now open for trading.</p>").recommend = 1;
        s.article("announcement", 1, "System maintenance", "<p>Deposits pause for one hour on Sunday.</p>").recommend = 1;
        s.article("announcement", 2, "How to deposit", "<p>Open Assets, pick a coin and copy the address.</p>");
        s.article("announcement", 2, "How to place an order", "<p>Pick a pair, enter price and amount, then buy or sell.</p>");
        s.article("announcement", 3, "About us", "<p>A digital asset exchange.</p>");
        s.article("agreement", 0, "User agreement", "<p>By registering you accept these terms.</p>");
        s.article("banner", 2, "Trade BTC", "").image = "img/banner/1.png";
        s.article("banner", 2, "Invite friends", "").image = "img/banner/2.png";
        s.article("banner", 1, "OTC", "").image = "img/banner/otc.png";
        s.article("notice", 1001, "Welcome", "Your account is ready.");
        s.article("notice", 2001, "New pairs listed", "LTC/BTC and ZB/USDT are now open.");
        s.categories.put(101, "快讯");
        s.categories.put(102, "新闻");
        s.article("news", 102, "Bitcoin holds above 43,000", "Markets were calm today.").image = "img/news/1.png";
        s.article("news", 102, "Ethereum upgrade scheduled", "Developers set a date.").image = "img/news/2.png";
        s.article("flash", 101, "BTC volume up 12%", "Spot volume rose over the last day.");
        s.article("flash", 101, "ETH/BTC at 0.0527", "The ratio is steady.");
        s.config.put("user.menu.subscription", "1");
        s.config.put("user.menu.partner", "1");
        s.config.put("user.menu.otc", "1");
        s.config.put("entrance.news", "News");
        s.config.put("entrance.newsflash", "Flash news");
        s.config.put("app.version", "1.0.0");
        s.config.put("app.versionCode", "1");
    }

    private static void coin(State s, String name, String full, int point, String cny, String fee, String min) {
        State.Coin c = new State.Coin();
        c.id = s.coins.size() + 1;
        c.name = name;
        c.fullName = full;
        c.point = point;
        c.cny = new BigDecimal(cny);
        c.fee = new BigDecimal(fee);
        c.minWithdraw = new BigDecimal(min);
        s.coins.put(name, c);
    }

    /** A coin's price in USDT on another exchange. */
    private static void elsewhere(State s, String platform, String base, String price) {
        State.Pair p = new State.Pair();
        p.platform = platform;
        p.name = platform.toLowerCase() + ":" + base + "_usdt";
        p.base = base;
        p.quote = "usdt";
        p.last = p.open = p.high = p.low = new BigDecimal(price);
        s.elsewhere.add(p);
    }

    /** A pair with 30 days of hourly and 4 hours of minute candles, recent trades, and a book of 10 levels a side. */
    private static void pair(State s, State.User maker, String base, String quote, int pp, int ap, String price, int group) {
        State.Pair p = new State.Pair();
        p.name = base + "_" + quote;
        p.base = base;
        p.quote = quote;
        p.pricePoint = pp;
        p.amountPoint = ap;
        p.group = group;
        BigDecimal last = new BigDecimal(price);
        Random r = new Random(p.name.hashCode());
        long now = System.currentTimeMillis() / 60000 * 60000;
        BigDecimal v = last;
        // walk back from the price of today, then lay the candles out oldest first
        int hours = 720, minutes = 240;
        BigDecimal[] closes = new BigDecimal[hours + minutes];
        for (int i = closes.length - 1; i >= 0; i--) {
            closes[i] = v;
            double step = (r.nextDouble() - 0.5) * (i >= hours ? 0.002 : 0.012);
            v = v.multiply(BigDecimal.valueOf(1 + step)).setScale(pp, RoundingMode.HALF_UP);
        }
        BigDecimal open = v;
        for (int i = 0; i < closes.length; i++) {
            State.Candle c = new State.Candle();
            c.time = i < hours ? now - 240 * 60000L - (hours - i) * 3600000L : now - (closes.length - 1 - i) * 60000L;
            c.open = open;
            c.close = closes[i];
            BigDecimal wiggle = closes[i].multiply(BigDecimal.valueOf(r.nextDouble() * 0.004)).setScale(pp, RoundingMode.HALF_UP);
            c.high = open.max(c.close).add(wiggle);
            c.low = open.min(c.close).subtract(wiggle);
            c.vol = BigDecimal.valueOf(1 + r.nextInt(500)).setScale(ap, RoundingMode.DOWN).movePointLeft(ap > 2 ? 2 : 0);
            p.candles.add(c);
            open = c.close;
        }
        p.last = last;
        p.open = p.candles.get(p.candles.size() - 1 - 240 - 20).close;
        p.high = last;
        p.low = last;
        for (State.Candle c : p.candles.subList(p.candles.size() - 264, p.candles.size())) {
            p.high = p.high.max(c.high);
            p.low = p.low.min(c.low);
            p.vol = p.vol.add(c.vol);
        }
        p.turnover = p.vol.multiply(last).setScale(pp, RoundingMode.HALF_UP);
        for (int i = 0; i < 30; i++) {
            State.Trade t = new State.Trade();
            t.id = s.next();
            t.time = now - (30 - i) * 20000L;
            t.pair = p.name;
            t.side = 1 + r.nextInt(2);
            t.price = closes[closes.length - 30 + i];
            t.amount = BigDecimal.valueOf(1 + r.nextInt(300)).movePointLeft(ap > 2 ? 2 : 0);
            t.buyer = t.seller = maker.id;
            p.trades.add(0, t);
        }
        p.last = last;
        s.pairs.put(p.name, p);
        BigDecimal tick = BigDecimal.ONE.movePointLeft(pp).multiply(BigDecimal.valueOf(Math.max(1, last.movePointRight(pp).longValue() / 2000)));
        s.bal(maker.id, State.SPOT, base).available = new BigDecimal("1000000");
        s.bal(maker.id, State.SPOT, quote).available = new BigDecimal("100000000");
        for (int i = 1; i <= 10; i++) {
            BigDecimal amount = BigDecimal.valueOf(5 + r.nextInt(200)).movePointLeft(ap > 2 ? 2 : 0);
            s.place(maker, p.name, 2, last.add(tick.multiply(BigDecimal.valueOf(i))), amount, State.SPOT);
            s.place(maker, p.name, 1, last.subtract(tick.multiply(BigDecimal.valueOf(i))), amount, State.SPOT);
        }
    }
}
