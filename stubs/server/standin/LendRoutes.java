package standin;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** Lending on the old shell's vip/ host: financing offers (doOut, getLoanList, ...) and the lever loans taken from them (doLoan2, doRepay, ...). */
class LendRoutes extends Routes {
    LendRoutes(ExchangeServer server) {
        super(server);
    }

    JsonObject offer(State.Offer o) {
        BigDecimal lent = o.amount.subtract(o.left), earned = BigDecimal.ZERO, repaid = BigDecimal.ZERO;
        for (State.Loan l : st().loans)
            if (l.offerId == o.id) {
                earned = earned.add(l.interestPaid);
                repaid = repaid.add(l.repaid);
            }
        // the list's status codes: 0 nothing lent yet, 1 partly lent, 2 cancelled, 3 all lent
        int status = o.status != 1 ? 2 : lent.signum() == 0 ? 0 : o.left.signum() > 0 ? 1 : 3;
        return obj("id", o.id, "userId", o.userId, "userName", st().users.get(o.userId).userName, "coinName", o.coin, "fundType", st().coins.get(o.coin).id,
                "amount", o.amount, "hasAmount", lent.subtract(repaid), "lowestAmount", "0", "highestAmount", o.left, "interestRateOfDay", o.rate,
                "repaymentDay", o.days, "isLoop", o.loop, "canChangeLoop", o.status == 1, "status", status, "statusShow", new String[]{"waiting", "partly lent", "cancelled", "all lent"}[status],
                "isIn", false, "hasRepayment", repaid, "totalRepayment", earned, "fees", "0", "createTime", o.time, "inTimes", 0, "rateForm", 1);
    }

    JsonObject loan(State.Loan l) {
        BigDecimal interest = l.status == 1 ? l.interest() : BigDecimal.ZERO;
        return obj("id", l.id, "loanId", l.offerId, "isIn", true, "inUserId", l.borrower, "inUserName", st().users.get(l.borrower).userName,
                "outUserId", l.lender, "outUserName", st().users.get(l.lender).nickName, "fundType", st().coins.get(l.coin).id, "fundsType", st().coins.get(l.coin).id,
                "coinName", l.coin, "marketName", l.market, "amount", l.owed(), "balanceAmount", l.owed(), "rate", l.rate, "hasRepay", l.repaid,
                "hasLx", l.interestPaid, "arrearsLx", interest, "status", l.status, "status2", l.status, "statusShow", l.status == 1 ? "borrowing" : "repaid",
                "createTime", l.time, "nextRepayDate", l.time + l.days * 86400000L, "repayDate", l.time + l.days * 86400000L, "sourceType", 1);
    }

    List<State.Loan> myLoans(Req r) {
        State.User u = r.user();
        List<State.Loan> list = new ArrayList<>();
        long offer = r.lng("loanId", -1);
        for (State.Loan l : st().loans) {
            if (offer >= 0 ? l.offerId == offer && l.lender == u.id
                    : l.borrower == u.id && (r.str("marketName").isEmpty() || l.market.equals(st().pair(r.str("marketName")).name))
                    && (r.num("status", 0) <= 0 || l.status == r.num("status", 0))) list.add(0, l);
        }
        return list;
    }

    @Override
    void register() {
        sibi("vip", "getLeverCoins", r -> obj("currencyDatas", list(st().coins.values(), c -> obj("currencyType", c.name, "symbol", c.name.toUpperCase(),
                "name", c.fullName, "name_en", c.fullName, "isVisible", "1", "canWithdraw", "1", "canRecharge", "1", "isDigtal", "1", "coinArray", "[]"))));
        sibi("vip", "getLoanStats", r -> {
            State.User u = r.user();
            BigDecimal lent = BigDecimal.ZERO, earned = BigDecimal.ZERO;
            for (State.Loan l : st().loans)
                if (l.lender == u.id && (r.str("loanCoin").isEmpty() || l.coin.equalsIgnoreCase(r.str("loanCoin")))) {
                    lent = lent.add(l.owed());
                    earned = earned.add(l.interestPaid);
                }
            return obj("totalLoan", lent.doubleValue(), "totalLiXi", earned.doubleValue());
        });
        sibi("vip", "getLoanList", r -> {
            State.User u = r.user();
            List<State.Offer> mine = new ArrayList<>();
            for (State.Offer o : st().offers)
                if (o.userId == u.id && (r.str("loanCoin").isEmpty() || o.coin.equalsIgnoreCase(r.str("loanCoin")))) mine.add(0, o);
            int pageIndex = r.num("pageIndex", 1), pageSize = r.num("pageSize", 20);
            return obj("pageIndex", pageIndex, "pageSize", pageSize, "loanList", list(page(mine, pageIndex, pageSize), this::offer));
        });
        sibi("vip", "doOut", r -> {
            State.User u = r.user();
            st().checkSafePwd(u, r.secret("safePwd"));
            // the financing form sends the daily rate as a percent (0.1 for 0.1 %); the lists give it as a fraction
            State.Offer o = st().offer(u, r.need("coinName"), r.amount("amount"), r.amount("interestRateOfDay").movePointLeft(2), r.num("repaymentDay", 0),
                    "1".equals(r.str("isLoop")) || "true".equals(r.str("isLoop")));
            return ok("the coins are offered", obj("id", o.id));
        });
        sibi("vip", "cancelOut", r -> {
            State.User u = r.user();
            st().closeOffer(u, r.lng("id", r.lng("loanId", -1)));
            return obj("loanRecord", null);
        });
        sibi("vip", "changeLoop", r -> {
            State.User u = r.user();
            for (State.Offer o : st().offers)
                if (o.id == r.lng("id", r.lng("loanId", -1)) && o.userId == u.id) {
                    o.loop = "1".equals(r.str("isLoop")) || "true".equals(r.str("isLoop"));
                    return ok("saved");
                }
            throw new Fail(Fail.PARAM, "no such offer");
        });
        sibi("vip", "loanList2", r -> {
            String coin = r.need("coinName").toLowerCase();
            List<State.Offer> open = new ArrayList<>();
            for (State.Offer o : st().offers) if (o.status == 1 && o.coin.equals(coin) && o.left.signum() > 0) open.add(o);
            open.sort((a, b) -> a.rate.compareTo(b.rate));
            int pageIndex = r.num("pageIndex", 1), pageSize = r.num("pageSize", 20);
            return obj("pageIndex", pageIndex, "pageSize", pageSize, "loanList", list(page(open, pageIndex, pageSize), o -> obj("id", o.id, "coinName", o.coin.toUpperCase(),
                    "amount", o.left, "balance", o.left, "repaymentDay", o.days, "interestRateOfDay", o.rate, "lowestAmount", "0")));
        });
        sibi("vip", "doLoan2", r -> {
            State.User u = r.user();
            st().checkSafePwd(u, r.secret("safePwd"));
            State.Pair p = st().pair(r.need("marketName"));
            String coin = r.need("coinName").toLowerCase();
            BigDecimal amount = r.amount("amount");
            JsonObject acc = new SibiRoutes(server).lever(u, p);
            BigDecimal can = new BigDecimal(acc.get(coin.equals(p.base) ? "cCanLoanIn" : "fCanLoanIn").getAsString());
            if (amount.compareTo(can) > 0) throw new Fail(Fail.FUNDS, "at most " + can.toPlainString() + " can be borrowed");
            st().borrow(u, p.name, coin, amount, r.str("interestRateOfDay").isEmpty() ? null : new BigDecimal(r.str("interestRateOfDay")));
            return ok("borrowed");
        });
        ExchangeServer.Handler records = r -> {
            List<State.Loan> all = myLoans(r);
            int pageIndex = r.num("pageIndex", 1), pageSize = r.num("pageSize", 20);
            return obj("pageIndex", pageIndex, "pageSize", pageSize, "recordList", list(page(all, pageIndex, pageSize), this::loan));
        };
        sibi("vip", "loanRecordList", records);
        sibi("vip", "loanRecordDetail", r -> obj("loanRecord", loan(st().loan(r.user(), r.lng("loanRecordId", -1)))));
        sibi("vip", "repayList", r -> {
            State.Loan l = st().loan(r.user(), r.lng("loanId", -1));
            List<JsonObject> list = new ArrayList<>();
            for (BigDecimal[] x : l.repays)
                list.add(obj("id", l.id * 100 + list.size(), "recordId", l.id, "benJin", x[0], "liXi", x[1], "status", "1",
                        "statusShow", "repaid", "actureDate", x[2].longValue(), "yuQiDay", "0", "yuQiLiXi", "0"));
            return obj("pageIndex", 1, "pageSize", list.size(), "repayList", list(list, o -> o));
        });
        sibi("vip", "doRepay", r -> {
            State.User u = r.user();
            State.Loan l = st().loan(u, r.lng("loanId", -1));
            st().repay(u, l, "0".equals(r.str("repayType")) || r.str("repayAmount").isEmpty() ? null : r.amount("repayAmount"));
            return ok("repaid");
        });
        sibi("vip", "doBatchRepay", r -> {
            State.User u = r.user();
            for (String id : r.need("loanRecordIds").split(",")) if (!id.trim().isEmpty()) st().repay(u, st().loan(u, Long.parseLong(id.trim())), null);
            return ok("repaid");
        });
        sibi("vip", "getBorrowStats", r -> {
            State.User u = r.user();
            State.Pair p = st().pair(r.need("marketName"));
            BigDecimal[] in = {BigDecimal.ZERO, BigDecimal.ZERO}, benxi = {BigDecimal.ZERO, BigDecimal.ZERO}, lx = {BigDecimal.ZERO, BigDecimal.ZERO};
            int[] count = {0, 0};
            for (State.Loan l : st().loans) {
                if (l.borrower != u.id || l.status != 1 || !l.market.equals(p.name)) continue;
                int i = l.coin.equals(p.quote) ? 0 : 1;
                in[i] = in[i].add(l.owed());
                lx[i] = lx[i].add(l.interest());
                benxi[i] = benxi[i].add(l.owed()).add(l.interest());
                count[i]++;
            }
            JsonObject acc = new SibiRoutes(server).lever(u, p);
            return obj("fiatLoanIn", in[0].doubleValue(), "coinLoanIn", in[1].doubleValue(), "fiatLoanInCount", count[0], "coinLoanInCount", count[1],
                    "fiatCanLoanIn", acc.get("fCanLoanIn").getAsDouble(), "coinCanLoanIn", acc.get("cCanLoanIn").getAsDouble(),
                    "fiatAvailable", acc.get("fAvailable").getAsDouble(), "coinAvailable", acc.get("cAvailable").getAsDouble(),
                    "fiatBenxi", benxi[0].doubleValue(), "coinBenxi", benxi[1].doubleValue(), "fiatHasLx", lx[0].doubleValue(), "coinHasLx", lx[1].doubleValue());
        });
        sibi("vip", "leverBill", r -> {
            State.User u = r.user();
            State.Pair p = st().pair(r.need("marketName"));
            String acc = "lever:" + p.name;
            // dataType 0: the entries of the last 30 days, 1: the older ones
            long since = System.currentTimeMillis() - 30 * 86400000L;
            boolean older = r.num("dataType", 0) == 1;
            List<JsonObject> bills = new ArrayList<>();
            for (State.Record x : st().records(u, null, null)) {
                if (!x.from.equals(acc) && !x.to.equals(acc) || x.time < since != older) continue;
                BigDecimal change = x.to.equals(acc) ? x.amount : x.amount.negate();
                boolean fiat = x.coin.equals(p.quote);
                String type = !x.type.equals("transfer") ? x.type : x.to.equals(acc) ? "transfer in" : "transfer out";
                bills.add(obj("id", x.id, "date", x.time, "userId", String.valueOf(u.id), "coinName", x.coin.toUpperCase(), "marketName", p.name, "type", x.to.equals(acc) ? "in" : "out",
                        "billTypeValue", type, "changeFiat", fiat ? change : BigDecimal.ZERO,
                        "changeCoin", fiat ? BigDecimal.ZERO : change, "fiatBalance", x.after(acc, fiat ? p.base : p.quote).total().toPlainString(),
                        "coinBalance", x.after(acc, x.coin).total().toPlainString(), "showFiat", "0", "showCoin", change.toPlainString()));
            }
            int pageIndex = r.num("pageIndex", 1), pageSize = r.num("pageSize", 20);
            return obj("pageIndex", pageIndex, "pageSize", pageSize, "leverBill", list(page(bills, pageIndex, pageSize), o -> o));
        });
    }
}
