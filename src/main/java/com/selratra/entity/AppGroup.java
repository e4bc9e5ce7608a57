/*
 * A named group of apps shown on a page, with its member apps held as an ordered list.
 */
package com.selratra.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 应用组（页面元素）
 */
public class AppGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer appGroupId;
	private String name;
	/**
	 * List order is the display order. The setter keeps the caller's list reference, so later
	 * edits to that list show up here.
	 */
	private List<App> apps;	// 组内应用，按顺序
	private Date createTime;

	public AppGroup() {
	}

	public Integer getAppGroupId() {
		return appGroupId;
	}

	public void setAppGroupId(Integer appGroupId) {
		this.appGroupId = appGroupId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<App> getApps() {
		return apps;
	}

	public void setApps(List<App> apps) {
		this.apps = apps;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
