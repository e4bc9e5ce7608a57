/*
 * One row per App login, recording who logged in, with which app and system version, and where.
 * StatisticsActiveDao counts distinct accountId values in account_login_log over a day window, so
 * every login stored here can make that account count as active for the period.
 */
package com.selratra.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * App 账户登录日志
 */
public class AccountLoginLog implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer accountLoginLogId;
	private Integer accountId;
	/**
	 * Not set by the constructor; it stays null unless a setter or a query fills it.
	 */
	private String mobile;
	private String appVersion;
	private String systemVersion;
	private Double longitude;
	private Double latitude;
	/**
	 * Not set by the constructor. StatisticsActiveDao filters on the create_time column, so this
	 * time decides which activity windows the login falls into.
	 */
	private Date createTime;

	public AccountLoginLog() {
	}

	/**
	 * Its arguments match Account's accountId, appVersion, systemVersion, longitude and latitude;
	 * the log id, mobile and createTime stay null.
	 */
	public AccountLoginLog(Integer accountId, String appVersion, String systemVersion, Double longitude, Double latitude) {
		this.accountId = accountId;
		this.appVersion = appVersion;
		this.systemVersion = systemVersion;
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public Integer getAccountLoginLogId() {
		return accountLoginLogId;
	}

	public void setAccountLoginLogId(Integer accountLoginLogId) {
		this.accountLoginLogId = accountLoginLogId;
	}

	public Integer getAccountId() {
		return accountId;
	}

	public void setAccountId(Integer accountId) {
		this.accountId = accountId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getSystemVersion() {
		return systemVersion;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
