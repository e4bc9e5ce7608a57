/*
 * Serializable data holder for one submitted requirement, filled and read only through its paired
 * getters and setters. Links to its submitter, organisation and industry are kept as integer ids
 * rather than object references, so resolving them is up to the caller. The comment and follow
 * counters are stored values, and nothing here recomputes them.
 */
package com.selratra.entity;

import com.selratra.consts.RequirementStatus;

import java.io.Serializable;
import java.util.Date;

/**
 * 需求
 */
public class Requirement implements Serializable {

	/**
	 * Kept at 1 so serialized instances stay readable across builds; Java serialization rejects a
	 * stream whose value differs.
	 */
	private static final long serialVersionUID = 1L;

	private Integer requirementId;
	private Integer accountId;	// 匿名提交时为 0
	private Integer orgId;
	private Integer requirementIndustryId;
	private String description;
	private String previewUrls;
	/**
	 * Typed as the RequirementStatus enum, so only its constants or null can be stored.
	 */
	private RequirementStatus status;
	private String rejectReason;
	/**
	 * Boxed Integer, so an unset progress is null and distinct from 0; no range is enforced here.
	 */
	private Integer developProgress;
	private Integer commentCount;
	private Integer followCount;
	/**
	 * The getter returns this same Date instance, so a caller that changes it also changes the
	 * entity.
	 */
	private Date createTime;
	private Integer requirementFollowId;	// 当前账号关注时的关注 id

	/**
	 * Leaves every field null, including the counters, which read as null rather than 0 until set.
	 */
	public Requirement() {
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

	public Integer getOrgId() {
		return orgId;
	}

	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}

	public Integer getRequirementIndustryId() {
		return requirementIndustryId;
	}

	public void setRequirementIndustryId(Integer requirementIndustryId) {
		this.requirementIndustryId = requirementIndustryId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPreviewUrls() {
		return previewUrls;
	}

	public void setPreviewUrls(String previewUrls) {
		this.previewUrls = previewUrls;
	}

	public RequirementStatus getStatus() {
		return status;
	}

	public void setStatus(RequirementStatus status) {
		this.status = status;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	public Integer getDevelopProgress() {
		return developProgress;
	}

	public void setDevelopProgress(Integer developProgress) {
		this.developProgress = developProgress;
	}

	public Integer getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	public Integer getFollowCount() {
		return followCount;
	}

	public void setFollowCount(Integer followCount) {
		this.followCount = followCount;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getRequirementFollowId() {
		return requirementFollowId;
	}

	public void setRequirementFollowId(Integer requirementFollowId) {
		this.requirementFollowId = requirementFollowId;
	}
}
