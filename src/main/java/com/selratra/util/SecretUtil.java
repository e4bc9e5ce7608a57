/*
 * Encrypts a UTF-8 string with the Base64-decoded app key and wraps the Base64 ciphertext in a
 * Secret; any failure is rethrown unchecked.
 */
package com.selratra.util;

import com.selratra.dto.Secret;

import java.nio.charset.StandardCharsets;

/**
 * 用应用的 appSecret（Base64 的 AES 密钥）加密交给应用的内容
 */
public class SecretUtil {

	public static Secret getSecret(String plain, String appSecret) {
		try {
			return new Secret(Base64.encode(AESUtil.encrypt(plain.getBytes(StandardCharsets.UTF_8), Base64.decode(appSecret))));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
