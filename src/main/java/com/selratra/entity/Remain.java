/*
 * Serializable bean for one launch record, keyed by a device ID string and an account ID, with the
 * time of the launch.
 */
package com.selratra.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 留存记录：设备或账号的一次启动
 */
public class Remain implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer remainId;
	private String deviceId;
	/**
	 * Boxed, so it can be null; the class does not require both keys to be set.
	 */
	private Integer accountId;
	/**
	 * Null until set; nothing in this class stamps it.
	 */
	private Date createTime;

	public Remain() {
	}

	public Integer getRemainId() {
		return remainId;
	}

	public void setRemainId(Integer remainId) {
		this.remainId = remainId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public Integer getAccountId() {
		return accountId;
	}

	public void setAccountId(Integer accountId) {
		this.accountId = accountId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
