/*
 * get opens a connection and applies any headers, then reads the status and takes the body from
 * the error stream for codes of 400 and above or from the normal stream otherwise; the connection
 * is disconnected in every case.
 */
package com.selratra.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 简单的 HTTP GET，正文按 UTF-8 读取；网络出错时抛出 RuntimeException
 */
public class HttpUtil {

	public static HttpResponse get(String url) {
		return get(url, null);
	}

	public static HttpResponse get(String url, Map<String, String> headers) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Null headers means none are set, and the one-argument get passes null.
			if (null != headers) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			int code = connection.getResponseCode();
			// getInputStream throws for codes of 400 and above, so those bodies come from
			// getErrorStream, which may return null.
			InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
			return new HttpResponse(code, null == in ? null : read(in));
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			if (null != connection) {
				connection.disconnect();
			}
		}
	}

	private static String read(InputStream in) throws IOException {
		try (InputStream input = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = input.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			// All bytes are decoded at once, so a multibyte character split across two 4096-byte
			// reads still decodes correctly.
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		}
	}
}
