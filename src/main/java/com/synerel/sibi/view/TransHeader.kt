/*
 * Builds a trade-screen header by inflating plug_trans_header into itself, then gets wired up by
 * the host in two steps. initView finds the child views, shows either the lever block or the plain
 * divider line, and attaches one shared click listener to each tappable area. initViewData then
 * fills in the pair text and the collection icon from the DAOs. The view fields are found only in
 * initView and are reached through safe calls, so initViewData, setLeverData and the other setters
 * change nothing if they run before it. The host tells the tapped areas apart by view id inside
 * its single listener.
 */
package com.synerel.sibi.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.synerel.sibi.R
import com.synerel.sibi.dao.CollectionDao
import com.synerel.sibi.dao.CurrencySetDao
import com.synerel.sibi.entity.CurrencyData

class TransHeader : LinearLayout {
    // -------我的控件-----
    private var mContext: Context? = null
    private var mView: View? = null
    private var trans_lever_header: LinearLayout? = null
    private var tv_symbol: TextView? = null
    private var trans_collection: LinearLayout? = null
    private var trans_remind: LinearLayout? = null
    private var trans_switch: LinearLayout? = null
    private var img_collection: ImageView? = null
    private var img_remind: ImageView? = null
    private var img_switch: ImageView? = null
    private var trans_header_line: View? = null
    private var trans_ggzc: TextView? = null
    private var trans_pcjg: TextView? = null
    private var trans_pcfx: TextView? = null
    /**
     * Replaced on each initViewData call with the CurrencySetDao record for the exchange type; it
     * starts as an empty CurrencyData so it is never null.
     */
    private var exchangeTypeData: CurrencyData = CurrencyData()

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Runs from every constructor. Inflating with attachToRoot true adds the layout's views as
     * children of this LinearLayout and returns this view, so later findViewById calls on mView
     * search this header's own children.
     */
    private fun init(context: Context) {
        mContext = context


        if (mView == null) {
            //XML解析
            mView = LayoutInflater.from(context).inflate(R.layout.plug_trans_header, this as ViewGroup, true)
        }
    }


    /**
     * Must run after construction and before the data setters. is_lever null counts as false,
     * which hides the lever block and shows the divider line.
     */
    fun initView(mOnClick: View.OnClickListener?, is_lever: Boolean?) {


        mView?.let {
            tv_symbol = it.findViewById(R.id.tv_symbol)
            img_collection = it.findViewById(R.id.imgbtn_trans_collection)
            img_remind = it.findViewById(R.id.imgbtn_trans_remind)
            img_switch = it.findViewById(R.id.imgbtn_trans_switch)
            trans_collection = it.findViewById(R.id.ll_collection)
            trans_remind = it.findViewById(R.id.ll_trans_remind)
            trans_switch = it.findViewById(R.id.ll_trans_switch)
            trans_header_line = it.findViewById(R.id.view_trans_header_line)

            trans_lever_header = it.findViewById(R.id.ll_trans_lever_header)
            trans_ggzc = it.findViewById(R.id.tv_trans_ggzc)
            trans_pcjg = it.findViewById(R.id.tv_trans_pcjg)
            trans_pcfx = it.findViewById(R.id.tv_trans_pcfx)
        }

        if (is_lever == true) {
            trans_lever_header?.visibility = View.VISIBLE
            trans_header_line?.visibility = View.GONE
        } else {
            trans_lever_header?.visibility = View.GONE
            trans_header_line?.visibility = View.VISIBLE
        }
        // Unlike the setters below, this attaches mOnClick to the lever block even when it is
        // null.
        trans_lever_header?.setOnClickListener(mOnClick)
        // Each of these setters skips a null listener, so passing null keeps whatever listener
        // those areas already had.
        setSymbolNameOnClick(mOnClick)
        setSwitchOnClick(mOnClick)
        setRemindOnClick(mOnClick)
        setCollectionOnClick(mOnClick)
    }

    fun initViewData(symbol: String, currencyType: String, exchangeType: String) {


        exchangeTypeData = CurrencySetDao.getInstance().getCurrencyData(exchangeType)

        // If either part is empty, the symbol text keeps its previous value; for example "EOS" and
        // "ETH" give "EOS/ETH".
        if (currencyType.isNotEmpty() && exchangeType.isNotEmpty()) {
            setSymbolNameText("$currencyType/$exchangeType")
        }

        // The collection icon is looked up by the separate symbol argument, not by the pair text
        // built above.
        setCollectionImg(symbol)
    }

    fun setSymbolNameText(symbol: String) {
        tv_symbol?.text = symbol
    }

    fun setSymbolNameOnClick(mOnClick: View.OnClickListener?) {
        if (mOnClick != null) {
            tv_symbol?.setOnClickListener(mOnClick)
        }
    }


    fun setSwitchOnClick(mOnClick: View.OnClickListener?) {
        if (mOnClick != null) {
            trans_switch?.setOnClickListener(mOnClick)
        }
    }

    fun setRemindOnClick(mOnClick: View.OnClickListener?) {
        if (mOnClick != null) {
            trans_remind?.setOnClickListener(mOnClick)
        }
    }

    fun setCollectionImg(symbol: String) {
        val is_collecting = CollectionDao.getInstance().isMarketCollection(symbol)
        // Comparing with true means only a true result shows the filled icon; any other result
        // shows the empty one.
        if (is_collecting == true) {
            img_collection?.setImageResource(R.mipmap.ico_tran_collection_ok)
        } else {
            img_collection?.setImageResource(R.mipmap.ico_tran_collection)
        }
    }


    fun setCollectionOnClick(mOnClick: View.OnClickListener?) {
        if (mOnClick != null) {
            trans_collection?.setOnClickListener(mOnClick)
        }
    }

    /**
     * Only sets the three texts; whether the lever block is visible is decided in initView.
     */
    fun setLeverData(ggzc: String, pcjg: String, pcfx: String) {
        trans_ggzc?.text = ggzc.toString()
        trans_pcjg?.text = pcjg.toString()
        trans_pcfx?.text = pcfx.toString()
    }
}
