/*
 * Checks the lock guard on an old-shell screen, with AppContext as the application. touched()
 * builds a RewardActivity and sends it a single ACTION_DOWN at (10,10). The case touches once with
 * no lock stored and expects nothing to start, then stores user_lock as "1" and expects the
 * gesture login screen.
 */
package com.synerel.sibi.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.fentera.zbt.moudle.user.GestureLoginActivity;
import com.synerel.sibi.activity.RewardActivity;
import com.synerel.sibi.tool.SharedPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The screen lock: with "user_lock" set, a touch on an old-shell screen brings up the gesture lock. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ScreenLockTest {

    /**
     * A new screen is built on each call, so the second check does not see what the first one
     * started.
     */
    private static RewardActivity touched() {
        RewardActivity screen = Robolectric.buildActivity(RewardActivity.class).setup().get();
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        return screen;
    }

    @Test
    public void aTouchOpensTheGestureLockOnlyWhenTheLockIsOn() {
        assertNull(shadowOf(touched()).getNextStartedActivity());

        SharedPreUtils.getInstance().putString("user_lock", "1");
        assertEquals(GestureLoginActivity.class.getName(), shadowOf(touched()).getNextStartedActivity().getComponent().getClassName());
    }
}
