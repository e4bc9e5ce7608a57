/*
 * One admin login event, holding the admin id, the source IP and the time, with a username field
 * for display.
 */
package com.selratra.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 管理员登录日志
 */
public class AdminLoginLog implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer adminLoginLogId;
	/**
	 * Points to Admin.adminId.
	 */
	private Integer adminId;
	private String username;	// 查询时取自管理员
	private String ip;
	private Date createTime;

	public AdminLoginLog() {
	}

	/**
	 * Fills only the two values known at login; the log id, username and createTime stay null.
	 */
	public AdminLoginLog(Integer adminId, String ip) {
		this.adminId = adminId;
		this.ip = ip;
	}

	public Integer getAdminLoginLogId() {
		return adminLoginLogId;
	}

	public void setAdminLoginLogId(Integer adminLoginLogId) {
		this.adminLoginLogId = adminLoginLogId;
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

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
