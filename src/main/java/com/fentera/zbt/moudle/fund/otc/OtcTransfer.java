/*
 * Routing screen with no layout: it asks the server which OTC setup steps are done and opens the
 * first missing one, nickname, then contact, then payment account, or the OTC home once all are
 * set, then closes itself. On request errors it retries a bounded number of times before closing.
 */
package com.fentera.zbt.moudle.fund.otc;

import android.os.Bundle;

import com.synerel.sibi.entity.OtcResult;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.OtcHttpMethods;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.ui.UIHelper;

public class OtcTransfer extends OtcBaseActivity {
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // no layout here, so setContentView never sets mContext, which the steps open screens from
        mContext = this;
        getFirstSetStep();
    }

    private void this_finish() {
        finish();
    }

    @Override
    protected void initView() {

    }

    /**
     * A null reply opens nothing but still finishes the screen.
     */
    private void getFirstSetStep() {
        OtcHttpMethods.getFirstSetStep(mContext, new SubscriberNextOrErrorListener2<OtcResult>() {
            @Override
            public void onNext(OtcResult otcResult) {
                if (otcResult != null) {
                    if (!otcResult.isSetNickname()) {
                        UIHelper.showOtcSetName(mContext);
                    } else if (!otcResult.isSetContact()) {
                        UIHelper.showOtcSetContact(mContext);
                    } else if (!otcResult.isSetAccount()) {
                        UIHelper.showOtcSetPay(mContext);
                    } else {
                        UIHelper.showOtcActivity(mContext);
                    }
                }
                this_finish();
            }

            @Override
            public void onError(String message) {
                lazy_size++;
                if (lazy_size < 3) {
                    getFirstSetStep();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Counts failed setup-step requests.
     */
    private int lazy_size = 0;
}
