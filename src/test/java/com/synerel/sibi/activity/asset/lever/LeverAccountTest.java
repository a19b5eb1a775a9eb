package com.synerel.sibi.activity.asset.lever;

import static com.synerel.sibi.SibiRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.SibiRun;
import com.synerel.sibi.activity.MainActivity;

import java.math.BigDecimal;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.ExchangeServer;

/** Job 4: the lever account: its agreement, the pairs' lever accounts, a transfer in from the spot account. */
@RunWith(RobolectricTestRunner.class)
public class LeverAccountTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void theAgreementOpensTheLeverAccountsAndMoneyIsMovedIn() throws Exception {
        int me = SibiRun.logIn(server, "lever@mail.test", "fund123");
        server.deposit(me, "usdt", "1000");
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("host", "")).setup().get();
        until(() -> com.synerel.sibi.dao.UserDao.getUserIfon() != null);
        home.findViewById(R.id.foot_bar_asset).performClick();
        GridView entries = home.getSupportFragmentManager().findFragmentByTag("AssetFragment").getView().findViewById(R.id.gridview_uset);
        entries.measure(0, 0);
        entries.layout(0, 0, 1000, 2000);
        SibiRun.drain(home);
        entries.getChildAt(4).findViewById(R.id.rl_img_item).performClick();
        // the agreement: commit is enabled once the box is ticked
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cb_confirm) != null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(!agreement.findViewById(R.id.btn_user_commit).isEnabled());
        agreement.findViewById(R.id.cb_confirm).performClick();
        agreement.findViewById(R.id.btn_user_commit).performClick();
        until(() -> "1".equals(server.user(me).extra.get("leverProtocol")));
        Activity levers = SibiRun.next(home);
        assertTrue(levers instanceof LeveActivity);
        ListView list = levers.findViewById(R.id.lever_listview);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == server.state().pairs.size());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 8000);
        View btc = null;
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_lever_marketName)).getText().toString().equalsIgnoreCase("btc/usdt")) btc = list.getChildAt(i);
        btc.findViewById(R.id.tv_lever_cz).performClick();
        Activity operation = SibiRun.next(levers);
        assertTrue(operation instanceof LeverOperation);
        until(() -> firstPage((LeverOperation) operation) != null);
        View in = firstPage((LeverOperation) operation);
        // usdt is moved in (the page starts on the quote coin)
        ((EditText) in.findViewById(R.id.ed_lever_zrzc)).setText("250");
        in.findViewById(R.id.bnt_commit).performClick();
        until(() -> server.balance(me, "lever:btc_usdt", "usdt")[0].compareTo(new BigDecimal("250")) == 0);
        assertEquals(0, new BigDecimal("750").compareTo(server.balance(me, "usdt")[0]));
    }

    private static View firstPage(LeverOperation operation) {
        for (Fragment f : operation.getSupportFragmentManager().getFragments())
            if (f instanceof LeveInAsset && f.getView() != null) return f.getView();
        return null;
    }
}
