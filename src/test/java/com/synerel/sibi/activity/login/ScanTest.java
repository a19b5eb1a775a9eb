/*
 * Hands the login-or-pay screen a scanned web-login code as a bundle, then checks that confirming
 * it records the login on the server for the logged-in user.
 */
package com.synerel.sibi.activity.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.synerel.sibi.R;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.ui.UIHelper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;

/** A web page's login QR code scanned from the home screen, then the login confirmed. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void theWebLoginIsConfirmed() throws Exception {
        int id = SibiRun.logIn(server, "13800000015", SibiRun.FUND_PASSWORD);
        server.deposit(id, "btc", "0.5");
        // what MainActivity hands on for a scanned code that is not a coin address
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle scanned = new Bundle();
        scanned.putString("content", server.url() + "login?qrcode=9f3a1c");
        UIHelper.showLoginOrPay(home, scanned);
        LoginOrPayActivity scan = Robolectric.buildActivity(LoginOrPayActivity.class, SibiRun.started(home)).setup().get();

        // The login panel is shown for content of the form server url plus login?qrcode=9f3a1c.
        assertEquals(View.VISIBLE, scan.findViewById(R.id.ll_home_dl).getVisibility());
        ListView coins = scan.findViewById(R.id.listview);
        // Confirming waits until the screen lists coins and the server has marked code 9f3a1c as
        // scanned for this user.
        SibiRun.until(() -> coins.getAdapter().getCount() > 0 && "1".equals(server.user(id).extra.get("qrScan/9f3a1c")));
        SibiRun.settle();
        SibiRun.click(scan, R.id.bnt_home_qrdl);
        SibiRun.until(scan::isFinishing);
        // The confirmed code is stored under qrLogin for the same user.
        assertEquals("9f3a1c", server.user(id).extra.get("qrLogin"));
    }
}
