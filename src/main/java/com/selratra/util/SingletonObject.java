/*
 * Holds one process-wide Jackson mapper.
 */
package com.selratra.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 全局单例对象
 */
public class SingletonObject {

	/**
	 * Ignores JSON properties that have no matching field instead of throwing; StringUtil uses it
	 * for every JSON conversion.
	 */
	public static final ObjectMapper objectMapper = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
}
