/*
 * Lists operation APIs for a role through operation_role_api links.
 */
package com.selratra.dao;

import com.selratra.entity.OperationApi;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class OperationApiDao extends BaseDao {

	/**
	 * 角色拥有的接口
	 */
	public List<OperationApi> listByRole(Integer roleId) {
		// The inner join keeps only APIs linked to this role.
		return list(OperationApi.class, "SELECT a.* FROM operation_api a JOIN operation_role_api ra ON ra.operation_api_id = a.operation_api_id"
				+ " WHERE ra.operation_role_id = ? ORDER BY a.operation_api_id", roleId);
	}

	/**
	 * 全部接口，checked 标记角色是否拥有
	 */
	public List<OperationApi> listWithRole(Integer roleId) {
		// The role test sits in ON, so every API is kept and checked is true only where this role
		// links it.
		return list(OperationApi.class, "SELECT a.*, ra.operation_api_id IS NOT NULL AS checked FROM operation_api a"
				+ " LEFT JOIN operation_role_api ra ON ra.operation_api_id = a.operation_api_id AND ra.operation_role_id = ? ORDER BY a.operation_api_id", roleId);
	}
}
