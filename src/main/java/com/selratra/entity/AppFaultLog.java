/*
 * Records a fault on an app as entered by an admin: which admin, which app, a description and the
 * time.
 */
package com.selratra.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 应用故障日志
 */
public class AppFaultLog implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer appFaultLogId;
	/**
	 * Points to Admin.adminId.
	 */
	private Integer adminId;
	private String username;	// 查询时取自管理员
	/**
	 * Points to App.appId.
	 */
	private Integer appId;
	private String description;
	private Date createTime;

	public AppFaultLog() {
	}

	/**
	 * Takes the three values known when the fault is reported; the log id, username and createTime
	 * stay null.
	 */
	public AppFaultLog(Integer adminId, Integer appId, String description) {
		this.adminId = adminId;
		this.appId = appId;
		this.description = description;
	}

	public Integer getAppFaultLogId() {
		return appFaultLogId;
	}

	public void setAppFaultLogId(Integer appFaultLogId) {
		this.appFaultLogId = appFaultLogId;
	}

	public Integer getAdminId() {
		return adminId;
	}

	public void setAdminId(Integer adminId) {
		this.adminId = adminId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Integer getAppId() {
		return appId;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
