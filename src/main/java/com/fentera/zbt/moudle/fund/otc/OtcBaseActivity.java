/*
 * Marks subclasses as OTC screens: before the superclass inflates any layout, it sets REFRESH_DATA
 * to 2017 and isOTC to true.
 */
package com.fentera.zbt.moudle.fund.otc;

import com.fentera.zbt.moudle.fund.FundBaseActivity;

public class OtcBaseActivity extends FundBaseActivity {


    @Override
    public void setContentView(int layoutResID) {
        REFRESH_DATA = 2017;
        isOTC = true;
        super.setContentView(layoutResID);
    }

    public static int REFRESH_DATA_ORDER = 2;


}
