/*
 * Serializable bean for one audit record of an admin acting on a page element: the element type
 * and ID, an OperationType, optional text, the admin's ID and the time. The four-argument
 * constructor delegates to the five-argument one with null content. Both constructors leave
 * operationLogId and createTime null for the storing side to fill.
 */
package com.selratra.entity;

import com.selratra.consts.ElementType;
import com.selratra.consts.OperationType;

import java.io.Serializable;
import java.util.Date;

/**
 * 操作日志：谁（adminId）对哪个元素做了什么操作
 */
public class OperationLog implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer operationLogId;
	private ElementType elementType;
	private Integer elementId;
	private OperationType type;
	private String content; // 操作说明
	private Integer adminId; // 操作人
	private Date createTime;

	public OperationLog() {
	}

	/**
	 * Passes null as the content. For example, (type, 5, opType, 3) gives a log with elementId 5,
	 * adminId 3 and no content.
	 */
	public OperationLog(ElementType elementType, Integer elementId, OperationType type, Integer adminId) {
		this(elementType, elementId, type, null, adminId);
	}

	/**
	 * Copies the arguments without any checks, so null is accepted for every field.
	 */
	public OperationLog(ElementType elementType, Integer elementId, OperationType type, String content, Integer adminId) {
		this.elementType = elementType;
		this.elementId = elementId;
		this.type = type;
		this.content = content;
		this.adminId = adminId;
	}

	public Integer getOperationLogId() {
		return operationLogId;
	}

	public void setOperationLogId(Integer operationLogId) {
		this.operationLogId = operationLogId;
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

	public OperationType getType() {
		return type;
	}

	public void setType(OperationType type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getAdminId() {
		return adminId;
	}

	public void setAdminId(Integer adminId) {
		this.adminId = adminId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
