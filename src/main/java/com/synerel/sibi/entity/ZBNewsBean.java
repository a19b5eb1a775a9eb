/*
 * The outer class holds nothing but a static nested class with one content string and its
 * accessors.
 */
package com.synerel.sibi.entity;

public class ZBNewsBean {
    public static class ZbnewsBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
