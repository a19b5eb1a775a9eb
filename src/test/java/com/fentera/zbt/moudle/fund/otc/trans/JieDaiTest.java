/*
 * Registers a receiving user and maps that user's ACC address in server state. A second user then
 * sends 20 ACC to that address from JieDaiActivity with the fund password. The test checks both
 * balances on the server, then taps the transfer's record row and checks that the balances return
 * to where they started.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import static standin.Session.*;
import static org.junit.Assert.assertEquals;

import com.synerel.sibi.R;
import com.synerel.sibi.ui.UIHelper;

import java.math.BigDecimal;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ExchangeServer;
import standin.State;

/** An internal transfer of ACC to another user's address (the home's entry), then its repayment from the records. */
@RunWith(RobolectricTestRunner.class)
public class JieDaiTest {
    /**
     * Shared ExchangeServer for the class, applied around all its tests as a JUnit class rule.
     */
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void transferToAnAddressAndRepayIt() {
        State.User other = server.user(server.register("13800000117", "Passw0rd1"));
        // The address map is keyed "<userId>/acc", so the typed address resolves to the other
        // user's ACC account.
        server.state().addresses.put(other.id + "/acc", "0xabc117");
        State.User u = login(server, "13800000017");
        server.deposit(u.id, "acc", "100");

        UIHelper.showRenGouActivity(app());
        JieDaiActivity jieDai = next(app(), JieDaiActivity.class);
        // The coin label is filled once the screen's data has loaded; the picker is opened only
        // after that.
        waitFor(() -> !text(jieDai, R.id.tv_rengou_flag).isEmpty());
        tap(jieDai, R.id.rl_select_coin);
        pick("ACC");
        assertEquals("ACC", text(jieDai, R.id.tv_rengou_flag));
        assertEquals("可用余额: 100.00", text(jieDai, R.id.tv_meiren_xiangou));

        type(jieDai, R.id.et_amout, "20");
        type(jieDai, R.id.et_address, "0xabc117");
        tap(jieDai, R.id.tv_zhuanchu);
        pay("Fund1234");
        waitFor(jieDai::isFinishing);
        assertEquals("互转成功", ShadowToast.getTextOfLatestToast());
        // 100 − 20 = 80 for the sender; the receiver starts from nothing and holds exactly 20.
        assertEquals(0, new BigDecimal("80").compareTo(server.balance(u.id, "acc")[0]));
        assertEquals(0, new BigDecimal("20").compareTo(server.balance(other.id, "acc")[0]));

        // The records icon is tapped on the finishing JieDaiActivity; the records screen is taken
        // from the intents that activity started.
        tap(jieDai, R.id.iv_zhuanzhang_record);
        JieDaiRecordActivity records = next(jieDai, JieDaiRecordActivity.class);
        awaitRows(records, R.id.purchaseRecyclerView, 1);
        // Tapping the single record row repays the transfer; afterwards the sender is back to 100
        // and the receiver to 0.
        row(records, R.id.purchaseRecyclerView, 0).performClick();
        waitFor(() -> "还款成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, new BigDecimal("100").compareTo(server.balance(u.id, "acc")[0]));
        assertEquals(0, BigDecimal.ZERO.compareTo(server.balance(other.id, "acc")[0]));
    }
}
