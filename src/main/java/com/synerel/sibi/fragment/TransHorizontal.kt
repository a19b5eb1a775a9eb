/*
 * Shows a trade screen in the horizontal layout, with a buy/sell panel and a market depth view.
 * The factory stores trans_type and is_lever in the arguments; onCreateView reads them back, and
 * initView passes is_lever to the panel. initView also gives the scroll view its spacer and sticky
 * views. Each depth update and each symbol switch pushes the base class's balances, prices and
 * precision into both views.
 */
package com.synerel.sibi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.synerel.sibi.R
import com.synerel.sibi.entity.MarketDepth
import com.synerel.sibi.view.ObservableScrollView
import com.synerel.sibi.view.TransBuySell1
import com.synerel.sibi.view.TransDepth1

class TransHorizontal : TransBase2() {

    private var space_view: LinearLayout? = null
    private var space_view3: LinearLayout? = null
    private var stick_view3: LinearLayout? = null
    private var mTransBuySell: TransBuySell1? = null
    private var mTransDepth: TransDepth1? = null

    companion object {
        /**
         * Values go into the arguments bundle, so a recreated fragment reads the same trans_type
         * and is_lever.
         */
        fun getInstance(trans_type: Int, is_lever: Boolean): TransHorizontal {
            val gl_instance = TransHorizontal()
            val bundle = Bundle()
            bundle.putInt("trans_type", trans_type)
            bundle.putBoolean("is_lever", is_lever)
            gl_instance.arguments = bundle
            return gl_instance
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated only once and reused on later calls.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_trans1, container, false)
        }
        // The !! throws if there are no arguments, so instances must come from getInstance.
        trans_type = arguments?.getInt("trans_type")!!
        is_lever = arguments?.getBoolean("is_lever")!!
        return mView
    }

    override fun initView() {
        super.initView()
        mView?.let {
            space_view = it.findViewById(R.id.space_view) as LinearLayout?
            space_view3 = it.findViewById(R.id.space_view3) as LinearLayout?
            stick_view3 = it.findViewById(R.id.stick_view3) as LinearLayout?
            mTransBuySell = it.findViewById(R.id.trans_buysell) as TransBuySell1?
            mTransDepth = it.findViewById(R.id.trans_depth) as TransDepth1?
        }
        // The panel is set up with the lever flag before setTransBuySellData fills it.
        mTransBuySell?.let {
            it.initView(null, is_lever, mView, mItemClick)
            setTransBuySellData()
        }
        mTransDepth?.let {
            it.initView(mItemClick)
        }

        // Spacers and sticky views are registered before the layout listener is added.
        mObservableScrollView?.let {
            it.add_spaceview(space_view, space_view3)
            it.add_stickview(mTransHeader, stick_view3)
            it.addOnGlobalLayoutListener()
        }
    }

    /**
     * After the base class processes the depth, the panel's rate, balances and CNY price are
     * refreshed. The depth view receives the symbol, price and rate before the depth itself.
     */
    override fun getAsksBids(marketDepth: MarketDepth) {
        super.getAsksBids(marketDepth)
        mTransBuySell?.let {
            it.setPriceRate(priceRate, currentPrice)
            it.setAvailableData(currencyType_available, exchangeType_available)
            it.setBecomeData(currencyType_become, exchangeType_become)
            it.setFrozenData(currencyType_frozen, exchangeType_frozen)
            it.setCanLoanInData(currencyType_canLoanIn,exchangeType_canLoanIn)
            it.setAssetAndAmountView()
            it.setCnyPrice()
        }
        mTransDepth?.let {
            val symbol=exchangeTypeData.symbol
            it.setPriceAndRate(symbol,currentPrice, priceRate)
            it.getAsksBids(marketDepth)
        }

    }

    /**
     * Copies a price and amount, for example a tapped depth row, into the panel's input fields.
     */
    override fun setEdPriceAndNumber(price: String, sum_number: String) {
        super.setEdPriceAndNumber(price, sum_number)
        mTransBuySell?.let {
            it.setEdmount(price, sum_number)
        }
    }

    fun setTransBuySellData() {
        mTransBuySell?.let {
            // Entered text is cleared before precision and symbol data are reset, so old inputs do
            // not carry over to a new symbol.
            it.clearEditText()
            it.setMntissa(numberBixDian, exchangeBixDian, exchangeTypeData)
            it.setInitDataView(symbol, buysell_type.toString(), currencyType, exchangeType, prizeRange)
            it.setAvailableData(currencyType_available, exchangeType_available)
            it.setBecomeData(currencyType_become, exchangeType_become)
            it.setFrozenData(currencyType_frozen, exchangeType_frozen)
            it.setCanLoanInData(currencyType_canLoanIn,exchangeType_canLoanIn)
            it.setAssetAndAmountView()
        }
    }

    override fun switchSymbolViev() {
        super.switchSymbolViev()
        // After the base switches symbol, the panel is reloaded with the new symbol's data.
        setTransBuySellData()

    }

}
