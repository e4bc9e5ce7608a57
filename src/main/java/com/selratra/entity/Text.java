/*
 * Serializable bean for a stored piece of text keyed by textId, with an admin-only description
 * kept apart from the content itself.
 */
package com.selratra.entity;

import java.io.Serializable;

/**
 * 文本
 */
public class Text implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer textId;
	/** 说明，只给管理后台 */
	private String description;
	/**
	 * The text itself; the class places no limit on its length or format.
	 */
	private String content;

	public Text() {
	}

	public Integer getTextId() {
		return textId;
	}

	public void setTextId(Integer textId) {
		this.textId = textId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
