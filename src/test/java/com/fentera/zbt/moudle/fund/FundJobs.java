package com.fentera.zbt.moudle.fund;

import android.app.Activity;
import android.content.ContextWrapper;

import java.util.function.BooleanSupplier;

import standin.ExchangeServer;
import standin.Session;
import standin.State;

/**
 * Joined into standin.Session; left only for MerchantApplyTest, which another part is editing: once its calls read
 * Session (FundJobs -> Session, await -> waitFor), this file goes.
 */
public final class FundJobs {
    private FundJobs() {
    }

    public static State.User login(ExchangeServer server, String name, boolean verified) {
        return Session.login(server, name, verified);
    }

    public static void await(BooleanSupplier done) {
        Session.waitFor(done);
    }

    public static void awaitText(Activity a, int id, String part) {
        Session.awaitText(a, id, part);
    }

    public static void tap(Activity a, int id) {
        Session.tap(a, id);
    }

    public static android.app.Application app() {
        return Session.app();
    }

    public static void confirm(String button) {
        Session.confirm(button);
    }

    public static <T extends Activity> T next(ContextWrapper from, Class<T> screen) {
        return Session.next(from, screen);
    }
}
