/*
 * Serializable bean for a news entry: an ID, a JtzxType category, title, content and creation
 * time, with unchecked accessors.
 */
package com.selratra.entity;

import com.selratra.consts.JtzxType;

import java.io.Serializable;
import java.util.Date;

/**
 * 资讯
 */
public class Jtzx implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer jtzxId;
	/**
	 * Typed as the JtzxType enum, so it can hold only one of that enum's constants or null.
	 */
	private JtzxType type;
	private String title;
	private String content;
	/**
	 * Null until set; nothing in this class stamps the time.
	 */
	private Date createTime;

	public Jtzx() {
	}

	public Integer getJtzxId() {
		return jtzxId;
	}

	public void setJtzxId(Integer jtzxId) {
		this.jtzxId = jtzxId;
	}

	public JtzxType getType() {
		return type;
	}

	public void setType(JtzxType type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
