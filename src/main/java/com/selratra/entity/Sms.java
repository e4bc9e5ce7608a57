/*
 * Serializable outbox row for a text message to one mobile number. Main lists such rows, sends
 * each one, and reports the outcome by smsId.
 */
package com.selratra.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 待发送的短信（发件箱）
 */
public class Sms implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer smsId;
	private String mobile;
	private String message;
	/**
	 * An Integer whose values are not defined in this class; the sending loop in Main never reads
	 * it.
	 */
	private Integer status;
	private Date createTime;

	public Sms() {
	}

	/**
	 * Sets only mobile and message; smsId, status and createTime stay null until assigned.
	 */
	public Sms(String mobile, String message) {
		this.mobile = mobile;
		this.message = message;
	}

	public Integer getSmsId() {
		return smsId;
	}

	public void setSmsId(Integer smsId) {
		this.smsId = smsId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
