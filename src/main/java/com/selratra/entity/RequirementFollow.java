/*
 * Serializable bean recording that one account follows one requirement, with both referenced by
 * integer id and a creation time.
 */
package com.selratra.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 需求关注
 */
public class RequirementFollow implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The same kind of id that Requirement exposes through requirementFollowId when the viewing
	 * account has followed it.
	 */
	private Integer requirementFollowId;
	private Integer requirementId;
	/**
	 * No uniqueness of the requirement and account pair is enforced in this class.
	 */
	private Integer accountId;
	private Date createTime;

	public RequirementFollow() {
	}

	public Integer getRequirementFollowId() {
		return requirementFollowId;
	}

	public void setRequirementFollowId(Integer requirementFollowId) {
		this.requirementFollowId = requirementFollowId;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
