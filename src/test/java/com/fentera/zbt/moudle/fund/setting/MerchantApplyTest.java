/*
 * Covers both routes to OTC merchant status. Two tests share agreeToTheTerms, which opens the
 * merchant settings, waits for FundDataHandle to hold both the merchant and the bond config, ticks
 * the agreement dialog and returns the ApplyActivity. They then confirm. With 1500 USDT the 1000
 * bond is taken and the status becomes "2". With 999 USDT the server refuses and nothing changes.
 * The third test comes in through a push notice, picks the first merchant type, is stopped until
 * the protocol box is ticked, and ends with status "1".
 */
package com.fentera.zbt.moudle.fund.setting;

import static standin.Session.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.fentera.zbt.Screens;
import com.fentera.zbt.http.FundDataHandle;
import com.fentera.zbt.moudle.fund.otc.merchant.OtcMerchantApply;
import com.fentera.zbt.moudle.fund.otc.merchant.OtcMerchantApplyType;
import com.synerel.sibi.activity.notice.JPushActivity;
import com.synerel.sibi.activity.notice.NoticeRouteUtils;
import com.synerel.sibi.entity.Notice;
import com.synerel.sibi.R;
import com.synerel.sibi.ui.UIHelper;

import java.math.BigDecimal;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ExchangeServer;
import standin.State;

/** Become an OTC merchant from the merchant settings (as the OTC screen opens them): agree, pay the bond; or
 *  from the notice that asks to complete the merchant details: choose the type, tick the terms, apply. */
@RunWith(RobolectricTestRunner.class)
public class MerchantApplyTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void agreeAndApplyFreezesTheBond() {
        State.User u = login(server, "13800000012", true);
        server.deposit(u.id, "usdt", "1500");

        ApplyActivity apply = agreeToTheTerms();
        // Confirms in the dialog that ApplyActivity raises, which is the step that asks the server
        // to take the bond.
        confirm(apply.getString(R.string.core_confirm));
        // The tip naming the 1000 USDT bond appears only after the server has answered, so waiting
        // on it orders the balance checks after the request.
        awaitText(apply, R.id.txt_tip, "1000USDT");
        assertEquals(View.VISIBLE, apply.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals("2", u.extra.get("otc.merchant"));
        BigDecimal[] usdt = server.balance(u.id, "usdt");
        // Index 0 holds the 500 left of the 1500 deposited, and index 1 holds the 1000 bond: 1500
        // − 1000 = 500.
        assertEquals(0, new BigDecimal("500").compareTo(usdt[0]));
        assertEquals(0, new BigDecimal("1000").compareTo(usdt[1]));
        // The app's cached merchant record was refreshed with the same status as the server's "2".
        assertTrue(FundDataHandle.INSTANCE.getMerchant().getApplyStatus() == 2);
    }

    @Test
    public void tooLittleUsdtForTheBondIsRefused() {
        State.User u = login(server, "13800000112", true);
        // One USDT short of the 1000 bond.
        server.deposit(u.id, "usdt", "999");
        ApplyActivity apply = agreeToTheTerms();
        confirm(apply.getString(R.string.core_confirm));
        waitFor(() -> "insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
        // Unlike the successful case, the cancel button stays hidden because no application
        // exists.
        assertEquals(View.GONE, apply.findViewById(R.id.btn_cancel).getVisibility());
        assertFalse(u.extra.containsKey("otc.merchant"));
        // The full 999 is still available, so nothing was taken.
        assertEquals(0, new BigDecimal("999").compareTo(server.balance(u.id, "usdt")[0]));
    }

    /** Opens the merchant settings as the OTC screen does, taps the merchant application and agrees to its terms. */
    private static ApplyActivity agreeToTheTerms() {
        UIHelper.showFundUserInfo(app(), true);
        FundUserInfoActivity settings = next(app(), FundUserInfoActivity.class);
        // The entry tapped next uses both the merchant record and the bond config, so the tap
        // waits until both are fetched.
        waitFor(() -> FundDataHandle.INSTANCE.getMerchant() != null && FundDataHandle.INSTANCE.getBondsConfig() != null);
        tap(settings, R.id.ll_otc_merchant_sjsq);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertFalse(agreement.findViewById(R.id.btn_user_commit).isEnabled()); // OK only once the terms are ticked
        // The tick must come before the commit click, because the button is disabled until then.
        agreement.findViewById(R.id.cb_confirm).performClick();
        agreement.findViewById(R.id.btn_user_commit).performClick();
        return next(settings, ApplyActivity.class);
    }

    @Test
    public void theMerchantNoticeLeadsToAnOrdinaryApplicationOnceTheTermsAreTicked() {
        // Sets the account up by hand, with a fund password and realAuth 2, and then logs in
        // through Screens, instead of the login helper the other tests use.
        State.User u = server.user(server.register("13800000212", "Passw0rd1"));
        server.fundPassword(u.id, "Fund1234");
        u.realAuth = 2;
        Screens.logInAs(server, "13800000212", "Passw0rd1");
        Notice notice = new Notice();
        // The notice type is the one NoticeRouteUtils routes to the merchant type screen, and its
        // app parameter is left empty.
        notice.setType(NoticeRouteUtils.TYPE_OTC_101302);
        notice.setAppParam("");
        JPushActivity push = Robolectric.buildActivity(JPushActivity.class, JPushActivity.getIntentInstance(app(), notice)).setup().get();
        // The notice screen starts its target asynchronously, so the test waits for a start
        // request before taking it.
        waitFor(() -> shadowOf(push).peekNextStartedActivity() != null);
        OtcMerchantApplyType type = next(push, OtcMerchantApplyType.class);

        tap(type, R.id.ll_otc_merchant_type1);
        OtcMerchantApply apply = next(type, OtcMerchantApply.class);
        assertEquals(View.VISIBLE, apply.findViewById(R.id.ll_otc_merchant_protocol).getVisibility());
        // Committing before the protocol box is ticked only shows a toast, and the next assertion
        // proves no status reached the server.
        tap(apply, R.id.bnt_otc_merchant_commit);
        assertEquals(apply.getString(R.string.otc_set_merchant_qtysjxy), ShadowToast.getTextOfLatestToast());
        assertFalse(u.extra.containsKey("otc.merchant"));

        tap(apply, R.id.cb_otc_protocol);
        tap(apply, R.id.bnt_otc_merchant_commit);
        // The ordinary merchant block is shown once the server has accepted the application.
        waitFor(() -> apply.findViewById(R.id.rl_otc_merchant_ptsj).isShown());
        assertEquals("1", u.extra.get("otc.merchant"));
        // The commit button's label changes to the next step's text.
        assertEquals(apply.getString(R.string.otc_set_merchant_ljcwrzsj), text(apply, R.id.bnt_otc_merchant_commit));
    }
}
