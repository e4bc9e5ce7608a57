/*
 * Stores which pieces of account data a user has granted to one app, as one bit mask for each app
 * and account pair.
 */
package com.selratra.entity;

import java.io.Serializable;

/**
 * 用户授予应用的账号信息，authorizations 为 AccountAuthorization 的掩码
 */
public class AppAccountAuthorization implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer appAccountAuthorizationId;
	/**
	 * Together with accountId it identifies the pair that the mask belongs to.
	 */
	private Integer appId;
	private Integer accountId;
	/**
	 * A Long, so 64 flags fit. One AccountAuthorizationDto.authorization value is held when its
	 * bits are set here; for example, mask 5, binary 101, has bits 1 and 4 set and bit 2 clear.
	 */
	private Long authorizations;

	public AppAccountAuthorization() {
	}

	public Integer getAppAccountAuthorizationId() {
		return appAccountAuthorizationId;
	}

	public void setAppAccountAuthorizationId(Integer appAccountAuthorizationId) {
		this.appAccountAuthorizationId = appAccountAuthorizationId;
	}

	public Integer getAppId() {
		return appId;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public Integer getAccountId() {
		return accountId;
	}

	public void setAccountId(Integer accountId) {
		this.accountId = accountId;
	}

	public Long getAuthorizations() {
		return authorizations;
	}

	public void setAuthorizations(Long authorizations) {
		this.authorizations = authorizations;
	}
}
