/*
 * Handles admin accounts: create, full update, password change, delete, lookups by username or id,
 * a count per role, and a filtered page. Lookups by username and load return all columns, password
 * and salt included, while page leaves them out.
 */
package com.selratra.dao;

import com.selratra.entity.Admin;

import org.springframework.stereotype.Repository;

@Repository
public class AdminDao extends BaseDao {

	public void add(Admin admin) {
		// status is unwrapped with name() directly, so an admin without a status fails here with a
		// NullPointerException.
		jdbcTemplate.update("INSERT INTO admin (username, password, salt, mobile, role_id, status, create_time) VALUES (?, ?, ?, ?, ?, ?, NOW())",
				admin.getUsername(), admin.getPassword(), admin.getSalt(), admin.getMobile(), admin.getRoleId(), admin.getStatus().name());
	}

	public void update(Admin admin) {
		// Writes password and salt along with everything else, so the caller must pass the current
		// values to keep them.
		jdbcTemplate.update("UPDATE admin SET username = ?, password = ?, salt = ?, mobile = ?, role_id = ?, status = ? WHERE admin_id = ?",
				admin.getUsername(), admin.getPassword(), admin.getSalt(), admin.getMobile(), admin.getRoleId(), admin.getStatus().name(), admin.getAdminId());
	}

	public void updatePassword(Integer adminId, String password) {
		jdbcTemplate.update("UPDATE admin SET password = ? WHERE admin_id = ?", password, adminId);
	}

	public void delete(Integer adminId) {
		jdbcTemplate.update("DELETE FROM admin WHERE admin_id = ?", adminId);
	}

	public boolean exsit(String username) {
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM admin WHERE username = ?", Integer.class, username) > 0;
	}

	/**
	 * 含密码和盐，登录校验用
	 */
	public Admin getByUsername(String username) {
		return get(Admin.class, "SELECT * FROM admin WHERE username = ?", username);
	}

	public Admin getPasswordAndSalt(Integer adminId) {
		return get(Admin.class, "SELECT password, salt FROM admin WHERE admin_id = ?", adminId);
	}

	public Admin load(Integer adminId) {
		return get(Admin.class, "SELECT * FROM admin WHERE admin_id = ?", adminId);
	}

	public int countByRole(Integer roleId) {
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM admin WHERE role_id = ?", Integer.class, roleId);
	}

	/**
	 * username、mobile 为空时不作条件，否则模糊匹配
	 */
	public Page<Admin> page(String username, String mobile, Integer page, Integer limit) {
		// username and mobile are each bound twice, once per placeholder, after page and limit.
		return page(Admin.class, "SELECT admin_id, username, mobile, role_id, status FROM admin WHERE (IFNULL(?, '') = '' OR username LIKE CONCAT('%', ?, '%'))"
				+ " AND (IFNULL(?, '') = '' OR mobile LIKE CONCAT('%', ?, '%')) ORDER BY admin_id DESC",
				page, limit, username, username, mobile, mobile);
	}
}
