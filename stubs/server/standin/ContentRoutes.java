package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Banners, announcements, notices, news, price alerts and the images they name (zbt/user, vip/, new/, analysis/, www/img). */
class ContentRoutes extends Routes {
    ContentRoutes(ExchangeServer server) {
        super(server);
    }

    @Override
    void register() {
        zbtContent();
        sibiNotices();
        news();
        alerts();
        uploads();
        server.route("GET", "www/img/{folder}/{file}", ExchangeServer.Envelope.BARE, false,
                r -> ZbtRoutes.png(200, 120, new Color(0x30 + Math.abs(r.vars.get("file").hashCode()) % 0x80, 0x70, 0xb0), -1, 0));
    }

    JsonObject announcement(State.Article a) {
        return obj("id", a.id, "category", a.category, "categoryName", st().categories.get(a.category), "title", a.title,
                "contents", a.content, "createTime", a.time, "updateTime", a.time, "orderBy", a.orderBy, "isRecommend", a.recommend,
                "isDeleted", 0, "language", "cn");
    }

    private void zbtContent() {
        zbt("user", "getImgAd", r -> list(st().articles("banner", r.num("type", 2)), a -> banner(a)));
        zbt("user", "getOtherImg", r -> list(st().articles("banner", r.num("categoryType", 1)), a -> banner(a)));
        zbt("user", "getNewsCategory", r -> {
            JsonArray a = new JsonArray();
            int order = st().categories.size();
            for (Map.Entry<Integer, String> e : st().categories.entrySet())
                if (e.getKey() < 100) a.add(obj("id", e.getKey(), "categoryName", e.getValue(), "orderBy", order--, "isDeleted", 0, "language", "cn"));
            return a;
        });
        zbt("user", "getNewsAnnouncement", r -> {
            List<State.Article> all = new ArrayList<>();
            long newId = r.lng("newId", -1);
            for (State.Article a : st().articles("announcement", r.num("category", 0)))
                if ((newId < 0 || a.id == newId) && (r.num("isRecommend", 0) == 0 || a.recommend == 1)) all.add(a);
            return list(page(all, r.num("pageIndex", 1), r.num("pageSize", 20)), this::announcement);
        });
        zbt("user", "getUserAgreement", r -> list(st().articles("agreement", 0), this::announcement));
    }

    static JsonObject banner(State.Article a) {
        return obj("img", a.image, "address", a.link, "name", a.title);
    }

    /**
     * An old-shell Notice; read means the user opened it. An advert (type 3001) shows on the splash and in the
     * start-up popup for 30 days, its picture the article's image (a URL).
     */
    JsonObject notice(State.Article a, State.User u) {
        boolean advert = a.category == 3001;
        return obj("id", a.id, "notifyId", a.id, "detailId", a.id, "noticeType", a.category, "type", a.category, "title", a.title,
                "content", a.content, "detailPageContent", a.content, "hasDetailPage", true, "createTime", a.time, "publishTime", a.time,
                "startTime", a.time, "showTime", a.time, "endTime", a.time + 30L * 86400000, "publisher", "system",
                "read", u != null && a.readBy.contains(u.id), "showInFullScreen", advert, "showInPopup", advert,
                "fullScreenPic", advert ? a.image : "", "popupPic", advert ? a.image : "", "offTime", a.time + 30L * 86400000,
                "detailPageUrl", a.link);
    }

    JsonObject notices(Req r, int type) {
        State.User u = r.userOrNull();
        List<State.Article> all = st().articles("notice", type);
        int unread = 0;
        long since = r.lng("time", 0);
        for (State.Article a : all) if ((u == null || !a.readBy.contains(u.id)) && a.time >= since) unread++;
        int pageIndex = r.num("pageNo", r.num("pageIndex", 1)), pageSize = r.num("pageSize", 20);
        JsonArray list = new JsonArray();
        if (pageSize > 0) for (State.Article a : page(all, pageIndex, pageSize)) list.add(notice(a, u));
        return obj("allNotifyNum", unread, "notifyMap", obj("pageIndex", pageIndex, "pageSize", pageSize, "totalAmount", all.size(),
                "notifyList", list), "notifyList", list);
    }

    private void sibiNotices() {
        sibi("vip", "notifyEntry", r -> notices(r, 0));
        sibi("vip", "getNotify", r -> notices(r, r.num("type", 0)));
        sibi("vip", "getNotifyNew", r -> notices(r, r.num("type", 0)));
        sibi("vip", "getNotifyDetail", r -> {
            long id = r.lng("id", r.lng("notifyId", -1));
            State.User u = r.userOrNull();
            for (State.Article a : st().articles("notice", 0)) {
                if (a.id != id) continue;
                if (u != null) a.readBy.add(u.id);
                return obj("notifyDetail", notice(a, u));
            }
            throw new Fail(Fail.PARAM, "no such notice");
        });
        sibi("vip", "setAllRead", r -> {
            State.User u = r.user();
            for (State.Article a : st().articles("notice", r.num("type", 0))) a.readBy.add(u.id);
            return ok("all read");
        });
    }

    JsonObject newsItem(State.Article a) {
        // a news item carries newsId, a flash newsFlashId (the app tells them apart by which is set)
        boolean news = a.kind.equals("news");
        return obj("id", String.valueOf(a.id), "newsId", news ? String.valueOf(a.id) : "", "newsFlashId", news ? "" : String.valueOf(a.id), "type", news ? 1 : 2,
                "title", a.title, "content", a.content, "contentSub", a.content, "titlePic", a.image, "source", st().categories.get(a.category),
                "publishDate", a.time, "createTime", a.time, "rank", 0);
    }

    /** News or flashes after (direction down) or before (up) a time, newest first. */
    JsonObject news(Req r, String kind, String key) {
        List<State.Article> all = new ArrayList<>();
        long time = r.lng("time", 0);
        boolean down = "down".equals(r.str("direction"));
        int source = r.num("source", 0);
        for (State.Article a : st().articles(kind, source)) if (time <= 0 || (down ? a.time >= time : a.time < time)) all.add(a);
        int size = r.num("size", 20);
        return obj(key, list(page(all, 1, size), this::newsItem), "pageIndex", 1, "pageSize", size, "totalPage", (all.size() + size - 1) / Math.max(1, size));
    }

    private void news() {
        sibi("new", "getMenus", r -> {
            JsonArray a = new JsonArray();
            for (Map.Entry<Integer, String> e : st().categories.entrySet())
                if (e.getKey() > 100) a.add(obj("mid", e.getKey(), "parentId", 0, "name", e.getValue()));
            return obj("menus", a);
        });
        sibi("new", "getNewsListByTime", r -> news(r, "news", "newses"));
        sibi("new", "getNewsFlashByTime", r -> news(r, "flash", "newsFlashs"));
        sibi("new", "getNewsContent", r -> {
            long id = r.lng("newsId", -1);
            for (State.Article a : st().articles) if (a.id == id) return obj("news", newsItem(a));
            throw new Fail(Fail.PARAM, "no such news");
        });
    }

    JsonObject alert(String market, String v) {
        String[] f = v.split(",", -1);
        return obj("marketName", market, "high", f[0], "low", f[1], "type", Integer.parseInt(f[2]), "status", Integer.parseInt(f[3]));
    }

    private void alerts() {
        sibi("analysis", "setPriceWarn", r -> {
            State.User u = r.user();
            String m = st().pair(r.need("marketName")).name;
            u.extra.put("warn/" + m, r.str("high", "0") + "," + r.str("low", "0") + "," + r.num("type", 0) + "," + r.num("status", 0));
            return ok("saved");
        });
        sibi("analysis", "getPriceWarn", r -> {
            State.User u = r.user();
            String m = st().pair(r.need("marketName")).name;
            String v = u.extra.get("warn/" + m);
            return obj("object", v == null ? obj("marketName", m, "high", "0", "low", "0", "type", 0, "status", 0) : alert(m, v), "smsAmount", 0.1);
        });
        sibi("analysis", "getSmsConfig", r -> obj("smsAmount", 0.1));
        sibi("analysis", "getPriceWarnList", r -> {
            State.User u = r.user();
            JsonArray a = new JsonArray();
            for (Map.Entry<String, String> e : u.extra.entrySet())
                if (e.getKey().startsWith("warn/")) a.add(alert(e.getKey().substring(5), e.getValue()));
            return obj("array", a);
        });
    }

    /** Keeps an uploaded file and returns its URL (served under www/upload/). */
    String keep(Req r) {
        byte[] f = r.file();
        if (f == null || f.length == 0) throw new Fail(Fail.PARAM, "no file");
        String name = "upload/" + st().next() + ".jpg";
        st().files.put(name, f);
        return server.url() + "www/" + name;
    }

    private void uploads() {
        sibiBare("file", "mfileaction", false, r -> {
            String url = keep(r);
            return obj("isSuc", true, "fileName", url, "small", url, "alertInfo", "", "err", "", "msg", "");
        });
        for (String path : new String[]{"zbt/upload/upload", "zbt/upload/public/upload"})
            server.route("POST", path, ExchangeServer.Envelope.ZBT, false, r -> {
                r.user();
                // the new shell's screens keep the reply's info as the stored path
                String url = keep(r);
                return ok(url, obj("url", url));
            });
        server.route("GET", "www/upload/{name}", ExchangeServer.Envelope.BARE, false, r -> {
            byte[] b = st().files.get("upload/" + r.vars.get("name"));
            if (b == null) throw new Fail(Fail.PARAM, "no such file");
            return new okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new okio.Buffer().write(b));
        });
        sibi("vip", "getStsCredentials", r -> obj("credentials", obj("accessKeyId", "STS." + ExchangeServer.md5("id" + r.str("userId")).substring(0, 16),
                "accessKeySecret", ExchangeServer.md5("secret" + System.nanoTime()), "securityToken", ExchangeServer.md5("token" + System.nanoTime()),
                "bucketName", State.BUCKET, "endpoint", System.getProperty("sibi.oss.endpoint"), "dir", "otc/",
                "expiration", java.time.Instant.now().plusSeconds(3600).toString())));
    }
}
