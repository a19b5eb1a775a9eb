/*
 * Empty layer between BaseActivity and MainActivity that adds no members.
 */
package com.synerel.sibi.activity;

public class MainLogic extends BaseActivity {
}
