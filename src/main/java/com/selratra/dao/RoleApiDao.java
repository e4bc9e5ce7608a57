/*
 * Links roles to APIs through role_api rows, one per role-API pair, added or removed one pair at a
 * time.
 */
package com.selratra.dao;

import com.selratra.entity.RoleApi;

import org.springframework.stereotype.Repository;

@Repository
public class RoleApiDao extends BaseDao {

	public void add(RoleApi roleApi) {
		jdbcTemplate.update("INSERT INTO role_api (role_id, api_id) VALUES (?, ?)", roleApi.getRoleId(), roleApi.getApiId());
	}

	public void delete(Integer roleId, Integer apiId) {
		jdbcTemplate.update("DELETE FROM role_api WHERE role_id = ? AND api_id = ?", roleId, apiId);
	}
}
