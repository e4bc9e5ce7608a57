/*
 * Pairs one authorization value with a flag saying whether an app holds it, as a serializable bean
 * with a no-arg and a two-argument constructor.
 */
package com.selratra.dto;

import java.io.Serializable;

/**
 * 一项授权（AccountAuthorization 的 value）及应用是否已获得
 */
public class AccountAuthorizationDto implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A single AccountAuthorization value, the kind of bit that
	 * AppAccountAuthorization.authorizations combines into a mask.
	 */
	private Long authorization;
	/**
	 * Left null by the no-arg constructor until a setter fills it.
	 */
	private Boolean granted;

	public AccountAuthorizationDto() {
	}

	public AccountAuthorizationDto(Long authorization, Boolean granted) {
		this.authorization = authorization;
		this.granted = granted;
	}

	public Long getAuthorization() {
		return authorization;
	}

	public void setAuthorization(Long authorization) {
		this.authorization = authorization;
	}

	public Boolean getGranted() {
		return granted;
	}

	public void setGranted(Boolean granted) {
		this.granted = granted;
	}
}
