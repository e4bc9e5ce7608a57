/*
 * Serializable bean for one comment on a requirement, tied to the requirement and to its author by
 * integer ids only. Every field starts null from the no-argument constructor and is set through
 * the setters one at a time.
 */
package com.selratra.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 需求评论
 */
public class RequirementComment implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer requirementCommentId;
	/**
	 * Holds a Requirement.requirementId value; nothing here checks that such a requirement exists.
	 */
	private Integer requirementId;
	private Integer accountId;
	private String content;
	private Date createTime;

	public RequirementComment() {
	}

	public Integer getRequirementCommentId() {
		return requirementCommentId;
	}

	public void setRequirementCommentId(Integer requirementCommentId) {
		this.requirementCommentId = requirementCommentId;
	}

	public Integer getRequirementId() {
		return requirementId;
	}

	public void setRequirementId(Integer requirementId) {
		this.requirementId = requirementId;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
