/*
 * Serializable bean for a message sent to an account: title, description, an optional jump link, a
 * target given by ID and MessageTargetType, the sending app and the creation time. targetId and
 * targetType are read as a pair, with the type saying which kind of record the ID names.
 */
package com.selratra.entity;

import com.selratra.consts.MessageTargetType;

import java.io.Serializable;
import java.util.Date;

/**
 * 发给账户的消息
 */
public class Message implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer messageId;
	private String title;
	private String description;
	private String url; // 可用于跳转
	/**
	 * A plain Integer; nothing here checks it against targetType.
	 */
	private Integer targetId;
	private MessageTargetType targetType;
	/**
	 * Boxed, so it can hold null; the setter accepts any value.
	 */
	private Integer appId; // 发送消息的应用，系统消息为空
	/**
	 * Null until set; the class does not stamp it.
	 */
	private Date createTime;

	public Message() {
	}

	public Integer getMessageId() {
		return messageId;
	}

	public void setMessageId(Integer messageId) {
		this.messageId = messageId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public Integer getTargetId() {
		return targetId;
	}

	public void setTargetId(Integer targetId) {
		this.targetId = targetId;
	}

	public MessageTargetType getTargetType() {
		return targetType;
	}

	public void setTargetType(MessageTargetType targetType) {
		this.targetType = targetType;
	}

	public Integer getAppId() {
		return appId;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
