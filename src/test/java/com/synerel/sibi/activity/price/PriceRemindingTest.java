/*
 * Drives the price-alert setting screen under Robolectric against one ExchangeServer that both
 * cases share. open() loads the platform settings through a bare host activity, waits until the
 * zbbtcusdt pair's settings are stored, and then builds the alert screen from the intent that
 * UIHelper.showPriceReminding starts on that host. One case fills in and commits an alert, checks
 * the string the server stored for the user, reopens the screen to see the saved higher price, and
 * follows its header link to the alert list. The other case commits with no prices and checks that
 * nothing is stored. Each case logs in its own number.
 */
package com.synerel.sibi.activity.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.synerel.sibi.R;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.dao.PlatformSetDao;
import com.synerel.sibi.http.ConfigHttpMethods;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.ui.UIHelper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.ExchangeServer;
import standin.State;

/** A price alert set from the pair's alert screen (as the market list's bell opens it), then found in my alerts. */
@RunWith(RobolectricTestRunner.class)
public class PriceRemindingTest {
    /**
     * One server serves the whole class, so each case logs in a distinct number and reads back
     * only its own user record.
     */
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /**
     * Sends a raw ACTION_DOWN then ACTION_UP at (1,1) with one shared timestamp, so whatever
     * handles the view's touch events sees a complete, zero-length gesture rather than the click
     * that performClick would deliver.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Each call builds a new host and a new setting screen, so the two calls in the first case
     * give two independent screen instances.
     */
    private PriceRemindingSettingActivity open() throws Exception {
        // the market tab loads the pairs' settings at start
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigHttpMethods.getPlatformSet(host, null);
        // The settings arrive asynchronously, so the DAO is polled until it holds the pair before
        // the alert screen is started.
        SibiRun.until(() -> PlatformSetDao.getInstance().getPlatformSet("zbbtcusdt") != null);
        UIHelper.showPriceReminding(host, "zbbtcusdt");
        // showPriceReminding only records the start on the host's shadow; the intent is taken from
        // there, so the screen is built with the extras the app itself sets.
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(PriceRemindingSettingActivity.class, intent).setup().get();
    }

    @Test
    public void anAlertIsSavedAndListed() throws Exception {
        // The number is used by no other case in this class, so the user record read later belongs
        // to this case alone.
        int id = SibiRun.logIn(server, "13800000011", SibiRun.FUND_PASSWORD);
        PriceRemindingSettingActivity a = open();
        // Waits for the pair's price line to contain 43250, so the form is filled only after the
        // screen's first load.
        SibiRun.until(() -> SibiRun.text(a, R.id.tv_price_exchange).contains("43250"));

        // The SMS switch is driven through tap(), with raw touch events, not with performClick.
        tap(a.findViewById(R.id.sv_price_sms));
        ((EditText) a.findViewById(R.id.et_higher)).setText("50000");
        ((EditText) a.findViewById(R.id.et_lower)).setText("40000");
        a.findViewById(R.id.rbtn_reminding2).performClick();
        a.findViewById(R.id.btn_commit).performClick();
        // The screen finishing marks the end of the commit; the server's record is read only after
        // that.
        SibiRun.until(a::isFinishing);
        State.User u = server.user(id);
        // The stored value starts with the higher and then the lower price, in the order they were
        // typed, followed by two further fields that are both 1 here.
        assertEquals("50000,40000,1,1", u.extra.get("warn/btc_usdt"));

        // A second screen instance must come up with the saved alert, which the wait on et_higher
        // showing 50000 checks.
        PriceRemindingSettingActivity b = open();
        SibiRun.until(() -> "50000".equals(SibiRun.text(b, R.id.et_higher)));
        b.findViewById(R.id.tv_head_front).performClick();
        // The header link starts the list for a result, so the intent is taken from the
        // started-for-result queue.
        Intent list = Shadows.shadowOf(b).getNextStartedActivityForResult().intent;
        PriceRemindingListActivity l = Robolectric.buildActivity(PriceRemindingListActivity.class, list).setup().get();
        ListView rows = l.findViewById(R.id.list);
        // Exactly one row is expected, because this user has saved only the one alert.
        SibiRun.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
    }

    @Test
    public void anOpenAlertWithoutPricesIsRefused() throws Exception {
        int id = SibiRun.logIn(server, "13800000012", SibiRun.FUND_PASSWORD);
        PriceRemindingSettingActivity a = open();
        SibiRun.until(() -> SibiRun.text(a, R.id.tv_price_exchange).contains("43250"));
        // Turns the switch on but leaves both price fields empty.
        tap(a.findViewById(R.id.sv_price_sms));
        a.findViewById(R.id.btn_commit).performClick();
        // A refused commit shows a toast; once a toast exists, the screen must still be open and
        // the server must hold no alert for this user.
        SibiRun.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(a.isFinishing());
        assertNull(server.user(id).extra.get("warn/btc_usdt"));
    }
}
