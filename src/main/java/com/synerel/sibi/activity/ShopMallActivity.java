package com.synerel.sibi.activity;

/**
 * 商城 / 社区 / 游戏 of the home page: a web page titled by the "title" extra (its page from the "url" extra).
 */
public class ShopMallActivity extends WebActivity {
}
