/*
 * Plain data holder for one key/value entry that can also carry a type, name, image link or local
 * image file, tag and numeric id.
 */
package com.synerel.sibi.entity;

import com.fentera.zbt.http.bean.BaseModel;

import java.io.File;

public class MapType extends BaseModel {

	/** 类型 币信 */
	public static final int TYPE_COIN = 1;
	/** 类型 账单 */
	public static final int TYPE_BILL = 2;
	public String key;
	public String value;
	public String type;
	public String name;
	public String imgUrl;
	public File imgFile;
	public String tag;
	public int id;

	public MapType() {
	}

	public MapType(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
