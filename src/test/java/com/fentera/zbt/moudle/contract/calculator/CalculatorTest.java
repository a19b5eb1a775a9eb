/*
 * Opens the calculator from the contract screen's iv_optional button and checks its two pages with
 * worked numbers: profit on a BTC long, and the target price by expected profit rate and by
 * expected profit amount. A second case leaves the open price empty and expects a toast, with the
 * result left at its initial text. Each page is reached by moving the ViewPager and looking up the
 * fragment by type.
 */
package com.fentera.zbt.moudle.contract.calculator;

import static com.fentera.zbt.Screens.shown;
import static com.fentera.zbt.Screens.click;
import static com.fentera.zbt.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.fentera.zbt.MainActivity;
import com.fentera.zbt.Screens;
import com.fentera.zbt.moudle.contract.ContractFragment;
import com.synerel.sibi.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ExchangeServer;

/** The contract calculator opened from the contract screen: profit of a BTC long, then its target price. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void profitAndTargetPriceOfALong() {
        CalculatorActivity calc = open();
        Fragment income = page(calc, IncomeCulFragment.class);
        // a BTC contract is 0.001 BTC (the server's denomination); 2 contracts at 10x from 40000 to 44000
        type(income, R.id.et_open_price, "40000");
        type(income, R.id.et_close_price, "44000");
        type(income, R.id.et_open_amount, "2");
        click(income, R.id.bnt_cul);
        // Worked: margin is 2 × 0.001 × 40000 / 10 = 8 and profit is 2 × 0.001 × (44000 − 40000) =
        // 8, so the rate is 8 / 8 = 100 %.
        assertEquals("8.0000 USDT", text(income, R.id.tv_bzj));
        assertEquals("8.0000 USDT", text(income, R.id.tv_income));
        assertEquals("100.00 %", text(income, R.id.tv_income_rate));

        Fragment target = page(calc, TargetPriceFragment.class);
        type(target, R.id.et_open_price, "40000");
        type(target, R.id.et_expect_rate, "50");
        click(target, R.id.bnt_cul);
        // A 50 % rate at 10x needs a 5 % price move: 40000 × 1.05 = 42000.
        assertEquals("42000.0000 USDT", text(target, R.id.tv_mbjg));
        // by expected profit: 12 USDT on 4 contracts (0.004 BTC) from 30000 is 3000 a BTC
        ((android.widget.RadioButton) target.getView().findViewById(R.id.rb_expect_profits)).setChecked(true);
        type(target, R.id.et_open_price, "30000");
        type(target, R.id.et_open_amount, "4");
        type(target, R.id.et_expect_profits_amt, "12");
        click(target, R.id.bnt_cul);
        // So the target is 30000 + 3000 = 33000.
        assertEquals("33000.0000 USDT", text(target, R.id.tv_mbjg));
    }

    @Test
    public void anEmptyOpenPriceIsRefused() {
        CalculatorActivity calc = open();
        Fragment income = page(calc, IncomeCulFragment.class);
        type(income, R.id.et_close_price, "44000");
        type(income, R.id.et_open_amount, "2");
        click(income, R.id.bnt_cul);
        assertEquals(calc.getString(R.string.please_input_open_price), ShadowToast.getTextOfLatestToast());
        // Refused input leaves the profit at its initial 0 USDT text.
        assertEquals("0 USDT", text(income, R.id.tv_income));
    }

    private static CalculatorActivity open() {
        // A fresh e-mail on each call keeps the two tests' accounts apart on the shared class-rule
        // server.
        Screens.signIn(server, "calc" + System.nanoTime() + "@example.com", "Passw0rd!");
        MainActivity main = Screens.main();
        main.findViewById(R.id.rb_main_contract).performClick();
        // Waits for the pair title as well, so the contract screen has loaded its market before
        // the calculator opens.
        await(() -> shown(main, ContractFragment.class) != null
                && "BTC/USDT".contentEquals(((TextView) shown(main, ContractFragment.class).getView().findViewById(R.id.tv_left_title)).getText()));
        click(shown(main, ContractFragment.class), R.id.iv_optional);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
    }

    private static Fragment page(CalculatorActivity calc, Class<? extends Fragment> type) {
        ((ViewPager) calc.findViewById(R.id.viewPager)).setCurrentItem(type == IncomeCulFragment.class ? 0 : 1);
        // Idling lets the pager attach the page's fragment before the lookup.
        ShadowLooper.idleMainLooper();
        for (Fragment f : calc.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    private static void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }
}
