/*
 * Records which apps an account has authorized, one row per account-app pair. It offers an add, an
 * existence check, and a list of the account's app ids ordered by row id.
 */
package com.selratra.dao;

import com.selratra.entity.AccountAppAuthorization;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 账号授权给应用的账号信息，每个账号对每个应用一行
 */
@Repository
public class AccountAppAuthorizationDao extends BaseDao {

	public void add(AccountAppAuthorization accountAppAuthorization) {
		// INSERT IGNORE makes MySQL skip, rather than fail on, a row that clashes with a unique
		// key, so adding a pair twice raises no error.
		jdbcTemplate.update("INSERT IGNORE INTO account_app_authorization (account_id, app_id) VALUES (?, ?)",
				accountAppAuthorization.getAccountId(), accountAppAuthorization.getAppId());
	}

	public boolean exsit(Integer accountId, Integer appId) {
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM account_app_authorization WHERE account_id = ? AND app_id = ?",
				Integer.class, accountId, appId) > 0;
	}

	public List<Integer> listByAccount(Integer accountId) {
		return jdbcTemplate.queryForList("SELECT app_id FROM account_app_authorization WHERE account_id = ? ORDER BY account_app_authorization_id",
				Integer.class, accountId);
	}
}
