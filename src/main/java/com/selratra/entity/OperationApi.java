/*
 * Serializable bean for one operations API entry: an ID, a name and a URL, plus a checked flag
 * used in role listings.
 */
package com.selratra.entity;

import java.io.Serializable;

/**
 * 运营接口
 */
public class OperationApi implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer operationApiId;
	private String name;
	/**
	 * An unchecked string; no format or uniqueness rule is enforced here.
	 */
	private String url;
	/**
	 * Boxed, so it can be null as well as true or false.
	 */
	private Boolean checked;	// listWithRole：角色是否拥有

	public OperationApi() {
	}

	public Integer getOperationApiId() {
		return operationApiId;
	}

	public void setOperationApiId(Integer operationApiId) {
		this.operationApiId = operationApiId;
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
