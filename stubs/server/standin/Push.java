package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * The WebSocket at /ws: clients send {"op":"subscribe","args":["channel:symbol", "Authorization:userId"]};
 * each subscription gets {"channel", "symbol", "data"} at once and again whenever the state changes.
 */
final class Push {
    /** Computes a channel's data for a symbol and (for private channels) a user id; null when there is none. */
    interface Source {
        JsonElement data(String channel, String symbol, int userId);
    }

    private final ExchangeServer server;
    private final List<Conn> conns = new ArrayList<>();
    Source source;
    private long seen;

    Push(ExchangeServer server) {
        this.server = server;
    }

    private final class Conn extends WebSocketListener {
        WebSocket ws;
        final Map<String, Integer> subs = new LinkedHashMap<>();

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            ws = webSocket;
            synchronized (server) {
                conns.add(this);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (server) {
                try {
                    JsonObject m = new JsonParser().parse(text).getAsJsonObject();
                    JsonArray args = m.getAsJsonArray("args");
                    String key = args.get(0).getAsString();
                    int user = 0;
                    if (args.size() > 1 && args.get(1).getAsString().startsWith("Authorization:")) {
                        String id = args.get(1).getAsString().substring(14);
                        user = id.matches("\\d+") ? Integer.parseInt(id) : 0;
                    }
                    if (!key.contains(":")) throw new IllegalArgumentException("expected channel:symbol");
                    if ("subscribe".equals(m.get("op").getAsString())) {
                        subs.put(key, user);
                        send(key, user);
                    } else {
                        subs.remove(key);
                    }
                } catch (Exception e) {
                    webSocket.send(Routes.obj("errorCode", 400, "message", "bad request: " + e.getMessage()).toString());
                }
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            synchronized (server) {
                conns.remove(this);
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            synchronized (server) {
                conns.remove(this);
            }
        }

        void send(String key, int user) {
            String channel = key.substring(0, key.indexOf(':')), symbol = key.substring(key.indexOf(':') + 1);
            JsonElement data = source == null ? null : source.data(channel, symbol, user);
            if (data != null) ws.send(Routes.obj("channel", channel, "symbol", symbol, "data", data).toString());
        }
    }

    MockResponse upgrade() {
        return new MockResponse().withWebSocketUpgrade(new Conn());
    }

    /** Sends every subscription again when the state changed since the last push. */
    void flush() {
        synchronized (server) {
            if (server.state == null || seen == server.state.version) return;
            seen = server.state.version;
            for (Conn c : conns) {
                for (Map.Entry<String, Integer> e : c.subs.entrySet()) c.send(e.getKey(), e.getValue());
            }
        }
    }

    void close() {
        synchronized (server) {
            for (Conn c : conns) c.ws.close(1001, "server stopped");
            conns.clear();
        }
    }
}
