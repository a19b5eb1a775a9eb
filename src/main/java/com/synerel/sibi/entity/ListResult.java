/*
 * Wrapper for an AppWorldIp list, which starts empty so it can be iterated before any setter runs;
 * toString prints it.
 */
package com.synerel.sibi.entity;

import java.util.ArrayList;
import java.util.List;

public class ListResult {
    private List<AppWorldIp> worlipList = new ArrayList<>();

    public List<AppWorldIp> getWorlipList() {
        return worlipList;
    }

    public void setWorlipList(List<AppWorldIp> worlipList) {
        this.worlipList = worlipList;
    }

    @Override
    public String toString() {
        return "ListResult{" +
                "worlipList=" + worlipList +
                '}';
    }
}
