/*
 * One class covers both the success shape and the failure shape, so after binding some of the
 * three fields are null; check error before using token or uid.
 */
package com.selratra.gzpso.entity;

/**
 * 省网上办事大厅 GetToken 返回的 JSON：成功时有 token 和 uid，失败时有 error
 */
public class Token {

	private String token;
	private String uid;
	private String error;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
}
