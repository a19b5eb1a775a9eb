/*
 * Callback contract that lets a list view bind row views by position, fetch one page of data by
 * page index and page size, and react to row clicks.
 */
package com.synerel.sibi.view.listview;

import android.view.View;
import android.widget.AdapterView;

import com.synerel.sibi.entity.PageData;

public interface ListViewListener {
    /* 页数据适配 */
    void setItemView(View convertView, int position);

    /* 获取页数据 */
    PageData getPageData(int pageIndex, int pageSize);

    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
