/*
 * Serializable bean for an outgoing mail: recipient, subject, body, status and creation time. The
 * three-argument constructor fills in only the message text and leaves ID, status and time null
 * for whoever stores or sends the mail.
 */
package com.selratra.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 待发送的邮件（发件箱）
 */
public class Email implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer emailId;
	private String to;
	private String subject;
	private String content;
	/**
	 * A raw Integer; no status codes are defined here, and it stays null until set.
	 */
	private Integer status;
	private Date createTime;

	public Email() {
	}

	/**
	 * Leaves emailId, status and createTime null, so a caller must set them where they are needed.
	 */
	public Email(String to, String subject, String content) {
		this.to = to;
		this.subject = subject;
		this.content = content;
	}

	public Integer getEmailId() {
		return emailId;
	}

	public void setEmailId(Integer emailId) {
		this.emailId = emailId;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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
