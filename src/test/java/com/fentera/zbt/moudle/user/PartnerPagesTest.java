/*
 * Checks the Me tab's web entries against the server config switch "user.menu.partner". With the
 * switch at "1", the partner entry is shown and opens a WebFragment titled partner at the site's
 * partner page. Once that page is closed, the launchpad entry opens the activity page. With the
 * switch at "0", the launchpad entry appears but partner stays gone. Both URLs carry lang "en" or
 * "cn" from the app's language.
 */
package com.fentera.zbt.moudle.user;

import static com.fentera.zbt.Screens.shown;
import static com.fentera.zbt.Screens.click;
import static com.fentera.zbt.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fentera.zbt.Screens;
import com.fentera.zbt.WebFragment;
import com.fentera.zbt.http.APIServerManager;
import com.synerel.sibi.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;

/** The partner and launchpad pages open in the app from the Me tab, as the server's switches allow. */
@RunWith(RobolectricTestRunner.class)
public class PartnerPagesTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void partnerAndLaunchpadPagesOpen() {
        // Set before signing in, so the config the tab fetches already has the switch on.
        server.state().config.put("user.menu.partner", "1");
        UserFragment me = meTab("partner@example.com");
        // The entry becomes visible only after the config arrives, so the test waits rather than
        // checking once.
        await(() -> me.getView().findViewById(R.id.rl_partner).getVisibility() == View.VISIBLE);
        // Follows the app's language test, so the expected URL matches whatever language the run
        // uses.
        String lang = com.synerel.sibi.tool.Tools.isLanguageEnglish() ? "en" : "cn";

        click(me, R.id.rl_partner);
        await(() -> shown(me.getActivity(), WebFragment.class) != null);
        WebFragment page = shown(me.getActivity(), WebFragment.class);
        assertEquals(me.getString(R.string.partner), ((TextView) page.getView().findViewById(R.id.tv_header_title2)).getText().toString());
        // The expected URL is the www base plus "partner?lang=" plus the language.
        assertEquals(APIServerManager.Companion.instance().wwwUrl() + "partner?lang=" + lang, loaded(page));
        page.pop();
        // Waits for the page to be gone, so that the shown lookup after the next click cannot
        // return this page.
        await(() -> shown(me.getActivity(), WebFragment.class) == null);

        click(me, R.id.rl_launchpad);
        await(() -> shown(me.getActivity(), WebFragment.class) != null);
        page = shown(me.getActivity(), WebFragment.class);
        assertEquals(me.getString(R.string.launchpad), ((TextView) page.getView().findViewById(R.id.tv_header_title2)).getText().toString());
        assertEquals(APIServerManager.Companion.instance().wwwUrl() + "activity?lang=" + lang, loaded(page));
    }

    @Test
    public void aSwitchedOffPartnerProgramHasNoEntry() {
        server.state().config.put("user.menu.partner", "0");
        UserFragment me = meTab("nopartner@example.com");
        // Waits on the launchpad entry as a sign that the config has been applied before checking
        // that partner is hidden.
        await(() -> me.getView().findViewById(R.id.rl_launchpad).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, me.getView().findViewById(R.id.rl_partner).getVisibility());
    }

    private static UserFragment meTab(String name) {
        // Each test signs in under its own name.
        Screens.signIn(server, name, "Passw0rd!");
        return Screens.accountTab(Screens.main());
    }

    private static String loaded(WebFragment page) {
        // The WebView is the first child of the page's container, and the shadow reports the last
        // URL loaded into it.
        return shadowOf((WebView) ((android.view.ViewGroup) page.getView().findViewById(R.id.fl_container)).getChildAt(0)).getLastLoadedUrl();
    }
}
