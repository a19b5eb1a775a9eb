package com.synerel.sibi.entity;

import java.util.List;

public class NoticeMap {
	private int pageIndex;
	private int pageSize;
	private int totalAmount;
	private List<Notice> notifyList;

	/**
	 * @return the pageIndex
	 */
	public int getPageIndex() {
		return pageIndex;
	}

	/**
	 * @param pageIndex the pageIndex to set
	 */
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	/**
	 * @return the pageSize
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * @param pageSize the pageSize to set
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * @return the totalAmount
	 */
	public int getTotalAmount() {
		return totalAmount;
	}

	/**
	 * @param totalAmount the totalAmount to set
	 */
	public void setTotalAmount(int totalAmount) {
		this.totalAmount = totalAmount;
	}

	/**
	 * @return the notifyList
	 */
	public List<Notice> getNotifyList() {
		return notifyList;
	}

	/**
	 * @param notifyList the notifyList to set
	 */
	public void setNotifyList(List<Notice> notifyList) {
		this.notifyList = notifyList;
	}
	
	/**
	 * Compares the page index with totalAmount, so it is true only when totalAmount counts pages
	 * rather than items.
	 */
	public boolean isLastPage() {
		return pageIndex >= totalAmount;
	}

	public String toString() {
		StringBuffer str = new StringBuffer();
		str.append("pageIndex=");
		str.append(pageIndex);
		str.append(",pageSize=");
		str.append(pageSize);
		str.append(",totalAmount=");
		str.append(totalAmount);
		// The list is printed only when present; each element uses Notice.toString.
		if (null != notifyList) {
			str.append(",notifyDetail=");
			str.append(notifyList.toString());
		}
		return str.toString();
	}
}
