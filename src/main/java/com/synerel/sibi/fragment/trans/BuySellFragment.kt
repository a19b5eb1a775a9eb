/*
 * Drives a trading screen made of an order-entry view and a market-depth view, both looked up in
 * the inflated layout. The values written by getInstance are read back into inherited fields in
 * onCreateView. initView binds the two child views and fills them with pair, balance and leverage
 * data. Each overridden callback runs the base class first and then forwards the event to
 * whichever child view was found, so a layout missing either id just skips that view's calls.
 */
package com.synerel.sibi.fragment.trans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.synerel.sibi.R
import com.synerel.sibi.entity.MarketDepth
import com.synerel.sibi.view.TransBuySell
import com.synerel.sibi.view.TransDepth

class BuySellFragment : TransBase() {

    private var mTransBuySell : TransBuySell ?= null
    private var mTransDepth : TransDepth ?= null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The inflated view is kept in mView and returned again when the view is recreated, but
        // the arguments below are reread on every call.
        if (mView == null) {
            mView = inflater.inflate(R.layout.trans_fragment_buysell, container, false)
        }
        // The double-bang reads throw if the fragment was created without arguments, and the keys
        // must match the ones written in getInstance.
        trans_type = arguments!!.getInt("trans_type")
        buysell_type = arguments!!.getInt("buysell_type")
        is_lever = arguments!!.getBoolean("is_lever")

        return mView
    }

    override fun initView() {
        super.initView()
        if (mView != null) {
            mTransBuySell = mView!!.findViewById<TransBuySell>(R.id.trans_buysell)
            mTransDepth = mView!!.findViewById<TransDepth>(R.id.trans_depth)
        }
        if (mTransDepth != null) {
            mTransDepth!!.is_lever(is_lever)
            mTransDepth!!.initView(mItemClick)
        }

        if (mTransBuySell != null) {
            mTransBuySell!!.initView(is_lever, mView, mItemClick)
            setTransBuySellData()
        }
    }

    /**
     * Clears the order form and reloads it from the inherited precision, pair, balance and
     * price-range fields. It runs on the first bind and again after a symbol switch, so clearing
     * input first stops amounts typed for the old pair from carrying over. setAssetAndAmountView
     * comes after all the balance setters, and the depth view gets transPairs even when the order
     * view is absent.
     */
    fun setTransBuySellData() {
        if (mTransBuySell != null){
            mTransBuySell!!.clearEditText()

            mTransBuySell!!.setMntissa(numberBixDian, exchangeBixDian, exchangeTypeData)
            // The order view takes the buy/sell type as a string, so the inherited Int is
            // converted here.
            mTransBuySell!!.setInitDataView(symbol, buysell_type.toString(), currencyType, exchangeType, prizeRange)
            mTransBuySell!!.setAvailableData(currencyType_available, exchangeType_available)
            mTransBuySell!!.setBecomeData(currencyType_become, exchangeType_become)
            mTransBuySell!!.setFrozenData(currencyType_frozen, exchangeType_frozen)
            mTransBuySell!!.setCanLoanInData(currencyType_canLoanIn, exchangeType_canLoanIn)

            mTransBuySell!!.setAssetAndAmountView()
            setLeverData()
        }
        if (mTransDepth != null)
            mTransDepth!!.set_asks_bids(transPairs)
    }

    // 获得深度数据并处理
    override fun getAsksBids(marketDepth: MarketDepth) {
        // The base class handles the snapshot first, so any inherited fields it updates are
        // visible to the rate, price and balance calls below.
        super.getAsksBids(marketDepth)
        if (mTransBuySell != null) {
            mTransBuySell!!.setPriceRate(priceRate, currentPrice)
            mTransBuySell!!.setAvailableData(currencyType_available, exchangeType_available)
            mTransBuySell!!.setBecomeData(currencyType_become, exchangeType_become)
            mTransBuySell!!.setFrozenData(currencyType_frozen, exchangeType_frozen)
            mTransBuySell!!.setCanLoanInData(currencyType_canLoanIn, exchangeType_canLoanIn)
            mTransBuySell!!.setAssetAndAmountView()
            mTransBuySell!!.setCnyPrice()

        }

        if (mTransDepth != null) {
            // The exchange-side symbol, current price and rate are given to the depth view before
            // the depth data itself.
            val symbolCny = exchangeTypeData.symbol
            mTransDepth!!.setPriceAndRate(symbolCny, currentPrice, priceRate)
            mTransDepth!!.getAsksBids(marketDepth)
        }
    }

    /**
     * After the base handling, the given price and total amount are copied into the order form's
     * input fields.
     */
    override fun setEdPriceAndNumber(price: String, sum_number: String) {
        super.setEdPriceAndNumber(price, sum_number)
        if (mTransBuySell != null)
            mTransBuySell!!.setEdmount(price, sum_number)
    }

    override fun switchDepth(positionName: String, depthName: String) {
        super.switchDepth(positionName, depthName)
        if (mTransDepth != null)
            mTransDepth!!.setTextDaHe(positionName, depthName)
    }

    /**
     * A symbol switch reloads the whole order form through setTransBuySellData and resets the
     * depth header with the no-argument setTextDaHe.
     */
    override fun switchSymbolViev() {
        super.switchSymbolViev()
        setTransBuySellData()
        if (mTransDepth != null)
            mTransDepth!!.setTextDaHe()
    }

    /**
     * The base method always runs, but leverage details reach the order view only in leverage
     * mode.
     */
    override fun setLeverData() {
        super.setLeverData()
        if (is_lever) {
            if (mTransBuySell != null)
                mTransBuySell!!.setLeverData(repayLeverShow, unwindPrice, repayLevel)
        }
    }

    override fun keyBoardDismiss() {
        super.keyBoardDismiss()
        if (mTransBuySell != null)
            mTransBuySell!!.keyBoardDismiss()
    }

    companion object {
        /**
         * Packs the three values into the arguments Bundle under the keys that onCreateView reads
         * back.
         */
        fun getInstance(trans_type: Int, buysell_type: Int, is_lever : Boolean): BuySellFragment {
            val gl_instance = BuySellFragment()
            val bundle = Bundle()
            bundle.putInt("trans_type", trans_type)
            bundle.putInt("buysell_type", buysell_type)
            bundle.putBoolean("is_lever", is_lever)
            gl_instance.arguments = bundle
            return gl_instance
        }
    }
}
