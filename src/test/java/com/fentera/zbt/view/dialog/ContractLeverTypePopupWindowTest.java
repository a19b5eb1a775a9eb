/*
 * Builds ContractLeverTypePopupWindow from the comma-separated multiples "10,20,50" and shows it
 * at the bottom of a bare activity. The test then lays out its RecyclerView by hand and checks the
 * rows and their labels. Tapping a row must report that multiple through OnItemClickListener and
 * close the popup.
 */
package com.fentera.zbt.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.synerel.sibi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContractLeverTypePopupWindowTest {

    @Test
    public void rowsShowTheMultiplesAndATapHandsOneBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> chosen = new ArrayList<>();
        ContractLeverTypePopupWindow popup = new ContractLeverTypePopupWindow(activity, "10,20,50",
                new ContractLeverTypePopupWindow.OnItemClickListener() {
                    @Override
                    public void onSelect(String multiple) {
                        chosen.add(multiple);
                    }
                });
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        RecyclerView list = popup.getView(R.id.recyclerView);
        // A RecyclerView creates and binds child views only once it is measured and laid out.
        // Without these two calls getChildCount would stay at zero. The width is fixed at 480 and
        // the height is capped at 800.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();

        // "10,20,50" becomes one row per value, so three rows.
        assertEquals(3, list.getChildCount());
        TextView second = list.getChildAt(1).findViewById(R.id.tv_item);
        // A row's label is the multiple followed by " X".
        assertEquals("20 X", second.getText().toString());

        second.performClick();
        assertEquals("[20]", chosen.toString());
        // The popupWindow field is read directly to confirm that the selection also dismissed the
        // popup.
        assertFalse(popup.popupWindow.isShowing());
    }
}
