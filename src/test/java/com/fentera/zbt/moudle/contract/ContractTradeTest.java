/*
 * Walks the contract screen end to end through its UI, with the ExchangeServer rule holding the
 * orders, positions and balances that the test reads directly. A resting buy is listed and
 * cancelled, and a filling buy opens a long of 3. The position row's take-profit, stop-loss and
 * close buttons each open ContractSetActivity, built from MainActivity's started intent. Another
 * account's trades then lift the price so the take-profit closes the rest, after which the K-line
 * result and the history are checked. Each step waits with await because replies and feed updates
 * land asynchronously.
 */
package com.fentera.zbt.moudle.contract;

import static com.fentera.zbt.Screens.rows;
import static com.fentera.zbt.Screens.shown;
import static com.fentera.zbt.Screens.click;
import static com.fentera.zbt.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fentera.zbt.MainActivity;
import com.fentera.zbt.Screens;
import com.github.fujianlian.klinechart.KLineChartView;
import com.synerel.sibi.R;

import java.math.BigDecimal;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ExchangeServer;
import standin.State;

/** A contract order rests and is cancelled, one opens a position that gets a take-profit, a stop-loss and a close, the price reaching the take-profit closes the rest (all over the feed), the K-line, the history. */
@RunWith(RobolectricTestRunner.class)
public class ContractTradeTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void openStopCloseCancelAndHistory() {
        int id = server.register("contract@example.com", "Passw0rd!");
        server.fundPassword(id, "Fund2468");
        // Funds go straight into the contract balance, without any transfer from the main account.
        server.state().bal(id, State.CONTRACT, "usdt").available = new BigDecimal("10000");
        State.Pair btc = server.state().pairs.get("btc_usdt");
        MainActivity main = Screens.logIn(server, "contract@example.com", "Passw0rd!");
        main.findViewById(R.id.rb_main_contract).performClick();
        await(() -> shown(main, ContractFragment.class) != null);
        ContractFragment contract = shown(main, ContractFragment.class);
        // The regex check runs first so BigDecimal never parses placeholder text; the shown price
        // must then equal the pair's last trade.
        await(() -> text(contract, R.id.tv_current_price).matches("[0-9.]+")
                && new BigDecimal(text(contract, R.id.tv_current_price)).compareTo(btc.last) == 0);
        assertEquals("BTC/USDT", text(contract, R.id.tv_left_title));
        await(() -> "10000.0000".equals(text(contract, R.id.tv_available_balance)));

        // a buy below the market rests; the feed lists it and it is cancelled from the list
        order(contract, "40000", "2");
        // Waits on the server state first and only then on the list, because the list fills later
        // from the feed.
        await(() -> server.state().entrusts.size() == 1);
        page(contract, 1);
        await(() -> rows(tab(contract, ContractEntrustFragment.class), R.id.recycler_view).getAdapter().getItemCount() == 1);
        // Taps the cancel button of the first row; the entrust's status leaving 0 shows the server
        // accepted the cancel.
        rows(tab(contract, ContractEntrustFragment.class), R.id.recycler_view).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cancle).performClick();
        await(() -> server.state().entrusts.get(0).status != 0);

        // a buy above the market fills: a long position of 3
        order(contract, "45000", "3");
        await(() -> server.state().positions.size() == 1);
        page(contract, 0);
        await(() -> rows(tab(contract, ContractOpenFragment.class), R.id.recycler_view).getAdapter().getItemCount() == 1);
        // The row view is kept and reused for the three buttons below, which relies on the list
        // not rebinding it between steps.
        View row = rows(tab(contract, ContractOpenFragment.class), R.id.recycler_view).findViewHolderForAdapterPosition(0).itemView;

        // a take-profit at 50000 freezes nothing: it is the position's conditional close
        BigDecimal frozen = server.state().bal(id, State.CONTRACT, "usdt").frozen;
        row.findViewById(R.id.tv_profit).performClick();
        // Robolectric does not launch started activities, so each order screen is built from the
        // next intent MainActivity recorded.
        ContractSetActivity stop = Robolectric.buildActivity(ContractSetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) stop.findViewById(R.id.et_curr_price)).setText("50000");
        ((EditText) stop.findViewById(R.id.et_enforce_price)).setText("50000");
        ((EditText) stop.findViewById(R.id.et_cont)).setText("3");
        stop.findViewById(R.id.bnt_confirm).performClick();
        await(() -> stop.isFinishing());
        // The newest entrust must be the one just made; it is kept as tp so its status can be
        // checked after the price moves.
        State.Entrust tp = server.state().entrusts.get(server.state().entrusts.size() - 1);
        assertEquals(5, tp.kind);
        assertEquals(0, new BigDecimal("50000").compareTo(tp.trigger));
        assertEquals(0, frozen.compareTo(server.state().bal(id, State.CONTRACT, "usdt").frozen));

        // the stop-loss screen opens on the position and closes one contract
        row.findViewById(R.id.tv_lose).performClick();
        ContractSetActivity lose = Robolectric.buildActivity(ContractSetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The hint must read the max-contracts label followed by 3, the position's full size.
        assertEquals(lose.getString(R.string.ky_max_cont) + 3, ((EditText) lose.findViewById(R.id.et_cont)).getHint().toString());
        ((EditText) lose.findViewById(R.id.et_enforce_price)).setText(btc.last.toPlainString());
        ((EditText) lose.findViewById(R.id.et_cont)).setText("1");
        lose.findViewById(R.id.bnt_confirm).performClick();
        await(() -> lose.isFinishing());
        // Closing one contract at the last price takes the position from 3 to 2; the close below
        // then takes it to 1.
        assertEquals(2, server.state().positions.get(0).number);

        row.findViewById(R.id.tv_close).performClick();
        ContractSetActivity close = Robolectric.buildActivity(ContractSetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) close.findViewById(R.id.et_enforce_price)).setText(btc.last.toPlainString());
        ((EditText) close.findViewById(R.id.et_cont)).setText("1");
        close.findViewById(R.id.bnt_confirm).performClick();
        await(() -> close.isFinishing());
        assertEquals(1, server.state().positions.get(0).number);

        // trades lift the price to 50000: the take-profit closes what is left
        int mover = server.register("mover@example.com", "Passw0rd!");
        server.deposit(mover, "btc", "1");
        server.deposit(mover, "usdt", "2000000");
        // These two orders at 50000 are what move the price; depositing both coins lets this
        // account place either one.
        server.place(mover, "btc_usdt", 2, "50000", "0.01");
        server.place(mover, "btc_usdt", 1, "50000", "40");
        // Both the server and the open-positions list must be empty, so the feed's update has
        // reached the screen.
        await(() -> server.state().positions.isEmpty()
                && rows(tab(contract, ContractOpenFragment.class), R.id.recycler_view).getAdapter().getItemCount() == 0);
        // The kept take-profit entrust must have reached status 1, and the account must end with
        // nothing frozen.
        assertEquals(1, tp.status);
        assertEquals(0, server.state().bal(id, State.CONTRACT, "usdt").frozen.signum());

        // the contract K-line, its "buy" taking the order form back to buying
        ((android.widget.RadioButton) contract.getView().findViewById(R.id.radio_button_sell)).setChecked(true);
        // Sell is checked first, so a checked buy afterward can only come from the K-line screen's
        // result.
        click(contract, R.id.iv_kline);
        Intent chart = shadowOf(main).getNextStartedActivity();
        ContractKLineActivity kline = Robolectric.buildActivity(ContractKLineActivity.class, chart).setup().get();
        KLineChartView candles = kline.findViewById(R.id.kLineChartView);
        await(() -> candles.getAdapter().getCount() > 0);
        kline.findViewById(R.id.btn_buy).performClick();
        // Robolectric does not deliver results on its own, so the K-line's result code is handed
        // back to MainActivity under the same intent.
        shadowOf(main).receiveResult(chart, shadowOf(kline).getResultCode(), null);
        assertEquals(true, ((android.widget.RadioButton) contract.getView().findViewById(R.id.radio_button_buy)).isChecked());

        click(contract, R.id.tv_trans_record);
        // The history page must be shown and hold at least one record from the trades above.
        await(() -> shown(main, ContractHistoryRecordFragment.class) != null
                && rows(shown(main, ContractHistoryRecordFragment.class).getView(), R.id.recycler_view).getAdapter().getItemCount() > 0);
    }

    /**
     * Types the price and contract count into the order form and taps its buy button.
     */
    private static void order(ContractFragment contract, String price, String number) {
        ((EditText) contract.getView().findViewById(R.id.et_trans_price)).setText(price);
        ((EditText) contract.getView().findViewById(R.id.et_trans_sl)).setText(number);
        click(contract, R.id.btn_trans_buy);
    }

    private static void page(ContractFragment contract, int index) {
        ((ViewPager) contract.getView().findViewById(R.id.hyViewPager)).setCurrentItem(index);
    }

    /**
     * Returns the view of the first child fragment of that type, or null when none is attached
     * yet.
     */
    private static View tab(ContractFragment contract, Class<? extends Fragment> type) {
        for (Fragment f : contract.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }
}
