package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The contract REST API (contract/fapi, sapi, candles) and the data of the WebSocket channels: ticker, depth5/10/20,
 * mark, trade, candle<N>s for a symbol; asset, entrust, position for the user named in the subscription.
 */
class ContractRoutes extends Routes {
    ContractRoutes(ExchangeServer server) {
        super(server);
    }

    /** Contracts run on the USDT pairs; fundType is the coin's id. */
    List<State.Pair> markets() {
        List<State.Pair> list = new ArrayList<>();
        for (State.Pair p : st().pairs.values()) if (p.quote.equals("usdt") && !p.base.equals("zb")) list.add(p);
        return list;
    }

    JsonObject market(State.Pair p) {
        State.Coin base = st().coins.get(p.base), quote = st().coins.get(p.quote);
        return obj("name", p.base.toUpperCase() + "USDT", "market", p.name, "buyCoinId", quote.id, "buyCoinName", p.quote, "sellCoinId", base.id,
                "sellCoinName", p.base, "multiple", "10,20,50,100", "riskCoefficient", "0.005", "denomination", State.denomination(p).doubleValue(),
                "type", 1, "buyPoint", p.pricePoint, "makerFees", State.MAKER_FEE.doubleValue(), "takerFees", 0.0005, "moneyPoint", 4);
    }

    /** The contract account of a coin: balance (available), trading (frozen), profit of the open positions. */
    JsonObject asset(State.User u, String coin) {
        State.Bal b = st().bal(u.id, State.CONTRACT, coin);
        BigDecimal profit = BigDecimal.ZERO;
        for (State.Position pos : st().positions)
            if (pos.userId == u.id && coin.equals("usdt")) profit = profit.add(State.profit(st().pair(pos.pair), pos, pos.number, st().pair(pos.pair).last));
        return obj("coin", coin, "fundType", st().coins.get(coin).id, "balance", b.available.doubleValue(), "trading", b.frozen.doubleValue(),
                "profit", profit.doubleValue());
    }

    String coinOf(String fundType) {
        for (State.Coin c : st().coins.values()) if (String.valueOf(c.id).equals(fundType) || c.name.equalsIgnoreCase(fundType)) return c.name;
        throw new Fail(Fail.PARAM, "unknown fund type " + fundType);
    }

    JsonObject entrust(State.Entrust e) {
        State.Pair p = st().pair(e.pair);
        BigDecimal value = State.denomination(p).multiply(BigDecimal.valueOf(e.number)).multiply(e.price);
        return obj("id", e.id, "uid", String.valueOf(e.posId), "market", e.pair, "symbol", e.pair, "type", e.types, "types", e.types,
                "orderType", e.kind, "number", e.number, "openPrice", e.price.doubleValue(), "price", e.price.doubleValue(),
                "multiple", e.multiple, "margin", e.margin.doubleValue(), "fees", e.fee.doubleValue(), "profit", e.profit.doubleValue(),
                "status", e.status, "completeNumber", e.status == 1 ? e.number : 0, "completeMoney", e.status == 1 ? value.doubleValue() : 0,
                "totalMoney", value.doubleValue(), "denomination", State.denomination(p).doubleValue(), "createdAt", String.valueOf(e.time));
    }

    JsonObject position(State.Position pos) {
        State.Pair p = st().pair(pos.pair);
        return obj("uid", pos.id, "symbol", pos.pair, "hold", pos.isLong ? "long" : "short", "number", pos.number, "price", pos.price.doubleValue(),
                "close", p.last.doubleValue(), "margin", pos.margin.doubleValue(), "multiple", pos.multiple,
                "profit", State.profit(p, pos, pos.number, p.last).doubleValue());
    }

    JsonObject depth(State.Pair p, int levels) {
        JsonArray asks = new JsonArray(), bids = new JsonArray();
        for (BigDecimal[] l : st().depth(p, 2, levels)) asks.add(arr(l[0].doubleValue(), l[1].doubleValue()));
        for (BigDecimal[] l : st().depth(p, 1, levels)) bids.add(arr(l[0].doubleValue(), l[1].doubleValue()));
        return obj("asks", asks, "bids", bids, "timestamp", System.currentTimeMillis());
    }

    static JsonArray candle(State.Candle c) {
        return arr(c.time, c.open.doubleValue(), c.high.doubleValue(), c.low.doubleValue(), c.close.doubleValue(), c.vol.doubleValue());
    }

    @Override
    void register() {
        server.push.source = this::channel;
        contract("POST", "oauth/token", r -> {
            State.User u = st().checkLogin(r.str("username", r.str("userName")), r.str("password"));
            JsonObject o = obj("access_token", st().newToken(u), "token_type", "bearer", "code", 0);
            return ExchangeServer.json(o.toString());
        });
        contract("GET", "fapi/v1/markets", r -> list(markets(), this::market));
        contract("GET", "fapi/v1/accounts", r -> {
            State.User u = r.user();
            return list(java.util.Collections.singletonList("usdt"), c -> asset(u, c));
        });
        contract("GET", "contract-funds/{fundType}", r -> asset(r.user(), coinOf(r.str("fundType"))));
        contract("GET", "sapi/v1/accounts/{fundType}", r -> {
            State.User u = r.user();
            String coin = coinOf(r.str("fundType"));
            State.Bal b = st().bal(u, coin);
            return obj("coin", coin, "fundType", st().coins.get(coin).id, "balance", b.available.doubleValue(), "trading", b.frozen.doubleValue(), "profit", 0);
        });
        contract("POST", "fapi/v1/transfers", r -> {
            State.User u = r.user();
            String coin = coinOf(r.json("fundType"));
            String from = account(r.json("from")), to = account(r.json("to"));
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.json("number"));
            } catch (NumberFormatException e) {
                throw new Fail(Fail.PARAM, "number is not a number");
            }
            if (amount.signum() <= 0) throw new Fail(Fail.PARAM, "number must be above zero");
            st().transfer(u, coin, amount, from, to);
            return ok("the transfer is done");
        });
        contract("GET", "fapi/v1/transfers", r -> {
            State.User u = r.user();
            List<State.Record> all = st().records(u, "transfer", null);
            int page = r.num("page", 1), limit = r.num("limit", 10);
            return obj("total", all.size(), "limit", limit, "page", page, "list", list(page(all, page, limit), x ->
                    obj("id", x.id, "coinName", x.coin.toUpperCase(), "number", x.amount, "from", x.from.equals(State.SPOT) ? 0 : 1,
                            "to", x.to.equals(State.SPOT) ? 0 : 1, "createdAt", String.valueOf(x.time))));
        });
        contract("GET", "fapi/v1/entrusts/{symbol}", r -> {
            State.User u = r.user();
            String pair = st().pair(r.str("symbol")).name;
            List<State.Entrust> all = new ArrayList<>();
            for (State.Entrust e : st().entrusts) if (e.userId == u.id && e.pair.equals(pair)) all.add(0, e);
            int page = r.num("page", 1), limit = r.num("limit", 50);
            return obj("total", all.size(), "limit", limit, "list", list(page(all, page, limit), this::entrust));
        });
        contract("POST", "fapi/v1/entrusts", r -> {
            State.User u = r.user();
            int kind = r.json("orderType").isEmpty() ? 1 : Integer.parseInt(r.json("orderType"));
            State.Entrust e = st().entrust(u, r.json("symbol"), Integer.parseInt(r.json("type")), kind, number(r.json("number")),
                    decimal(r.json("price")), number(r.json("multiple")), decimal(r.json("trigger")));
            return ok("the entrust is placed", json(String.valueOf(e.id)));
        });
        contract("PATCH", "fapi/v1/entrusts/{symbol}/{id}", r -> {
            State.Entrust e = st().close(r.user(), r.lng("id", -1), number(r.json("number")), decimal(r.json("price")));
            return ok("the position is closed", json(String.valueOf(e.id)));
        });
        contract("DELETE", "fapi/v1/entrusts/{symbol}/{id}", r -> {
            st().cancelEntrust(r.user(), new BigDecimal(r.str("id")).longValue());
            return ok("the entrust is cancelled");
        });
        contract("GET", "matchs/{market}", r -> {
            State.User u = r.user();
            String pair = st().pair(r.str("market")).name;
            List<State.Entrust> done = new ArrayList<>();
            for (State.Entrust e : st().entrusts) if (e.userId == u.id && e.pair.equals(pair) && e.status == 1) done.add(0, e);
            return list(done, this::entrust);
        });
        contract("GET", "candles/{market}", r -> {
            State.Pair p = st().pair(r.str("market"));
            return obj("candles", list(st().candles(p, ZbtRoutes.seconds(r.str("interval", "60s")), r.num("limit", 500)), ContractRoutes::candle));
        });
    }

    static String account(String name) {
        if (name.equals("base")) return State.SPOT;
        if (name.equals("contract")) return State.CONTRACT;
        throw new Fail(Fail.PARAM, "unknown account " + name);
    }

    static int number(String s) {
        try {
            // a whole number, also when written as a decimal ("10.0", as the app prints a position's multiple)
            return new BigDecimal(s.trim()).intValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            throw new Fail(Fail.PARAM, "not a whole number: " + s);
        }
    }

    static BigDecimal decimal(String s) {
        try {
            return s.trim().isEmpty() ? null : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(Fail.PARAM, "not a number: " + s);
        }
    }

    /** The data of one WebSocket channel ("all" asks for every contract market where that makes sense). */
    JsonElement channel(String channel, String symbol, int userId) {
        State.User u = st().users.get(userId);
        if (channel.equals("asset")) return u == null ? null : asset(u, "usdt");
        if (channel.equals("entrust") || channel.equals("position")) {
            if (u == null) return null;
            JsonArray a = new JsonArray();
            if (channel.equals("entrust")) {
                for (State.Entrust e : st().entrusts)
                    if (e.userId == u.id && e.status == 0 && (symbol.equals("all") || e.pair.equals(st().pair(symbol).name))) a.add(entrust(e));
                return obj("entrusts", a);
            }
            for (State.Position pos : st().positions)
                if (pos.userId == u.id && (symbol.equals("all") || pos.pair.equals(st().pair(symbol).name))) a.add(position(pos));
            return obj("positions", a);
        }
        State.Pair p;
        try {
            p = st().pair(symbol);
        } catch (Fail f) {
            return null;
        }
        String name = p.base.toUpperCase() + p.quote.toUpperCase();
        long now = System.currentTimeMillis();
        if (channel.equals("ticker")) {
            return obj("symbol", name, "close", p.last.doubleValue(), "open", p.open.doubleValue(), "high", p.high.doubleValue(),
                    "low", p.low.doubleValue(), "volume", p.vol.doubleValue(), "percent", p.rate().doubleValue(), "timestamp", now);
        }
        if (channel.startsWith("depth")) return depth(p, Integer.parseInt(channel.substring(5)));
        if (channel.equals("mark")) return obj("symbol", name, "price", p.last.toPlainString(), "timestamp", now);
        if (channel.equals("trade")) {
            JsonArray a = new JsonArray();
            for (State.Trade t : p.trades.subList(0, Math.min(20, p.trades.size())))
                a.add(obj("price", t.price.toPlainString(), "size", t.amount.toPlainString(), "side", t.side == 1 ? "buy" : "sell",
                        "timestamp", t.time, "market", p.name, "trade_id", String.valueOf(t.id)));
            return obj("symbol", name, "records", a, "timestamp", now);
        }
        if (channel.startsWith("candle")) {
            List<State.Candle> cs = st().candles(p, ZbtRoutes.seconds(channel), 1);
            return obj("symbol", name, "candle", candle(cs.get(cs.size() - 1)), "timestamp", now);
        }
        return null;
    }
}
