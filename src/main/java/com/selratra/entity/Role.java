/*
 * Serializable bean for an admin role, holding an integer id and a name; RoleApi and RoleMenu
 * attach apis and menus to a role through this roleId.
 */
package com.selratra.entity;

import java.io.Serializable;

/**
 * 管理员角色
 */
public class Role implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer roleId;
	private String name;

	public Role() {
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
