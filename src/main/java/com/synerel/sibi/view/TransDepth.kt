/*
 * Horizontal depth view that adds two pickers, da and he, over TransDepthBase, each a
 * TransPopDepth opened from its row inside ll_da_he. myinit sets is_horizontal and is_new before
 * the base init, binds the rows and builds both popups, whose lists set_asks_bids refreshes from
 * each TransPairs. A pick calls setRefresh(false) and, when it differs from the shown label, posts
 * transSwitchDepth through EventBusUtils with is_lever, a position and a depth. The position is
 * kept under "trans_position" in SharedPreUtils and read back by the companion.
 */
package com.synerel.sibi.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.synerel.sibi.R
import com.synerel.sibi.entity.TransPairs
import com.synerel.sibi.tool.EventBusUtils
import com.synerel.sibi.tool.SharedPreUtils
import com.synerel.sibi.tool.Tools

class TransDepth : TransDepthBase, View.OnClickListener {


    private var transPop_da: TransPopDepth? = null
    private var transPop_he: TransPopDepth? = null


    private var ll_da_he:LinearLayout? = null
    //大
    private var ll_trans_da: LinearLayout? = null
    private var tv_trans_da: TextView? = null
    //合
    private var ll_trans_he: LinearLayout? = null
    private var tv_trans_he: TextView? = null

    //自定义参数
    private var is_lever = false

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }



    override fun myinit(context: Context) {
        is_horizontal = true
        is_new = true
        super.myinit(context)

        mView?.let {
            ll_da_he = it.findViewById(R.id.ll_da_he)
            ll_trans_da = it.findViewById(R.id.ll_trans_da)
            ll_trans_da?.setOnClickListener(this)
            ll_trans_he = it.findViewById(R.id.ll_trans_he)
            ll_trans_he?.setOnClickListener(this)

            tv_trans_da = it.findViewById(R.id.tv_trans_da)
            tv_trans_he = it.findViewById(R.id.tv_trans_he)
        }


        transPop_da = TransPopDepth(context)
        transPop_da?.setItemListener(TransPopDepth.IOnItemListener { name ->
            setRefresh(false)
            // Saved before the comparison, so re-picking the shown entry still rewrites it.
            SharedPreUtils.getInstance().putString("trans_position", name)
            val name_ls = tv_trans_da?.text
            if (name != name_ls) {
                // The new position comes from the picked name, e.g. "20" gives "20"; depth and
                // depthName stay as they are.
                EventBusUtils.transSwitchDepth(is_lever, getPosition(name), depth, name, depthName)

            }
        })
        transPop_he = TransPopDepth(context)
        transPop_he?.setItemListener(TransPopDepth.IOnItemListener { name ->
            setRefresh(false)
            val name_ls = tv_trans_he?.text
            if (name != name_ls) {
                // A new depth resets the stored position to "5" first, so position in the next
                // line reads "5" too.
                SharedPreUtils.getInstance().putString("trans_position", "5")
                EventBusUtils.transSwitchDepth(is_lever, position, getDepth(name), position, name)

            }
        })

        // The popup listeners only compare against these labels and never rewrite them.
        setTextDaHe()
    }

    /**
     * Each transSwitchDepth event carries this flag; it stays false unless set here.
     */
    fun is_lever(is_lever: Boolean) {
        this.is_lever = is_lever
    }

    fun setTextDaHe(positionName : String,  depthName : String) {
        tv_trans_da?.setText(positionName)
        tv_trans_he?.setText(depthName)
    }

    fun setTextDaHe() {
        setTextDaHe(positionName,  depthName)
    }

    override fun set_asks_bids(trans_pairs: TransPairs?) {
        super.set_asks_bids(trans_pairs)
        // da lists marketLengthArray and he lists marketDepthArray; both get null when trans_pairs
        // is null.
        transPop_da?.refreshData(trans_pairs?.marketLengthArray)
        transPop_he?.refreshData(trans_pairs?.marketDepthArray)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_trans_da -> {
                if (transPop_da!= null) {
                    transPop_da!!.showAt_l(ll_da_he)
                }
            }
            R.id.ll_trans_he -> {
                if (transPop_he!= null) {
                    transPop_he!!.showAt_r(ll_da_he)
                }
            }
        }
    }

    companion object {
        val position: String
            get() = getPosition(positionName)
        val depth: String
            get() = getDepth(depthName)

        // Non-numeric names fall back to 10
        fun getPosition(str: String): String {
            val i = str?.toIntOrNull() ?: 10
            return "" + i
        }

        // Non-numeric names fall back to 0
        fun getDepth(str: String): String {
            // The text follows the parsed type: "5" becomes "5.0" as a Double, while the fallback
            // is the Int 0 and prints "0".
            val i = str?.toDoubleOrNull() ?: 0
            return "" + i
        }

        /**
         * Falls back to the trans_mo string when nothing is stored; depthName is never stored and
         * always returns that string.
         */
        val positionName: String
            get() = SharedPreUtils.getInstance().getString("trans_position", Tools.getString(R.string.trans_mo))
        val depthName: String
            get() = Tools.getString(R.string.trans_mo)
    }
}
