/*
 * Drives the app's real request sources against the ExchangeServer rule and checks both what the
 * server records and what the observers receive. Replies arrive through MyObserver callbacks on
 * the main looper, so each check first spins that looper until a reply or a failure lands. The
 * cases cover a login with a wrong and a right password, a limit order whose frozen funds return
 * when it is cancelled, and a refused contract transfer whose message must reach both the observer
 * and a toast.
 */
package com.fentera.zbt.http.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fentera.zbt.Screens;
import com.fentera.zbt.http.ContractObserver;
import com.fentera.zbt.http.ExceptionHandle;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.bean.RespStrModel;
import com.fentera.zbt.http.bean.ResultModel;
import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.tool.Tools;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ExchangeServer;

/** The new shell's requests as BaseSource signs them (RSA fields included) and the replies the screens get. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ZbtSourceTest {
    /**
     * One server serves the whole class, so each test registers its own account to keep balances
     * apart.
     */
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /** What an observer got: the reply or the failure. */
    static final class Got<T> extends MyObserver<T> {
        T result;
        ExceptionHandle.ResponeThrowable failure;

        @Override
        public void onSuccess(T t) {
            result = t;
        }

        @Override
        public void onFail(ExceptionHandle.ResponeThrowable e) {
            failure = e;
        }

        /**
         * Spins the main looper in 10 ms steps for up to 500 rounds (about five seconds plus
         * looper time), then returns even when nothing arrived, leaving both fields null.
         */
        Got<T> await() throws InterruptedException {
            for (int i = 0; i < 500 && result == null && failure == null; i++) {
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            return this;
        }
    }

    private static ResultModel logIn(String name, String password) throws InterruptedException {
        Got<ResultModel> got = new Got<>();
        // The argument order is the one doLogin expects; the second and fourth entries carry the
        // account name and password.
        UserSource.Companion.instance().doLogin(Arrays.asList("1", name, "86", password), got);
        return got.await().result;
    }

    @Test
    public void logInWithTheRightPasswordAndAWrongOne() throws Exception {
        int id = server.register("13900000001", "Right-pwd1");
        server.fundPassword(id, "123456");

        ResultModel wrong = logIn("13900000001", "Wrong-pwd1");
        assertFalse(Tools.isSuccessful(wrong));
        assertEquals("wrong account or password", wrong.getInfo());

        ResultModel right = logIn("13900000001", "Right-pwd1");
        assertTrue(right.getInfo(), Tools.isSuccessful(right));
        // The returned token must map back, on the server, to the account registered above.
        assertEquals(id, server.userOf(right.getData().getString("token")).id);
    }

    @Test
    public void anOrderPlacedThenCancelledGivesTheFrozenBalanceBack() throws Exception {
        int id = Screens.signIn(server, "13900000002", "Right-pwd2");
        server.deposit(id, "usdt", "1000");

        Got<ResultModel> placed = new Got<>();
        TradeSource.Companion.instance().doLimitEntrust("btc_usdt", 1, "2", "100", "Fund2468", placed);
        assertTrue(placed.await().result.getInfo(), Tools.isSuccessful(placed.result));
        // Balance index 1 holds the frozen part and index 0 the available part: the order of 2 at
        // 100 freezes 200 of the 1000 deposited, and the cancel checks below reverse this.
        assertEquals(0, new BigDecimal("200").compareTo(server.balance(id, "usdt")[1]));
        assertEquals(0, new BigDecimal("800").compareTo(server.balance(id, "usdt")[0]));

        Got<ResultModel> cancelled = new Got<>();
        // The order id comes from the data in the placement reply.
        TradeSource.Companion.instance().doCancelEntrust("btc_usdt", placed.result.getData().getLongValue("id"), cancelled);
        assertTrue(Tools.isSuccessful(cancelled.await().result));
        assertEquals(0, BigDecimal.ZERO.compareTo(server.balance(id, "usdt")[1]));
        assertEquals(0, new BigDecimal("1000").compareTo(server.balance(id, "usdt")[0]));
    }

    @Test
    public void aRefusedContractRequestShowsTheServersMessage() throws Exception {
        int id = Screens.signIn(server, "13900000003", "Right-pwd3");
        server.deposit(id, "usdt", "10");
        final String[] failed = new String[1];

        ContractApiSource.Companion.instance().fundsTransfer(1, "0", "base", "contract", new ContractObserver<RespStrModel>() {
            @Override
            public void onSuccess(RespStrModel t) {
                failed[0] = "no failure";
            }

            @Override
            public void onFail(ExceptionHandle.ResponeThrowable e) {
                // super.onFail runs first, so the observer's default failure handling still
                // happens alongside the capture.
                super.onFail(e);
                failed[0] = e.getMessage();
            }
        });
        // The same wait as Got.await: up to 500 rounds of 10 ms until either callback fills the
        // slot.
        for (int i = 0; i < 500 && failed[0] == null; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }

        assertEquals("number must be above zero", failed[0]);
        assertEquals("number must be above zero", ShadowToast.getTextOfLatestToast());
    }
}
