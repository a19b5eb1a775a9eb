/*
 * Collects paged list results with a record count and a public isError flag. addList can append
 * further pages to the same list.
 */
package com.synerel.sibi.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取分页数据结果
 */
public class PageData {

    private List list = new ArrayList();
    private int recordCount;
    public boolean isError = false;


    public PageData() {
    }

    public List getList() {
        return list;
    }

    public boolean addList(List list){
      return  this.list.addAll(list);
    }

    public void setList(List list) {
        this.list = list;
    }

    public int getRecordCount() {
        // A recordCount of 0 falls back to the list size. For example, a count of 0 with 5 items
        // gives 5.
        if (recordCount == 0 && list != null) return list.size();
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }



    /**
     * Stops at 0, so the count never goes negative.
     */
    public void decreaseRecordCount() {
        if (recordCount > 0) {
            recordCount--;
        }
    }

}
