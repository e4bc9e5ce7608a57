/*
 * Serializable link row pairing one role id with one api id; a role with several apis needs one
 * instance per api.
 */
package com.selratra.entity;

import java.io.Serializable;

/**
 * 角色拥有的接口
 */
public class RoleApi implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer roleId;
	private Integer apiId;

	public RoleApi() {
	}

	/**
	 * Fills both ids at once, leaving nothing to set afterward.
	 */
	public RoleApi(Integer roleId, Integer apiId) {
		this.roleId = roleId;
		this.apiId = apiId;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public Integer getApiId() {
		return apiId;
	}

	public void setApiId(Integer apiId) {
		this.apiId = apiId;
	}
}
