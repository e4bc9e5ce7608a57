/*
 * Serializable link row pairing one role id with one menu id; a role with several menus takes one
 * instance per menu.
 */
package com.selratra.entity;

import java.io.Serializable;

/**
 * 角色拥有的菜单
 */
public class RoleMenu implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer roleId;
	private Integer menuId;

	public RoleMenu() {
	}

	/**
	 * Sets both ids in one step; the no-argument constructor leaves both null.
	 */
	public RoleMenu(Integer roleId, Integer menuId) {
		this.roleId = roleId;
		this.menuId = menuId;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public Integer getMenuId() {
		return menuId;
	}

	public void setMenuId(Integer menuId) {
		this.menuId = menuId;
	}
}
