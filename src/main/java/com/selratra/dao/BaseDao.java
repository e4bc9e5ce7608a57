/*
 * Shared base for the DAOs: holds the injected JdbcTemplate, maps rows to beans by matching
 * underscore column names to properties, and builds get, page and insert on top of it. page runs
 * the caller's SQL twice, once wrapped in COUNT(*) and once with LIMIT added, so callers pass a
 * full SELECT with its ORDER BY and no LIMIT of their own.
 */
package com.selratra.dao;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * DAO 公共方法：列名下划线风格，按属性名映射到实体
 */
public abstract class BaseDao {

	@Autowired
	protected JdbcTemplate jdbcTemplate;

	protected <T> List<T> list(Class<T> type, String sql, Object... args) {
		// Columns with no matching property are skipped, so extra joined columns such as a
		// username fill the entity only if it has that property.
		return jdbcTemplate.query(sql, BeanPropertyRowMapper.newInstance(type), args);
	}

	/**
	 * 第一行，没有时为 null
	 */
	protected <T> T get(Class<T> type, String sql, Object... args) {
		List<T> rows = list(type, sql, args);
		// Every matching row is fetched and only the first is kept.
		return rows.isEmpty() ? null : rows.get(0);
	}

	protected <T> Page<T> page(Class<T> type, String sql, Integer page, Integer limit, Object... args) {
		return page(type, sql, page, limit, true, args);
	}

	/**
	 * 第 page 页（从 1 开始，默认 1），每页 limit 条（默认 10）；showTotal 为 false 时不查总数
	 */
	protected <T> Page<T> page(Class<T> type, String sql, Integer page, Integer limit, boolean showTotal, Object... args) {
		// limit null, 0 or negative falls back to 10.
		int size = null == limit || limit <= 0 ? 10 : limit;
		// Page 3 with limit 20 gives offset 40; page null, 0 or 1 gives offset 0.
		int offset = (null == page || page <= 1 ? 0 : page - 1) * size;
		// The same args are bound to the count and to the data query; with showTotal false, total
		// stays null.
		Integer total = showTotal ? jdbcTemplate.queryForObject("SELECT COUNT(*) FROM (" + sql + ") t", Integer.class, args) : null;
		// offset and size are ints computed above, so appending them as text adds no caller string
		// to the SQL.
		return new Page<T>(list(type, sql + " LIMIT " + offset + ", " + size, args), total);
	}

	/**
	 * 执行 INSERT，返回自增主键
	 */
	protected Integer insert(final String sql, final Object... args) {
		KeyHolder keyHolder = new GeneratedKeyHolder();
		jdbcTemplate.update(connection -> {
			PreparedStatement ps = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			return ps;
		}, keyHolder);
		// The statement must produce a generated key, as the tables with an auto-increment id do.
		return keyHolder.getKey().intValue();
	}
}
