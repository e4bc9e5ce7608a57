/*
 * Symmetric encryption helpers: initkey returns the raw bytes of a random 128-bit key, and encrypt
 * and decrypt take such byte keys with the cipher settings fixed below.
 */
package com.selratra.util;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES（ECB，PKCS5 填充），128 位密钥
 */
public class AESUtil {

	private static final String KEY_ALGORITHM = "AES";
	private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";

	/**
	 * 生成随机密钥
	 */
	public static byte[] initkey() throws Exception {
		KeyGenerator keyGenerator = KeyGenerator.getInstance(KEY_ALGORITHM);
		keyGenerator.init(128);
		return keyGenerator.generateKey().getEncoded();
	}

	public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
		// Cipher objects hold state, so each call makes a fresh one and concurrent callers never
		// share an instance.
		Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
		// The key length picks the AES variant, so 16 bytes means AES-128; lengths other than 16,
		// 24 or 32 bytes make init throw.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, KEY_ALGORITHM));
		return cipher.doFinal(data);
	}

	public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
		Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, KEY_ALGORITHM));
		return cipher.doFinal(data);
	}
}
