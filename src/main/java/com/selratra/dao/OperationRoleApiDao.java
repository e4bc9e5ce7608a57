/*
 * Links and unlinks operation roles and operation APIs through rows of the operation_role_api join
 * table, one row per role-API pair.
 */
package com.selratra.dao;

import com.selratra.entity.OperationRoleApi;

import org.springframework.stereotype.Repository;

@Repository
public class OperationRoleApiDao extends BaseDao {

	public void add(OperationRoleApi roleApi) {
		jdbcTemplate.update("INSERT INTO operation_role_api (operation_role_id, operation_api_id) VALUES (?, ?)",
				roleApi.getOperationRoleId(), roleApi.getOperationApiId());
	}

	public void delete(Integer roleId, Integer apiId) {
		// Removes only the pair given; the role's other APIs stay linked.
		jdbcTemplate.update("DELETE FROM operation_role_api WHERE operation_role_id = ? AND operation_api_id = ?", roleId, apiId);
	}
}
