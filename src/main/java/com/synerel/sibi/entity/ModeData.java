package com.synerel.sibi.entity;

/**
 * A key and its value, such as a label and the code it stands for.
 */
public class ModeData {
    /**
     * SysConfigData declares no constructor, so its implicit one calls this. Removing this
     * constructor breaks that subclass.
     */
    public ModeData() {
    }

    public ModeData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
