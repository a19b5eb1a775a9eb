/*
 * Reuses the dialog and inflated view from LayoutDialog, moves the window to the top end corner
 * and turns off dimming. The scan entry closes the menu and then starts the scanner.
 */
package com.synerel.sibi.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.synerel.sibi.R;
import com.synerel.sibi.common.AppContext;

/**
 * The header's dropdown menu, shown below the header (topOffset pixels from the top): scan a QR
 * code.
 */
public class HomeDropdown extends LayoutDialog {

    public HomeDropdown(final Context context, int topOffset) {
        super(context, R.layout.home_dropdown);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.gravity = Gravity.TOP | Gravity.END;
        lp.y = topOffset;
        lp.dimAmount = 0f;
        mDialog.getWindow().setAttributes(lp);
        view.findViewById(R.id.tv_dropdown_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The cast requires that the context given to the constructor is an Activity.
                AppContext.customScan((Activity) context);
            }
        });
    }
}
