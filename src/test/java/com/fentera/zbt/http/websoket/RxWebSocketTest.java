/*
 * Opens the real RxWebSocket at the URL the app's server manager gives and subscribes to the
 * btc_usdt ticker once the socket opens. It then checks that the first push arrives on the main
 * thread and carries the server's last price as the ticker's close.
 */
package com.fentera.zbt.http.websoket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.fentera.zbt.bean.TickerBean;
import com.fentera.zbt.http.APIServerManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.WebSocket;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import rx.Subscription;
import standin.ExchangeServer;

/** The contract screens' WebSocket: a subscription to a channel gets the server's pushes on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class RxWebSocketTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void aSubscribedTickerIsPushedByTheServer() throws Exception {
        String url = APIServerManager.Companion.APIServerType().wsUrl();
        List<String> messages = new ArrayList<>();
        Subscription subscription = RxWebSocket.get(url).subscribe(new WebSocketSubscriber() {
            @Override
            public void onOpen(WebSocket webSocket) {
                // The send happens only inside onOpen, so the subscribe request never races the
                // connection.
                RxWebSocket.send(url, "{\"op\":\"subscribe\",\"args\":[\"ticker:btc_usdt\"]}");
            }

            @Override
            public void onMessage(String text) {
                // Checked on each message, so delivery must already be on the main looper by the
                // time onMessage runs.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                messages.add(text);
            }
        });
        // Polls up to 200 times, idling the main looper so posted messages are delivered, with a
        // 20 ms sleep between rounds.
        for (int i = 0; i < 200 && messages.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        subscription.unsubscribe();

        JSONObject push = new JSONObject(messages.get(0));
        assertEquals("ticker", push.getString("channel"));
        TickerBean ticker = new Gson().fromJson(push.getJSONObject("data").toString(), TickerBean.class);
        assertEquals(server.state().pairs.get("btc_usdt").last.doubleValue(), ticker.getClose(), 1e-9);
    }
}
