package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** Spot orders of both shells: zbt/trade/ and the old shell's trans/ host. */
class TradeRoutes extends Routes {
    TradeRoutes(ExchangeServer server) {
        super(server);
    }

    @Override
    void register() {
        zbtTrade();
        sibiTrans();
    }

    /** An order as the new shell's EntrustOrder row: id, market, tradeType, tradeStatus, time, amount, filled, price, avg, total, filled total, source. */
    static JsonArray entrustRow(State.Order o) {
        return arr(o.id, o.pair, o.side, o.status, o.time, o.amount, o.filled, o.price, o.avg(), o.price.multiply(o.amount), o.filledValue, 1);
    }

    private JsonObject rows(List<State.Order> all, Req r) {
        int pageIndex = r.num("pageIndex", 1), pageSize = r.num("pageSize", 20);
        return obj("pageIndex", pageIndex, "pageSize", pageSize, "totalCount", all.size(),
                "records", list(page(all, pageIndex, pageSize), TradeRoutes::entrustRow));
    }

    private void zbtTrade() {
        zbt("trade", "doLimitEntrust", r -> {
            State.User u = r.user();
            if (!r.str("safePwd").isEmpty()) st().checkSafePwd(u, r.secret("safePwd"));
            State.Order o = st().place(u, r.need("market"), r.num("type", 0) == 1 ? 1 : 2, r.amount("price"), r.amount("number"), State.SPOT);
            return ok("the order is placed", obj("entrustId", o.id, "id", o.id));
        });
        zbt("trade", "doCancelEntrust", r -> {
            st().cancel(r.user(), r.lng("id", -1));
            return ok("the order is cancelled");
        });
        zbt("trade", "doBatchCancelEntrust", r -> {
            State.User u = r.user();
            int type = r.num("type", 0);
            for (State.Order o : st().orders(u, r.str("market"), true)) if (type <= 0 || o.side == type) st().cancel(u, o.id);
            return ok("the orders are cancelled");
        });
        zbt("trade", "getCacheEntrust", r -> {
            State.User u = r.user();
            return rows(st().orders(u, r.str("market"), r.num("isDone", 0) != 1), r);
        });
        ExchangeServer.Handler page = r -> {
            State.User u = r.user();
            List<State.Order> all = new ArrayList<>();
            int type = r.num("type", r.num("tradeType", -1)), status = r.num("status", r.num("tradeStatus", -1));
            if (r.num("bak", 0) == 0) {
                for (State.Order o : st().orders(u, r.str("market"), null))
                    if ((type <= 0 || o.side == type) && (status <= 0 || o.status == status)) all.add(o);
            }
            return rows(all, r);
        };
        zbt("trade", "getUserEntrust", page);
        zbt("trade", "getPageEntrust", page);
        zbt("trade", "getDealDetail", r -> {
            State.User u = r.user();
            State.Order o = st().order(u, r.lng("id", -1));
            JsonArray a = new JsonArray();
            for (State.Trade t : st().pair(o.pair).trades)
                if (o.side == 1 ? t.buyer == u.id : t.seller == u.id) a.add(arr(t.id, t.time, t.price, t.amount, t.price.multiply(t.amount)));
            return obj("entrust", entrustRow(o), "records", a);
        });
    }

    // ---- the old shell ----

    static String pairName(Req r) {
        return r.need("currencyType").toLowerCase() + "_" + r.need("exchangeType").toLowerCase();
    }

    /** An order as the old shell's EntrustTrade: status "0" open, "3" partly done, "2" done, "1" cancelled. */
    static JsonObject entrustTrade(State.Order o) {
        String status = o.status == 3 ? "1" : o.status == 2 ? "2" : o.filled.signum() > 0 ? "3" : "0";
        String[] coins = o.pair.split("_");
        return obj("entrustId", o.id, "id", o.id, "type", o.side == 1 ? "1" : "2", "status", status, "currencyType", coins[0],
                "exchangeType", coins[1], "unitPrice", o.price, "price", o.price, "number", o.amount, "completeNumber", o.filled,
                "completeMoney", o.filledValue, "junjia", o.avg(), "totalMoney", o.price.multiply(o.amount), "submitTime", o.time,
                "isPlan", o.plan);
    }

    JsonObject marketDepth(State.Pair p, int levels) {
        JsonArray asks = new JsonArray(), bids = new JsonArray();
        for (BigDecimal[] l : st().depth(p, 2, levels)) asks.add(arr(l[0].toPlainString(), l[1].toPlainString()));
        for (BigDecimal[] l : st().depth(p, 1, levels)) bids.add(arr(l[0].toPlainString(), l[1].toPlainString()));
        return obj("asks", asks, "bids", bids, "currentPrice", p.last.toPlainString(), "rate", st().cny(p.quote).toPlainString(),
                "currencyType", p.base, "exchangeType", p.quote, "high", p.high, "low", p.low, "volume", p.vol, "riseRate", p.rate());
    }

    private void sibiTrans() {
        sibi("trans", "marketDepth", r -> marketDepth(st().pair(pairName(r)), Math.max(1, r.num("length", 10))));
        sibi("trans", "doEntrust", r -> {
            State.User u = r.user();
            st().checkSafePwd(u, r.secret("safePwd"));
            State.Order o = st().place(u, pairName(r), "1".equals(r.str("type")) ? 1 : 2, r.amount("unitPrice"), r.amount("number"), account(r));
            return ok("the order is placed", obj("entrustId", o.id));
        });
        sibi("trans", "doPlanEntrust", r -> {
            State.User u = r.user();
            st().checkSafePwd(u, r.secret("safePwd"));
            State.Plan plan = new State.Plan();
            plan.id = st().next();
            plan.time = System.currentTimeMillis();
            plan.userId = u.id;
            plan.pair = st().pair(pairName(r)).name;
            plan.side = "1".equals(r.str("type")) ? 1 : 2;
            plan.account = account(r);
            plan.amount = r.amount("planAmount");
            plan.triggerHigh = price(r, "triggerHighPrice");
            plan.triggerLow = price(r, "triggerLowPrice");
            plan.planHigh = price(r, "planHighPrice");
            plan.planLow = price(r, "planLowPrice");
            if (plan.triggerHigh.signum() > 0 == plan.planHigh.signum() <= 0 || plan.triggerLow.signum() > 0 == plan.planLow.signum() <= 0
                    || plan.triggerHigh.signum() <= 0 && plan.triggerLow.signum() <= 0)
                throw new Fail(Fail.PARAM, "a trigger price needs its order price");
            st().plans.add(plan);
            st().firePlans(st().pair(plan.pair));
            return ok("the plan order is placed", obj("id", plan.id));
        });
        sibi("trans", "entrustRecord", record(false));
        sibi("trans", "getEntrustRecord", record(true));
        sibi("trans", "cancelEntrust", r -> {
            State.User u = r.user();
            st().cancel(u, Long.parseLong(r.str("entrustId", r.str("orderId", r.str("id", "-1")))));
            return ok("the order is cancelled");
        });
        sibi("trans", "cancelBatchEntrust", r -> {
            State.User u = r.user();
            for (State.Order o : st().orders(u, pairName(r), true)) st().cancel(u, o.id);
            return ok("the orders are cancelled");
        });
        sibi("trans", "indexMarketChart", r -> {
            State.Pair p = st().pair(pairName(r));
            JsonArray a = new JsonArray();
            for (State.Candle c : st().candles(p, r.num("timeInterval", 60) * 60L, Math.max(1, r.num("size", 100))))
                a.add(arr(c.time, c.open.toPlainString(), c.high.toPlainString(), c.low.toPlainString(), c.close.toPlainString(), c.vol.toPlainString()));
            return obj("chartData", a, "currencyType", p.base, "exchangeType", p.quote);
        });
    }

    static BigDecimal price(Req r, String k) {
        try {
            return r.str(k).isEmpty() ? BigDecimal.ZERO : new BigDecimal(r.str(k));
        } catch (NumberFormatException e) {
            throw new Fail(Fail.PARAM, k + " is not a number");
        }
    }

    /** The lever account of a pair when the request says so ("isLever"/"lever" = 1), else the spot account. */
    /**
     * The orders' pages. The records screen (getEntrustRecord, with its filter) names the side -1 all, 1 buy, 0 sell and
     * the status 0 all, 1 cancelled, 2 closed, 3 open; the trade pages (entrustRecord) name the side 1 buy, 2 sell
     * (else all) and the status 3 open (else closed).
     */
    private ExchangeServer.Handler record(boolean screen) {
        return r -> {
            State.User u = r.user();
            int status = r.num("status", 3), type = r.num("type", screen ? -1 : 0);
            List<State.Order> all = new ArrayList<>();
            if (r.num("dayIn3", 1) == 1) {
                for (State.Order o : st().orders(u, pairName(r), screen && (status == 0 || status == 1) ? null : status == 3))
                    if (!account(r).equals(o.account) || screen && status == 1 && o.status != 3) continue;
                    else if ((screen ? type < 0 : type <= 0) || (type == 1) == (o.side == 1)) all.add(o);
            }
            int pageIndex = r.num("pageIndex", 1), pageSize = r.num("pageSize", 20);
            return obj("pageIndex", String.valueOf(pageIndex), "pageSize", pageSize, "totalCount", all.size(),
                    "entrustTrades", list(page(all, pageIndex, pageSize), TradeRoutes::entrustTrade));
        };
    }

    static String account(Req r) {
        return "1".equals(r.str("isLever", r.str("lever"))) ? "lever:" + pairName(r) : State.SPOT;
    }
}
