/*
 * Pairs a display name with an int language code. The no-argument constructor leaves name null and
 * language 0, and the two-argument one sets both.
 */
package com.synerel.sibi.entity;

public class LanguageData {
    public LanguageData() {
    }

    public LanguageData(String name, int language) {
        this.name = name;
        this.language = language;
    }

    private String name;
    private int language;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }
}
