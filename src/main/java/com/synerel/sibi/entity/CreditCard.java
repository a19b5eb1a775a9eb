/*
 * Mirrors a bank-card recognition reply in three levels: an int ret, a Data holding item_list, and
 * Items that each carry one string in itemstring. ret is a primitive int, so an unset value reads
 * as 0, the success code, while data and item_list stay null until set.
 */
package com.synerel.sibi.entity;

import java.util.List;

/**
 * Reply of the bank-card recognition service; ret 0 is success.
 */
public class CreditCard {
    private int ret;
    private Data data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private List<Item> item_list;

        public List<Item> getItem_list() {
            return item_list;
        }

        public void setItem_list(List<Item> item_list) {
            this.item_list = item_list;
        }
    }

    public static class Item {
        private String itemstring;

        public String getItemstring() {
            return itemstring;
        }

        public void setItemstring(String itemstring) {
            this.itemstring = itemstring;
        }
    }
}
