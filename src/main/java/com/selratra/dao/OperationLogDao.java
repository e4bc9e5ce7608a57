/*
 * Records operation log entries and queries them by optional filters. page and list share select,
 * which builds the WHERE clause and fills the argument list in step so placeholders and values
 * stay aligned; page adds a content filter and paging, while list accepts several operation types
 * and returns every match.
 */
package com.selratra.dao;

import com.selratra.consts.ElementType;
import com.selratra.consts.OperationType;
import com.selratra.entity.OperationLog;
import com.selratra.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 操作日志。查询条件为空时不参与筛选
 */
@Repository
public class OperationLogDao extends BaseDao {

	public void add(OperationLog operationLog) {
		// Element type and operation type are stored by enum name and must be non-null.
		jdbcTemplate.update("INSERT INTO operation_log (element_type, element_id, type, content, admin_id, create_time) VALUES (?, ?, ?, ?, ?, NOW())",
				operationLog.getElementType().name(), operationLog.getElementId(), operationLog.getType().name(), operationLog.getContent(), operationLog.getAdminId());
	}

	public Page<OperationLog> page(ElementType elementType, Integer elementId, OperationType type, String content, Integer page, Integer limit) {
		List<Object> args = new ArrayList<Object>();
		// A null type becomes an empty array, which select treats as no type filter.
		StringBuilder sql = select(args, elementType, elementId, null == type ? new OperationType[0] : new OperationType[] { type });
		if (StringUtil.isNotBlank(content)) {
			sql.append(" AND content LIKE ?");
			// The content text matches anywhere in the column.
			args.add("%" + content + "%");
		}
		return page(OperationLog.class, sql.append(" ORDER BY operation_log_id DESC").toString(), page, limit, args.toArray());
	}

	/**
	 * With no types passed the varargs array is empty and every type matches.
	 */
	public List<OperationLog> list(ElementType elementType, Integer elementId, OperationType... types) {
		List<Object> args = new ArrayList<Object>();
		StringBuilder sql = select(args, elementType, elementId, types);
		return list(OperationLog.class, sql.append(" ORDER BY operation_log_id DESC").toString(), args.toArray());
	}

	/**
	 * Appends to args as it writes placeholders, so callers pass a fresh list and add later
	 * conditions after it: elementType plus types [A, B] give "AND element_type = ? AND type IN
	 * (?, ?)" with args [elementType, A, B].
	 */
	private StringBuilder select(List<Object> args, ElementType elementType, Integer elementId, OperationType[] types) {
		StringBuilder sql = new StringBuilder("SELECT * FROM operation_log WHERE 1 = 1");
		if (null != elementType) {
			sql.append(" AND element_type = ?");
			args.add(elementType.name());
		}
		if (null != elementId) {
			sql.append(" AND element_id = ?");
			args.add(elementId);
		}
		if (null != types && types.length > 0) {
			sql.append(" AND type IN (");
			for (int i = 0; i < types.length; i++) {
				// The first placeholder has no leading comma.
				sql.append(0 == i ? "?" : ", ?");
				args.add(types[i].name());
			}
			sql.append(")");
		}
		return sql;
	}
}
