/*
 * Reads and saves one account's grant mask per app; merge chooses insert or update by whether the
 * object already has a key.
 */
package com.selratra.dao;

import com.selratra.entity.AppAccountAuthorization;

import org.springframework.stereotype.Repository;

/**
 * 用户授予应用的账号信息，authorizations 为 AccountAuthorization 的掩码
 */
@Repository
public class AppAccountAuthorizationDao extends BaseDao {

	public AppAccountAuthorization getByAppAndAccount(Integer appId, Integer accountId) {
		return get(AppAccountAuthorization.class, "SELECT * FROM app_account_authorization WHERE app_id = ? AND account_id = ?", appId, accountId);
	}

	/**
	 * 没有 id 时新增，有 id 时更新掩码
	 */
	public void merge(AppAccountAuthorization appAccountAuthorization) {
		if (null == appAccountAuthorization.getAppAccountAuthorizationId()) {
			// The new key is written back, so a second merge with the same object updates instead
			// of inserting again.
			appAccountAuthorization.setAppAccountAuthorizationId(insert(
					"INSERT INTO app_account_authorization (app_id, account_id, authorizations) VALUES (?, ?, ?)",
					appAccountAuthorization.getAppId(), appAccountAuthorization.getAccountId(), appAccountAuthorization.getAuthorizations()));
		} else {
			// Only the mask changes; app_id and account_id stay as first inserted.
			jdbcTemplate.update("UPDATE app_account_authorization SET authorizations = ? WHERE app_account_authorization_id = ?",
					appAccountAuthorization.getAuthorizations(), appAccountAuthorization.getAppAccountAuthorizationId());
		}
	}
}
