package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** OTC adverts and orders between users (zbt/otc/) and the platform's C2C desk (zbt/c2c/): one engine, two books. */
class OtcRoutes extends Routes {
    static final String[] MARKETS = {"usdt_cny", "btc_cny", "eth_cny", "usdt_usd"};
    /** The banks a card or payment method can be of: id, name, tag. */
    static final String[][] BANKS = {{"1", "Bank of China", "BOC"}, {"2", "ICBC", "ICBC"}, {"3", "China Construction Bank", "CCB"},
            {"4", "Agricultural Bank of China", "ABC"}};

    OtcRoutes(ExchangeServer server) {
        super(server);
    }

    @Override
    void register() {
        for (String book : new String[]{"otc", "c2c"}) book(book);
        sibiOtc();
    }

    JsonObject market(String m) {
        String[] c = m.split("_");
        return obj("market", m, "symbol", c[0], "currency", c[1], "coinDecimal", c[0].equals("usdt") ? 2 : 6, "priceDecimal", 2,
                "moneyDecimal", 2, "minAmount", 100, "maxAmount", 500000, "receiptLimitTime", 5, "repayLimitTime", 15, "confirmLimitTime", 15,
                "appealLimitTime", 15, "feeRate", "0");
    }

    /** A user as the OTC screens read it: {simple: contact, payments, trade counts}. */
    JsonObject otcUser(int userId) {
        State.User u = st().users.get(userId);
        int trades = 0;
        for (State.Deal d : st().deals) if (d.status == 2 && (d.buyer == userId || d.seller == userId)) trades++;
        JsonObject simple = obj("userId", u.id, "nickName", u.nickName, "realName", u.realName, "userName", u.userName,
                "mobile", u.extra.getOrDefault("otc.mobile", u.mobile), "email", u.extra.getOrDefault("otc.email", u.email),
                "qq", u.extra.getOrDefault("otc.qq", ""), "wechat", u.extra.getOrDefault("otc.wechat", ""),
                "alipay", u.extra.getOrDefault("otc.alipay", ""), "whatsApp", u.extra.getOrDefault("otc.whatsApp", ""),
                "telegram", u.extra.getOrDefault("otc.telegram", ""), "skype", u.extra.getOrDefault("otc.skype", ""),
                "userType", u.extra.containsKey("otc.merchant") ? 2 : 1, "applyStatus", Integer.parseInt(u.extra.getOrDefault("otc.merchant", "0")),
                "tradeCount", trades, "createTime", u.createTime);
        JsonObject o = simple.deepCopy();
        o.add("simple", simple);
        JsonObject merchant = simple.deepCopy();
        merchant.addProperty("bondNumber", ZbtFundRoutes.BOND);
        merchant.addProperty("bondName", ZbtFundRoutes.BOND_COIN.toUpperCase());
        o.add("merchant", merchant);
        o.add("payments", payments(userId, true));
        return o;
    }

    JsonArray payments(int userId, boolean inUse) {
        JsonArray a = new JsonArray();
        for (State.Payment p : st().payments)
            if (p.userId == userId && (!inUse || p.status == 1)) a.add(payment(p));
        return a;
    }

    static final String[] PAY_NAMES = {"", "Bank card", "Alipay", "WeChat"};

    static JsonObject payment(State.Payment p) {
        return obj("id", p.id, "userId", p.userId, "bankType", p.bankType, "bankId", p.bankId, "bankName",
                p.bankType == 1 ? p.bankName : PAY_NAMES[Math.min(3, p.bankType)], "account", p.account, "realName", p.name, "img", p.img, "status", p.status);
    }

    JsonObject ad(State.Ad a) {
        JsonObject o = market(a.market);
        o.addProperty("id", a.id);
        o.addProperty("userId", a.userId);
        o.addProperty("types", a.types);
        o.addProperty("orderType", String.valueOf(a.types));
        o.add("price", json(a.price));
        o.add("amount", json(a.left));
        o.add("tradingAmount", json(a.amount.subtract(a.left)));
        o.add("minTradeAmount", json(a.min));
        o.add("maxTradeAmount", json(a.max));
        o.add("floatRate", json(a.floatRate));
        o.add("limitPrice", json(a.limitPrice));
        o.addProperty("memo", a.memo);
        o.addProperty("repayTypes", a.payTypes);
        o.addProperty("status", a.status);
        o.addProperty("isAcceptAuto", a.acceptAuto);
        o.addProperty("createTime", a.time);
        o.add("user", otcUser(a.userId));
        o.addProperty("tradeCount", o.getAsJsonObject("user").get("tradeCount").getAsInt());
        return o;
    }

    /** An order as the user me sees it (orderType, "Buy " or "Sell ", is me's side). */
    JsonObject deal(State.User me, State.Deal d) {
        State.Ad a = st().ad(d.adId);
        int taker = a.userId == d.buyer ? d.seller : d.buyer;
        JsonObject o = market(a.market);
        o.addProperty("id", d.id);
        o.addProperty("orderId", d.id);
        o.addProperty("adId", a.id);
        o.addProperty("types", a.types);
        o.addProperty("orderType", d.buyer == me.id ? "Buy " : "Sell ");
        o.add("price", json(d.price));
        o.add("amount", json(d.amount));
        o.add("money", json(d.amount.multiply(d.price).setScale(2, java.math.RoundingMode.HALF_UP)));
        o.addProperty("status", a.book.equals("c2c") ? C2C_STATUS[d.status] : d.status);
        o.addProperty("buyUserId", d.buyer);
        o.addProperty("buyUser", st().users.get(d.buyer).nickName);
        o.addProperty("sellUserId", d.seller);
        o.addProperty("sellUser", st().users.get(d.seller).nickName);
        o.addProperty("makeUserId", a.userId);
        o.addProperty("createTime", d.time);
        o.addProperty("receiptTime", d.time);
        o.addProperty("repayTime", d.paidTime);
        o.addProperty("endTime", d.endTime);
        o.addProperty("appealUserId", d.appealBy);
        o.addProperty("appealTime", d.appealTime);
        if (d.appealTime > 0) o.add("appeal", appeal(d));
        o.addProperty("chatKey", "deal-" + d.id);
        o.add("ad", ad(a));
        o.add("user", otcUser(taker));
        o.add("payments", payments(d.seller, true));
        return o;
    }

    private void book(String book) {
        String svc = book;
        zbt(svc, book.equals("otc") ? "getOtcMarketConfig" : "getC2cMarketConfig", r -> list(java.util.Arrays.asList(MARKETS), this::market));
        zbt(svc, "getServerTime", r -> obj("last", System.currentTimeMillis()));
        zbt(svc, "getPrices", r -> {
            JsonObject o = new JsonObject();
            for (String m : MARKETS) {
                String[] c = m.split("_");
                BigDecimal p = st().cny(c[0]).divide(c[1].equals("usd") ? st().cny("usdt") : BigDecimal.ONE, 2, java.math.RoundingMode.HALF_UP);
                o.addProperty(m, p.toPlainString());
            }
            return o;
        });
        zbt(svc, "getEntrustList", r -> {
            State.User me = r.userOrNull();
            boolean mine = r.num("isMyself", 0) == 1;
            if (mine && me == null) r.user();
            int types = r.num("types", -1), status = r.num("status", mine ? -1 : 1), owner = r.num("userId", -1);
            if (status == 100) status = -1; // the my-adverts list asks for all its statuses so
            // every request names the signed-in user as userId; another user there is the merchant asked for
            if (me != null && owner == me.id) owner = -1;
            String market = r.str("market").toLowerCase();
            List<State.Ad> list = new ArrayList<>();
            for (State.Ad a : st().ads) {
                if (!a.book.equals(book) || (mine ? a.userId != me.id : a.userId == (me == null ? 0 : me.id))) continue;
                if ((types < 0 || a.types == types) && (owner < 0 || a.userId == owner) && (status < 0 || a.status == status) && (market.isEmpty() || a.market.equals(market))
                        && (mine || a.left.signum() > 0)) list.add(0, a);
            }
            return list(page(list, r.num("pageNo", 1), r.num("pageSize", 20)), this::ad);
        });
        zbt(svc, "publishEntrust", r -> {
            State.User u = r.user();
            if (!r.str("safePwd").isEmpty()) st().checkSafePwd(u, r.secret("safePwd"));
            if (!r.str("id").isEmpty()) st().adStatus(u, st().ad(r.lng("id", -1)), 0);
            State.Ad a = st().publish(u, book, r.need("market"), r.num("types", 0), r.amount("price"), r.amount("amount"),
                    r.amount("minTradeAmount"), r.amount("maxTradeAmount"));
            a.memo = r.str("memo");
            a.payTypes = r.str("repayTypes", a.payTypes);
            a.acceptAuto = r.num("isAcceptAuto", 1);
            if (!r.str("floatRate").isEmpty()) a.floatRate = new BigDecimal(r.str("floatRate"));
            if (!r.str("limitPrice").isEmpty()) a.limitPrice = new BigDecimal(r.str("limitPrice"));
            return ok("the advert is published", obj("id", a.id));
        });
        zbt(svc, "doChangeEntrustStatus", r -> {
            st().adStatus(r.user(), st().ad(r.lng("id", -1)), r.num("status", 0));
            return ok("saved");
        });
        zbt(svc, "doOrder", r -> {
            State.User u = r.user();
            // a C2C order always asks for the fund password (the screen's field is shown to whoever has one)
            if (book.equals("c2c") || !r.str("safePwd").isEmpty()) st().checkSafePwd(u, r.secret("safePwd"));
            State.Ad a = st().ad(r.lng("adId", -1));
            if (!a.book.equals(book)) throw new Fail(Fail.PARAM, "no such advert");
            State.Deal d = st().take(u, a, r.amount("amount"));
            return ok("the order is placed", obj("id", d.id));
        });
        zbt(svc, "getOrder", r -> deal(r.user(), due(st().deal(r.user(), r.lng("id", -1)))));
        zbt(svc, "getOrderList", r -> {
            State.User u = r.user();
            int status = r.num("status", -1), adType = r.num("adType", -1);
            String market = r.str("market").toLowerCase();
            List<State.Deal> list = new ArrayList<>();
            for (State.Deal d : st().deals) {
                State.Ad a = st().ad(d.adId);
                if (!a.book.equals(book) || (d.buyer != u.id && d.seller != u.id)) continue;
                due(d);
                boolean open = d.status == 0 || d.status == 1 || d.status == 3 || d.status == 4 || d.status == 6 || d.status == 7;
                boolean statusOk = status < 0 || d.status == status || (status == 100 && open) || (status == 200 && !open);
                if (statusOk && (adType < 0 || a.types == adType) && (market.isEmpty() || a.market.equals(market))) list.add(0, d);
            }
            return obj("pageNo", r.num("pageNo", 1), "totalCount", list.size(),
                    "orders", list(page(list, r.num("pageNo", 1), r.num("pageSize", 20)), d -> deal(u, d)));
        });
        zbt(svc, "doChangeOrderStatus", r -> {
            State.User u = r.user();
            State.Deal d = st().deal(u, r.lng("id", -1));
            int status = r.num("status", -1);
            if (status == 2) st().checkSafePwd(u, r.secret("safePwd"));
            if (book.equals("c2c")) {
                // the C2C screens' steps: 1 paid, 2 completed (the seller confirms the money, paid or not marked), 3 cancelled
                status = status == 1 ? 3 : status == 3 ? 8 : status;
                if (status == 2 && d.status == 1 && d.seller == u.id) st().dealStatus(st().users.get(d.buyer), d, 3);
            }
            st().dealStatus(u, d, status);
            return ok("saved", deal(u, d));
        });
        zbt(svc, "doChangePaymentStatus", r -> {
            State.User u = r.user();
            for (State.Payment p : st().payments)
                if (p.id == r.lng("id", -1) && p.userId == u.id) {
                    p.status = r.num("status", 0);
                    return ok("saved");
                }
            throw new Fail(Fail.PARAM, "no such payment method");
        });
        // under "bankList", as the bank picker reads it
        zbt(svc, "getBankList", r -> obj("bankList", list(java.util.Arrays.asList(BANKS), b -> obj("id", Integer.parseInt(b[0]), "name", b[1], "tag", b[2]))));
        zbt(svc, "getBankCardList", r -> payments(r.user().id, false));
        zbt(svc, "getBankCard", r -> {
            State.User u = r.user();
            for (State.Payment p : st().payments) if (p.id == r.lng("id", -1) && p.userId == u.id) return payment(p);
            throw new Fail(Fail.PARAM, "no such payment method");
        });
        zbt(svc, "saveBankCard", r -> {
            State.User u = r.user();
            if (!r.str("safePwd").isEmpty()) st().checkSafePwd(u, r.secret("safePwd"));
            if (u.googleAuth == 1 && r.params.containsKey("googleCode")) st().checkGoogle(u.googleSecret, r.str("googleCode"));
            if (r.params.containsKey("mCode")) st().checkCode(ZbtRoutes.target(u), r.str("mCode"));
            State.Payment p = null;
            for (State.Payment q : st().payments) if (q.id == r.lng("id", -1) && q.userId == u.id) p = q;
            if (p == null) {
                p = new State.Payment();
                p.id = st().next();
                p.userId = u.id;
                st().payments.add(p);
            }
            p.bankType = r.num("bankType", 1);
            p.bankId = r.num("bankId", 0);
            p.account = r.need("account");
            p.img = r.str("img");
            p.name = u.realName;
            p.status = r.num("status", 1);
            p.bankName = p.bankType == 1 ? "Bank " + p.bankId : "";
            return ok("saved", payment(p));
        });
        zbt(svc, "deleteBankCard", r -> {
            State.User u = r.user();
            long id = r.lng("id", -1);
            if (!st().payments.removeIf(p -> p.id == id && p.userId == u.id)) throw new Fail(Fail.PARAM, "no such payment method");
            return ok("deleted");
        });
        zbt(svc, "getUserInfo", r -> otcUser(r.user().id));
        zbt(svc, "saveUserInfo", r -> {
            State.User u = r.user();
            if (!r.str("nickName").isEmpty()) u.nickName = r.str("nickName");
            for (String k : new String[]{"mobile", "email", "qq", "alipay", "wechat", "whatsApp", "telegram", "skype", "other"})
                if (r.params.containsKey(k)) u.extra.put("otc." + k, r.str(k));
            return ok("saved", otcUser(u.id));
        });
        zbt(svc, "doApply", r -> {
            State.User u = r.user();
            if (u.realAuth < 1) throw new Fail("please verify your identity first");
            if (u.extra.containsKey("otc.merchant")) throw new Fail("you have applied already");
            st().freeze(st().bal(u.id, State.SPOT, ZbtFundRoutes.BOND_COIN), ZbtFundRoutes.BOND);
            u.extra.put("otc.merchant", "2");
            return ok("you are a merchant now");
        });
        zbt(svc, "doCancel", r -> {
            State.User u = r.user();
            for (State.Ad a : st().ads) if (a.userId == u.id && a.status != 0) throw new Fail("please withdraw your adverts first");
            if (u.extra.remove("otc.merchant") == null) throw new Fail("you are not a merchant");
            st().unfreeze(st().bal(u.id, State.SPOT, ZbtFundRoutes.BOND_COIN), ZbtFundRoutes.BOND);
            return ok("the merchant status is cancelled");
        });
        zbt(svc, "getTraderInfo", r -> otcUser(r.num("userId", r.user().id)));
        zbt(svc, "submitAppeal", r -> {
            State.User u = r.user();
            State.Deal d = due(st().deal(u, r.lng("orderId", -1)));
            if (d.status != 7) throw new Fail("only a paid order past its appeal time can be appealed");
            d.status = 4;
            d.appealBy = u.id;
            d.appealTime = System.currentTimeMillis();
            d.appealReason = r.num("appealReason", 0);
            d.appeal = r.str("message");
            st().version++;
            return ok("the appeal is submitted");
        });
        zbt(svc, "submitAppealproof", r -> {
            State.Deal d = st().deal(r.user(), r.lng("orderId", r.lng("appealId", -1)));
            d.appeal += "\n" + r.str("message") + " " + r.str("images");
            return ok("saved");
        });
        zbt(svc, "getAppealInfo", r -> {
            State.Deal d = st().deal(r.user(), r.lng("orderId", -1));
            return obj("appeal", appeal(d), "order", deal(r.user(), d));
        });
    }

    /** An appeal as the appeal screens read it: {appealInfo: {id, appealUserId, message, status 0 open / 1 closed, ...}, appealproofs}. */
    JsonObject appeal(State.Deal d) {
        JsonObject info = obj("id", d.id, "orderId", d.id, "appealUserId", d.appealBy, "message", d.appeal, "status", d.status == 4 ? 0 : 1,
                "appealReason", d.appealReason, "createTime", d.appealTime);
        return obj("appealInfo", info, "appealproofs", new JsonArray());
    }

    /** An OTC order paid (3) and not released within the market's appealLimitTime (15 minutes) can be appealed (7). */
    State.Deal due(State.Deal d) {
        if (d.status == 3 && st().ad(d.adId).book.equals("otc") && System.currentTimeMillis() - d.paidTime >= 15 * 60000L) {
            d.status = 7;
            st().version++;
        }
        return d;
    }

    /** An order's status as the C2C screens read it: 0 to pay, 1 paid, 2 completed, 3 cancelled. */
    static final int[] C2C_STATUS = {0, 0, 2, 1, 1, 3, 1, 3, 3};

    static final int[] OLD_STATUS = {0, 0, 2, 1, 4, 4, 4, 1, 3};

    /** An order as the old shell's OtcOrder reads it (status 0 unpaid, 1 paid, 2 done, 3 cancelled, 4 appealed). */
    JsonObject oldOrder(State.Deal d) {
        State.Ad a = st().ad(d.adId);
        int taker = a.userId == d.buyer ? d.seller : d.buyer;
        return obj("id", String.valueOf(d.id), "adId", a.id, "adType", a.types, "marketName", a.market.toUpperCase().replace('_', '/'),
                "merchantUserId", String.valueOf(a.userId), "merchantNickName", st().users.get(a.userId).nickName,
                "orderUserId", String.valueOf(taker), "orderNickName", st().users.get(taker).nickName, "price", d.price, "priceShow", d.price,
                "amount", d.amount, "amountShow", d.amount, "money", d.amount.multiply(d.price), "moneyShow", d.amount.multiply(d.price),
                "payWay", a.payTypes, "payNote", a.memo, "orderTime", String.valueOf(d.time), "confirmPayTime", String.valueOf(d.paidTime),
                "confirmReceiveTime", String.valueOf(d.endTime), "status", OLD_STATUS[d.status], "timeOut", d.time + 15 * 60000L,
                "canAppealTime", d.paidTime + 15 * 60000L, "appealId", String.valueOf(d.id), "appealUserId", String.valueOf(d.appealBy),
                "hasAppeal", d.appealBy > 0 ? "1" : "0");
    }

    JsonObject merchant(int userId) {
        State.User u = st().users.get(userId);
        // trades completed, appeals, appeals won (the order released to the buyer or cancelled for the seller): in all, then in the last 30 days
        int[] n = new int[6];
        for (State.Deal d : st().deals)
            if (d.buyer == userId || d.seller == userId)
                for (int k = 0; k < (d.time >= System.currentTimeMillis() - 30 * 86400000L ? 6 : 3); k += 3) {
                    n[k] += d.status == 2 ? 1 : 0;
                    n[k + 1] += d.appealTime > 0 ? 1 : 0;
                    n[k + 2] += d.appealTime > 0 && (d.status == 2 && d.buyer == userId || d.status == 8 && d.seller == userId) ? 1 : 0;
                }
        return obj("id", u.id, "userId", String.valueOf(u.id), "userName", u.userName, "nickName", u.nickName, "realName", u.realName,
                "type", u.extra.containsKey("otc.merchant") ? 2 : 1, "registerTime", String.valueOf(u.createTime),
                "totalTradeTimes", n[0], "totalAppealTimes", n[1], "totalWinOverTimes", n[2], "last30dTradeTimes", n[3],
                "last30dAppealTimes", n[4], "last30dWinOverTimes", n[5], "hasAuthen", u.realAuth > 0,
                "hasAdvancedAuthen", u.realAuth > 1, "hasMobileAuthen", !u.mobile.isEmpty(), "hasEmailAuthen", !u.email.isEmpty(),
                "status", Integer.parseInt(u.extra.getOrDefault("otc.merchant", "0")));
    }

    /** The old shell's OTC calls (vip/): they act on the same adverts and orders as zbt/otc. */
    private void sibiOtc() {
        sibi("vip", "getFirstSetStep", r -> {
            State.User u = r.user();
            boolean pay = false;
            for (State.Payment p : st().payments) pay |= p.userId == u.id;
            return obj("isSetNickname", !u.nickName.isEmpty(), "isSetContact", u.extra.containsKey("otc.mobile"), "isSetAccount", pay);
        });
        sibi("vip", "setOtcNickname", r -> {
            r.user().nickName = r.need("nickName");
            return ok("saved");
        });
        sibi("vip", "setOtcUserContact", r -> {
            State.User u = r.user();
            for (String k : new String[]{"phone", "wechat", "alipay", "qq", "email", "skype", "telegram", "whatsApp"})
                if (r.params.containsKey(k)) u.extra.put("otc." + (k.equals("phone") ? "mobile" : k), r.str(k));
            return ok("saved");
        });
        sibi("vip", "getOtcUserContact", r -> {
            JsonObject s = otcUser(r.num("merchantUserId", r.user().id)).getAsJsonObject("simple");
            s.add("phone", s.get("mobile"));
            return obj("userContact", s);
        });
        sibi("vip", "setOtcAccount", r -> {
            State.User u = r.user();
            st().checkSafePwd(u, r.secret("safePwd"));
            State.Payment p = new State.Payment();
            p.id = st().next();
            p.userId = u.id;
            p.bankType = r.num("type", 1);
            p.bankId = r.num("bankId", 0);
            p.bankName = r.str("bankName");
            p.account = r.need("account");
            p.img = r.str("payQRCodeUrl");
            p.name = u.realName;
            st().payments.removeIf(q -> q.userId == u.id && q.bankType == p.bankType);
            st().payments.add(p);
            return ok("saved");
        });
        sibi("vip", "getOtcUserAccount", r -> {
            JsonArray a = new JsonArray();
            for (State.Payment p : st().payments)
                if (p.userId == r.num("merchantUserId", r.user().id))
                    a.add(obj("id", p.id, "type", p.bankType, "bankId", p.bankId, "realName", p.name, "account", p.account,
                            "bankName", p.bankName, "payQRCodeUrl", p.img, "address", "", "note", ""));
            return obj("userAccount", a);
        });
        sibi("vip", "getMerchantInfo", r -> obj("merchantInfo", merchant(r.num("merchantUserId", r.user().id))));
        sibi("vip", "getOtcOrderStatus", r -> {
            State.Deal d = st().deal(r.user(), r.lng("orderId", -1));
            return obj("otcOrder", oldOrder(d), "status", OLD_STATUS[d.status]);
        });
        sibi("vip", "getOtcOrderDetail", r -> obj("otcOrderDetail", oldOrder(st().deal(r.user(), r.lng("orderId", -1)))));
        sibi("vip", "processOrder", r -> {
            State.User u = r.user();
            st().dealStatus(u, st().deal(u, r.lng("orderId", -1)), "1".equals(r.str("status")) ? 1 : 8);
            return ok("saved");
        });
        sibi("vip", "confirmPay", r -> {
            State.User u = r.user();
            st().dealStatus(u, st().deal(u, r.lng("orderId", -1)), 3);
            return ok("the payment is confirmed");
        });
        sibi("vip", "confirmReceive", r -> {
            State.User u = r.user();
            st().checkSafePwd(u, r.secret("safePwd"));
            st().dealStatus(u, st().deal(u, r.lng("orderId", -1)), 2);
            return ok("the coins are released");
        });
        sibi("vip", "cancelOrder", r -> {
            State.User u = r.user();
            st().dealStatus(u, st().deal(u, r.lng("orderId", -1)), 8);
            return ok("the order is cancelled");
        });
        sibi("vip", "cancelAppeal", r -> {
            State.Deal d = st().deal(r.user(), r.lng("id", -1));
            if (d.status != 4) throw new Fail("the order is not appealed");
            d.status = 7;
            st().version++;
            return ok("the appeal is withdrawn");
        });
        sibi("vip", "offSalesAd", r -> {
            st().adStatus(r.user(), st().ad(r.lng("id", -1)), 0);
            return ok("the advert is withdrawn");
        });
        sibi("vip", "getProtocol", r -> obj("applyBusinessProtocol", "Merchants keep a bond and answer orders within 15 minutes.",
                "applyAuthBusinessProtocol", "Certified merchants also pass a video check."));
        for (String m : new String[]{"applyBusiness", "applyAuthBusiness"})
            sibi("vip", m, r -> {
                State.User u = r.user();
                if (u.realAuth < 1) throw new Fail("please verify your identity first");
                u.extra.put("otc.merchant", m.equals("applyBusiness") ? "1" : "2");
                return ok("the application is submitted");
            });
    }
}
