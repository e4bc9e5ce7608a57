/*
 * Serializable bean for one link between a role and an API: a pair of IDs with no other data.
 */
package com.selratra.entity;

import java.io.Serializable;

/**
 * 运营角色拥有的接口
 */
public class OperationRoleApi implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer operationRoleId;
	private Integer operationApiId;

	public OperationRoleApi() {
	}

	/**
	 * Sets both IDs at once, with no check that either one exists or that the pair is unique.
	 */
	public OperationRoleApi(Integer operationRoleId, Integer operationApiId) {
		this.operationRoleId = operationRoleId;
		this.operationApiId = operationApiId;
	}

	public Integer getOperationRoleId() {
		return operationRoleId;
	}

	public void setOperationRoleId(Integer operationRoleId) {
		this.operationRoleId = operationRoleId;
	}

	public Integer getOperationApiId() {
		return operationApiId;
	}

	public void setOperationApiId(Integer operationApiId) {
		this.operationApiId = operationApiId;
	}
}
