/*
 * Fills the base popup with market pages. The first page lists the user's own pairs under a
 * prepended title, and each later page lists the pairs of the market area named by its title.
 * Picking a row sends the symbol out through EventBusUtils, tagged with sendType.
 */
package com.fentera.zbt.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import com.synerel.sibi.R
import com.fentera.zbt.http.ExchangeDataHandle
import com.fentera.zbt.http.HttpDataHandle
import com.fentera.zbt.http.UserDataHandle
import com.fentera.zbt.http.bean.MarketSetModel
import com.fentera.zbt.utils.EventBusUtils
import com.fentera.zbt.utils.GetText

class ExchangeTypeDialog : ExchangeTypeBaseDialog {


    constructor(context: Context?) : super(context)

    constructor(context: Context?, anchorView: View?) : super(context, anchorView)

    constructor(context: Context?, anchorView: View?, dialogHeight: Int?) : super(context, anchorView, dialogHeight)

    /**
     * Defaults to exchangeType. Set it to entrustType before a pick to tag the event differently
     * and to skip storing the exchange name.
     */
    var sendType = 1

    override fun initData() {
        // getMarketArea() builds a new list on each call, so the add below changes only this one.
        header_title = HttpDataHandle.getMarketArea()
        header_title.add(0, GetText.getResString(R.string.market_optional))

    }

    /**
     * 发送广播
     */
    override fun sendBroadcast(symbol: String) {
        // Only the exchange type also stores the symbol through ExchangeDataHandle, and it does so
        // before the event is sent.
        if (sendType == exchangeType){
            ExchangeDataHandle.setExchangeName(symbol)
        }
        EventBusUtils.switchSymbol(sendType, symbol)
    }

    override fun viewPagerAdapter(container: ViewGroup, position: Int): View {
        val view = View.inflate(mContext, R.layout.zbt_layout_trans_grid, null)
        val gridview = view.findViewById<ListView>(R.id.grid_coin_list)


        // 交易对信息数据
        try {
            // 行情 列表数据
            var list_set: List<MarketSetModel>?
            if (position == 0) {
                list_set = UserDataHandle.getUserMarketList()
            } else {
                // Positions above 0 match the header_title entries after the prepended one, so the
                // title itself is the key for the area.
                list_set = HttpDataHandle.getAreaMarketList(header_title[position])
            }

            // A missing list becomes an empty page rather than a null input to the adapter.
            if (list_set == null) {
                list_set = ArrayList()
            }

            val getPagerAdapter = ExchangeTypeBaseDialog.GetViewPagerAdapter<MarketSetModel>(mContext, this, list_set)
            gridview.adapter = getPagerAdapter.getAdapter()
            //将视图添加到ViewPager中
            container.addView(view)
        } catch (e: Exception) {
        }
        return view
    }


    companion object {
        public val exchangeType = 1
        public val entrustType = 2
    }

}
