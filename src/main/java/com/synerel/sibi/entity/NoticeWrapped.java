/*
 * Wraps a possibly null Notice and reads its title, type and appParam, returning empty defaults
 * when no notice is held.
 */
package com.synerel.sibi.entity;

import android.os.Bundle;
import android.webkit.URLUtil;

import com.synerel.sibi.tool.Tools;

import java.io.Serializable;

public class NoticeWrapped implements Serializable{

	private Notice notice;

	public NoticeWrapped(Notice notice) {
		this.notice = notice;
	}

	public boolean isEmpty() {
		return null == notice;
	}

	public String getTitle() {
		return isEmpty() ? "" : notice.getNoticeTitle();
	}

	public int getType() {
		return isEmpty() ? 0 : notice.getType();
	}

	/**
	 * A network URL in appParam is stored whole under the key "url". Any other value is parsed by
	 * Tools.url2Bundle. Returns null when no notice is held.
	 */
	public Bundle geAppParam() {
		Bundle appParam = new Bundle();
		if (isEmpty()) {
			return null;
		} else if(URLUtil.isNetworkUrl(notice.getAppParam())){
			appParam.putString("url", notice.getAppParam());
			return appParam;
		}else{
			appParam.putAll(Tools.url2Bundle(notice.getAppParam()));
			return appParam;
		}
	}

	public String geAppParam(String key) {
		return geAppParam(key, "");
	}

	/**
	 * Rebuilds and reparses the whole Bundle on every call, and yields defaultValue for a missing
	 * key.
	 */
	public String geAppParam(String key, String defaultValue) {
		if (isEmpty()) {
			return defaultValue;
		} else {
			return geAppParam().getString(key, defaultValue);
		}
	}

	public Notice getNotice() {
		return notice;
	}

	public void setNotice(Notice notice) {
		this.notice = notice;
	}
}
