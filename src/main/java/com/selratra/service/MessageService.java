/*
 * Adds messages built from a DTO, and pages stored messages for one target id and target type,
 * with an overload that also takes a title.
 */
package com.selratra.service;

import com.selratra.consts.MessageTargetType;
import com.selratra.dao.Page;
import com.selratra.dto.MessageDto;
import com.selratra.entity.Message;

public interface MessageService {

	void add(MessageDto messageDto);

	Page<Message> pageByCondition(Integer targetId, MessageTargetType targetType, Integer page, Integer limit);

	Page<Message> pageByCondition(Integer targetId, MessageTargetType targetType, String title, Integer page, Integer limit);
}
