/*
 * Wraps one Base64 ciphertext string so it can be passed around as an object with a single secret
 * field.
 */
package com.selratra.dto;

import java.io.Serializable;

/**
 * 用应用密钥加密后的内容（Base64），应用用自己的 appSecret 解密
 */
public class Secret implements Serializable {

	private static final long serialVersionUID = 1L;

	private String secret;

	public Secret() {
	}

	public Secret(String secret) {
		this.secret = secret;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}
}
