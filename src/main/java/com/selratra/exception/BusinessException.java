/*
 * Unchecked exception that carries an int error code alongside its message, so callers need not
 * declare it.
 */
package com.selratra.exception;

/**
 * 业务异常：code 为错误码，message 为提示信息
 */
public class BusinessException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to 500, which the no-argument and message-only constructors keep, so new
	 * BusinessException("x").getCode() returns 500.
	 */
	private int code = 500;

	public BusinessException() {
	}

	public BusinessException(String message) {
		super(message);
	}

	public BusinessException(int code, String message) {
		super(message);
		this.code = code;
	}

	public BusinessException(int code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
