package standin;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The endpoints the new shell's screens call, beside those of the core route classes:
 * the new shell's project-owner statistics (zbt/main/itemSide/...): a user whose extra "planCoin" names a coin
 * (getUserInfo then reports planStatus 1) sees its holders, deposits, withdrawals and the trades of its USDT pair.
 */
class ZbtScreensRoutes extends Routes {
    ZbtScreensRoutes(ExchangeServer server) {
        super(server);
    }

    @Override
    void register() {
        zbt("main", "itemSide/summary", r -> {
            String coin = plan(r);
            State.Pair p = st().pairs.get(coin + "_usdt");
            long now = System.currentTimeMillis();
            return obj("coinName", coin, "imgUrl", "img/coin/" + coin + ".png", "fundType", st().coins.get(coin).id,
                    "totalAmount", held(coin).doubleValue(), "totalNumbers", holders(coin).size(),
                    "payInAmount", sum(records(coin, "deposit")).doubleValue(), "payOutAmount", sum(records(coin, "withdraw")).doubleValue(),
                    "market", p == null ? "" : p.name, "transactionAmount", traded(p, 0).doubleValue(),
                    "dayTransactionAmount", traded(p, now - 86400000L).doubleValue(), "weekTransactionAmount", traded(p, now - 7 * 86400000L).doubleValue(),
                    "price", st().cny(coin).doubleValue(), "activeId", r.user().extra.containsKey("planActive") ? coin : "");
        });
        // the owner's subscription activity: its total (extra "planActive") and what users subscribed (their extra "subscribe/<coin>")
        zbt("main", "itemSide/getActiveInfo", r -> {
            String coin = plan(r);
            BigDecimal total = new BigDecimal(r.user().extra.getOrDefault("planActive", "0")), bought = BigDecimal.ZERO;
            int people = 0;
            for (State.User u : st().users.values()) {
                String s = u.extra.get("subscribe/" + coin);
                if (s == null) continue;
                people++;
                bought = bought.add(new BigDecimal(s));
            }
            return obj("userNumbers", people, "amount", total.doubleValue(), "purchasedAmount", bought.doubleValue(),
                    "rate", total.signum() == 0 ? 0 : bought.divide(total, 4, java.math.RoundingMode.HALF_UP).doubleValue());
        });
        zbt("main", "itemSide/getHeldFundsInfo", r -> {
            String coin = plan(r);
            List<JsonObject> rows = new ArrayList<>();
            for (State.User u : holders(coin)) {
                State.Bal b = st().bal(u.id, State.SPOT, coin);
                rows.add(obj("userName", u.userName, "total", b.total().doubleValue(), "balance", b.available.doubleValue()));
            }
            rows.sort((a, b) -> Double.compare(b.get("total").getAsDouble(), a.get("total").getAsDouble()));
            return obj("total", rows.size(), "records", list(page(rows, r.num("pageIndex", 1), r.num("pageSize", 20)), x -> x));
        });
        // queryType 1 the trades of the coin's USDT pair, 2 its deposits, 3 its withdrawals; between startTime and endTime when set (0: open)
        zbt("main", "itemSide/queryData", r -> {
            String coin = plan(r);
            long from = r.lng("startTime", 0), to = r.lng("endTime", 0) > 0 ? r.lng("endTime", 0) : Long.MAX_VALUE;
            List<JsonObject> rows = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            if (r.num("queryType", 1) == 1) {
                State.Pair p = st().pairs.get(coin + "_usdt");
                for (State.Trade t : p == null ? new ArrayList<State.Trade>() : p.trades) {
                    if (t.time < from || t.time > to) continue;
                    rows.add(obj("buyUserName", st().users.get(t.buyer).userName, "sellUserName", st().users.get(t.seller).userName,
                            "amount", t.amount.doubleValue(), "price", t.price.doubleValue(), "createTime", t.time, "market", p.name,
                            "types", t.side, "status", 1));
                    total = total.add(t.amount);
                }
            } else {
                for (State.Record x : records(coin, r.num("queryType", 1) == 2 ? "deposit" : "withdraw")) {
                    if (x.time < from || x.time > to) continue;
                    rows.add(obj("buyUserName", st().users.get(x.userId).userName, "sellUserName", "", "amount", x.amount.doubleValue(),
                            "price", 0, "createTime", x.time, "market", coin, "types", r.num("queryType", 1), "status", x.status));
                    total = total.add(x.amount);
                }
            }
            return obj("total", rows.size(), "footer", obj("total", total.doubleValue()),
                    "records", list(page(rows, r.num("pageIndex", 1), r.num("pageSize", 20)), x -> x));
        });
    }

    private String plan(Req r) {
        String coin = r.user().extra.getOrDefault("planCoin", "");
        if (coin.isEmpty()) throw new Fail(Fail.PARAM, "not a project owner");
        return coin;
    }

    private List<State.User> holders(String coin) {
        List<State.User> list = new ArrayList<>();
        for (State.User u : st().users.values()) if (st().bal(u.id, State.SPOT, coin).total().signum() > 0) list.add(u);
        return list;
    }

    private BigDecimal held(String coin) {
        BigDecimal sum = BigDecimal.ZERO;
        for (State.User u : holders(coin)) sum = sum.add(st().bal(u.id, State.SPOT, coin).total());
        return sum;
    }

    private List<State.Record> records(String coin, String type) {
        List<State.Record> list = new ArrayList<>();
        for (State.Record x : st().records) if (x.type.equals(type) && x.coin.equalsIgnoreCase(coin)) list.add(0, x);
        return list;
    }

    private static BigDecimal sum(List<State.Record> list) {
        BigDecimal sum = BigDecimal.ZERO;
        for (State.Record x : list) sum = sum.add(x.amount);
        return sum;
    }

    private static BigDecimal traded(State.Pair p, long since) {
        BigDecimal sum = BigDecimal.ZERO;
        if (p != null) for (State.Trade t : p.trades) if (t.time >= since) sum = sum.add(t.amount);
        return sum;
    }
}
