/*
 * Stores jtzx items in the jtzx table, each with a JtzxType saved by its enum name; page builds a
 * filtered query with bound parameters and can skip the count query.
 */
package com.selratra.dao;

import com.selratra.consts.JtzxType;
import com.selratra.entity.Jtzx;
import com.selratra.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class JtzxDao extends BaseDao {

	/**
	 * 按标题关键字和类型筛选（为空不筛选），新的在前
	 */
	public Page<Jtzx> page(Integer page, Integer limit, String keywords, JtzxType type, boolean needTotal) {
		List<Object> args = new ArrayList<Object>();
		// WHERE 1 = 1 lets each optional filter be appended with AND whether or not an earlier one
		// was added.
		StringBuilder sql = new StringBuilder("SELECT * FROM jtzx WHERE 1 = 1");
		if (StringUtil.isNotBlank(keywords)) {
			sql.append(" AND title LIKE ?");
			// The keyword is wrapped as %keyword% so it matches anywhere in the title; % or _
			// inside it act as wildcards.
			args.add("%" + keywords + "%");
		}
		if (null != type) {
			sql.append(" AND type = ?");
			args.add(type.name());
		}
		// With needTotal false BaseDao skips the COUNT query and total stays null.
		return page(Jtzx.class, sql.append(" ORDER BY jtzx_id DESC").toString(), page, limit, needTotal, args.toArray());
	}

	public Jtzx get(Integer jtzxId) {
		return get(Jtzx.class, "SELECT * FROM jtzx WHERE jtzx_id = ?", jtzxId);
	}

	public void add(Jtzx jtzx) {
		// getType() must be non-null here, since name() is called on it.
		jdbcTemplate.update("INSERT INTO jtzx (type, title, content, create_time) VALUES (?, ?, ?, NOW())", jtzx.getType().name(), jtzx.getTitle(), jtzx.getContent());
	}

	public void update(Jtzx jtzx) {
		jdbcTemplate.update("UPDATE jtzx SET type = ?, title = ?, content = ? WHERE jtzx_id = ?", jtzx.getType().name(), jtzx.getTitle(), jtzx.getContent(), jtzx.getJtzxId());
	}

	public void delete(Integer jtzxId) {
		jdbcTemplate.update("DELETE FROM jtzx WHERE jtzx_id = ?", jtzxId);
	}
}
