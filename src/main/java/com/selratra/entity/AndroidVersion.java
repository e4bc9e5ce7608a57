/*
 * Describes one Android release offered for download, with a version string, a forced-update flag,
 * a download URL, notes and a creation time.
 */
package com.selratra.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 安卓版本
 */
public class AndroidVersion implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Named plain id, unlike the other entities' type-prefixed keys.
	 */
	private Integer id;
	/**
	 * Held as text rather than a number.
	 */
	private String versionNo;
	/**
	 * An Integer, so null is a third possible value besides 1 and 0.
	 */
	private Integer drag; // 是否强制更新：1 是，0 否
	private String url; // 下载地址
	private String description;
	private Date createTime;

	public AndroidVersion() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}

	public Integer getDrag() {
		return drag;
	}

	public void setDrag(Integer drag) {
		this.drag = drag;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
