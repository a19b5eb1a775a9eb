package com.synerel.sibi.activity.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.fentera.zbt.MainActivity;
import com.fentera.zbt.Screens;
import com.synerel.sibi.R;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.ui.UIHelperKotlin;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;

/**
 * The download help opened in the new shell (whose start runs no old MainActivity) links the app's download
 * address. A class of its own: in SettingsTest the old MainActivity of another case would still hold the address.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadHelpTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void theNewShellsDownloadHelpLinksTheApp() throws Exception {
        MainActivity main = Screens.main();
        // MainFragment asks for the app's version as it comes up
        SibiRun.until(() -> !SharedPreUtils.getInstance().getDownloadUrl().isEmpty());
        // Every start queued by the shell so far is taken off, so the next started(main) is the
        // download help's.
        while (SibiRun.started(main) != null) {
        }
        UIHelperKotlin.INSTANCE.showDownloadHelp(main);
        DownloadHelp download = Robolectric.buildActivity(DownloadHelp.class, SibiRun.started(main)).setup().get();
        SibiRun.click(download, R.id.tv_right_text);
        Intent browser = SibiRun.started(download);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The link is the server's address plus www/app.apk, the download address the version
        // answer stored.
        assertEquals(server.url() + "www/app.apk", browser.getDataString());
    }
}
