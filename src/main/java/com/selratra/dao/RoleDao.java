/*
 * Lists, adds, renames and deletes roles in the role table, where a role is a name with a
 * database-assigned id.
 */
package com.selratra.dao;

import com.selratra.entity.Role;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class RoleDao extends BaseDao {

	public List<Role> listAll() {
		return list(Role.class, "SELECT * FROM role ORDER BY role_id");
	}

	public void add(Role role) {
		jdbcTemplate.update("INSERT INTO role (name) VALUES (?)", role.getName());
	}

	public void update(Role role) {
		// Only the name can change; the id picks the row.
		jdbcTemplate.update("UPDATE role SET name = ? WHERE role_id = ?", role.getName(), role.getRoleId());
	}

	public void delete(Integer roleId) {
		jdbcTemplate.update("DELETE FROM role WHERE role_id = ?", roleId);
	}
}
