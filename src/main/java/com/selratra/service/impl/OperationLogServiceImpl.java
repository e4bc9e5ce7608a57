/*
 * A thin service over OperationLogDao. It pages operation logs filtered by element type, element
 * id, operation type and content, or lists them for one element.
 */
package com.selratra.service.impl;

import com.selratra.consts.ElementType;
import com.selratra.consts.OperationType;
import com.selratra.dao.OperationLogDao;
import com.selratra.dao.Page;
import com.selratra.entity.OperationLog;
import com.selratra.service.OperationLogService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("operationLogService")
public class OperationLogServiceImpl implements OperationLogService {

	@Autowired
	private OperationLogDao operationLogDao;

	@Override
	public Page<OperationLog> page(ElementType elementType, Integer elementId, OperationType type, String content, Integer page, Integer limit) {
		return operationLogDao.page(elementType, elementId, type, content, page, limit);
	}

	@Override
	public List<OperationLog> list(ElementType elementType, Integer elementId, OperationType... type) {
		// The varargs types reach the DAO as an array. With no types given, the array is empty
		// rather than null.
		return operationLogDao.list(elementType, elementId, type);
	}
}
