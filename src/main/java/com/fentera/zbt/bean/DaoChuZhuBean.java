package com.fentera.zbt.bean;

/**
 * Argument of BuyNiuDialog.TrCallBack3 (no field is read).
 */
public class DaoChuZhuBean {
}
