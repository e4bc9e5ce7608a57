/*
 * Reads and writes operation roles in the operation_role table, where a role carries its name and
 * a database-assigned operation_role_id.
 */
package com.selratra.dao;

import com.selratra.entity.OperationRole;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class OperationRoleDao extends BaseDao {

	public List<OperationRole> listAll() {
		// Sorted by ascending id.
		return list(OperationRole.class, "SELECT * FROM operation_role ORDER BY operation_role_id");
	}

	public void add(OperationRole role) {
		// Only the name is written; the id is left for the table to assign and is not read back
		// into role.
		jdbcTemplate.update("INSERT INTO operation_role (name) VALUES (?)", role.getName());
	}

	public void update(OperationRole role) {
		jdbcTemplate.update("UPDATE operation_role SET name = ? WHERE operation_role_id = ?", role.getName(), role.getOperationRoleId());
	}

	public void delete(Integer roleId) {
		jdbcTemplate.update("DELETE FROM operation_role WHERE operation_role_id = ?", roleId);
	}
}
