package com.synerel.sibi.activity;

import static com.synerel.sibi.SibiRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.fragment.MarketFragment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ExchangeServer;
import standin.State;

/** The old shell's deep-link start: the server's advert on the splash (skip), the five-tab home, the start-up popup and the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /**
     * Only a dialog still showing that holds the view counts; ShadowDialog keeps dismissed ones in
     * its list too.
     */
    private static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    @Test
    public void theSplashShowsTheAdvertAndSkipsToTheFiveTabHome() throws Exception {
        // the back office publishes a start-up advert and a new version that asks to be installed
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8×8 PNG gives the splash a real picture to decode.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        server.state().files.put("advert/start.png", png.toByteArray());
        State.Article ad = new State.Article();
        ad.id = 990001;
        ad.kind = "notice";
        ad.category = 3001;
        ad.title = "Trade BTC";
        ad.content = "Zero fees this week";
        // The link leads into the server's file store, at the key stored above.
        ad.image = server.url() + State.BUCKET + "/advert/start.png";
        ad.time = System.currentTimeMillis() - 60000;
        server.state().articles.add(ad);
        // These three keys drive the update prompt checked below; its note must read "Faster
        // charts".
        server.state().config.put("app.versionCode", "999");
        server.state().config.put("app.remind", "1");
        server.state().config.put("app.description", "Faster charts");

        // first start: the splash fetches the adverts and their pictures, then opens the home with the link's host
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sibi://market"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The link's host, "market", is handed on as the "host" extra.
        assertEquals("market", shadowOf(splash).peekNextStartedActivity().getStringExtra("host"));
        Activity home = SibiRun.next(splash);
        assertTrue(home instanceof MainActivity);
        RadioGroup tabs = home.findViewById(R.id.group);
        // One radio button per home tab.
        assertEquals(5, tabs.getChildCount());
        assertTrue(((MainActivity) home).getSupportFragmentManager().findFragmentByTag("MarketFragment") instanceof MarketFragment);

        // the update prompt shows the server's note; confirming opens the download
        until(() -> dialogWith(R.id.btn_otc_confirm_commit) != null);
        Dialog update = dialogWith(R.id.btn_otc_confirm_commit);
        assertEquals("Faster charts", ((TextView) update.findViewById(R.id.tv_otc_popup_content)).getText().toString());
        // Clears earlier starts so the next intent read is the download.
        SibiRun.drain(home);
        update.findViewById(R.id.btn_otc_confirm_commit).performClick();
        Intent download = shadowOf(home).getNextStartedActivity();
        assertEquals(server.url() + "www/app.apk", download.getDataString());
        // the start-up popup shows the advert
        until(() -> dialogWith(R.id.ad_banner) != null);

        // next start: the advert fills the splash until skip is tapped
        SibiRun.drain(home);
        // The second start has the advert already, so the splash shows it and starts nothing until
        // skip.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        until(() -> again.findViewById(R.id.llayout_advert).getVisibility() == View.VISIBLE);
        assertEquals(null, shadowOf(again).peekNextStartedActivity());
        again.findViewById(R.id.txt_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // Skip also finishes the splash, so back does not return to it.
        assertTrue(again.isFinishing());
    }
}
