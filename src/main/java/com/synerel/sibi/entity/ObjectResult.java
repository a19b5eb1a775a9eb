/*
 * A reply payload holding a user open id and an optional nested CoinData with title and content
 * text. CoinData stays null until set.
 */
package com.synerel.sibi.entity;

public class ObjectResult {
    private String userOpenId;
    private CoinData coinData;

    public String getUserOpenId() {
        return userOpenId;
    }

    public void setUserOpenId(String userOpenId) {
        this.userOpenId = userOpenId;
    }

    public CoinData getCoinData() {
        return coinData;
    }

    public void setCoinData(CoinData coinData) {
        this.coinData = coinData;
    }

    /**
     * Static, so an instance needs no enclosing ObjectResult, and a reflective parser can build
     * one through the default constructor.
     */
    public static class CoinData {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
