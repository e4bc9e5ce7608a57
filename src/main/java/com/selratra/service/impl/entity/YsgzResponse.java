/*
 * Serializable holder for a remote JSON reply: a numeric code, a message and a Result payload,
 * read and written through plain getters and setters.
 */
package com.selratra.service.impl.entity;

import java.io.Serializable;

/**
 * 人社系统接口返回的 JSON：code 为 200 时成功，data 为查询结果
 */
public class YsgzResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so it is null when the reply has no code; compare it with equals, because 200 lies
	 * outside the small Integer cache and == between two boxed 200s compares references.
	 */
	private Integer code;
	private String message;
	private Result data;

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Result getData() {
		return data;
	}

	public void setData(Result data) {
		this.data = data;
	}
}
