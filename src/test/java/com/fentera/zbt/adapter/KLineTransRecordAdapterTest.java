/*
 * Binds three trades through the real KLineTransRecordAdapter view holders and compares each row's
 * joined text: time as HH:mm:ss, side, price at the places set by setDecimalPoint, and amount at
 * four places.
 */
package com.fentera.zbt.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fentera.zbt.bean.TransRecordBean;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The K-line screen's latest trades: each row shows time, side, price at the pair's places and amount. */
@RunWith(RobolectricTestRunner.class)
public class KLineTransRecordAdapterTest {

    @Test
    public void rowsShowTheirSideAndThePriceAtThePairsPlaces() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long time = 1700000000000L;
        // The side strings cover both named sides and a null; the expected rows show the null one
        // as Buy.
        List<TransRecordBean> trades = Arrays.asList(new TransRecordBean(time, 43250.456, 0.123456, "ask"),
                new TransRecordBean(time + 1000, 43251.0, 2.0, "bid"), new TransRecordBean(time + 2000, 1.5, 1.0, null));
        KLineTransRecordAdapter adapter = new KLineTransRecordAdapter(activity, trades);
        adapter.setDecimalPoint(2);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));

        String[] rows = new String[adapter.getItemCount()];
        for (int i = 0; i < rows.length; i++) {
            // Each position gets a fresh holder, so no text carries over from one row to the next.
            KLineTransRecordAdapter.MyViewHolder row = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(row, i);
            rows[i] = row.mTvTime.getText() + " " + row.mTvType.getText() + " " + row.mTvTansPrice.getText() + " " + row.mTvTransNum.getText();
        }

        SimpleDateFormat clock = new SimpleDateFormat("HH:mm:ss");
        // Rounding examples: 43250.456 shows as 43250.46 and 0.123456 as 0.1235. The clock is
        // formatted here as well, so the check holds in any default time zone.
        assertEquals(Arrays.asList(clock.format(new Date(time)) + " Sell 43250.46 0.1235", clock.format(new Date(time + 1000)) + " Buy 43251.00 2.0000",
                clock.format(new Date(time + 2000)) + " Buy 1.50 1.0000"), Arrays.asList(rows));
    }
}
