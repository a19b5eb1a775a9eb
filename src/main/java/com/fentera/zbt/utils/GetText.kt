/*
 * Reads text, tags and string resources from Android views in a null-tolerant way, returning "" or
 * null instead of failing, and copies to or reads from the system clipboard with a toast. Resource
 * strings come from the AppContext instance, which copyText and pasteText also use for their toast
 * messages.
 */
package com.fentera.zbt.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.synerel.sibi.R
import com.fentera.zbt.AppContext

object GetText {

    private val TAG = "GetText"

    /**
     * 获取输入输入框的text,空即为""
     */
    fun getText(ob: View?): String {
        var str: String? = null
        // Both branches do the same thing since EditText extends TextView; any other view type or
        // null falls through to "".
        if (ob is EditText) {
            str = ob.text.toString()
        } else if (ob is TextView) {
            str = ob.text.toString()
        }
        if (str != null) {
            // Trims every character up to and including space, so control characters go as well.
            return str.trim { it <= ' ' }
        }
        return ""
    }

    /**
     * 根据btn或者tv获取tag
     */
    fun getTag(ob: View?): String {
        // A null view or null tag gives ""; a non-null tag must be a String or the cast throws.
        return ob?.tag as String? ?: ""
    }

    /**
     * 获取选中View的RadioButton的tag标识
     *
     * @param mView
     * @param radio_group
     */
    fun getRadioTag(mView: View?, radio_group: RadioGroup): Any? {
        var radio_button: RadioButton?
        var tag: Any? = null
        // When nothing is checked the id is -1, findViewById finds no view, and null is returned.
        radio_button = mView?.findViewById(radio_group.checkedRadioButtonId) as RadioButton?
        if (radio_button != null) {
            if (radio_button.tag != null) {
                tag = radio_button.tag
            }
        }
        return tag
    }

    /**
     * 获取选中View的RadioButton的tag标识
     *
     *
     * @param mActivity
     * @param radio_group
     */
    fun getRadioTag(mActivity: Activity?, radio_group: RadioGroup): Any? {
        var radio_button: RadioButton?
        var tag: Any? = null
        // Same lookup as above but searched from the activity's window.
        radio_button = mActivity?.findViewById(radio_group.checkedRadioButtonId) as RadioButton?
        if (radio_button != null) {
            if (radio_button.tag != null) {
                tag = radio_button.tag
            }
        }
        return tag
    }

    /**
     * 获取资源字符串
     */
    fun getResString(id: Int): String {
        try {
            var s = ""
            // Returns "" when the application instance is not yet set or the id lookup throws.
            val resources = AppContext.getInstance()?.resources
            if (resources != null) {
                val res_str: String?
                res_str = resources.getString(id)
                if (res_str != null) s = res_str
            }
            return s
        } catch (e: Exception) {
            return ""
        }

    }

    /**
     * 复制文本到粘贴板,并进行相应的提示
     *
     * @param context
     * @param copyString
     */
    fun copyText(context: Context, copyString: String) {
        val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces the whole clip with plain text; the success toast is shown even if setting it
        // did nothing.
        val mClipData = ClipData.newPlainText("Label", copyString)
        if (cmb != null) {
            cmb.primaryClip = mClipData
        }
        ToastUtils.toast(GetText.getResString(R.string.user_fzcg))
    }

    /**
     * 返回粘贴板复制内容
     *
     * @param context
     */
    fun pasteText(context: Context): String {
        try {
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            var copy_text = ""
            if (cmb != null) {
                // Leading and trailing whitespace is dropped before the empty check.
                copy_text = cmb.text.toString().trim { it <= ' ' }
            }
            // Only an empty result shows the failure toast; a thrown exception returns ""
            // silently.
            if (copy_text == "") {
                ToastUtils.toast(GetText.getResString(R.string.user_ztsb))
            }
            return copy_text
        } catch (e: Exception) {
            return ""
        }

    }


}
