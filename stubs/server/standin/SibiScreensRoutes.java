package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The endpoints the old shell's screens call, beside those of the core route classes: identity
 * verification, the coin community (posts, comments, likes: articles of kind "post" and "comment", a comment's category
 * being its post), QR web login, feedback (articles of kind "opinion"), the video-check contact, the phone re-bind, the
 * trades of an order and the area list.
 */
class SibiScreensRoutes extends Routes {
    SibiScreensRoutes(ExchangeServer server) {
        super(server);
    }

    @Override
    void register() {
        identity();
        community();
        account();
    }

    // ---- identity: realAuth 0 none, 1 basic, 2 advanced; extra "identityStatus" 1 while an advanced check waits ----

    /** The old shell's status: "4" basic check to do, "0" advanced to do, "1" waiting, "3" refused, "2" done. */
    static String identityStatus(State.User u) {
        String s = u.extra.get("identityStatus");
        if (s != null) return s;
        return u.realAuth >= 2 ? "2" : u.realAuth == 1 ? "0" : "4";
    }

    private void identity() {
        sibi("vip", "getIdentityAuthStatus", r -> {
            State.User u = r.user();
            String s = identityStatus(u);
            return obj("status", s, "statusShow", s.equals("1") ? "under review" : s.equals("3") ? "refused" : s.equals("2") ? "verified" : "not verified",
                    "failReason", u.extra.getOrDefault("identityFailReason", ""), "realName", u.realName, "cardId", u.cardId,
                    "country", u.extra.getOrDefault("country", "86".equals(u.countryCode) ? "China" : ""), "countryCode", "+" + u.countryCode,
                    "firstName", u.extra.getOrDefault("firstName", ""), "lastName", u.extra.getOrDefault("lastName", ""),
                    "streetAddress", u.extra.getOrDefault("streetAddress", ""), "city", u.extra.getOrDefault("city", ""),
                    "postalCode", u.extra.getOrDefault("postalCode", ""), "url", "", "error_message", "", "manualCheck", true);
        });
        sibi("vip", "simpleIdentityAuth", r -> {
            State.User u = r.user();
            if (u.realAuth > 0) throw new Fail(Fail.PARAM, "the basic check is done already");
            String name = r.need("realName"), card = r.need("cardId");
            u.realName = name;
            u.cardId = card;
            u.extra.put("country", r.str("country"));
            u.realAuth = 1;
            return ok("the basic check is passed");
        });
        sibi("vip", "depthIdentityAuth", r -> {
            State.User u = r.user();
            if (u.realAuth != 1 || "1".equals(u.extra.get("identityStatus"))) throw new Fail(Fail.PARAM, "the advanced check can't be asked for now");
            for (String k : new String[]{"frontalImg", "backImg", "loadImg"}) u.extra.put(k, r.need(k));
            u.extra.put("identityStatus", "1");
            return ok("the pictures are sent for review");
        });
        sibi("vip", "overseasAuth", r -> {
            State.User u = r.user();
            if ("1".equals(u.extra.get("identityStatus"))) throw new Fail(Fail.PARAM, "a check is under review");
            for (String k : new String[]{"frontalImg", "loadImg", "proofAddressImg", "firstName", "lastName", "documentNumber"}) u.extra.put(k, r.need(k));
            for (String k : new String[]{"country", "streetAddress", "city", "postalCode"}) u.extra.put(k, r.str(k));
            u.extra.put("identityStatus", "1");
            return ok("the documents are sent for review");
        });
        sibi("vip", "getFaceIdToken", r -> {
            r.user();
            return obj("url", "", "error_message", "the face check is not offered; send the document pictures", "manualCheck", true);
        });
    }

    // ---- the coin community ----

    private State.Article post(long id) {
        for (State.Article a : st().articles) if (a.id == id && a.kind.equals("post")) return a;
        throw new Fail(Fail.PARAM, "no such post");
    }

    private String nick(int userId) {
        State.User u = server.user(userId);
        return u == null ? "" : u.nickName.isEmpty() ? u.userName : u.nickName;
    }

    private JsonObject postBean(State.Article p, State.User me) {
        return obj("id", p.id, "userId", p.orderBy, "coinName", p.title, "nickName", nick(p.orderBy), "content", p.content,
                "pcitureUrl", p.image, "addTime", p.time, "praise", me != null && p.readBy.contains(me.id), "praiseNum", p.readBy.size(),
                "commentNum", st().articles("comment", (int) p.id).size());
    }

    private void community() {
        sibi("user", "getPostList", r -> {
            State.User me = r.userOrNull();
            boolean mine = "my".equals(r.str("isAll"));
            if (mine && me == null) throw new Fail(Fail.AUTH, "please log in");
            long cursor = "more".equals(r.str("type")) ? r.lng("postId", Long.MAX_VALUE) : Long.MAX_VALUE;
            List<State.Article> all = new ArrayList<>();
            for (State.Article a : st().articles("post", 0))
                if (a.title.equalsIgnoreCase(r.str("coinName")) && (!mine || a.orderBy == me.id)) all.add(a);
            JsonArray list = new JsonArray();
            for (State.Article a : all) if (a.id < cursor && list.size() < 10) list.add(postBean(a, me));
            return obj("postNum", all.size(), "list", list);
        });
        sibi("user", "doPost", r -> {
            State.User u = r.user();
            String content = r.str("content").trim();
            if (content.isEmpty() && r.str("multiImg").isEmpty()) throw new Fail(Fail.PARAM, "the post is empty");
            State.Article a = st().article("post", 0, r.need("currencyType").toUpperCase(), content);
            a.time = System.currentTimeMillis();
            a.orderBy = u.id;
            a.image = r.str("multiImg");
            return ok("posted");
        });
        sibi("user", "cancelPost", r -> {
            State.User u = r.user();
            State.Article p = post(r.lng("postId", -1));
            if (p.orderBy != u.id) throw new Fail(Fail.PARAM, "only the author can delete a post");
            st().articles.remove(p);
            st().articles.removeIf(a -> a.kind.equals("comment") && a.category == p.id);
            return ok("deleted");
        });
        sibi("user", "getCommentList", r -> {
            State.User me = r.userOrNull();
            State.Article p = post(r.lng("postId", -1));
            JsonArray comments = new JsonArray();
            List<State.Article> list = st().articles("comment", (int) p.id);
            for (int i = list.size() - 1; i >= 0; i--) {
                State.Article c = list.get(i);
                comments.add(obj("id", c.id, "userId", c.orderBy, "nickName", nick(c.orderBy), "replyNickName", c.link, "content", c.content));
            }
            JsonObject bean = postBean(p, me);
            bean.add("comment", comments);
            return obj("post", bean);
        });
        sibi("user", "doComment", r -> {
            State.User u = r.user();
            State.Article p = post(r.lng("postId", -1));
            String content = r.str("content").trim();
            if (content.isEmpty()) throw new Fail(Fail.PARAM, "the comment is empty");
            State.Article c = st().article("comment", (int) p.id, r.str("replyId"), content);
            c.time = System.currentTimeMillis();
            c.orderBy = u.id;
            c.link = r.str("replyNickName");
            return ok("commented");
        });
        sibi("user", "cancelComment", r -> {
            State.User u = r.user();
            long id = r.lng("commentId", -1);
            for (Iterator<State.Article> it = st().articles.iterator(); it.hasNext(); ) {
                State.Article c = it.next();
                if (c.id != id || !c.kind.equals("comment")) continue;
                if (c.orderBy != u.id) throw new Fail(Fail.PARAM, "only the author can delete a comment");
                it.remove();
                return ok("deleted");
            }
            throw new Fail(Fail.PARAM, "no such comment");
        });
        sibi("user", "doPraise", r -> {
            post(r.lng("postId", -1)).readBy.add(r.user().id);
            return ok("liked");
        });
        sibi("user", "cancelPraise", r -> {
            post(r.lng("postId", -1)).readBy.remove(r.user().id);
            return ok("unliked");
        });
        sibi("user", "uploadMultiImage", r -> {
            r.user();
            byte[] f = r.file();
            if (f == null || f.length == 0) throw new Fail(Fail.PARAM, "no file");
            String name = "upload/" + st().next() + ".jpg";
            st().files.put(name, f);
            return obj("urls", arr(server.url() + "www/" + name));
        });
    }

    // ---- QR web login, feedback, the video-check contact, an order's trades, areas ----

    private void account() {
        sibi("vip", "getUserOpenId", r -> obj("userOpenId", ExchangeServer.md5("open" + r.user().id)));
        sibi("vip", "loginByQrcode", r -> {
            State.User u = r.user();
            if (!ExchangeServer.md5("open" + u.id).equals(r.need("uid"))) throw new Fail(Fail.PARAM, "the account doesn't match");
            // type 1: the code is scanned, 2: the login is confirmed, 3: it is cancelled
            String type = r.str("type"), qrcode = r.need("qrcode");
            u.extra.put("qrScan/" + qrcode, type);
            if (!"2".equals(type)) return ok("1".equals(type) ? "scanned" : "cancelled");
            u.extra.put("qrLogin", qrcode);
            return ok("the web page is logged in");
        });
        sibi("vip", "complain", r -> {
            State.User u = r.user();
            String text = r.str("complainPoint").trim();
            if (text.isEmpty()) throw new Fail(Fail.PARAM, "the feedback is empty");
            State.Article a = st().article("opinion", 0, "", text);
            a.time = System.currentTimeMillis();
            a.orderBy = u.id;
            return ok("thank you for the feedback");
        });
        sibi("vip", "queryUserOpinion", r -> {
            State.User u = r.user();
            List<State.Article> mine = new ArrayList<>();
            for (State.Article a : st().articles("opinion", 0)) if (a.orderBy == u.id) mine.add(a);
            return obj("userOpinions", list(page(mine, r.num("pageIndex", 1), r.num("pageSize", 20)),
                    a -> obj("content", a.content, "reply", a.link, "submitDate", String.valueOf(a.time))));
        });
        sibi("user", "addContactInfo", r -> {
            State.User u = r.user();
            u.extra.put("qq", r.need("qq"));
            u.extra.put("videoMobile", r.need("mobile"));
            return ok("we will call you for the video check");
        });
        sibi("user", "doModifyMobile", r -> {
            // a re-bind from my profile: the codes sent to the old and to the new number, the fund password, an ID photo
            State.User u = r.user();
            String m = r.need("newMobileNumber");
            st().checkCode(u.mobile, r.str("oldMobileCode"));
            st().checkCode(m, r.str("newMobileCode"));
            st().checkSafePwd(u, r.secret("safePwd"));
            u.extra.put("rebindImg", r.need("realImg"));
            u.mobile = m;
            String code = r.str("countryCode").replace("+", "");
            if (!code.isEmpty()) u.countryCode = code;
            return ok("the mobile number is changed");
        });
        sibi("trans", "entrustDetails", r -> {
            State.User u = r.user();
            State.Order o = st().order(u, r.lng("entrustId", -1));
            JsonArray trades = new JsonArray();
            for (State.Trade t : st().pair(o.pair).trades)
                if (o.side == 1 ? t.buyer == u.id : t.seller == u.id)
                    trades.add(obj("entrustId", o.id, "type", String.valueOf(o.side), "submitTime", String.valueOf(t.time),
                            "unitPrice", t.price, "number", t.amount, "completeNumber", t.amount, "status", "2"));
            return obj("entrustTrades", trades);
        });
        sibi("vip", "getAreas", r -> {
            String[][] areas = {{"11", "Beijing", "0"}, {"1101", "Beijing", "11"}, {"44", "Guangdong", "0"}, {"4401", "Guangzhou", "44"},
                    {"4403", "Shenzhen", "44"}, {"31", "Shanghai", "0"}, {"3101", "Shanghai", "31"}};
            JsonArray a = new JsonArray();
            for (String[] x : areas) a.add(obj("id", x[0], "name", x[1], "parentId", x[2]));
            return obj("version", 1, "areas", a);
        });
    }
}
