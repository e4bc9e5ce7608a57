/*
 * Serializable bean for a page made up of ordered elements. pageElements lists each element's type
 * and ID, and elements holds their content as plain Objects, so a reader must check each item's
 * type before using it.
 */
package com.selratra.entity;

import com.selratra.consts.EnableOrDisable;

import java.io.Serializable;
import java.util.List;

/**
 * 页面：由有序的页面元素组成，status 为 DISABLE 表示已删除
 */
public class Page implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer pageId;
	private String name;
	/** 说明，只给管理后台 */
	private String description;
	/**
	 * Typed as EnableOrDisable; the class itself does nothing with the DISABLE value.
	 */
	private EnableOrDisable status;
	/** 页面上的元素（类型和 ID），按顺序 */
	private List<PageElement> pageElements;
	/** 各元素的内容，由元素类型对应的服务取得 */
	private List<Object> elements;

	public Page() {
	}

	public Integer getPageId() {
		return pageId;
	}

	public void setPageId(Integer pageId) {
		this.pageId = pageId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public EnableOrDisable getStatus() {
		return status;
	}

	public void setStatus(EnableOrDisable status) {
		this.status = status;
	}

	public List<PageElement> getPageElements() {
		return pageElements;
	}

	public void setPageElements(List<PageElement> pageElements) {
		this.pageElements = pageElements;
	}

	public List<Object> getElements() {
		return elements;
	}

	/**
	 * Stores the list reference as given, without checking it against pageElements.
	 */
	public void setElements(List<Object> elements) {
		this.elements = elements;
	}
}
