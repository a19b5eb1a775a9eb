/*
 * Drives the trade tab of the main shell end to end against the ExchangeServer rule. It opens the
 * pair drawer, finds the USDT group's DrawerMenuSearch among nested child fragments and picks LTC,
 * then checks the title and the CNY estimate. The test places a buy and then a sell through the
 * order helper and verifies both on the server. It cancels the buy from the current-orders list
 * through its confirm dialog, and then filters the full records by the cancelled status. Each
 * await polls until the UI or server catches up, so the order of steps matters: the pair has to be
 * chosen before the order fields are filled.
 */
package com.fentera.zbt.moudle.exchange;

import static com.fentera.zbt.Screens.rows;
import static com.fentera.zbt.Screens.shown;
import static com.fentera.zbt.Screens.click;
import static com.fentera.zbt.Screens.tapText;
import static com.fentera.zbt.Screens.text;
import static com.fentera.zbt.Screens.await;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fentera.zbt.MainActivity;
import com.fentera.zbt.Screens;
import com.fentera.zbt.moudle.exchange.menu.DrawerMenuSearch;
import com.synerel.sibi.R;

import java.math.BigDecimal;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ExchangeServer;
import standin.Session;
import standin.State;

/** Switch pair in the drawer, place two limit orders, cancel one, and filter my orders by status. */
@RunWith(RobolectricTestRunner.class)
public class SpotTradeTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void limitOrdersCancelAndFilter() {
        int id = Screens.signIn(server, "spot@example.com", "Passw0rd!");
        // 1000 USDT is more than the buy's 70 × 2 = 140, and 5 LTC is more than the 1.5 sold, so
        // neither order is short of funds.
        server.deposit(id, "usdt", "1000");
        server.deposit(id, "ltc", "5");
        MainActivity main = Screens.main();
        main.findViewById(R.id.rb_main_exchange).performClick();
        await(() -> shown(main, ExchangeFragment.class) != null);
        ExchangeFragment trade = shown(main, ExchangeFragment.class);

        click(trade, R.id.tv_left_title);
        // usdtPairs is re-run on each poll because the drawer's nested fragments appear only after
        // the title tap. The null check guards the getView call behind it.
        await(() -> usdtPairs(trade) != null && rows(usdtPairs(trade).getView(), R.id.recycler_view).getAdapter().getItemCount() == 4);
        RecyclerView pairs = rows(usdtPairs(trade).getView(), R.id.recycler_view);
        // Every row of the four whose currency name reads LTC is clicked, whatever its position in
        // the list.
        for (int i = 0; i < 4; i++)
            if ("LTC".equals(text(pairs, i, R.id.tv_currency_name)))
                pairs.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ll_market_info).performClick();
        await(() -> "LTC/USDT".contentEquals(((TextView) trade.getView().findViewById(R.id.tv_left_title)).getText()));
        // The format is "≈" + last price × the USDT CNY rate, cut down to 2 places, + "CNY". For
        // example, 75.5 × 6.93 = 523.215 gives "≈523.21CNY".
        String cny = "≈" + server.state().pairs.get("ltc_usdt").last.multiply(Session.cny(server, "usdt")).setScale(2, java.math.RoundingMode.DOWN).toPlainString() + "CNY";
        await(() -> cny.equals(text(trade.getView(), R.id.tv_trans_price_cny)));

        order(trade, "70", "2");
        await(() -> server.orders(id).size() == 1);
        ((TextView) trade.getView().findViewById(R.id.radio_sell)).performClick();
        order(trade, "80", "1.5");
        await(() -> server.orders(id).size() == 2);
        List<State.Order> orders = server.orders(id);
        assertEquals(2, orders.get(0).side);
        // Index 1 of the USDT balance has to hold exactly 140, which is the buy's price 70 times
        // amount 2. compareTo ignores scale, so "140.00" also passes.
        assertEquals(0, new BigDecimal("140").compareTo(server.balance(id, "usdt")[1]));

        View current = trade.getView().findViewById(R.id.trans_record);
        await(() -> rows(current, R.id.trans_recycler_record).getAdapter().getItemCount() == 2);
        // the newest (the sell) is first: cancel the buy
        rows(current, R.id.trans_recycler_record).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_trans_del).performClick();
        // The dialog's message is read as the second child of the first view under
        // android.R.id.content.
        android.view.ViewGroup dialog = (android.view.ViewGroup) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Cancel this order?", ((TextView) dialog.getChildAt(1)).getText().toString());
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.core_confirm));
        // The wait is on index 1 of the server's order list, the same index as the row whose
        // delete button was tapped. After the cancel, index 1 of the USDT balance must drop back
        // to zero.
        await(() -> server.orders(id).get(1).status == 3);
        assertEquals(0, BigDecimal.ZERO.compareTo(server.balance(id, "usdt")[1]));
        await(() -> rows(current, R.id.trans_recycler_record).getAdapter().getItemCount() == 1);

        click(trade, R.id.tv_trans_gdwt);
        await(() -> shown(main, RecordFragment.class) != null
                && rows(shown(main, RecordFragment.class).getView(), R.id.trans_recycler_record).getAdapter().getItemCount() == 2);
        RecordFragment record = shown(main, RecordFragment.class);
        click(record, R.id.iv_right_icon);
        // The filter popup is taken from the application shadow's latest PopupWindow, because the
        // icon tap does not return it.
        View filter = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup content is measured and laid out by hand, 1080 wide and at most 1920 tall,
        // before its views are searched and tapped.
        filter.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        filter.layout(0, 0, 1080, filter.getMeasuredHeight());
        tapText(filter, main.getString(R.string.trans_yqx));
        filter.findViewById(R.id.btn_screen_commit).performClick();
        await(() -> rows(record.getView(), R.id.trans_recycler_record).getAdapter().getItemCount() == 1);
        assertEquals(main.getString(R.string.trans_yqx), text(rows(record.getView(), R.id.trans_recycler_record), 0, R.id.tv_trans_record_status));
    }

    /**
     * Fills price and amount, then taps the single buy/sell button. The side sent is whichever
     * radio button was last selected.
     */
    private static void order(ExchangeFragment trade, String price, String amount) {
        ((EditText) trade.getView().findViewById(R.id.ed_trans_jg)).setText(price);
        ((EditText) trade.getView().findViewById(R.id.ed_trans_sl)).setText(amount);
        click(trade, R.id.btn_trans_buysell);
    }

    /**
     * Searches two levels down, through each child fragment of the trade tab and then each of that
     * fragment's children. It returns the first DrawerMenuSearch that has a view and a "group"
     * argument of "USDT", or null, so callers must poll until the drawer is built.
     */
    private static DrawerMenuSearch usdtPairs(ExchangeFragment trade) {
        for (Fragment menu : trade.getChildFragmentManager().getFragments())
            for (Fragment f : menu.getChildFragmentManager().getFragments())
                if (f instanceof DrawerMenuSearch && f.getView() != null && "USDT".equals(f.getArguments().getString("group")))
                    return (DrawerMenuSearch) f;
        return null;
    }
}
