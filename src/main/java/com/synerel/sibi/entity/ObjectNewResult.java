package com.synerel.sibi.entity;

/**
 * The worldIpList field starts as an empty AppWorldIp, so the getter returns non-null unless the
 * setter was given null.
 */
public class ObjectNewResult{

	private AppWorldIp worldIpList = new AppWorldIp(); 

	/**
	 * @return the worldIpList
	 */
	public AppWorldIp getWorldIpList() {
		return worldIpList;
	}

	/**
	 * @param worldIpList the worldIpList to set
	 */
	public void setWorldIpList(AppWorldIp worldIpList) {
		this.worldIpList = worldIpList;
	}

	@Override
	public String toString() {
		return "ObjectNewResult{" +
				"worldIpList=" + worldIpList +
				'}';
	}
}
