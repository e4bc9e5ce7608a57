/*
 * Carries the reply of the user-info interface, with a status string, an error text and the user
 * record, all set through setters after the no-arg constructor.
 */
package com.selratra.dto;

import com.selratra.entity.AccountGzpso;

import java.io.Serializable;

/**
 * 省网上办事大厅用户信息接口的返回：state 为 "200" 时成功
 */
public class AccountGzpsoDto implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A String, so success means the exact text "200" and not a number.
	 */
	private String state;
	private String error;
	/**
	 * Reuses the AccountGzpso entity as the user record.
	 */
	private AccountGzpso userinfo;

	public AccountGzpsoDto() {
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public AccountGzpso getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(AccountGzpso userinfo) {
		this.userinfo = userinfo;
	}
}
