/*
 * Base for these setting screens: every setContentView call hides the header's ll_otc_header_right
 * view after the layout loads.
 */
package com.fentera.zbt.moudle.fund.setting;

import com.synerel.sibi.R;
import com.fentera.zbt.moudle.fund.FundBaseActivity;

public class SetBaseActivity extends FundBaseActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setViewGone(R.id.ll_otc_header_right);
    }

}
