package com.fentera.zbt.moudle.fund.setting;

import static com.fentera.zbt.moudle.fund.FundJobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.fentera.zbt.http.FundDataHandle;
import com.synerel.sibi.R;
import com.synerel.sibi.ui.UIHelper;

import java.math.BigDecimal;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ExchangeServer;
import standin.State;

/** Job 12: become an OTC merchant from the merchant settings (as the OTC screen opens them): agree, pay the bond. */
@RunWith(RobolectricTestRunner.class)
public class MerchantApplyTest {
    @ClassRule
    public static final ExchangeServer server = new ExchangeServer();

    @Test
    public void agreeAndApplyFreezesTheBond() {
        State.User u = login(server, "13800000012", true);
        server.deposit(u.id, "usdt", "1500");

        UIHelper.showFundUserInfo(app(), true);
        FundUserInfoActivity settings = next(app(), FundUserInfoActivity.class);
        await(() -> FundDataHandle.INSTANCE.getMerchant() != null && FundDataHandle.INSTANCE.getBondsConfig() != null);

        tap(settings, R.id.ll_otc_merchant_sjsq);
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.cb_confirm).performClick();
        agreement.findViewById(R.id.btn_user_commit).performClick();
        ApplyActivity apply = next(settings, ApplyActivity.class);

        confirm(apply.getString(R.string.core_confirm));
        awaitText(apply, R.id.txt_tip, "1000USDT");
        assertEquals(View.VISIBLE, apply.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals("2", u.extra.get("otc.merchant"));
        BigDecimal[] usdt = server.balance(u.id, "usdt");
        assertEquals(0, new BigDecimal("500").compareTo(usdt[0]));
        assertEquals(0, new BigDecimal("1000").compareTo(usdt[1]));
        assertTrue(FundDataHandle.INSTANCE.getMerchant().getApplyStatus() == 2);
    }

    @Test
    public void tooLittleUsdtForTheBondIsRefused() {
        State.User u = login(server, "13800000112", true);
        server.deposit(u.id, "usdt", "999");
        UIHelper.showFundUserInfo(app(), true);
        FundUserInfoActivity settings = next(app(), FundUserInfoActivity.class);
        await(() -> FundDataHandle.INSTANCE.getMerchant() != null && FundDataHandle.INSTANCE.getBondsConfig() != null);
        tap(settings, R.id.ll_otc_merchant_sjsq);
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.cb_confirm).performClick();
        agreement.findViewById(R.id.btn_user_commit).performClick();
        ApplyActivity apply = next(settings, ApplyActivity.class);

        confirm(apply.getString(R.string.core_confirm));
        await(() -> "insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, apply.findViewById(R.id.btn_cancel).getVisibility());
        assertFalse(u.extra.containsKey("otc.merchant"));
        assertEquals(0, new BigDecimal("999").compareTo(server.balance(u.id, "usdt")[0]));
    }
}
