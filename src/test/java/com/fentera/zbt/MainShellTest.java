package com.fentera.zbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

import com.fentera.zbt.moudle.exchange.ExchangeFragment;
import com.fentera.zbt.moudle.home.HomeFragment;
import com.fentera.zbt.moudle.market.QuotesFragment;
import com.fentera.zbt.moudle.user.GuideOpenFingerActivity;
import com.fentera.zbt.moudle.user.GuideOpenGestureActivity;
import com.fentera.zbt.moudle.user.LoginActivity;
import com.fentera.zbt.moudle.user.UserFragment;
import com.fentera.zbt.utils.RxTimerUtil;
import com.synerel.sibi.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import standin.ExchangeServer;

/** The launcher opens MainActivity with MainFragment; its tabs and the side drawer switch as tapped. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void tabsAndDrawerSwitchAsTapped() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = Screens.next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        MainFragment shell = main.findFragment(MainFragment.class);
        Screens.await(() -> shell.findChildFragment(HomeFragment.class) != null);
        Screens.settle();
        // the first start shows the guide to fingerprint or gesture log-in once
        Intent guide = Shadows.shadowOf(main).getNextStartedActivity();
        assertTrue(guide.getComponent().getClassName().equals(GuideOpenFingerActivity.class.getName())
                || guide.getComponent().getClassName().equals(GuideOpenGestureActivity.class.getName()));

        View root = shell.getView();
        HomeFragment home = shell.findChildFragment(HomeFragment.class);
        QuotesFragment quotes = shell.findChildFragment(QuotesFragment.class);
        assertFalse(home.isHidden());
        assertTrue(quotes.isHidden());

        Screens.click(root, R.id.rb_main_quotes);
        assertTrue(home.isHidden());
        assertFalse(quotes.isHidden());

        Screens.click(root, R.id.rb_main_home);
        assertFalse(home.isHidden());
        assertTrue(quotes.isHidden());
        // the home header's left icon opens the side drawer with the account menu, and closes it again
        DrawerLayout drawer = root.findViewById(R.id.mainDrawerLayout);
        View menu = root.findViewById(R.id.ll_menu);
        Screens.click(home.getView(), R.id.tv_header_back);
        Screens.slide(drawer);
        assertTrue(drawer.isDrawerOpen(menu));
        assertTrue(shell.getChildFragmentManager().findFragmentById(R.id.menu_container).isVisible());
        Screens.click(home.getView(), R.id.tv_header_back);
        Screens.slide(drawer);
        assertFalse(drawer.isDrawerVisible(menu));

        Screens.click(root, R.id.rb_main_exchange);
        assertFalse(shell.findChildFragment(ExchangeFragment.class).isHidden());
        assertTrue(home.isHidden());

        // the user tab needs a log-in: the login screen opens and the footer goes back to the exchange tab
        Screens.click(root, R.id.rb_main_user);
        LoginActivity login = Screens.next(main, LoginActivity.class);
        Screens.settle();
        assertFalse(shell.findChildFragment(ExchangeFragment.class).isHidden());
        assertTrue(shell.findChildFragment(UserFragment.class).isHidden());

        // once the login screen logs in, the user tab that asked for it opens
        server.fundPassword(server.register("13800000009", "Abc12345"), "Fund2468");
        Screens.logIn(server, login, "13800000009", "Abc12345");
        Screens.await(() -> !shell.findChildFragment(UserFragment.class).isHidden());
        assertTrue(shell.findChildFragment(ExchangeFragment.class).isHidden());
    }

    @Test
    public void pollingStopsWhenLeftAfterASplashStarted() throws Exception {
        // a screen polls every second, a splash then starts its timer, and the screen is left
        AtomicInteger ticks = new AtomicInteger();
        RxTimerUtil.interval(1, n -> ticks.incrementAndGet());
        Robolectric.buildActivity(SplashActivity.class).setup();
        RxTimerUtil.cancel();
        int seen = ticks.get();
        Thread.sleep(2500);
        ShadowLooper.idleMainLooper();
        assertEquals(seen, ticks.get());
    }
}
