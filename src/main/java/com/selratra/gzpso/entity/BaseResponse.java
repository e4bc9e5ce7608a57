/*
 * Plain bean with a default constructor and setters for binding. returnValue is untyped because
 * what it holds changes with code.
 */
package com.selratra.gzpso.entity;

/**
 * 省网上办事大厅注册接口返回的 JSON：code 为 200 时成功，returnValue 为结果或错误信息
 */
public class BaseResponse {

	private int code;
	private Object returnValue;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public Object getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(Object returnValue) {
		this.returnValue = returnValue;
	}
}
