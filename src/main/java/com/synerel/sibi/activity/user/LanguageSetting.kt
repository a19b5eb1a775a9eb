/*
 * Lets the user pick the app language from a list and applies it after confirmation. language1
 * holds the language active when the screen opened, and language2 holds the pending choice.
 * Tapping a row updates language2 and redraws the list so the checkmark moves. Confirming saves
 * language2 and posts an event. When getMessage later receives that event, it applies the
 * language, closes every activity and reopens the main screen.
 */
package com.synerel.sibi.activity.user

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.joanzapata.android.BaseAdapterHelper
import com.joanzapata.android.QuickAdapter
import com.synerel.sibi.R
import com.synerel.sibi.activity.BaseKotlin
import com.synerel.sibi.common.AppManager
import com.synerel.sibi.entity.LanguageData
import com.synerel.sibi.tool.ChangeLanguageHelper
import com.synerel.sibi.tool.EventBusUtils
import com.synerel.sibi.ui.UIHelper

/**
 * 语言设置界面
 */

class LanguageSetting : BaseKotlin() {

    private var context: Activity? = null
    private var quickAdapter: QuickAdapter<LanguageData>? = null
    /**
     * language1 is only read to seed language2 in initData.
     */
    private var language1: Int? = null
    internal var language2: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_language_setting)
        context = this
        initData()
        initView()
    }

    override fun initData() {
        language1 = ChangeLanguageHelper.getAppLanguage()
        // Seeding language2 with the current language makes that language appear checked before
        // the user taps anything.
        language2 = language1//默认选中
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        setHeaderTitle(getString(R.string.user_yysz))
        setFrontTitle(getString(R.string.user_wc))

        // convert runs for each visible row on every redraw and reads language2 at that moment, so
        // the row views never hold selection state of their own.
        quickAdapter = object : QuickAdapter<LanguageData>(context, R.layout.user_language_item, ChangeLanguageHelper.getLanguages()) {
            override fun convert(helper: BaseAdapterHelper, item: LanguageData) {
                helper.setText(R.id.tv_name, item.getName())
                //选中
                helper.setVisible(R.id.img_sfxz, language2 == item.getLanguage())
                helper.setOnClickListener(R.id.ll_language_item, View.OnClickListener { _ ->
                    language2 = item.getLanguage()
                    // notifyDataSetChanged re-runs convert for all rows, which hides the old
                    // checkmark and shows the new one.
                    quickAdapter?.notifyDataSetChanged()
                })
            }
        }
        findViewById<ListView>(R.id.listview).adapter = quickAdapter
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            // Confirming does not restart anything here. It stores the choice and broadcasts an
            // event, and the restart happens in getMessage when that event is delivered. If
            // language2 is null, nothing is stored but the event is still posted.
            R.id.tv_right_text -> {
                if (language2 != null)
                    ChangeLanguageHelper.setAppLanguage(language2!!)
                EventBusUtils.changeAppLanguage()
            }
            // Back closes the screen without saving, so a pending language2 is discarded.
            R.id.iv_back -> finish()
        }
    }

    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        if (EventBusUtils.isAPP_LANGUAGE(msg)) {
            // The order matters: the new language is applied first, then all activities are
            // finished, then the main activity is started again in that language.
            ChangeLanguageHelper.changeLanguage()
            AppManager.getAppManager().finishAllActivity()
            UIHelper.showMainActivity(this)
        }
    }
}
