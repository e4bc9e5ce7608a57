/*
 * Builds request strings for object storage: a Base64 HMAC-SHA1 signature for a GET of one object,
 * and a URL-encoded query string from a map.
 */
package com.selratra.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 阿里云 OSS 签名 URL（只签名，不访问网络）
 */
public class AliyunUtil {

	/**
	 * GET 对象的 URL 签名：Base64(HMAC-SHA1(accessKeySecret, "GET\n\n\n" + expires + "\n/" + bucket + "/" + objectKey))
	 */
	public static String signForGetOSSObject(String objectKey, String bucket, int expires, String accessKeySecret) {
		// For example, expires 1700000000 with bucket b and key k/a.txt gives the lines GET,
		// empty, empty, 1700000000 and /b/k/a.txt, joined by newlines.
		String stringToSign = "GET\n\n\n" + expires + "\n/" + bucket + "/" + objectKey;
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
			return Base64.encode(mac.doFinal(stringToSign.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			// A missing algorithm or a bad key becomes an unchecked exception, so callers need no
			// try block.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * key=value&...，key 和 value 按 charset 做 URL 编码
	 */
	public static String paramToQueryString(Map<String, String> params, String charset) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> param : params.entrySet()) {
				// The separator goes only between pairs, so one entry gives a=1 and two give
				// a=1&b=2, in the map's iteration order.
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(param.getKey(), charset)).append('=').append(URLEncoder.encode(param.getValue(), charset));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
		return sb.toString();
	}
}
