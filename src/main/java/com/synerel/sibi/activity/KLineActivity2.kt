/*
 * Screen that inflates the K-line layout and wires its ObservableScrollView with three spacer rows
 * and three sticky rows, given in matching order from 1 to 3.
 */
package com.synerel.sibi.activity

import android.os.Bundle
import android.widget.LinearLayout

import com.synerel.sibi.R
import com.synerel.sibi.view.ObservableScrollView

class KLineActivity2 : BaseKotlin() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kline2)

        findViewById<ObservableScrollView>(R.id.observableScrollView).add_spaceview(findViewById<LinearLayout>(R.id.space_view),findViewById<LinearLayout>(R.id.space_view2),findViewById<LinearLayout>(R.id.space_view3))
        findViewById<ObservableScrollView>(R.id.observableScrollView).add_stickview(findViewById<LinearLayout>(R.id.stick_view),findViewById<LinearLayout>(R.id.stick_view2),findViewById<LinearLayout>(R.id.stick_view3))
        // Registered only after both lists have been passed in, so the listener sees all six
        // views.
        findViewById<ObservableScrollView>(R.id.observableScrollView).addOnGlobalLayoutListener()

    }
}
