/*
 * Builds a popup filter panel with three grids of radio buttons, one per option list (wt, jy, zt),
 * each tied to a selected-value string and a display-name string. initView inflates the layout,
 * wires the close and commit clicks, fills the lists and adapters through setGridView, and then
 * sizes the popup. Tapping a radio stores its value and redraws its grid, and each redraw copies
 * the checked item's key into the matching name field. Commit dismisses the popup, turns wt_zt
 * into a record type and lever flag, and reports names, then values, to the listener.
 * set_record_type(Int, Boolean) does the reverse mapping to preset the panel.
 */
package com.synerel.sibi.view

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
import com.synerel.sibi.tool.Tools

class TransScreenDialog : PopupWindow, View.OnClickListener {

    private var mContext: Context? = null
    private var mView: View? = null               //整个底部弹出框内容
    private var anchorView: View?=null      //底部弹出框依赖的view
    private var dialogHeight:Int?=null //弹框高度
    private var btn_cancel: Button? = null
    private var btn_commit: Button? = null
    private var screen_bg: LinearLayout?=null   //背景
    private var screen_close: ImageView?=null   //点击关闭


    private var gridview_wt:GridView? = null
    private var gridview_jy:GridView? = null
    private var gridview_zt:GridView? = null

    private val modeData_jy = mutableListOf<ModeData>()
    private val modeData_wt = mutableListOf<ModeData>()
    private val modeData_zt = mutableListOf<ModeData>()

    private var adapte_jy: QuickAdapter<ModeData>? = null
    private var adapte_wt: QuickAdapter<ModeData>? = null
    private var adapte_zt: QuickAdapter<ModeData>? = null

    private var onCommitClickListener: OnCommitClickListener? = null

    /**
     * The defaults equal the value of the first item added to each list in setGridView, so that
     * item starts checked.
     */
    var wt_zt:String = "0"
    var jy_zt:String = "-1"
    var zt_zt:String = "0"

    /**
     * These stay empty until set_adapte_* runs or a grid binds its checked row.
     */
    var wt_zt_name:String = ""
    var jy_zt_name:String = ""
    var zt_zt_name:String = ""

    constructor(context: Context?) : super() {
        initView(context, null, null)
    }

    constructor(context: Context?, anchorView: View?) : super() {
        initView(context, anchorView, null)
    }

    constructor(context: Context?, anchorView: View?, dialogHeight: Int?) : super() {
        initView(context, anchorView, dialogHeight)
    }

    /**
     * 初始化
     */
    fun initView(context: Context?, anchorView_ls: View?, dialogHeight_ls: Int?){
        this.mContext = context
        this.anchorView = anchorView_ls
        this.dialogHeight = dialogHeight_ls
        // Inflating with a null root drops the root's layout params, so the popup sets the width
        // and height itself below.
        this.mView = LayoutInflater.from(mContext).inflate(R.layout.trans_dialog_screen, null)

        mView?.let {
            btn_cancel = it.findViewById(R.id.btn_screen_cancel)
            btn_commit = it.findViewById(R.id.btn_screen_commit)
            screen_bg = it.findViewById(R.id.ll_screen_bg)
            screen_close = it.findViewById(R.id.img_screen_close)
        }

        btn_cancel?.setOnClickListener(this)
        btn_commit?.setOnClickListener(this)
        screen_bg?.setOnClickListener(this)
        screen_close?.setOnClickListener(this)


        setGridView()


        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)   //设置宽度填充屏幕
        // A null height wraps the content. Any given number is used as the exact height.
        if (dialogHeight == null) {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)   //设置高度自适应
        }else {
            dialogHeight?.let {
                setHeight(it)
            }
        }
        setContentView(mView)  //设置显示视图
        setOutsideTouchable(true)   //设置外部点击关闭
    }

    /**
     * Every close path, including all the branches in onClick, comes through here, so the exit
     * animation is set on each dismissal.
     */
    override fun dismiss() {
        setAnimationStyle(R.anim.out_right)
        super.dismiss()
    }

    fun show(){
        setAnimationStyle(R.anim.in_right)

        // Without an anchor, the popup shows at the top of the activity's window.
        this.anchorView?.apply {
            showAsDropDown(this)
        }?: also {
            // mContext must be an Activity on this path, because any other Context fails the cast.
            showAtLocation((mContext as Activity).window.decorView, Gravity.TOP, 0, 0)
        }

    }

    /**
     * Cancel does not undo radio taps, because wt_zt, jy_zt and zt_zt already hold the tapped
     * values and keep them for the next show.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_screen_cancel,
            R.id.img_screen_close,
            R.id.ll_screen_bg -> {
                dismiss()
            }

            R.id.btn_screen_commit -> {
                dismiss()
                set_record_type()
            }

        }
    }

    /**
     * Scans the whole list, since return@forEach only skips to the next element. With duplicate
     * values the last match's key wins, and with no match the result is "".
     */
    fun getKeyNmae(modeData:List<ModeData>, mode_value:String):String {
        var key_ls = ""
        modeData?.let {
            it.forEach {
                if (it.value == mode_value){
                    key_ls = it.key
                    return@forEach
                }
            }
        }
        return key_ls
    }

    /**
     * The mapping is: recordType 0 with lever gives "2", 0 without lever gives "0", and any other
     * recordType gives "1" whatever the flag. For example, (1, true) gives "1", and (0, true)
     * gives "2".
     */
    fun set_record_type(recordType:Int, is_lever:Boolean){
        var record_type = "1"
        if (recordType == 0 && is_lever){
            record_type = "2"
        }else if (recordType == 0 && !is_lever){
            record_type = "0"
        }

        // Passes the current jy_zt and zt_zt back in, so only the wt selection changes, but all
        // three names are recomputed.
        setGridView_zt(record_type,jy_zt,zt_zt)

        set_record_type_name()
    }

    /**
     * 设置当前选中情况
     */
    fun set_record_type(){
        // Inverts the overload above: "0" gives (0, false), "1" gives (1, false), and any other
        // string gives (0, true). Feeding the result back gives the same wt_zt.
        var record_type = 0
        var is_lever = false
        if (wt_zt == "0"){
            record_type = 0
            is_lever = false
        }else if (wt_zt == "1"){
            record_type = 1
            is_lever = false
        }else {
            record_type = 0
            is_lever = true
        }

        // Names are sent before the values. They are whatever the last lookup or grid bind left.
        set_record_type_name()

        onCommitClickListener?.let { listener ->
            listener.onClickListener(record_type, is_lever, jy_zt.toIntOrNull() ?: -1, zt_zt.toIntOrNull() ?: 0)
        }
    }

    /**
     * 设置选中情况
     */
    fun set_record_type_name(){

        onCommitClickListener?.let { listener ->
            listener.onSetName(wt_zt_name, jy_zt_name, zt_zt_name)
        }
    }

    /**
     * 设置选中情况
     */
    fun setGridView_zt(wt_zt:String, jy_zt:String, zt_zt:String){
        // The parameters shadow the fields, and each set_adapte_* call writes its field.
        set_adapte_wt(wt_zt)
        set_adapte_jy(jy_zt)
        set_adapte_zt(zt_zt)
    }

    fun set_adapte_wt(wt_zt_ls:String){
        wt_zt = wt_zt_ls
        // Looks the name up directly, so it is correct even before the grid draws. An unknown
        // value leaves the name as "" and no radio checked.
        wt_zt_name = getKeyNmae(modeData_wt, wt_zt)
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
     * Called once from initView. A second call would append every option again.
     */
    fun setGridView() {
        mView?.let {
            gridview_wt = it.findViewById(R.id.gridview_wtlx)
            gridview_jy = it.findViewById(R.id.gridview_jylx)
            gridview_zt = it.findViewById(R.id.gridview_wtzt)
        }

        modeData_wt.add(ModeData(Tools.getString(R.string.trans_wtlx_xj), "0"))
        modeData_wt.add(ModeData(Tools.getString(R.string.trans_wtlx_jh), "1"))
        modeData_wt.add(ModeData(Tools.getString(R.string.trans_wtlx_gg), "2"))

        // "-1" comes first so that it matches the default jy_zt.
        modeData_jy.add(ModeData(Tools.getString(R.string.trans_jylx_qb), "-1"))
        modeData_jy.add(ModeData(Tools.getString(R.string.trans_jylx_mr), "1"))
        modeData_jy.add(ModeData(Tools.getString(R.string.trans_jylx_mc), "0"))

        // This first entry reuses the string of the jy list's first entry but carries the value
        // "0", the default of zt_zt.
        modeData_zt.add(ModeData(Tools.getString(R.string.trans_jylx_qb), "0"))
        modeData_zt.add(ModeData(Tools.getString(R.string.trans_yqx), "1"))
        modeData_zt.add(ModeData(Tools.getString(R.string.trans_ywc), "2"))
        modeData_zt.add(ModeData(Tools.getString(R.string.trans_dcj), "3"))

        adapte_wt = object : QuickAdapter<ModeData>(mContext, R.layout.trans_entrust_grid_item, modeData_wt) {
            override fun convert(helper: BaseAdapterHelper, item: ModeData) {
                val radioButton = helper.view.findViewById<RadioButton>(R.id.radio_button)
                val key = item.key
                val value = item.value
                try {
                    radioButton?.apply {
                        setText(key)
                        if (value == wt_zt){
                            // The name follows the value only here, when the checked row is bound,
                            // because the tap handler sets just the value.
                            wt_zt_name = key
                            setChecked(true)
                        }else {
                            setChecked(false)
                        }
                    }
                }catch (e: Exception){
                }
                radioButton.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(it: View?) {
                        // The radios sit in separate grid cells with no shared group, so rebinding
                        // every row is what keeps exactly one checked.
                        wt_zt = value
                        notifyDataSetChanged()
                    }
                })
            }
        }

        adapte_jy = object : QuickAdapter<ModeData>(mContext, R.layout.trans_entrust_grid_item, modeData_jy) {
            override fun convert(helper: BaseAdapterHelper, item: ModeData) {
                val radioButton = helper.view.findViewById<RadioButton>(R.id.radio_button)
                val key = item.key
                val value = item.value
                try {
                    radioButton?.apply {
                        setText(key)
                        if (value == jy_zt){
                            jy_zt_name = key
                            setChecked(true)
                        }else {
                            setChecked(false)
                        }
                    }
                }catch (e: Exception){
                }
                radioButton.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(it: View?) {
                        // Same single-choice rule as the wt grid, applied to jy_zt.
                        jy_zt = value
                        notifyDataSetChanged()
                    }
                })
            }
        }

        adapte_zt = object : QuickAdapter<ModeData>(mContext, R.layout.trans_entrust_grid_item, modeData_zt) {
            override fun convert(helper: BaseAdapterHelper, item: ModeData) {
                val radioButton = helper.view.findViewById<RadioButton>(R.id.radio_button)
                val key = item.key
                val value = item.value
                try {
                    radioButton?.apply {
                        setText(key)
                        if (value == zt_zt){
                            zt_zt_name = key
                            setChecked(true)
                        }else {
                            setChecked(false)
                        }
                    }
                }catch (e: Exception){
                }
                radioButton.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(it: View?) {
                        // Same single-choice rule, applied to zt_zt.
                        zt_zt = value
                        notifyDataSetChanged()
                    }
                })
            }
        }

        // A grid missing from the layout stays null and is skipped, leaving that list unshown.
        gridview_wt?.apply {
            adapter = adapte_wt
        }

        gridview_jy?.apply {
            adapter = adapte_jy
        }

        gridview_zt?.apply {
            adapter = adapte_zt
        }

    }



    /**
     *  设置选中后监听
     */
    fun setOnCommitClickListener( onCommitClickListener: OnCommitClickListener?) {
        // With a null listener, commit only dismisses and both callbacks are skipped.
        this.onCommitClickListener = onCommitClickListener
    }


    interface OnCommitClickListener {

        /**
         * Receives the mapped wt selection plus jy_zt and zt_zt parsed to Int.
         */
        fun onClickListener(recordType:Int, is_lever:Boolean, buysell_type:Int, trans_status:Int)

        /**
         * Receives the three display names in wt, jy, zt order.
         */
        fun onSetName(wtlx:String, jylx:String, wtzt:String)
    }
}
