/*
 * Serializable bean for one link between a role and a menu: a pair of IDs with no other data.
 */
package com.selratra.entity;

import java.io.Serializable;

/**
 * 运营角色拥有的菜单
 */
public class OperationRoleMenu implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer operationRoleId;
	private Integer operationMenuId;

	public OperationRoleMenu() {
	}

	/**
	 * Sets both IDs at once, with no check that either one exists or that the pair is unique.
	 */
	public OperationRoleMenu(Integer operationRoleId, Integer operationMenuId) {
		this.operationRoleId = operationRoleId;
		this.operationMenuId = operationMenuId;
	}

	public Integer getOperationRoleId() {
		return operationRoleId;
	}

	public void setOperationRoleId(Integer operationRoleId) {
		this.operationRoleId = operationRoleId;
	}

	public Integer getOperationMenuId() {
		return operationMenuId;
	}

	public void setOperationMenuId(Integer operationMenuId) {
		this.operationMenuId = operationMenuId;
	}
}
