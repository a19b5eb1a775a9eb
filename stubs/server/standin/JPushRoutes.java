package standin;

import com.google.gson.JsonArray;

/**
 * The push service (JPush) for the old shell: channel "jpush:<registration id>" of the WebSocket
 * carries the notifications sent to that install ({msgId, title, alert, extras}), beside the other channels.
 */
class JPushRoutes extends Routes {
    JPushRoutes(ExchangeServer server) {
        super(server);
    }

    @Override
    void register() {
        Push.Source others = server.push.source;
        server.push.source = (channel, symbol, userId) -> {
            if (!"jpush".equals(channel)) return others == null ? null : others.data(channel, symbol, userId);
            JsonArray notes = new JsonArray();
            for (State.JPush n : st().jpushes) {
                if (n.registrationId.equals(symbol)) notes.add(obj("msgId", n.msgId, "title", n.title, "alert", n.alert, "extras", n.extras));
            }
            return notes.size() == 0 ? null : notes;
        };
    }
}
