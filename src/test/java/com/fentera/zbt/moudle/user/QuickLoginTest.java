/*
 * Drives the app under Robolectric through two quick-login paths against one ExchangeServer that
 * both tests share as a class rule: a gesture set from the security centre, and a fingerprint
 * turned on from the first-start guide. Each test gets a logged-in user, turns the method on
 * through the password dialog, and ends the session with exitLogin. It then taps a home-page view
 * that needs a log-in and expects the matching quick-login activity. That activity must restore a
 * session whose token and contract token both resolve on the server to the same user id. The draw
 * helper turns the GESTURE dot list into touch events, and confirmPassword fills the password
 * dialog that both flows open.
 */
package com.fentera.zbt.moudle.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;


import com.dysen.gesture.lock.GestureLockLayout;
import com.fentera.zbt.MainActivity;
import com.fentera.zbt.MainFragment;
import com.fentera.zbt.Screens;
import com.fentera.zbt.http.UserDataHandle;
import com.fentera.zbt.moudle.home.HomeFragment;
import com.fentera.zbt.view.dialog.PwdVerDialog;
import com.synerel.sibi.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import standin.ExchangeServer;

/**
 * Turn gesture log-in on in the security centre, come back in with the same gesture, and turn it off; turn
 * fingerprint log-in on from the first-start guide, and come back in with the finger.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {
    /**
     * Shared by both tests, so each one uses its own mobile number to keep the accounts apart.
     */
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    /**
     * Dot indices on a 3 by 3 grid, counted row by row from 0 at top-left: 0, 1 and 2 are the top
     * row, 4 the centre and 6, 7 and 8 the bottom row. The same sequence is drawn to set the
     * gesture and to log in, so the two match.
     */
    private static final int[] GESTURE = {0, 1, 2, 4, 6, 7, 8};

    @Test
    public void gestureSetLaterLogsIn() {
        int id = Screens.signIn(server, "13400000001", "Abc12345");
        MainActivity main = Screens.main();
        MainFragment shell = main.findFragment(MainFragment.class);
        Screens.click(Screens.accountTab(main), R.id.rl_safe_center);
        SafeCenterFragment safety = Screens.awaitShown(main, SafeCenterFragment.class);
        CompoundButton gestureSwitch = safety.getView().findViewById(R.id.sw_gesture);
        // A freshly signed-in account is expected to have no gesture yet.
        assertFalse(gestureSwitch.isChecked());

        // turning it on asks for the login password, then for the gesture twice
        Screens.click(safety.getView(), R.id.sw_gesture);
        confirmPassword("Abc12345");
        SetGestureFragment set = Screens.awaitShown(main, SetGestureFragment.class);
        GestureLockLayout lock = set.getView().findViewById(R.id.l_gesture_view);
        // Drawn twice, as the gesture and its repeat, before the test waits for the switch to show
        // on.
        draw(lock);
        draw(lock);
        Screens.await(gestureSwitch::isChecked);
        assertFalse(UserDataHandle.INSTANCE.getGseturePwd().isEmpty());

        // the session ends; the log-in the app asks for now is the gesture one
        UserDataHandle.INSTANCE.exitLogin();
        Screens.click(safety.getView(), R.id.iv_back);
        Screens.settle();
        // Tapping this home-page view while logged out is expected to start GestureLoginActivity
        // from main.
        Screens.click(shell.findChildFragment(HomeFragment.class).getView(), R.id.tv_yaoqinghaoyou);
        GestureLoginActivity gesture = Screens.next(main, GestureLoginActivity.class);
        Screens.settle();
        draw(gesture.findViewById(R.id.l_gesture_view));
        // The gesture activity finishing marks the end of its log-in; the asserts below check
        // which user it logged in.
        Screens.await(gesture::isFinishing);
        assertTrue(UserDataHandle.INSTANCE.isLogin());
        assertEquals(id, server.userOf(UserDataHandle.INSTANCE.getToken()).id);
        // The contract token carries a "Bearer " prefix, which is stripped so the server can look
        // it up like the plain token.
        assertEquals(id, server.userOf(UserDataHandle.INSTANCE.getContractToken().replace("Bearer ", "")).id);
        // the old shell keeps this log-in too (its screens read the user's record)
        assertEquals(UserDataHandle.INSTANCE.getToken(), com.synerel.sibi.tool.Tools.getUserInfo().getToken());

        // and off again
        Screens.click(shell.findChildFragment(UserFragment.class).getView(), R.id.rl_safe_center);
        SafeCenterFragment again = Screens.awaitShown(main, SafeCenterFragment.class);
        // A new SafeCenterFragment must show the switch on, from the gesture saved earlier in the
        // test.
        assertTrue(((CompoundButton) again.getView().findViewById(R.id.sw_gesture)).isChecked());
        Screens.click(again.getView(), R.id.sw_gesture);
        confirmPassword("Abc12345");
        Screens.await(() -> !((CompoundButton) again.getView().findViewById(R.id.sw_gesture)).isChecked());
        // Turning the switch off, after the password is confirmed, must clear the stored gesture.
        assertTrue(UserDataHandle.INSTANCE.getGseturePwd().isEmpty());
    }

    @Test
    public void fingerprintTurnedOnFromTheGuideLogsIn() {
        // The feature flag, detected hardware and one enrolled fingerprint are all set before
        // MainActivity starts, because the guide is offered on that first start.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager finger = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        // Registered directly on the server and not signed in, so the app starts logged out.
        int id = server.register("13400000002", "Abc12345");
        server.fundPassword(id, "Fund2468");

        // the first start offers fingerprint log-in; taking it asks for the log-in, then opens the security centre
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment shell = main.findFragment(MainFragment.class);
        GuideOpenFingerActivity guide = Screens.next(main, GuideOpenFingerActivity.class);
        Screens.click(guide.getWindow().getDecorView(), R.id.bt_open);
        // The guide's open button leads to LoginActivity; after logging in there, the security
        // centre is expected to appear in main.
        Screens.logIn(server, Screens.next(guide, LoginActivity.class), "13400000002", "Abc12345");
        SafeCenterFragment safety = Screens.awaitShown(main, SafeCenterFragment.class);
        CompoundButton fingerSwitch = safety.getView().findViewById(R.id.sw_fingerprint);
        Screens.click(safety.getView(), R.id.sw_fingerprint);
        confirmPassword("Abc12345");
        // Makes the shadow report a successful scan for the authentication the app started after
        // the password was confirmed.
        finger.authenticationSucceeds();
        Screens.await(fingerSwitch::isChecked);
        assertTrue(UserDataHandle.INSTANCE.isOpenZWLogin());

        // the session ends; the finger logs in again
        UserDataHandle.INSTANCE.exitLogin();
        Screens.click(safety.getView(), R.id.iv_back);
        Screens.settle();
        Screens.click(shell.findChildFragment(HomeFragment.class).getView(), R.id.tv_yaoqinghaoyou);
        // With fingerprint log-in on, the log-in screen expected is FingerLoginActivity.
        FingerLoginActivity again = Screens.next(main, FingerLoginActivity.class);
        Screens.settle();
        // A second simulated successful scan, this time for the log-in screen.
        finger.authenticationSucceeds();
        Screens.await(again::isFinishing);
        assertTrue(UserDataHandle.INSTANCE.isLogin());
        assertEquals(id, server.userOf(UserDataHandle.INSTANCE.getToken()).id);
        assertEquals(id, server.userOf(UserDataHandle.INSTANCE.getContractToken().replace("Bearer ", "")).id);
        // the old shell keeps this log-in too (its screens read the user's record)
        assertEquals(UserDataHandle.INSTANCE.getToken(), com.synerel.sibi.tool.Tools.getUserInfo().getToken());
    }

    /**
     * Waits for a showing PwdVerDialog among all dialogs Robolectric has recorded, types the
     * password and confirms it. It returns only after the dialog has closed. The one-element array
     * lets the lambda keep the dialog it finds, because a lambda can only capture effectively
     * final locals. If several match, the last one in the list wins.
     */
    private static void confirmPassword(String password) {
        Dialog[] dialog = new Dialog[1];
        Screens.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof PwdVerDialog && d.isShowing()) dialog[0] = d;
            return dialog[0] != null;
        });
        View v = dialog[0].getWindow().getDecorView();
        Screens.type(v, R.id.et_login_pwd, password);
        Screens.click(v, R.id.bt_confirm);
        // Waiting for the dialog to close and then settling lets the caller see the result of the
        // confirmation.
        Screens.await(() -> !dialog[0].isShowing());
        Screens.settle();
    }

    /** Drags a finger through the dots of GESTURE on the lock's grid. */
    private static void draw(GestureLockLayout lock) {
        // Before layout the width is 0, which would put every touch point at (0, 0).
        Screens.await(() -> lock.getWidth() > 0);
        // The grid is taken as three equal cells along the smaller side, so dot n sits at the
        // centre of column n % 3 and row n / 3. For example, on a 300 by 300 view the cell is 100,
        // so dot 4 lands at (150, 150) and dot 8 at (250, 250).
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < GESTURE.length; i++) {
            float x = (GESTURE[i] % 3 + 0.5f) * cell, y = (GESTURE[i] / 3 + 0.5f) * cell;
            // All events share the down time t, and each one is one millisecond later than the
            // last. The first is ACTION_DOWN and the rest are ACTION_MOVE, so the stroke passes
            // through every dot in order.
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // ACTION_UP at the last dot, one millisecond after the final move, ends the stroke.
        float x = (GESTURE[GESTURE.length - 1] % 3 + 0.5f) * cell, y = (GESTURE[GESTURE.length - 1] / 3 + 0.5f) * cell;
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t + GESTURE.length, MotionEvent.ACTION_UP, x, y, 0));
        Screens.settle();
    }
}
