/*
 * Serializable bean recording one device: its device ID string, the account linked to it, and the
 * model, system and app versions it reports. None of the accessors check their values.
 */
package com.selratra.entity;

import java.io.Serializable;

/**
 * 设备记录，按 deviceId 保存
 */
public class Equipment implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer equipmentId;
	/**
	 * A string key, separate from the numeric equipmentId; the class does not enforce its
	 * uniqueness.
	 */
	private String deviceId;
	/**
	 * Boxed, so it can be null; nothing here requires it to be set.
	 */
	private Integer accountId;
	private String model;
	private String systemVersion;
	private String appVersion;

	public Equipment() {
	}

	public Integer getEquipmentId() {
		return equipmentId;
	}

	public void setEquipmentId(Integer equipmentId) {
		this.equipmentId = equipmentId;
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

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getSystemVersion() {
		return systemVersion;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
}
