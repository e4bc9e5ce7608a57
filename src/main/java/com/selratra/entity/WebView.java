/*
 * Serializable bean mapping a webViewId to a url, with an admin-only description alongside.
 */
package com.selratra.entity;

import java.io.Serializable;

/**
 * 网页视图
 */
public class WebView implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer webViewId;
	/** 说明，只给管理后台 */
	private String description;
	/**
	 * Held as a plain String; nothing here checks that it is a well-formed URL.
	 */
	private String url;

	public WebView() {
	}

	public Integer getWebViewId() {
		return webViewId;
	}

	public void setWebViewId(Integer webViewId) {
		this.webViewId = webViewId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
