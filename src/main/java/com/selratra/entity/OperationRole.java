/*
 * Serializable bean that names an operations role by ID and name. Menus and APIs are tied to a
 * role through OperationRoleMenu and OperationRoleApi, which hold this ID.
 */
package com.selratra.entity;

import java.io.Serializable;

/**
 * 运营角色
 */
public class OperationRole implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer operationRoleId;
	private String name;

	public OperationRole() {
	}

	public Integer getOperationRoleId() {
		return operationRoleId;
	}

	public void setOperationRoleId(Integer operationRoleId) {
		this.operationRoleId = operationRoleId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
