/*
 * A popup window that shows a list of strings through a NormalSpinerAdapter and reports which row
 * was tapped. The constructor builds the content view and the list, and it installs a default
 * adapter. Callers may swap the adapter with setAdatper, fill it with refreshData and register an
 * IOnItemSelectListener. A tap closes the popup and then passes the row position to that listener.
 */
package com.synerel.sibi.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.ListView
import android.widget.PopupWindow
import com.synerel.sibi.R
import com.synerel.sibi.adapters.NormalSpinerAdapter

class SpinerPopWindow(private val mContext: Context) : PopupWindow(mContext), OnItemClickListener {

    /**
     * Starts as the default adapter created in init and is replaced by setAdatper, so refreshData
     * always feeds whichever adapter the list currently shows.
     */
    private var mAdapter: NormalSpinerAdapter? = null
    private var mItemSelectListener: IOnItemSelectListener? = null
    private var mListView: ListView? = null

    init {
        // Runs during construction, so mListView and mAdapter are set before setAdatper or
        // refreshData dereference them with !!.
        init()
    }

    fun setAdatper(adapter: NormalSpinerAdapter) {
        this.mAdapter = adapter
        mListView!!.adapter = mAdapter
    }

    fun setItemListener(listener: IOnItemSelectListener) {
        this.mItemSelectListener = listener
    }

    private fun init() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.spiner_window_layout, null)
        contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true

        mListView = view.findViewById<View>(R.id.spiner_list_item) as ListView
        mAdapter = NormalSpinerAdapter(mContext)
        mListView!!.adapter = mAdapter
        mListView!!.onItemClickListener = this
    }

    fun refreshData(list: List<String>?, selIndex: Int) {
        // Skips the refresh only when list is null or selIndex is exactly -1, leaving the old rows
        // in place; other negative indexes are passed through.
        if (list != null && selIndex != -1) {
            mAdapter!!.refreshData(list, selIndex)
        }
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, pos: Int, id: Long) {
        // The popup closes before the listener runs, and with no listener a tap only closes it.
        dismiss()
        if (mItemSelectListener != null) {
            mItemSelectListener!!.onItemClick(pos)
        }
    }

    interface IOnItemSelectListener {
        fun onItemClick(pos: Int)
    }
}
