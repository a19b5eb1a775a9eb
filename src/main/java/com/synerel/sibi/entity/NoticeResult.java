package com.synerel.sibi.entity;

import java.io.Serializable;
import java.util.List;

public class NoticeResult implements Serializable {
	private int allNotifyNum;
	/**
	 * These public fields are read and written directly as well as through getters; the misspelled
	 * names must stay as they are while the data is mapped by field name.
	 */
	public int systemNotfyNnm;
	public String systemNotfySubtitle;
	public int publicNoticeNum;
	public String publicNoticeSubtitle;
	public int activiryCenterNum;
	public String activiryCenterSubtitle;
	private NoticeMap notifyMap;
	private Notice notifyDetail;

	/**
	 * Returns null when no map was received, not an empty list, so callers must check.
	 */
	public List<Notice> getNotifyList(){
		if(null != notifyMap){
			return notifyMap.getNotifyList();
		}
		return null;
	}
	/**
	 * @return the notifyDetail
	 */
	public Notice getNotifyDetail() {
		return notifyDetail;
	}

	/**
	 * @param notifyDetail the notifyDetail to set
	 */
	public void setNotifyDetail(Notice notifyDetail) {
		this.notifyDetail = notifyDetail;
	}

	/**
	 * @return the allNotifyNum, or the sum of the single counts when it is 0
	 */
	public int getAllNotifyNum() {
		// A zero total is treated as not supplied and replaced by the sum of the three counts,
		// e.g. 2 + 3 + 1 gives 6; an actual total of zero also takes this path.
		return 0 == allNotifyNum?systemNotfyNnm+publicNoticeNum+activiryCenterNum:allNotifyNum;
	}

	/**
	 * @param allNotifyNum the allNotifyNum to set
	 */
	public void setAllNotifyNum(int allNotifyNum) {
		this.allNotifyNum = allNotifyNum;
	}

	/**
	 * @return the publicNoticeNum
	 */
	public int getPublicNoticeNum() {
		return publicNoticeNum;
	}

	/**
	 * @param publicNoticeNum the publicNoticeNum to set
	 */
	public void setPublicNoticeNum(int publicNoticeNum) {
		this.publicNoticeNum = publicNoticeNum;
	}

	/**
	 * @return the systemNotfyNnm
	 */
	public int getSystemNotfyNnm() {
		return systemNotfyNnm;
	}

	/**
	 * @param systemNotfyNnm the systemNotfyNnm to set
	 */
	public void setSystemNotfyNnm(int systemNotfyNnm) {
		this.systemNotfyNnm = systemNotfyNnm;
	}

	/**
	 * @return the activiryCenterNum
	 */
	public int getActiviryCenterNum() {
		return activiryCenterNum;
	}

	/**
	 * @param activiryCenterNum the activiryCenterNum to set
	 */
	public void setActiviryCenterNum(int activiryCenterNum) {
		this.activiryCenterNum = activiryCenterNum;
	}

	/**
	 * @return the notifyMap
	 */
	public NoticeMap getNotifyMap() {
		return notifyMap;
	}

	/**
	 * @param notifyMap the notifyMap to set
	 */
	public void setNotifyMap(NoticeMap notifyMap) {
		this.notifyMap = notifyMap;
	}

	public String toString() {
		StringBuffer str = new StringBuffer();
		str.append("allNotifyNum=");
		str.append(allNotifyNum);
		str.append(",publicNoticeNum=");
		str.append(publicNoticeNum);
		str.append(",systemNotfyNnm=");
		str.append(systemNotfyNnm);
		str.append(",activiryCenterNum=");
		str.append(activiryCenterNum);
		if (null != notifyMap) {
			// The label reads notifyDetail although the value printed is the notice map.
			str.append(",notifyDetail=");
			str.append(notifyMap.toString());
		}
		return str.toString();
	}
}
