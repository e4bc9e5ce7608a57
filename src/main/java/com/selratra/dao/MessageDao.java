/*
 * Stores messages addressed to a target, an id plus a MessageTargetType kept by name, and pages
 * them newest first with an optional title filter.
 */
package com.selratra.dao;

import com.selratra.consts.MessageTargetType;
import com.selratra.entity.Message;

import org.springframework.stereotype.Repository;

@Repository
public class MessageDao extends BaseDao {

	public void add(Message message) {
		jdbcTemplate.update("INSERT INTO message (title, description, url, target_id, target_type, app_id, create_time) VALUES (?, ?, ?, ?, ?, ?, NOW())",
				message.getTitle(), message.getDescription(), message.getUrl(), message.getTargetId(), message.getTargetType().name(), message.getAppId());
	}

	public Page<Message> pageByCondition(Integer targetId, MessageTargetType targetType, Integer page, Integer limit) {
		// Passes a null title, which turns the title filter off.
		return pageByCondition(targetId, targetType, null, page, limit);
	}

	/**
	 * title 为空时不作条件，否则模糊匹配
	 */
	public Page<Message> pageByCondition(Integer targetId, MessageTargetType targetType, String title, Integer page, Integer limit) {
		// title is bound twice: the first copy tests for null or empty, the second feeds LIKE, so
		// "sale" matches any title containing it; targetType must be non-null.
		return page(Message.class, "SELECT * FROM message WHERE target_id = ? AND target_type = ?"
				+ " AND (IFNULL(?, '') = '' OR title LIKE CONCAT('%', ?, '%')) ORDER BY message_id DESC",
				page, limit, targetId, targetType.name(), title, title);
	}
}
