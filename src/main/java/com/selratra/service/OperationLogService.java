/*
 * Reads operation logs for one element type and element id, either paged with an operation type
 * and content filter, or as a full list for a varargs set of operation types.
 */
package com.selratra.service;

import com.selratra.consts.ElementType;
import com.selratra.consts.OperationType;
import com.selratra.dao.Page;
import com.selratra.entity.OperationLog;
import java.util.List;

public interface OperationLogService {

	Page<OperationLog> page(ElementType elementType, Integer elementId, OperationType type, String content, Integer page, Integer limit);

	List<OperationLog> list(ElementType elementType, Integer elementId, OperationType... type);
}
