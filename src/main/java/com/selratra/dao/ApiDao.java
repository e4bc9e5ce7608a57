/*
 * Reads the API list, either limited to one role or in full with a flag on each row.
 */
package com.selratra.dao;

import com.selratra.entity.Api;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class ApiDao extends BaseDao {

	/**
	 * 角色拥有的接口
	 */
	public List<Api> listByRole(Integer roleId) {
		return list(Api.class, "SELECT a.* FROM api a JOIN role_api ra ON ra.api_id = a.api_id WHERE ra.role_id = ? ORDER BY a.api_id", roleId);
	}

	/**
	 * 全部接口，checked 标记角色是否拥有
	 */
	public List<Api> listWithRole(Integer roleId) {
		// The role test sits in the ON clause, so apis the role lacks still appear, with checked 0
		// instead of 1.
		return list(Api.class, "SELECT a.*, ra.api_id IS NOT NULL AS checked FROM api a"
				+ " LEFT JOIN role_api ra ON ra.api_id = a.api_id AND ra.role_id = ? ORDER BY a.api_id", roleId);
	}
}
