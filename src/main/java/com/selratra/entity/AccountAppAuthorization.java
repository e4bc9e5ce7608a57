/*
 * Records that one account has authorized one app, as a link row with its own id, an accountId and
 * an appId.
 */
package com.selratra.entity;

import java.io.Serializable;

/**
 * 账号授权给应用的账号信息（grantSecretAccount）
 */
public class AccountAppAuthorization implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This row's own key, separate from the account and app ids it links.
	 */
	private Integer accountAppAuthorizationId;
	private Integer accountId;
	private Integer appId;

	public AccountAppAuthorization() {
	}

	/**
	 * Leaves accountAppAuthorizationId null, for a link that has not yet been given its id.
	 */
	public AccountAppAuthorization(Integer accountId, Integer appId) {
		this.accountId = accountId;
		this.appId = appId;
	}

	public Integer getAccountAppAuthorizationId() {
		return accountAppAuthorizationId;
	}

	public void setAccountAppAuthorizationId(Integer accountAppAuthorizationId) {
		this.accountAppAuthorizationId = accountAppAuthorizationId;
	}

	public Integer getAccountId() {
		return accountId;
	}

	public void setAccountId(Integer accountId) {
		this.accountId = accountId;
	}

	public Integer getAppId() {
		return appId;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}
}
