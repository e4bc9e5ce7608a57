/*
 * Serializable pair of an ElementType and an element ID that names one item on a page.
 */
package com.selratra.entity;

import com.selratra.consts.ElementType;

import java.io.Serializable;

/**
 * 页面上的一个元素：元素类型和元素 ID
 */
public class PageElement implements Serializable {

	private static final long serialVersionUID = 1L;

	private ElementType elementType;
	private Integer elementId;

	public PageElement() {
	}

	/**
	 * Takes both parts at once; for example, (type, 7) names element 7 of that type. Neither value
	 * is checked.
	 */
	public PageElement(ElementType elementType, Integer elementId) {
		this.elementType = elementType;
		this.elementId = elementId;
	}

	public ElementType getElementType() {
		return elementType;
	}

	public void setElementType(ElementType elementType) {
		this.elementType = elementType;
	}

	public Integer getElementId() {
		return elementId;
	}

	public void setElementId(Integer elementId) {
		this.elementId = elementId;
	}
}
