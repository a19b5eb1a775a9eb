/*
 * Holds three strings, the content, its reply and the submit date, with getters and setters; the
 * date stays text, so ordering by it is by characters unless parsed first.
 */
package com.synerel.sibi.entity;

public class UserOpinion {
    private String content;
    private String reply;
    private String submitDate;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }
}
