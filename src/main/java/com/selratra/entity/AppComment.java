/*
 * One bean serves two result shapes: a single comment by one account on one app, and a per-app
 * summary in which score becomes the average and count the number of comments. The app's icon,
 * name and orgName are carried along for display.
 */
package com.selratra.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 应用评论；按应用汇总时 score 为平均分、count 为评论数
 */
public class AppComment implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer appCommentId;
	private Integer appId;
	private Integer accountId;
	/**
	 * A Double, so an average such as (4 + 5) / 2 = 4.5 fits. In a single comment it is that
	 * account's own rating.
	 */
	private Double score;	// 评分
	private String content;
	/**
	 * Used in the summary shape, where it is the number of comments averaged into score.
	 */
	private Integer count;	// 汇总：评论数
	private String icon;	// 以下取自应用
	private String name;
	private String orgName;
	private Date createTime;
	/**
	 * Kept apart from createTime, so an edited comment can keep its original creation time.
	 */
	private Date updateTime;

	public AppComment() {
	}

	public Integer getAppCommentId() {
		return appCommentId;
	}

	public void setAppCommentId(Integer appCommentId) {
		this.appCommentId = appCommentId;
	}

	public Integer getAppId() {
		return appId;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public Integer getAccountId() {
		return accountId;
	}

	public void setAccountId(Integer accountId) {
		this.accountId = accountId;
	}

	public Double getScore() {
		return score;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
