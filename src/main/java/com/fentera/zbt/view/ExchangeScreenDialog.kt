/*
 * A full-width popup that lets the user pick one option in each of three radio-button grids and
 * reports the picks to an OnCommitClickListener. Construction inflates the layout, wires the close
 * and commit controls, fills three option lists and binds each list to a GridView through a
 * QuickAdapter. Each adapter draws its buttons from a shared selection string (wt_zt, jy_zt,
 * zt_zt), and a tap only rewrites that string and redraws the grid. Commit dismisses the popup,
 * converts the strings and calls onSetName before onClickListener. Callers can push a selection
 * back in through set_record_type(Int, Boolean) or setGridView_zt.
 */
package com.fentera.zbt.view

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import com.joanzapata.android.BaseAdapterHelper
import com.joanzapata.android.QuickAdapter
import com.synerel.sibi.R
import com.synerel.sibi.entity.ModeData
import com.fentera.zbt.utils.GetText

class ExchangeScreenDialog : PopupWindow, View.OnClickListener {
    private var btn_cancel: Button? = null
    private var btn_commit: Button? = null
    private var screen_bg: LinearLayout? = null
    private var screen_close: ImageView? = null
    private var mContext: Context? = null
    /**
     * When this is null, initView gives the popup MATCH_PARENT height.
     */
    private var dialogHeight: Int? = null
    /**
     * When this is null, show() casts mContext to Activity, so that constructor needs an Activity
     * context.
     */
    private var anchorView: View? = null
    private var mView: View? = null
    private var onCommitClickListener: OnCommitClickListener? = null
    private var adapte_wt: QuickAdapter<ModeData>? = null
    private var adapte_jy: QuickAdapter<ModeData>? = null
    private var adapte_zt: QuickAdapter<ModeData>? = null
    private val modeData_jy: MutableList<ModeData> = arrayListOf()
    private val modeData_wt: MutableList<ModeData> = arrayListOf()
    private val modeData_zt: MutableList<ModeData> = arrayListOf()
    private var gridview_wt: GridView? = null
    private var gridview_jy: GridView? = null
    private var gridview_zt: GridView? = null

    /**
     * "0" matches no value in modeData_wt ("1", "2", "3"), so no first-grid button starts checked
     * and a commit reaches the else branch of set_record_type().
     */
    var wt_zt = "0"//委托类型
    /**
     * "-1" matches the first option in both modeData_jy and modeData_zt.
     */
    var jy_zt = "-1"//交易类型
    var zt_zt = "-1"//委托状态

    //记录名字
    var wt_zt_name = ""
    var jy_zt_name = ""
    var zt_zt_name = ""

    constructor(context: Context?) : super() {
        initView(context, null, null)
    }
    constructor(context: Context?, anchorView: View?) : super() {
        initView(context, anchorView, null)

    }
    constructor(context: Context?, anchorView: View?, dialogHeight: Int?) : super() {
        initView(context, anchorView, dialogHeight)
    }

    fun initView(context: Context?, anchorView_ls:View?, dialogHeight_ls: Int?){
        mContext = context
        anchorView = anchorView_ls
        dialogHeight = dialogHeight_ls

        // The views must be looked up from mView before the listeners and grids below are wired.
        mView = LayoutInflater.from(mContext).inflate(R.layout.trans_dialog_screen, null)
        mView?.run {
            btn_cancel = findViewById(R.id.btn_screen_cancel)
            btn_commit = findViewById(R.id.btn_screen_commit)
            screen_bg = findViewById(R.id.ll_screen_bg)
            screen_close = findViewById(R.id.img_screen_close)
        }

        btn_cancel?.setOnClickListener(this)
        btn_commit?.setOnClickListener(this)
        screen_bg?.setOnClickListener(this)
        screen_close?.setOnClickListener(this)

        setGridView()

        width = ViewGroup.LayoutParams.MATCH_PARENT
        if (dialogHeight == null){
            height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            height = dialogHeight!!
        }
        contentView = mView
        // Together with isFocusable, this lets a touch outside the popup dismiss it.
        isOutsideTouchable = true
        isFocusable = true
    }

    override fun dismiss() {
        animationStyle = R.anim.out_right
        super.dismiss()
    }

    fun show(){
        animationStyle = R.anim.in_right
        // With no anchor, the popup shows at the top of the activity's window.
        anchorView?.run {
            showAsDropDown(this)
        } ?: showAtLocation((mContext as Activity).window.decorView, Gravity.TOP, 0, 0)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // A tap on the background layout closes the popup just as cancel does.
            R.id.btn_screen_cancel, R.id.img_screen_close, R.id.ll_screen_bg -> {
                this.dismiss()
            }
            R.id.btn_screen_commit -> {
                // The popup closes first, then the selection is reported.
                this.dismiss()
                set_record_type()
            }
            else -> {}
        }
    }

    /**
     * Scans the whole list and keeps the key of the last entry whose value matches. It returns ""
     * when nothing matches, e.g. "5" against modeData_jy.
     */
    fun getKeyNmae(modeData: List<ModeData>, mode_value:String): String {
        var key_ls = ""
        modeData.forEach {
            if (it.value == mode_value) {
                key_ls = it.key
            }
        }
        return key_ls
    }

    /**
     * Maps recordType and is_lever to a first-grid value. (0, true) gives "3", (0, false) gives
     * "2", and any other recordType gives "1". The current jy_zt and zt_zt are then re-applied so
     * that all three labels are refreshed before onSetName fires.
     */
    fun set_record_type(recordType: Int, is_lever: Boolean){
        var record_type = "1"
        if (recordType == 0 && is_lever) {
            record_type = "3"
        } else if (recordType == 0 && !is_lever) {
            record_type = "2"
        }
        setGridView_zt(record_type, jy_zt, zt_zt)
        set_record_type_name()
    }
    /**
     * Reverse mapping: "1" gives (1, false), "2" gives (2, false), and anything else, the initial
     * "0" included, gives (3, true). So set_record_type(0, false) selects "2", which is then
     * reported as recordType 2.
     */
    fun set_record_type(){
        var recordType = 1
        var is_lever = false
        if (wt_zt == "1") {
            recordType = 1
            is_lever = false
        } else if (wt_zt == "2") {
            recordType = 2
            is_lever = false
        } else {
            recordType = 3
            is_lever = true
        }

        set_record_type_name()

        // A string that is not numeric falls back to -1 for the trade value and to 0 for the
        // status value. The default "-1" is reported as -1.
        onCommitClickListener?.onClickListener(
            recordType,
            is_lever,
            jy_zt.toIntOrNull() ?: -1,
            zt_zt.toIntOrNull() ?: 0
        )
    }

    fun set_record_type_name(){
        onCommitClickListener?.onSetName(
            wt_zt_name,
            jy_zt_name,
            zt_zt_name
        )
    }

    /**
     *  synchro:同步
     */
    fun setGridView_zt(wt_zt:String, jy_zt:String, zt_zt:String){
        set_adapte_wt(wt_zt)
        set_adapte_jy(jy_zt)
        set_adapte_zt(zt_zt)
    }
    fun set_adapte_wt(wt_zt_ls:String){
        wt_zt = wt_zt_ls
        wt_zt_name = getKeyNmae(modeData_wt, wt_zt)
        // The refresh re-runs convert, which re-derives each checked state and may overwrite the
        // label with the bound key.
        adapte_wt?.notifyDataSetChanged()
    }
    fun set_adapte_jy(jy_zt_ls:String){
        jy_zt = jy_zt_ls
        jy_zt_name = getKeyNmae(modeData_jy, jy_zt)
        adapte_jy?.notifyDataSetChanged()
    }
    fun set_adapte_zt(zt_zt_ls:String){
        zt_zt = zt_zt_ls
        zt_zt_name = getKeyNmae(modeData_zt, zt_zt)
        adapte_zt?.notifyDataSetChanged()
    }

    /**
     * Appends to the option lists. They start empty, and since initView calls this once they hold
     * three, three and four entries.
     */
    fun setGridView(){
        mView?.run {
            gridview_wt = findViewById(R.id.gridview_wtlx)
            gridview_jy = findViewById(R.id.gridview_jylx)
            gridview_zt = findViewById(R.id.gridview_wtzt)
        }

        modeData_wt.add(ModeData(GetText.getResString(R.string.trans_wtlx_xj), "1"))
        modeData_wt.add(ModeData(GetText.getResString(R.string.trans_wtlx_jh), "2"))
        modeData_wt.add(ModeData(GetText.getResString(R.string.trans_wtlx_gg), "3"))

        modeData_jy.add(ModeData(GetText.getResString(R.string.trans_jylx_qb), "-1"))
        modeData_jy.add(ModeData(GetText.getResString(R.string.trans_jylx_mr), "1"))
        modeData_jy.add(ModeData(GetText.getResString(R.string.trans_jylx_mc), "0"))

        modeData_zt.add(ModeData(GetText.getResString(R.string.trans_jylx_qb), "-1"))
        modeData_zt.add(ModeData(GetText.getResString(R.string.trans_yqx), "3"))
        modeData_zt.add(ModeData(GetText.getResString(R.string.trans_ywc), "2"))
        modeData_zt.add(ModeData(GetText.getResString(R.string.trans_dcj), "1"))
        // Each bind sets the button text to the item key and checks only the item whose value
        // equals wt_zt.
        adapte_wt = object : QuickAdapter<ModeData>(mContext, R.layout.trans_entrust_grid_item, modeData_wt) {
            override fun convert(helper: BaseAdapterHelper, item: ModeData) {
                val radio_button: RadioButton = helper.view.findViewById(R.id.radio_button)
                val key = item.key
                val value = item.value
                // Any exception while setting text or checked state is swallowed, and binding
                // continues to the click listener.
                try {
                    radio_button.run {
                        text = key
                        //选中状态
                        if (value == wt_zt) {
                            // Recording the label here keeps wt_zt_name in step with a tapped
                            // option once the grid redraws.
                            wt_zt_name = key
                            isChecked = true
                        } else {
                            isChecked = false
                        }
                    }
                } catch (e: Exception) {
                }

                // The listener is replaced on every bind, so a recycled view acts on the value of
                // the item it now shows.
                radio_button.setOnClickListener(
                    object:View.OnClickListener{
                        override fun onClick(v: View?) {
                            // A tap only changes the selection. Nothing is reported until commit.
                            wt_zt = value
                            notifyDataSetChanged()
                        }

                    }
                )
            }
        }

        // Same binding as the first grid, driven by jy_zt and jy_zt_name.
        adapte_jy = object : QuickAdapter<ModeData>(mContext, R.layout.trans_entrust_grid_item, modeData_jy) {
            override fun convert(helper: BaseAdapterHelper, item: ModeData) {
                val radio_button: RadioButton = helper.view.findViewById(R.id.radio_button)
                val key = item.key
                val value = item.value
                try {
                    radio_button.run {
                        text = key
                        //选中状态
                        if (value == jy_zt) {
                            jy_zt_name = key
                            isChecked = true
                        } else {
                            isChecked = false
                        }
                    }
                } catch (e: Exception) {
                }
                radio_button.setOnClickListener(
                    object:View.OnClickListener{
                        override fun onClick(v: View?) {
                            jy_zt = value
                            notifyDataSetChanged()
                        }

                    }
                )
            }
        }

        // Same binding as the first grid, driven by zt_zt and zt_zt_name.
        adapte_zt = object : QuickAdapter<ModeData>(mContext, R.layout.trans_entrust_grid_item, modeData_zt) {
            override fun convert(helper: BaseAdapterHelper, item: ModeData) {
                val radio_button: RadioButton = helper.view.findViewById(R.id.radio_button)
                val key = item.key
                val value = item.value
                try {
                    radio_button.run {
                        text = key
                        //选中状态
                        if (value == zt_zt) {
                            zt_zt_name = key
                            isChecked = true
                        } else {
                            isChecked = false
                        }
                    }
                } catch (e: Exception) {
                }
                radio_button.setOnClickListener(
                    object:View.OnClickListener{
                        override fun onClick(v: View?) {
                            zt_zt = value
                            notifyDataSetChanged()
                        }

                    }
                )
            }
        }

        // The grids are null-safe here in case the layout lacks one of the ids.
        gridview_wt?.adapter = adapte_wt
        gridview_jy?.adapter = adapte_jy
        gridview_zt?.adapter = adapte_zt

    }

    /**
     * Passing null stops both callbacks, since every call site uses a safe call.
     */
    fun setOnCommitClickListener(onCommitClickListener: OnCommitClickListener?) {
        this.onCommitClickListener = onCommitClickListener
    }

    /**
     * onClickListener receives the numeric selection, and onSetName receives the three display
     * labels in grid order.
     */
    interface OnCommitClickListener{
        fun onClickListener(
            recordType:Int,
            is_lever:Boolean,
            buysell_type:Int,
            trans_status:Int
        )

        fun onSetName(
            wtlx:String,
            jylx:String,
            wtzt:String,
        )
    }

}
