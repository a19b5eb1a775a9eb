package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

/** The old shell's start, account, asset and quotes endpoints (vip/, user/, ticker/, ip/, www/). */
class SibiRoutes extends Routes {
    SibiRoutes(ExchangeServer server) {
        super(server);
    }

    @Override
    void register() {
        start();
        account();
        quotes();
        lever();
    }

    /** The old shell's symbol of a pair: platform ("zb") + base + quote (zbbtcusdt). */
    static String symbol(State.Pair p) {
        return p.platform.toLowerCase() + p.base + p.quote;
    }

    /** The exchange's pairs, then the coins quoted elsewhere. */
    java.util.List<State.Pair> quoted() {
        java.util.List<State.Pair> all = new java.util.ArrayList<>(st().pairs.values());
        all.addAll(st().elsewhere);
        return all;
    }

    /** The user as the old shell's UserInfo (and the new shell's UserInfoModel) read it. */
    JsonObject oldUserInfo(State.User u) {
        JsonObject o = userInfo(u);
        o.addProperty("mobileNumber", u.mobile.isEmpty() ? "" : u.countryCode + " " + u.mobile);
        o.addProperty("isHadSecurePassword", u.safePwd.isEmpty() ? "0" : "1");
        o.addProperty("identityAuthStatus", String.valueOf(u.realAuth));
        o.addProperty("isSimplePass", String.valueOf(u.realAuth >= 1));
        o.addProperty("isDepthPass", String.valueOf(u.realAuth >= 2));
        o.addProperty("isVideoPass", "false");
        o.addProperty("loginGoogleAuth", String.valueOf(u.googleAuth));
        o.addProperty("loginSmsCheck", String.valueOf(u.loginAuth));
        o.addProperty("useZBPayTransFee", u.extra.getOrDefault("useZBPayTransFee", "0"));
        o.addProperty("otcUserStatus", u.extra.getOrDefault("otcUserStatus", "0"));
        o.addProperty("totalJifen", "0");
        // when trading asks for the fund password: "3" every order (the default)
        o.addProperty("tradeAuthenType", u.extra.getOrDefault("tradeAuthenType", "3"));
        return o;
    }

    private void start() {
        sibi("ip", "getWorldIp", r -> obj("worldIpList", obj("ip", arr("localhost"), "domains", arr("localhost"), "area", arr(1))));
        sibi("vip", "getSysConfig", r -> {
            JsonArray a = new JsonArray();
            for (Map.Entry<String, String> e : st().config.entrySet()) a.add(obj("key", e.getKey(), "value", e.getValue()));
            return obj("sysConfigs", a);
        });
        sibi("vip", "updateAppVersion", r -> obj("build", st().config.get("app.versionCode"), "version", st().config.get("app.version"),
                "url", server.url() + "www/app.apk", "description", st().config.getOrDefault("app.description", ""), "remind", st().config.getOrDefault("app.remind", "0")));
        sibi("vip", "setRegistrationID", r -> {
            r.user().extra.put("registrationID", r.str("registrationID", r.str("registrationId")));
            return ok("saved");
        });
        sibi("vip", "recordMacAddr", r -> {
            r.user().extra.put("macAddr", r.need("macAddr"));
            return ok("saved");
        });
        // coins in upper case like the areas: the pair picker finds an area's pairs by exchangeType, the trade screens a coin's balance by it
        sibi("vip", "getNewAllPairs", r -> {
            JsonArray pairs = new JsonArray(), area = new JsonArray();
            for (State.Pair p : st().pairs.values()) {
                if (!area.contains(json(p.quote.toUpperCase()))) area.add(p.quote.toUpperCase());
                JsonArray depth = new JsonArray();
                for (int i = p.pricePoint; i >= Math.max(0, p.pricePoint - 2); i--) depth.add(BigDecimal.ONE.movePointLeft(i).toPlainString());
                pairs.add(obj("symbol", symbol(p), "marketName", p.name, "currencyType", p.base.toUpperCase(), "exchangeType", p.quote.toUpperCase(),
                        "numberBixDian", String.valueOf(p.amountPoint), "exchangeBixDian", String.valueOf(p.pricePoint), "prizeRange", "0",
                        "marketDepth", depth, "marketLength", arr("5", "10", "20"), "isTrans", "1", "isVisible", "1", "lever", "1"));
            }
            return obj("version", "1", "transPairs", pairs, "transArea", area);
        });
        sibi("vip", "getCurrencyData", r -> {
            JsonArray a = new JsonArray();
            for (State.Coin c : st().coins.values())
                a.add(obj("currencyType", c.name, "symbol", c.name.toUpperCase(), "name", c.fullName, "name_en", c.fullName, "isDigtal", "1",
                        "canWithdraw", "1", "canRecharge", "1", "isVisible", "1", "coinArray", "[]"));
            return obj("version", "1", "currencyDatas", a);
        });
        sibi("vip", "getCountries", r -> {
            JsonArray a = new JsonArray();
            for (com.google.gson.JsonElement c : ZbtRoutes.countries()) {
                JsonObject o = c.getAsJsonObject();
                a.add(obj("id", o.get("code"), "name", o.get("des"), "code", o.get("shortName"), "localName", o.get("name")));
            }
            return obj("version", "1", "countries", a);
        });
        // the area in upper case, as PlatformSetDao's queries and the settings pages name it ("USDT"); other exchanges' quotes are third-party
        sibi("ticker", "getPlatformSet", r -> {
            JsonArray a = new JsonArray();
            int seq = 0;
            for (State.Pair p : quoted())
                a.add(obj("appSep", seq, "seq", seq++, "symbol", symbol(p), "name", p.platform, "englishName", p.platform, "currencyType", p.base,
                        "exchangeType", p.quote.toUpperCase(), "isxs", "1", "iszx", "0", "isVisible", "1", "isThird", st().elsewhere.contains(p) ? "1" : "0"));
            return obj("version", "1", "platformSets", a);
        });
        sibi("vip", "getMarketList", r -> {
            State.User u = r.user();
            JsonArray a = new JsonArray();
            for (String m : u.markets) a.add(obj("symbol", symbol(st().pair(m)), "createTime", u.createTime));
            return obj("marketList", a);
        });
        sibi("vip", "doEditUserMarket", r -> {
            State.User u = r.user();
            // the old shell sends marketName ("ETH_USDT") and status (1 add, 2 take out)
            String m = st().pair(r.str("market", r.str("marketName")).toLowerCase()).name;
            String type = r.str("type", r.str("status", "1"));
            u.markets.remove(m);
            if (!"0".equals(type) && !"2".equals(type)) u.markets.add(m);
            return ok("saved");
        });
    }

    private void account() {
        sibi("vip", "getUserInfo", r -> obj("userInfo", oldUserInfo(r.user())));
        sibi("vip", "getUserAssets", r -> {
            State.User u = r.user();
            JsonArray a = new JsonArray();
            BigDecimal usdt = BigDecimal.ZERO, rmb = BigDecimal.ZERO;
            // each coin in upper case, as the screens look a balance up by a pair's coin ("USDT", "QC")
            for (Map.Entry<String, State.Bal> e : st().account(u.id, State.SPOT).entrySet()) {
                State.Bal b = e.getValue();
                State.Coin c = st().coins.get(e.getKey());
                BigDecimal cny = st().value(e.getKey(), b.total(), "cny");
                usdt = usdt.add(st().value(e.getKey(), b.total(), "usdt"));
                rmb = rmb.add(cny);
                a.add(obj("currencyType", e.getKey().toUpperCase(), "available", b.available, "frozen", b.frozen, "coinInRmb", cny.setScale(2, RoundingMode.HALF_UP),
                        "isCanRecharge", true, "isCanWithdraw", true, "unitDecimal", c == null ? 8 : c.point));
            }
            return obj("userAccount", obj("totalInUsdt", usdt.setScale(4, RoundingMode.HALF_UP), "totalInRmb", rmb.setScale(2, RoundingMode.HALF_UP), "balances", a));
        });
        sibi("vip", "settingUseZBPayTransFee", r -> {
            State.User u = r.user();
            u.extra.put("useZBPayTransFee", r.str("useZBPayTransFee", r.str("status", "0")));
            return obj("useZBPayTransFee", u.extra.get("useZBPayTransFee"));
        });
        // the back office's entrances to outside content: config "entrance.<key>" = the entrance's name
        sibi("vip", "appEntranceList", r -> {
            JsonArray a = new JsonArray();
            for (Map.Entry<String, String> e : st().config.entrySet())
                if (e.getKey().startsWith("entrance."))
                    a.add(obj("entranceKey", e.getKey().substring(9), "entranceName", e.getValue(), "entranceEnName", e.getValue(),
                            "open", true, "third", true, "isNeedLogin", false, "sort", a.size()));
            return obj("pageIndex", 1, "totalCount", a.size(), "appEntranceList", a);
        });
        sibi("vip", "userSendCode", r -> {
            State.User u = r.user();
            String target = r.str("mobile", r.str("email", ZbtRoutes.target(u)));
            st().sendCode(target);
            return ok("the code has been sent");
        });
        sibi("user", "getUserDetail", r -> {
            State.User u = r.user();
            return obj("userId", u.id, "userName", u.userName, "nickName", u.nickName, "realName", u.realName, "realAuth", u.realAuth,
                    "cardId", u.cardId, "mobile", u.mobile.isEmpty() ? "" : u.countryCode + " " + u.mobile, "email", u.email,
                    "mobileStatus", u.mobile.isEmpty() ? 0 : 1, "headUrl", u.extra.getOrDefault("headUrl", ""),
                    "areaInfo", "86".equals(u.countryCode) ? 1 : 2, "addTimeShow", String.valueOf(u.createTime), "memo", "");
        });
        sibi("user", "setNickName", r -> {
            String n = r.need("nickName");
            r.user().nickName = n;
            return ok("saved");
        });
        sibi("user", "doAuthEmail", r -> {
            State.User u = r.user();
            String email = r.need("email");
            st().checkCode(email, r.str("code", r.str("emailCode")));
            u.email = email;
            return ok("the email is bound");
        });
        ExchangeServer.Handler mobile = r -> {
            State.User u = r.user();
            String m = r.need("mobile");
            st().checkCode(m, r.secret("dynamicCode").isEmpty() ? r.secret("msgCode") : r.secret("dynamicCode"));
            u.mobile = m;
            u.countryCode = r.str("countryCode", u.countryCode);
            return ok("the mobile number is bound");
        };
        sibi("user", "doAuthMobile", mobile);
    }

    JsonObject ticker(State.Pair p) {
        BigDecimal usd = st().cny("usdt");
        BigDecimal toUsd = st().cny(p.quote).divide(usd, 8, RoundingMode.HALF_UP);
        BigDecimal bid = p.last, ask = p.last;
        for (BigDecimal[] l : st().depth(p, 1, 1)) bid = l[0];
        for (BigDecimal[] l : st().depth(p, 2, 1)) ask = l[0];
        return obj("symbol", symbol(p), "last", p.last, "buy", bid, "sell", ask, "high", p.high, "low", p.low, "vol", p.vol,
                "date", String.valueOf(System.currentTimeMillis()), "lastRmb", p.last.multiply(st().cny(p.quote)).setScale(2, RoundingMode.HALF_UP),
                "dollar", p.last.multiply(toUsd).setScale(4, RoundingMode.HALF_UP), "buydollar", bid.multiply(toUsd).setScale(4, RoundingMode.HALF_UP),
                "selldollar", ask.multiply(toUsd).setScale(4, RoundingMode.HALF_UP), "highdollar", p.high.multiply(toUsd).setScale(4, RoundingMode.HALF_UP),
                "lowdollar", p.low.multiply(toUsd).setScale(4, RoundingMode.HALF_UP), "riseRate", p.rate());
    }

    private JsonObject tickers(Iterable<State.Pair> pairs) {
        JsonArray a = new JsonArray();
        for (State.Pair p : pairs) a.add(obj("symbol", symbol(p), "coinName", p.base, "ticker", ticker(p)));
        return obj("isSuc", true, "datas", a);
    }

    private void quotes() {
        sibiBare("ticker", "getTickers", true, r -> {
            java.util.List<State.Pair> list = new java.util.ArrayList<>();
            String symbols = r.str("symbol", r.str("symbols"));
            for (State.Pair p : quoted())
                if (symbols.isEmpty() || ("," + symbols.toLowerCase() + ",").contains("," + symbol(p) + ",")) list.add(p);
            return tickers(list);
        });
        sibiBare("ticker", "getTickersByArea", true, r -> {
            java.util.List<State.Pair> list = new java.util.ArrayList<>();
            String area = r.str("area", r.str("exchangeType"));
            for (State.Pair p : st().pairs.values()) if (area.isEmpty() || p.quote.equalsIgnoreCase(area)) list.add(p);
            return tickers(list);
        });
        sibi("www", "getCoinData", r -> {
            State.Coin c = st().coins.get(r.need("currencyType").toLowerCase());
            if (c == null) throw new Fail(Fail.PARAM, "unknown coin");
            return obj("currencyType", c.name, "name", c.fullName, "introduce", c.fullName, "issueTime", "", "totalSupply", "");
        });
    }

    /** What a user owes (principal) on a lever account's coin. */
    BigDecimal owed(State.User u, State.Pair p, String coin) {
        BigDecimal o = BigDecimal.ZERO;
        for (State.Loan l : st().loans) if (l.borrower == u.id && l.status == 1 && l.market.equals(p.name) && l.coin.equals(coin)) o = o.add(l.owed());
        return o;
    }

    /** A user's lever account of a pair ("lever:btc_usdt"): its two coins, the loans, what can still be borrowed (up to twice the net value). */
    JsonObject lever(State.User u, State.Pair p) {
        String acc = "lever:" + p.name;
        State.Bal f = st().bal(u.id, acc, p.quote), c = st().bal(u.id, acc, p.base);
        BigDecimal fLoan = owed(u, p, p.quote), cLoan = owed(u, p, p.base);
        BigDecimal cny = st().value(p.quote, f.total(), "cny").add(st().value(p.base, c.total(), "cny"));
        BigDecimal usd = st().value(p.quote, f.total(), "usd").add(st().value(p.base, c.total(), "usd"));
        BigDecimal loanCny = st().value(p.quote, fLoan, "cny").add(st().value(p.base, cLoan, "cny"));
        BigDecimal loanUsd = st().value(p.quote, fLoan, "usd").add(st().value(p.base, cLoan, "usd"));
        BigDecimal netQuote = f.total().subtract(fLoan).add(st().value(p.base, c.total().subtract(cLoan), p.quote));
        BigDecimal canF = netQuote.multiply(BigDecimal.valueOf(2)).subtract(fLoan.add(st().value(p.base, cLoan, p.quote))).max(BigDecimal.ZERO);
        BigDecimal canC = st().value(p.quote, canF, p.base);
        BigDecimal level = loanCny.signum() == 0 ? BigDecimal.ZERO : cny.divide(loanCny, 4, RoundingMode.HALF_UP);
        return obj("key", p.name, "fEnName", p.quote, "fUnitDecimal", p.pricePoint, "fUnitTag", p.quote.toUpperCase(), "fAvailable", f.available,
                "fLoanIn", fLoan, "fLoanOut", "0", "fFreeze", f.frozen, "fCanLoanIn", canF.setScale(p.pricePoint, RoundingMode.DOWN),
                "cEnName", p.base, "cUnitDecimal", p.amountPoint, "cUnitTag", p.base.toUpperCase(), "cAvailable", c.available, "cLoanIn", cLoan,
                "cLoanOut", "0", "cFreeze", c.frozen, "cCanLoanIn", canC.setScale(p.amountPoint, RoundingMode.DOWN), "cOverdraft", "0",
                "couldTransferOutFiat", f.available.subtract(fLoan).max(BigDecimal.ZERO), "couldTransferOutCoin", c.available.subtract(cLoan).max(BigDecimal.ZERO),
                "totalConvertCNY", cny.setScale(2, RoundingMode.HALF_UP), "totalConvertUSD", usd.setScale(2, RoundingMode.HALF_UP),
                "netConvertCNY", cny.subtract(loanCny).setScale(2, RoundingMode.HALF_UP), "netConvertUSD", usd.subtract(loanUsd).setScale(2, RoundingMode.HALF_UP),
                "loanInConvertCNY", loanCny.setScale(2, RoundingMode.HALF_UP), "loanInConvertUSD", loanUsd.setScale(2, RoundingMode.HALF_UP),
                "loanOutConvertCNY", "0", "loanOutConvertUSD", "0", "level", level, "unwindPrice", "0", "repayLevel", 0, "repayLock", "0",
                "repayLeverShow", "0");
    }

    private void lever() {
        sibi("vip", "getLeverFunds", r -> {
            State.User u = r.user();
            JsonArray a = new JsonArray();
            for (State.Pair p : st().pairs.values()) a.add(lever(u, p));
            return obj("levers", a, "hasAgree", "1".equals(u.extra.get("leverProtocol")));
        });
        sibi("vip", "getLatestLeverFund", r -> {
            JsonObject l = lever(r.user(), st().pair(r.need("marketName")));
            return obj("key", l.get("key"), "totalConvertCNY", l.get("totalConvertCNY"), "totalConvertUSD", l.get("totalConvertUSD"),
                    "netConvertCNY", l.get("netConvertCNY"), "netConvertUSD", l.get("netConvertUSD"), "fiatCanTransferOut", l.get("fAvailable"),
                    "fiatCanLoanIn", l.get("fCanLoanIn"), "coinCanTransferOut", l.get("cAvailable"), "coinCanLoanIn", l.get("cCanLoanIn"));
        });
        for (String way : new String[]{"In", "Out"}) {
            sibi("vip", "doTransfer" + way + "Lever", r -> {
                State.User u = r.user();
                State.Pair p = st().pair(r.need("marketName"));
                String coin = r.need("coinName").toLowerCase();
                if (!coin.equals(p.base) && !coin.equals(p.quote)) throw new Fail(Fail.PARAM, coin + " is not a coin of " + p.name);
                String lever = "lever:" + p.name;
                BigDecimal amount = r.amount("amount");
                if (way.equals("Out") && amount.compareTo(st().bal(u.id, lever, coin).available.subtract(owed(u, p, coin))) > 0)
                    throw new Fail(Fail.FUNDS, "borrowed funds can't be moved out");
                st().transfer(u, coin, amount, way.equals("In") ? State.SPOT : lever, way.equals("In") ? lever : State.SPOT);
                return ok("the transfer is done");
            });
        }
        sibi("vip", "hasAgreeLeverProtocol", r -> obj("hasAgree", "1".equals(r.user().extra.get("leverProtocol")),
                "protocol", "Borrowed funds must be repaid with interest; a position is closed when its risk level falls too low."));
        sibi("vip", "agreeLeverProtocol", r -> {
            r.user().extra.put("leverProtocol", "1");
            return ok("agreed");
        });
    }
}
