/*
 * Serializable bean for one organization login: the org ID, the IP address and the time, plus the
 * org's mobile number for display.
 */
package com.selratra.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 机构登录日志
 */
public class OrgLoginLog implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer orgLoginLogId;
	private Integer orgId;
	private String mobile;	// 查询时取自机构
	/**
	 * Stored as given; no address format is checked.
	 */
	private String ip;
	private Date createTime;

	public OrgLoginLog() {
	}

	/**
	 * Sets only orgId and ip; orgLoginLogId, mobile and createTime stay null until set.
	 */
	public OrgLoginLog(Integer orgId, String ip) {
		this.orgId = orgId;
		this.ip = ip;
	}

	public Integer getOrgLoginLogId() {
		return orgLoginLogId;
	}

	public void setOrgLoginLogId(Integer orgLoginLogId) {
		this.orgLoginLogId = orgLoginLogId;
	}

	public Integer getOrgId() {
		return orgId;
	}

	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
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
