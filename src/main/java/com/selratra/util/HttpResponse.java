/*
 * Immutable pair of a status code and body text; the body is null when no stream was available.
 */
package com.selratra.util;

/**
 * HTTP 响应：状态码和响应正文
 */
public class HttpResponse {

	private int code;
	private String responseText;

	public HttpResponse(int code, String responseText) {
		this.code = code;
		this.responseText = responseText;
	}

	public int getCode() {
		return code;
	}

	public String getResponseText() {
		return responseText;
	}
}
