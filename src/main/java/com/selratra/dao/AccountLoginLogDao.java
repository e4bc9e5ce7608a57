/*
 * Appends login records for accounts and pages them back, newest first by log id. A page covers
 * either one account or all accounts with optional text filters.
 */
package com.selratra.dao;

import com.selratra.entity.AccountLoginLog;

import org.springframework.stereotype.Repository;

@Repository
public class AccountLoginLogDao extends BaseDao {

	public void add(AccountLoginLog accountLoginLog) {
		// create_time comes from the database clock, not from the passed object.
		jdbcTemplate.update("INSERT INTO account_login_log (account_id, app_version, system_version, longitude, latitude, create_time) VALUES (?, ?, ?, ?, ?, NOW())",
				accountLoginLog.getAccountId(), accountLoginLog.getAppVersion(), accountLoginLog.getSystemVersion(), accountLoginLog.getLongitude(), accountLoginLog.getLatitude());
	}

	public Page<AccountLoginLog> page(Integer accountId, Integer page, Integer limit) {
		return page(AccountLoginLog.class, "SELECT * FROM account_login_log WHERE account_id = ? ORDER BY account_login_log_id DESC", page, limit, accountId);
	}

	/**
	 * 带账户手机号；mobile、appVersion、systemVersion 为空时不作条件，否则模糊匹配
	 */
	public Page<AccountLoginLog> page(String mobile, String appVersion, String systemVersion, Integer page, Integer limit) {
		// The inner join drops logs whose account row is gone. Each filter is bound twice, once
		// for each of its two placeholders, and a null or empty filter matches everything.
		return page(AccountLoginLog.class, "SELECT l.*, a.mobile FROM account_login_log l JOIN account a ON a.account_id = l.account_id"
				+ " WHERE (IFNULL(?, '') = '' OR a.mobile LIKE CONCAT('%', ?, '%'))"
				+ " AND (IFNULL(?, '') = '' OR l.app_version LIKE CONCAT('%', ?, '%'))"
				+ " AND (IFNULL(?, '') = '' OR l.system_version LIKE CONCAT('%', ?, '%')) ORDER BY l.account_login_log_id DESC",
				page, limit, mobile, mobile, appVersion, appVersion, systemVersion, systemVersion);
	}
}
