/*
 * Holds two strings, id and name, set together by the two-argument constructor or one at a time by
 * the setters; the no-argument constructor leaves both null.
 */
package com.synerel.sibi.entity;

/**
 * An id and its label, for a list of choices.
 */
public class TransMarketDepth {
    public TransMarketDepth() {
    }

    public TransMarketDepth(String id, String name) {
        this.id = id;
        this.name = name;
    }

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
