/*
 * Shows one switch whose state is the stored boolean "switch_produce", which is false when it was
 * never set. Turning the switch on or off moves it and writes the new value at once. The back text
 * closes the page.
 */
package com.synerel.sibi.activity.user.setting;

import android.os.Bundle;
import android.view.View;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.view.SwitchView;

/**
 * 线路切换, the hidden one of the about pages: chooses the other server line ("switch_produce", which
 * Tools.isSwitchProduce reads).
 */
public class SwitchHostActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_host);
        findViewById(R.id.tv_head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final SwitchView switchView = findViewById(R.id.view_switch);
        // The value is read on every open, so the switch shows the value that was last stored.
        switchView.setOpened(SharedPreUtils.getInstance().getBoolean("switch_produce", false));
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                // Each callback sets the shown state and the stored flag together, so the two stay
                // in step.
                switchView.toggleSwitch(true);
                SharedPreUtils.getInstance().putBoolean("switch_produce", true);
            }

            @Override
            public void toggleToOff(View view) {
                switchView.toggleSwitch(false);
                SharedPreUtils.getInstance().putBoolean("switch_produce", false);
            }
        });
    }
}
