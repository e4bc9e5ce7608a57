/*
 * Logs each admin login with its IP and pages the logs back joined with the admin's username.
 */
package com.selratra.dao;

import com.selratra.entity.AdminLoginLog;

import org.springframework.stereotype.Repository;

@Repository
public class AdminLoginLogDao extends BaseDao {

	public void add(AdminLoginLog log) {
		jdbcTemplate.update("INSERT INTO admin_login_log (admin_id, ip, create_time) VALUES (?, ?, NOW())", log.getAdminId(), log.getIp());
	}

	/**
	 * username、ip 为空时不作条件，否则模糊匹配；roleId 为 null 时不作条件
	 */
	public Page<AdminLoginLog> page(String username, String ip, Integer roleId, Integer page, Integer limit) {
		// The inner join drops logs of admins since deleted; every filter value is bound twice,
		// once per placeholder.
		return page(AdminLoginLog.class, "SELECT l.*, a.username FROM admin_login_log l JOIN admin a ON a.admin_id = l.admin_id"
				+ " WHERE (IFNULL(?, '') = '' OR a.username LIKE CONCAT('%', ?, '%'))"
				+ " AND (IFNULL(?, '') = '' OR l.ip LIKE CONCAT('%', ?, '%'))"
				+ " AND (? IS NULL OR a.role_id = ?) ORDER BY l.admin_login_log_id DESC",
				page, limit, username, username, ip, ip, roleId, roleId);
	}
}
