/*
 * Adds lever-specific parts to TransBuySellBase: switching between spot and lever sections,
 * deposit and withdraw buttons, lever-transfer and OTC buttons, and three lever info fields.
 * initView must run after a subclass has set mView, because it finds every widget there and makes
 * this panel their click listener. setAssetAndAmountView then labels, colours and shows or hides
 * these widgets based on isLever and isBuy. onClick lets the base class handle its own clicks
 * first, checks Tools.isToken, and then routes the four buttons to asset screens.
 */
package com.synerel.sibi.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.synerel.sibi.R
import com.synerel.sibi.adapters.TransClickListener
import com.synerel.sibi.fragment.AssetFragment
import com.synerel.sibi.tool.Tools
import com.synerel.sibi.tool.ZBColor
import com.synerel.sibi.ui.UIHelper

abstract class TransBuySellBase1 : TransBuySellBase {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * These two sections are shown one at a time by setAssetAndAmountView; before initView both
     * are null and the visibility calls do nothing.
     */
    private var trans_buysell_trans: LinearLayout? = null
    private var trans_buysell_lever: LinearLayout? = null

    private var btn_trans_lever: Button? = null
    private var btn_trans_otc: Button? = null
    /**
     * The cb button opens a deposit and the tb button opens a withdrawal; their labels and targets
     * depend on the buy or sell side.
     */
    private var btn_trans_cb: Button? = null
    private var btn_trans_tb: Button? = null
    private var trans_ggzc: TextView? = null
    private var trans_pcjg: TextView? = null
    private var trans_pcfx: TextView? = null

    override fun initView(islever:Boolean?,view_ls:View?,mOnClick:TransClickListener?) {
        super.initView(islever,view_ls,mOnClick)

        // If mView is still null, every widget field stays null, and later safe calls such as
        // setLeverData silently do nothing.
        mView?.let {mView_s->
            trans_buysell_trans = mView_s.findViewById<LinearLayout>(R.id.ll_trans_buysell_trans)
            trans_buysell_lever = mView_s.findViewById<LinearLayout>(R.id.ll_trans_buysell_lever)

            btn_trans_lever = mView_s.findViewById<Button>(R.id.btn_trans_lever)
            btn_trans_lever?.setOnClickListener(this)
            btn_trans_otc = mView_s.findViewById<Button>(R.id.btn_trans_otc)
            btn_trans_otc?.setOnClickListener(this)
            btn_trans_cb = mView_s.findViewById<Button>(R.id.btn_trans_cb)
            btn_trans_cb?.setOnClickListener(this)
            btn_trans_tb = mView_s.findViewById<Button>(R.id.btn_trans_tb)
            btn_trans_tb?.setOnClickListener(this)

            trans_ggzc = mView_s.findViewById<TextView>(R.id.tv_trans_ggzc)
            trans_pcjg = mView_s.findViewById<TextView>(R.id.tv_trans_pcjg)
            trans_pcfx = mView_s.findViewById<TextView>(R.id.tv_trans_pcfx)
        }
    }

    override fun setAssetAndAmountView() {
        super.setAssetAndAmountView()

        // Lever trading shows the lever section and hides the spot section, other trading the
        // reverse.
        if(isLever()){
            trans_buysell_trans?.visibility = View.GONE
            trans_buysell_lever?.visibility = View.VISIBLE
        }else{
            trans_buysell_trans?.visibility = View.VISIBLE
            trans_buysell_lever?.visibility = View.GONE
        }

        // When buying, cb is labelled with exchangeType and tb with currencyType; when selling,
        // the two are swapped. onClick uses the same mapping, so each label matches the asset that
        // its button acts on.
        val cb_title = if(isBuy()) {exchangeType} else {currencyType}
        val tb_title = if(isBuy()) {currencyType} else {exchangeType}
        // Red is used on the buy side and green on the sell side; the colour falls back to 0 when
        // mContext is null.
        val color_ls = if(isBuy()) {mContext?.let { ZBColor.getRed(it) } ?: 0}else{mContext?.let { ZBColor.getGreen(it) } ?: 0}

        btn_trans_cb?.setText(Tools.getString(R.string.lever_asset_operat_cb) + " " + cb_title)
        btn_trans_tb?.setText(Tools.getString(R.string.lever_asset_operat_tb) + " " + tb_title)

        tv_trans_km_sl?.setTextColor(color_ls)
        tv_trans_ky_sl?.setTextColor(color_ls)
        trans_pcjg?.setTextColor(color_ls)
        trans_pcfx?.setTextColor(color_ls)
    }

    /**
     * Writes the three lever figures as given, with no formatting; it has no effect before
     * initView has found the fields.
     */
    fun setLeverData(ggzc:String,pcjg:String,pcfx:String) {
        trans_ggzc?.setText(ggzc)
        trans_pcjg?.setText(pcjg)
        trans_pcfx?.setText(pcfx)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Only the four buttons found in initView are handled here; other ids are left to
        // super.onClick.
        if((v?.id == R.id.btn_trans_lever) || (v?.id == R.id.btn_trans_otc)
            || (v?.id == R.id.btn_trans_cb) || (v?.id == R.id.btn_trans_tb)) {
            // mContext must be an Activity or the cast throws; when Tools.isToken returns false,
            // none of the four actions runs.
            if (!Tools.isToken(mContext as Activity)) {
                return
            }
            when (v?.id) {
                R.id.btn_trans_cb -> {
                    val currencyTypels = if(isBuy()){exchangeType}else{currencyType}
                    // A false result from toRecharge means no deposit screen opened, so the user
                    // gets the asset_czwkf toast instead.
                    if(!AssetFragment.toRecharge(context as Activity,currencyTypels)){
                        Tools.toast(R.string.asset_czwkf)
                    }
                }
                R.id.btn_trans_lever -> {
                    //杠杆交易
                    UIHelper.showAssetOperation(mContext as Activity,symbol,0)
                }
                R.id.btn_trans_otc -> {
                    //otc划转
                    AssetFragment.toOtcTrans(mContext as Activity)
                }
                R.id.btn_trans_tb -> {
                    val currencyTypels = if(isBuy()){currencyType}else{exchangeType}
                    // A false result from toWithdraw shows the asset_txwkf toast; the asset chosen
                    // here is the opposite of the cb branch for the same side.
                    if(!AssetFragment.toWithdraw(context as Activity,currencyTypels)){
                        Tools.toast(R.string.asset_txwkf)
                    }
                }
            }
        }
    }
}
