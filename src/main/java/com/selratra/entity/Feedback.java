/*
 * Serializable bean for one feedback entry: the submitting account, its text, a contact string and
 * the creation time, exposed through plain getters and setters.
 */
package com.selratra.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 意见反馈
 */
public class Feedback implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer feedbackId;
	/**
	 * A boxed Integer, so it may stay null; nothing checks that it matches an existing account.
	 */
	private Integer accountId;
	private String content;
	private String contact; // 联系方式
	/**
	 * This class never fills it, so it stays null until set.
	 */
	private Date createTime;

	public Feedback() {
	}

	public Integer getFeedbackId() {
		return feedbackId;
	}

	public void setFeedbackId(Integer feedbackId) {
		this.feedbackId = feedbackId;
	}

	public Integer getAccountId() {
		return accountId;
	}

	public void setAccountId(Integer accountId) {
		this.accountId = accountId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
