/*
 * Hex MD5 digests of strings, and a random 32-character string made from a UUID with its dashes
 * removed.
 */
package com.selratra.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class MD5Util {

	/**
	 * UTF-8 字符串的 MD5，32 位小写十六进制
	 */
	public static String getMD5Str(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// %02x keeps leading zeros, so byte 0x0a gives 0a rather than a, and the result is
				// always 32 characters.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 随机盐
	 */
	public static String getStr() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
