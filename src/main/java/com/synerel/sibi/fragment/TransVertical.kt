/*
 * Combines a buy/sell order form (TransBuySell2) and a depth view (TransDepth2) into one trading
 * screen built on TransBase2. The fragment must be created through getInstance, because
 * onCreateView reads the trade type and lever flag from its arguments. initView binds the child
 * views, wires them to the shared click listener and fills the form. Each getAsksBids update
 * pushes the base class's prices and balances into both views. switchSymbolViev and
 * setEdPriceAndNumber keep the form in step with the selected symbol and with picked prices.
 */
package com.synerel.sibi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.synerel.sibi.R
import com.synerel.sibi.entity.MarketDepth
import com.synerel.sibi.view.TransBuySell2
import com.synerel.sibi.view.TransDepth2

/**
 * 币币交易简洁界面
 */
class TransVertical : TransBase2() {

    private var space_view: LinearLayout? = null
    private var space_view2: LinearLayout? = null
    private var space_view3: LinearLayout? = null

    private var stick_view2: LinearLayout? = null
    private var stick_view3: LinearLayout? = null

    /**
     * 操作按钮加 盘口
     */
    private var radio_group_trans: RadioGroup? = null
    private var mTransBuySell: TransBuySell2? = null
    private var mTransDepth: TransDepth2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated only once and then reused when the view is created again, but the
        // arguments are read again on every call.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_trans2, container, false)
        }
        // 交易类型
        trans_type = arguments!!.getInt("trans_type")
        //是否杠杆币币
        is_lever = arguments!!.getBoolean("is_lever")

        return mView
    }

    override fun initView() {
        super.initView()
        mView?.let {
            space_view = it.findViewById<LinearLayout>(R.id.space_view1)
            space_view2 = it.findViewById<LinearLayout>(R.id.header_space_view2)
            space_view3 = it.findViewById<LinearLayout>(R.id.space_view3)
            stick_view2 = it.findViewById<LinearLayout>(R.id.header_stick_view2)
            stick_view3 = it.findViewById<LinearLayout>(R.id.header_stick_view3)
            radio_group_trans = it.findViewById<RadioGroup>(R.id.radio_group_trans)
            mTransBuySell = it.findViewById<TransBuySell2>(R.id.trans_buysell)
            mTransDepth = it.findViewById<TransDepth2>(R.id.trans_depth)
        }
        /////////买入卖出
        mTransBuySell?.let {
            it.initView(radio_group_trans, is_lever,mView, mItemClick)
            // Runs right after the form is initialised, so it shows the current symbol's
            // precision, price range and balances before any depth data arrives.
            setTransBuySellData()
        }
        ////////五档盘口
        mTransDepth?.let {
            it.initView(mItemClick)
        }
        ///////滚动筛选使用
        mObservableScrollView?.let {
            // Registers the placeholder views and the sticky headers (mTransHeader first) with the
            // scroll view so it can pin the headers while scrolling.
            it.add_spaceview(space_view, space_view2, space_view3)
            it.add_stickview(mTransHeader, stick_view2, stick_view3)
            it.addOnGlobalLayoutListener()
        }
    }

    override fun getAsksBids(marketDepth: MarketDepth) {
        // Calls the base first, because every value pushed below is a base-class field, so any
        // update the base makes from marketDepth is applied before the views read it.
        super.getAsksBids(marketDepth)
        /////////买入卖出
        mTransBuySell?.let {
            it.setPriceRate(priceRate,currentPrice)
            it.setAvailableData(currencyType_available, exchangeType_available)
            it.setBecomeData(currencyType_become, exchangeType_become)
            it.setFrozenData(currencyType_frozen, exchangeType_frozen)
            it.setCanLoanInData(currencyType_canLoanIn, exchangeType_canLoanIn)
            it.setAssetAndAmountView()
            it.setCnyPrice()
        }
        ////////五档盘口
        mTransDepth?.let {
            val symbol = exchangeTypeData.symbol
            // The symbol, price and rate are set before the depth view receives marketDepth, so
            // the new rows are shown against the current pair.
            it.setPriceAndRate(symbol, currentPrice,priceRate)
            it.getAsksBids(marketDepth)
        }
    }

    override fun setEdPriceAndNumber(price: String, sum_number: String) {
        super.setEdPriceAndNumber(price, sum_number)
        mTransBuySell?.let {
            // Copies a picked price and total amount into the form's input fields.
            it.setEdmount(price, sum_number)
        }
    }

    /**
     * 设置买卖数据，初始化使用
     */
    fun setTransBuySellData(){
        mTransBuySell?.let {
            // Clears the inputs before new precision and symbol data are applied, so values typed
            // for the previous pair do not stay.
            it.clearEditText()
            //设置精度
            it.setMntissa(numberBixDian,exchangeBixDian,exchangeTypeData)
            it.setInitDataView(symbol, buysell_type.toString(), currencyType, exchangeType, prizeRange)
            it.setAvailableData(currencyType_available, exchangeType_available)
            it.setBecomeData(currencyType_become, exchangeType_become)
            it.setFrozenData(currencyType_frozen, exchangeType_frozen)
            it.setCanLoanInData(currencyType_canLoanIn, exchangeType_canLoanIn)
            it.setAssetAndAmountView()
        }
    }

    override fun switchSymbolViev() {
        super.switchSymbolViev()
        // After a symbol switch the form is rebuilt with the new pair's precision, range and
        // balances.
        setTransBuySellData()
    }

    companion object {
        /**
         * The only place the arguments are set; onCreateView dereferences them with !!, so an
         * instance made any other way throws there.
         */
        fun getInstance(trans_type: Int, is_lever: Boolean): TransVertical {
            val gl_instance = TransVertical()
            val bundle = Bundle()
            bundle.putInt("trans_type", trans_type)
            bundle.putBoolean("is_lever", is_lever)
            gl_instance.arguments = bundle
            return gl_instance
        }
    }
}
