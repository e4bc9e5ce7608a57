/*
 * Stores fault log entries per application in app_fault_log: add inserts with the database clock
 * as create time and writes the generated key back onto the entity, update changes only the
 * description, delete removes one entry by id, and page lists one application's entries through
 * BaseDao paging.
 */
package com.selratra.dao;

import com.selratra.entity.AppFaultLog;

import org.springframework.stereotype.Repository;

/**
 * 应用故障日志
 */
@Repository
public class AppFaultLogDao extends BaseDao {

	public void add(AppFaultLog appFaultLog) {
		// The key returned by BaseDao.insert is set on the same object, so the caller can read the
		// new id right after add.
		appFaultLog.setAppFaultLogId(insert("INSERT INTO app_fault_log (admin_id, app_id, description, create_time) VALUES (?, ?, ?, NOW())",
				appFaultLog.getAdminId(), appFaultLog.getAppId(), appFaultLog.getDescription()));
	}

	public void update(AppFaultLog appFaultLog) {
		jdbcTemplate.update("UPDATE app_fault_log SET description = ? WHERE app_fault_log_id = ?", appFaultLog.getDescription(),
				appFaultLog.getAppFaultLogId());
	}

	public void delete(Integer appFaultLogId) {
		jdbcTemplate.update("DELETE FROM app_fault_log WHERE app_fault_log_id = ?", appFaultLogId);
	}

	/**
	 * 应用的故障日志，新的在前；getAdminInfo 为 true 时带上管理员的用户名
	 */
	public Page<AppFaultLog> page(Integer appId, Integer page, Integer limit, boolean getAdminInfo) {
		String sql = getAdminInfo
				? "SELECT l.*, a.username FROM app_fault_log l LEFT JOIN admin a ON a.admin_id = l.admin_id WHERE l.app_id = ?"
				: "SELECT l.* FROM app_fault_log l WHERE l.app_id = ?";
		// ORDER BY is appended after the query is chosen, so both variants sort the same way;
		// BaseDao.page then wraps this text in a COUNT and appends LIMIT.
		return page(AppFaultLog.class, sql + " ORDER BY l.app_fault_log_id DESC", page, limit, appId);
	}
}
