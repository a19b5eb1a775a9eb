package com.synerel.sibi.activity;

/**
 * A block-explorer page: the web page of the "url" extra under the "title" extra.
 */
public class AreaQueryDetailActivity extends WebActivity {
}
