/*
 * Shows a static hint page with its layout and header title.
 */
package com.fentera.zbt.moudle.fund.c2c;

import android.os.Bundle;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.asset.c2c.C2CBaseActivity;

public class C2CHintActivity extends C2CBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c2c_hint);
        setHeadTitle(R.string.label_c2c_mmxs);
    }
}
