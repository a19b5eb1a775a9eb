/*
 * Checks the block-explorer list. The test reads the USDT row's issued and circulating figures,
 * makes a deposit and places an order, and checks how much each figure moved. It then opens the
 * coin's page and checks its title and the URL its WebView loaded. The helper open launches the
 * screen and waits for rows. The helper usdt finds the USDT row by its name text, and the helper
 * supply parses a figure from that row.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import static standin.Session.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.AreaQueryDetailActivity;
import com.synerel.sibi.ui.UIHelper;

import java.math.BigDecimal;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;
import standin.State;

/** The block explorer (the user tab's entry): the coins with their supply (issued, circulating), one coin's page. */
@RunWith(RobolectricTestRunner.class)
public class ExplorerTest {
    /**
     * Shared ExchangeServer for the class, applied around all its tests as a JUnit class rule.
     */
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void coinsAreListedWithTheirSupplyAndOneOpensItsPage() {
        State.User u = login(server, "13800000021");
        QuKuaiLiuLanQiActivity first = open();
        // Baselines are read first and only differences are asserted, so supply already on the
        // server does not affect the result.
        BigDecimal before = supply(first, R.id.tv_faxing), circulating = supply(first, R.id.tv_liutong);
        server.deposit(u.id, "usdt", "1234.5");
        // 40000 × 0.01 = 400. Of the 1234.5 deposited, 1234.5 − 400 = 834.5 remains circulating.
        server.place(u.id, "btc_usdt", 1, "40000", "0.01"); // 400 USDT frozen in the order: issued, not circulating
        // A second screen is opened so the figures are reloaded after the deposit and the order.
        QuKuaiLiuLanQiActivity explorer = open();
        // assertEquals relies on BigDecimal.equals, which compares scale. subtract keeps the
        // larger scale of its operands, so the shown figures must have two decimals to give
        // 1234.50.
        assertEquals(new BigDecimal("1234.50"), supply(explorer, R.id.tv_faxing).subtract(before));
        assertEquals(new BigDecimal("834.50"), supply(explorer, R.id.tv_liutong).subtract(circulating));

        row(explorer, R.id.purchaseRecyclerView, usdt(explorer)).findViewById(R.id.ll_item).performClick();
        AreaQueryDetailActivity page = next(explorer, AreaQueryDetailActivity.class);
        assertEquals("USDT", text(page, R.id.activity_web_tv_title));
        // Robolectric's WebView shadow records the last URL loaded; it must be the server base URL
        // followed by the coin's path.
        assertEquals(server.url() + "www/coin/usdt", shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }

    /**
     * Launches the screen through UIHelper from the application and picks up the started activity.
     * It returns only once the recycler has at least one row.
     */
    private static QuKuaiLiuLanQiActivity open() {
        UIHelper.showLiuLanQi(app());
        QuKuaiLiuLanQiActivity explorer = next(app(), QuKuaiLiuLanQiActivity.class);
        waitFor(() -> count(explorer.findViewById(R.id.purchaseRecyclerView)) > 0);
        return explorer;
    }

    /**
     * Linear scan for the row whose name text is USDT. When no row matches, an AssertionError
     * fails the test.
     */
    private static int usdt(QuKuaiLiuLanQiActivity explorer) {
        for (int i = 0; i < count(explorer.findViewById(R.id.purchaseRecyclerView)); i++)
            if ("USDT".equals(((TextView) row(explorer, R.id.purchaseRecyclerView, i).findViewById(R.id.tv_name)).getText().toString())) return i;
        throw new AssertionError("USDT is not listed");
    }

    private static BigDecimal supply(QuKuaiLiuLanQiActivity explorer, int figure) {
        TextView issue = row(explorer, R.id.purchaseRecyclerView, usdt(explorer)).findViewById(figure);
        // Commas are stripped because BigDecimal cannot parse grouping separators: "1,234.50"
        // becomes "1234.50".
        return new BigDecimal(issue.getText().toString().replace(",", ""));
    }
}
