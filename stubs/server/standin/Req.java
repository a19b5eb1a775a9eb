package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** One request: its query and form parameters, path variables, body and the user its token names. */
public final class Req {
    final ExchangeServer server;
    final RecordedRequest raw;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> vars;
    public final String body;
    public final byte[] bytes;

    Req(ExchangeServer server, RecordedRequest raw, Map<String, String> vars) {
        this.server = server;
        this.raw = raw;
        this.vars = vars;
        HttpUrl url = raw.getRequestUrl();
        for (String n : url.queryParameterNames()) params.put(n, url.queryParameter(n));
        String type = raw.getHeader("Content-Type");
        bytes = raw.getBody().readByteArray();
        body = new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            try {
                for (String kv : body.split("&")) {
                    if (kv.isEmpty()) continue;
                    int i = kv.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                    params.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            } catch (Exception e) {
                throw new Fail(Fail.PARAM, "bad form body");
            }
        }
    }

    /** The endpoint's own name (the last path segment), echoed as "method" in the reply. */
    public String method() {
        String p = raw.getRequestUrl().pathSegments().get(raw.getRequestUrl().pathSize() - 1).trim();
        return p.isEmpty() ? raw.getRequestUrl().encodedPath() : p;
    }

    public String verb() {
        return raw.getMethod();
    }

    public String header(String name) {
        return raw.getHeader(name);
    }

    /** A parameter, or "" when absent. */
    public String str(String k) {
        String v = params.get(k);
        if (v == null && vars != null) v = vars.get(k);
        return v == null || "null".equals(v) ? "" : v;
    }

    public String str(String k, String def) {
        String v = str(k);
        return v.isEmpty() ? def : v;
    }

    /** A parameter that must be given. */
    public String need(String k) {
        String v = str(k);
        if (v.isEmpty()) throw new Fail(Fail.PARAM, k + " is empty");
        return v;
    }

    public int num(String k, int def) {
        try {
            return Integer.parseInt(str(k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public long lng(String k, long def) {
        try {
            return Long.parseLong(str(k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A positive decimal parameter. */
    public BigDecimal amount(String k) {
        try {
            BigDecimal d = new BigDecimal(need(k).trim());
            if (d.signum() <= 0) throw new Fail(Fail.PARAM, k + " must be above zero");
            return d;
        } catch (NumberFormatException e) {
            throw new Fail(Fail.PARAM, k + " is not a number");
        }
    }

    /** A parameter the app RSA-encrypts, in plain text ("" when absent). */
    public String secret(String k) {
        String v = str(k);
        return v.isEmpty() ? v : server.decrypt(v);
    }

    /** The JSON body of a contract request (field values as strings). */
    public JsonObject json() {
        try {
            return new JsonParser().parse(body).getAsJsonObject();
        } catch (Exception e) {
            throw new Fail(Fail.PARAM, "bad JSON body");
        }
    }

    public String json(String k) {
        JsonObject o = json();
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    /** The content of the first file part of a multipart body (null when there is none). */
    public byte[] file() {
        String type = header("Content-Type");
        if (type == null || !type.contains("boundary=")) return null;
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes();
        String text = new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1);
        int part = text.indexOf("filename=");
        if (part < 0) return null;
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n" + new String(boundary, java.nio.charset.StandardCharsets.ISO_8859_1), start);
        return java.util.Arrays.copyOfRange(bytes, start, end < 0 ? bytes.length : end);
    }

    /** The logged-in user: the token parameter, or the token / Authorization header. */
    public State.User userOrNull() {
        String[] tokens = {str("token"), header("token"), header("Authorization")};
        for (String t : tokens) {
            if (t == null || t.isEmpty()) continue;
            if (t.startsWith("Bearer ")) t = t.substring(7);
            State.User u = server.state.userByToken(t);
            if (u != null) return u;
        }
        return null;
    }

    public State.User user() {
        State.User u = userOrNull();
        if (u == null) throw new Fail(Fail.AUTH, "please log in");
        return u;
    }
}
