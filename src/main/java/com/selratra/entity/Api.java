/*
 * One back-office endpoint, identified by name and URL; Admin holds a list of these for its role
 * after login.
 */
package com.selratra.entity;

import java.io.Serializable;

/**
 * 后台接口
 */
public class Api implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer apiId;
	private String name;
	private String url;
	/**
	 * A Boolean object, so outside that listing it may stay null rather than false.
	 */
	private Boolean checked;	// listWithRole：角色是否拥有

	public Api() {
	}

	public Integer getApiId() {
		return apiId;
	}

	public void setApiId(Integer apiId) {
		this.apiId = apiId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}
}
