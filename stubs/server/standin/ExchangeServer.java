/*
 * Stand-in for the app's exchange server (the old shell's vip/user/trans/ticker/... hosts, the new shell's
 * zbt/<service>/ hosts, the contract REST API and its WebSocket, and the Aliyun OSS bucket), which can't be
 * had here. A small in-memory server on a free localhost port (OkHttp MockWebServer): it keeps users,
 * balances, pairs, orders and the rest in State and answers each request from that state.
 * Tests: @ClassRule public static final ExchangeServer server = new ExchangeServer();
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.crypto.Cipher;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.rules.ExternalResource;

public class ExchangeServer extends ExternalResource {

    /** How a route's reply is wrapped: the old shell's HttpResult, its HttpResult3, bare, zbt ResultModel, contract NetBean. */
    public enum Envelope { SIBI, SIBI3, BARE, ZBT, CONTRACT }

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final class Route {
        final String verb;
        final String[] parts;
        final Envelope envelope;
        final boolean signed;
        final Handler handler;

        Route(String verb, String path, Envelope envelope, boolean signed, Handler handler) {
            this.verb = verb;
            this.parts = path.split("/");
            this.envelope = envelope;
            this.signed = signed;
            this.handler = handler;
        }

        Map<String, String> match(String verb, String[] p) {
            if (this.verb != null && !this.verb.equals(verb) || p.length != parts.length) return null;
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < p.length; i++) {
                if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), p[i]);
                else if (!parts[i].equals(p[i])) return null;
            }
            return vars;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    /** Endpoints a test makes answer with an error (path as "vip/getNewAllPairs"), each counting the requests it failed. */
    public final Map<String, java.util.concurrent.atomic.AtomicInteger> failing = new java.util.concurrent.ConcurrentHashMap<>();
    State state;
    final Push push = new Push(this);
    private boolean running;
    /*
     * One listener and one set of keys per JVM, made at the first start: the app keeps its HTTP clients (and so
     * the base URL) in singletons across test classes, and a port its pooled connections still hold can't be bound
     * again. Each start brings a fresh state; after stop the server answers 503 until the next start.
     */
    private static MockWebServer web;
    private static volatile ExchangeServer current;
    private static KeyPair keys;
    static String appKey, appSecret, aesKey, hmacKey;
    /** Held here: java.util.logging keeps loggers weakly, and a collected one forgets its level. */
    private static final java.util.logging.Logger WEB_LOG = java.util.logging.Logger.getLogger(MockWebServer.class.getName());

    // ---- lifecycle ----

    @Override
    protected void before() throws Throwable {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    public void start() throws Exception {
        synchronized (ExchangeServer.class) {
            if (running) return;
            if (web == null) {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(1024);
                keys = g.generateKeyPair();
                Random rnd = new Random();
                appKey = "key" + Long.toHexString(rnd.nextLong());
                appSecret = "secret" + Long.toHexString(rnd.nextLong());
                aesKey = String.format("%016x", rnd.nextLong());
                hmacKey = Long.toHexString(rnd.nextLong());
                WEB_LOG.setLevel(java.util.logging.Level.WARNING);
                web = new MockWebServer();
                web.setDispatcher(new Dispatcher() {
                    @Override
                    public MockResponse dispatch(RecordedRequest request) {
                        ExchangeServer s = current;
                        return s == null ? new MockResponse().setResponseCode(503).setBody("the exchange server stand-in is stopped") : s.dispatch(request);
                    }
                });
                web.start(InetAddress.getByName("localhost"), 0);
            }
            synchronized (this) {
                state = new State();
                routes.clear();
                new ZbtRoutes(this).register();
                new SibiRoutes(this).register();
                new ContractRoutes(this).register();
                new TradeRoutes(this).register();
                new OtcRoutes(this).register();
                new ContentRoutes(this).register();
                new LendRoutes(this).register();
                new SibiScreensRoutes(this).register();
                new ZbtScreensRoutes(this).register();
                new ZbtFundRoutes(this).register();
                new JPushRoutes(this).register();
                running = true;
            }
            if (current != null) current.stop();
            current = this;
            String url = url();
            System.setProperty("sibi.server.url", url);
            System.setProperty("sibi.server.ws", "ws://localhost:" + web.getPort() + "/ws");
            System.setProperty("sibi.app.key", appKey);
            System.setProperty("sibi.app.secret", appSecret);
            System.setProperty("sibi.rsa.public", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
            System.setProperty("sibi.aes.key", aesKey);
            System.setProperty("sibi.hmac.key", hmacKey);
            System.setProperty("sibi.oss.endpoint", "http://127.0.0.1:" + web.getPort());
        }
    }

    public void stop() {
        synchronized (ExchangeServer.class) {
            if (!running) return;
            running = false;
            if (current == this) current = null;
        }
        push.close();
    }

    /** The base URL, http://localhost:PORT/ */
    public String url() {
        return "http://localhost:" + web.getPort() + "/";
    }

    public static void main(String[] args) throws Exception {
        ExchangeServer s = new ExchangeServer();
        s.start();
        System.out.println("exchange server stand-in at " + s.url());
        Thread.currentThread().join();
    }

    // ---- routes ----

    void route(String verb, String path, Envelope envelope, boolean signed, Handler h) {
        routes.add(new Route(verb, path, envelope, signed, h));
    }

    private MockResponse dispatch(RecordedRequest rr) {
        String path = rr.getRequestUrl().encodedPath();
        StringBuilder sb = new StringBuilder();
        for (String seg : rr.getRequestUrl().pathSegments()) {
            if (sb.length() > 0) sb.append('/');
            sb.append(seg.trim());
        }
        String[] p = sb.toString().split("/");
        if ("ws".equals(sb.toString())) return push.upgrade();
        if (p[0].equals(State.BUCKET)) return oss(rr, sb.substring(State.BUCKET.length() + 1));
        Route route = null;
        Map<String, String> vars = null;
        for (int pass = 0; pass < 2 && route == null; pass++) {
            // contract paths written with a leading "/" leave the contract/ base out
            String[] q = pass == 0 ? p : ("contract/" + sb).split("/");
            for (Route r : routes) {
                if ((vars = r.match(rr.getMethod(), q)) != null) {
                    route = r;
                    break;
                }
            }
        }
        if (route == null) return new MockResponse().setResponseCode(404).setBody("no such endpoint: " + path);
        Req req = new Req(this, rr, vars);
        java.util.concurrent.atomic.AtomicInteger failed = failing.get(sb.toString());
        if (failed != null) {
            failed.incrementAndGet();
            return reply(route.envelope, req, Fail.ERROR, "failing for a test", null);
        }
        Object out;
        try {
            synchronized (this) {
                if (route.signed) checkSign(req);
                out = route.handler.handle(req);
            }
        } catch (Fail f) {
            return reply(route.envelope, req, f.code, f.getMessage(), f.data);
        } catch (Exception e) {
            e.printStackTrace();
            return reply(route.envelope, req, Fail.ERROR, String.valueOf(e), null);
        }
        push.flush();
        if (out instanceof MockResponse) return (MockResponse) out;
        if (out instanceof Routes.Ok) {
            Routes.Ok ok = (Routes.Ok) out;
            return reply(route.envelope, req, Fail.OK, ok.msg, ok.data);
        }
        return reply(route.envelope, req, Fail.OK, "success", (JsonElement) out);
    }

    private MockResponse reply(Envelope e, Req req, String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        String method = req.method();
        switch (e) {
            case SIBI: {
                JsonObject m = new JsonObject();
                m.addProperty("code", code.equals(Fail.AUTH) ? "1003" : code);
                m.addProperty("message", msg);
                m.addProperty("method", method);
                o.add("resMsg", m);
                if (data != null) o.add("datas", data);
                break;
            }
            case SIBI3:
                o.addProperty("status", code.equals(Fail.OK) ? 200 : code.equals(Fail.AUTH) ? 401 : 500);
                o.addProperty("message", msg);
                if (data != null) o.add("data", data);
                break;
            case BARE:
                if (data != null) return json(data.toString());
                o.addProperty("code", code);
                o.addProperty("message", msg);
                break;
            case ZBT:
                o.addProperty("code", code.equals(Fail.AUTH) ? 302 : Integer.parseInt(code));
                o.addProperty("info", msg);
                o.addProperty("method", method);
                if (data != null) o.add("data", data);
                break;
            case CONTRACT:
                if (!code.equals(Fail.OK)) {
                    o.addProperty("status", code.equals(Fail.AUTH) ? 401 : Integer.parseInt(code));
                    o.addProperty("message", msg);
                    return json(o.toString()).setResponseCode(code.equals(Fail.AUTH) ? 401 : 400);
                }
                o.addProperty("code", 0);
                o.addProperty("msg", msg);
                if (data != null) o.add("data", data);
                break;
        }
        return json(o.toString());
    }

    /** The OSS bucket (path style, as the OSS SDK addresses an endpoint given by IP): PUT keeps an object, GET gives it back. */
    private synchronized MockResponse oss(RecordedRequest rr, String key) {
        if ("PUT".equals(rr.getMethod())) {
            state.files.put(key, rr.getBody().readByteArray());
            return new MockResponse().setHeader("ETag", "\"" + md5(key) + "\"").setHeader("x-oss-request-id", md5(key + System.nanoTime()));
        }
        byte[] b = state.files.get(key);
        if (b == null) return new MockResponse().setResponseCode(404).setHeader("Content-Type", "application/xml")
                .setBody("<Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message></Error>");
        return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new okio.Buffer().write(b));
    }

    static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    // ---- signatures and RSA ----

    /** sign = md5(appSecret + md5(k1v1k2v2... sorted by key, sign left out) + appKey), lower case. */
    private void checkSign(Req r) {
        TreeMap<String, String> sorted = new TreeMap<>(r.params);
        String sign = sorted.remove("sign");
        if (!appKey.equals(sorted.get("appKey"))) throw new Fail(Fail.SIGN, "unknown appKey");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> en : sorted.entrySet()) sb.append(en.getKey()).append(en.getValue());
        String want = md5(appSecret + md5(sb.toString()) + appKey);
        if (!want.equals(sign)) throw new Fail(Fail.SIGN, "signature does not match");
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64(RSA/ECB/PKCS1Padding(value)) made with sibi.rsa.public, back to plain text. */
    String decrypt(String base64) {
        try {
            PrivateKey k = keys.getPrivate();
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, k);
            byte[] in = Base64.getMimeDecoder().decode(base64.replace(' ', '+'));
            int block = 128;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < in.length; i += block) {
                sb.append(new String(c.doFinal(in, i, Math.min(block, in.length - i)), "UTF-8"));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new Fail(Fail.PARAM, "encrypted field could not be read");
        }
    }

    // ---- test API: seed and read state ----

    /** Registers a user (a mobile number if all digits, else an email) with area code 86; returns the user id. */
    public synchronized int register(String userName, String password) {
        return state.register(userName, "86", password).id;
    }

    /** Sets a user's fund password (the new shell asks for one at the first log-in). */
    public synchronized void fundPassword(int userId, String password) {
        state.users.get(userId).safePwd = password;
    }

    /** The verification code last "sent" to a mobile number or email. */
    public synchronized String code(String target) {
        return state.codes.get(target.toLowerCase());
    }

    /** Forgets a login token, as the server does when a login expires. */
    public synchronized void expire(String token) {
        state.logout(token);
    }

    /** The user a login token belongs to (null when the token is unknown or logged out). */
    public synchronized State.User userOf(String token) {
        return state.userByToken(token);
    }

    public synchronized State.User user(String userName) {
        return state.userByName(userName);
    }

    public synchronized State.User user(int userId) {
        return state.users.get(userId);
    }

    /** Adds to a user's spot balance (a deposit that arrived). */
    public synchronized void deposit(int userId, String coin, String amount) {
        state.deposit(state.users.get(userId), coin, new BigDecimal(amount));
        push.flush();
    }

    /** Offers a user's coins for lending at a daily rate for some days, as the financing screen does. */
    public synchronized State.Offer lend(int userId, String coin, String amount, String rate, int days) {
        return state.offer(state.users.get(userId), coin, new BigDecimal(amount), new BigDecimal(rate), days, false);
    }

    /** A user borrows a coin into a lever account from the open offers, cheapest first, as the lever borrow screen does. */
    public synchronized List<State.Loan> borrow(int userId, String pair, String coin, String amount) {
        List<State.Loan> loans = state.borrow(state.users.get(userId), pair, coin, new BigDecimal(amount), null);
        push.flush();
        return loans;
    }

    /** The borrower repays part of a loan from the lever account (interest first), as the lever repay screen does. */
    public synchronized void repay(State.Loan loan, String amount) {
        state.repay(state.users.get(loan.borrower), loan, new BigDecimal(amount));
        push.flush();
    }

    /** Sends a notification through the push service (JPush) to the install with this registration id. */
    public synchronized void jpush(String registrationId, String title, String alert, String extras) {
        State.JPush n = new State.JPush();
        n.msgId = state.next();
        n.registrationId = registrationId;
        n.title = title;
        n.alert = alert;
        n.extras = extras;
        state.jpushes.add(n);
        state.version++;
        push.flush();
    }

    /** A file uploaded or put in the OSS bucket under a key (null when there is none). */
    public synchronized byte[] file(String key) {
        return state.files.get(key);
    }

    /** {available, frozen} of the user's spot account. */
    public synchronized BigDecimal[] balance(int userId, String coin) {
        return balance(userId, State.SPOT, coin);
    }

    /** {available, frozen} of one of the user's accounts (State.SPOT, State.CONTRACT, State.OTC, "lever:btc_usdt"). */
    public synchronized BigDecimal[] balance(int userId, String account, String coin) {
        State.Bal b = state.bal(userId, account, coin);
        return new BigDecimal[]{b.available, b.frozen};
    }

    /** Places a spot limit order for a user (side 1 buy, 2 sell), as the trade screens would; it trades against the book. */
    public synchronized State.Order place(int userId, String pair, int side, String price, String amount) {
        State.Order o = state.place(state.users.get(userId), pair, side, new BigDecimal(price), new BigDecimal(amount), State.SPOT);
        push.flush();
        return o;
    }

    /** Moves a user's coins between accounts (State.SPOT, "lever:btc_usdt", ...), as a transfer screen would. */
    public synchronized void transfer(int userId, String coin, String amount, String from, String to) {
        state.transfer(state.users.get(userId), coin, new BigDecimal(amount), from, to);
    }

    /** The user's spot orders, newest first. */
    public synchronized List<State.Order> orders(int userId) {
        List<State.Order> list = new ArrayList<>();
        for (State.Order o : state.orders) if (o.userId == userId) list.add(0, o);
        return list;
    }

    public synchronized State state() {
        return state;
    }
}
