package com.fentera.zbt.bean;

/**
 * An article of the help centre list (reply type of the "article" endpoint; no field is read).
 */
public class HelpListBean {
}
