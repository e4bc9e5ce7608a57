/*
 * Serializable bean for one admin menu entry. Entries form a tree through parentId, and a checked
 * flag is used when menus are listed against a role.
 */
package com.selratra.entity;

import java.io.Serializable;

/**
 * 后台菜单
 */
public class Menu implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer menuId;
	/**
	 * Points at another menu's ID; the class checks neither that it exists nor that it forms no
	 * cycle.
	 */
	private Integer parentId;	// 上级菜单
	private String name;
	private String url;
	/**
	 * A boxed Boolean, so it can be null as well as true or false.
	 */
	private Boolean checked;	// listWithRole：角色是否拥有

	public Menu() {
	}

	public Integer getMenuId() {
		return menuId;
	}

	public void setMenuId(Integer menuId) {
		this.menuId = menuId;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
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
