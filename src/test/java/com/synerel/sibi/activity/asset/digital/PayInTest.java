/*
 * Logs a user in, gives them 0.25 btc and opens MainActivity so the user gets loaded. The test
 * then opens the spot account and taps the btc row's deposit button. The deposit screen must show
 * the address the server holds for this user and btc. Its records screen must list exactly one
 * deposit.
 */
package com.synerel.sibi.activity.asset.digital;

import static com.synerel.sibi.SibiRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.activity.MainActivity;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.activity.asset.AssetSpot;
import com.synerel.sibi.ui.UIHelper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ExchangeServer;

/** Deposit: the coin's address from the spot account's row, and the deposit records. */
@RunWith(RobolectricTestRunner.class)
public class PayInTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void theDepositScreenShowsTheAddressAndItsRecords() throws Exception {
        // logIn registers the user, sets the fund password and logs in through the login screen,
        // returning the new user id.
        int me = SibiRun.logIn(server, "payer@mail.test", "fund123");
        server.deposit(me, "btc", "0.25");
        // the home (which loads the user) opens the spot account as its asset tab does
        Activity from = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("host", "")).setup().get();
        // The spot screen is opened only once UserDao returns the logged-in user loaded by the
        // home.
        until(() -> UserDao.getUserIfon() != null);
        // Clears the home's earlier start requests from the shared queue so next returns the spot
        // screen.
        SibiRun.drain(from);
        UIHelper.showAssetSpot(from);
        Activity spot = SibiRun.next(from);
        assertTrue(spot instanceof AssetSpot);
        RecyclerView coins = spot.findViewById(R.id.recycler_view);
        // More than one coin must be listed, so that the btc row is present alongside others.
        until(() -> coins.getAdapter().getItemCount() > 1);
        coins.measure(0, 0);
        // A tall layout makes the RecyclerView bind every row, so the loop below can search all of
        // them.
        coins.layout(0, 0, 1000, 8000);
        // Rows are matched on the coin name ignoring case, and only a btc row's deposit button is
        // clicked.
        for (int i = 0; i < coins.getChildCount(); i++)
            if ("btc".equalsIgnoreCase(((TextView) coins.getChildAt(i).findViewById(R.id.tv_assets_type)).getText().toString()))
                coins.getChildAt(i).findViewById(R.id.ll_asset_cz).performClick();
        Activity payIn = SibiRun.next(spot);
        assertTrue(payIn instanceof PayInActvity);
        // The server keys deposit addresses as "<user id>/<coin>".
        String address = server.state().addresses.get(me + "/btc");
        until(() -> address.equals(((TextView) payIn.findViewById(R.id.txt_address)).getText().toString()));
        // the records: the deposit that came to this address
        payIn.findViewById(R.id.iv_right_icon).performClick();
        Activity records = SibiRun.next(payIn);
        assertTrue(records instanceof RecordActivity);
        ListView list = records.findViewById(R.id.listview);
        // The one expected record is the single 0.25 btc deposit made above.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }
}
