/*
 * Blank checks, random digit strings, and JSON conversion through the shared mapper, with checked
 * JSON errors rethrown as IllegalArgumentException.
 */
package com.selratra.util;

import java.io.IOException;
import java.security.SecureRandom;

import com.fasterxml.jackson.core.JsonProcessingException;

public class StringUtil {

	private static final SecureRandom RANDOM = new SecureRandom();

	public static boolean isBlank(String str) {
		// Whitespace-only strings count as blank, so three spaces is blank.
		return null == str || str.trim().isEmpty();
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	/**
	 * n 位随机数字
	 */
	public static String getRandom(int n) {
		StringBuilder sb = new StringBuilder(n);
		for (int i = 0; i < n; i++) {
			// Each digit is drawn separately, so leading zeros are kept, as in 0042 for n of 4,
			// and the result must stay a String rather than a number.
			sb.append(RANDOM.nextInt(10));
		}
		return sb.toString();
	}

	public static String toJson(Object object) {
		try {
			return SingletonObject.objectMapper.writeValueAsString(object);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		try {
			return SingletonObject.objectMapper.readValue(json, clazz);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
