/*
 * Stores operator accounts: creation, edits, password changes, lookups by id or username, and a
 * filtered page list. Lookups by username or id return the full row including password and salt,
 * the page query selects only display columns, and getPasswordAndSalt fills just those two fields
 * of an otherwise empty Operator.
 */
package com.selratra.dao;

import com.selratra.entity.Operator;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class OperatorDao extends BaseDao {

	public void add(Operator operator) {
		// Status is stored as the enum constant's name and create_time comes from the database
		// clock; a null status makes getStatus().name() throw before any SQL runs.
		jdbcTemplate.update("INSERT INTO operator (username, password, salt, mobile, operation_role_id, status, create_time) VALUES (?, ?, ?, ?, ?, ?, NOW())",
				operator.getUsername(), operator.getPassword(), operator.getSalt(), operator.getMobile(), operator.getOperationRoleId(), operator.getStatus().name());
	}

	public void update(Operator operator) {
		// Rewrites every column including password and salt, so the operator passed in must
		// already carry the current values of fields that should not change.
		jdbcTemplate.update("UPDATE operator SET username = ?, password = ?, salt = ?, mobile = ?, operation_role_id = ?, status = ? WHERE operator_id = ?",
				operator.getUsername(), operator.getPassword(), operator.getSalt(), operator.getMobile(), operator.getOperationRoleId(), operator.getStatus().name(), operator.getOperatorId());
	}

	public void updatePassword(Integer operatorId, String password) {
		jdbcTemplate.update("UPDATE operator SET password = ? WHERE operator_id = ?", password, operatorId);
	}

	public void delete(Integer operatorId) {
		jdbcTemplate.update("DELETE FROM operator WHERE operator_id = ?", operatorId);
	}

	public boolean exsit(String username) {
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM operator WHERE username = ?", Integer.class, username) > 0;
	}

	/**
	 * 含密码和盐，登录校验用
	 */
	public Operator getByUsername(String username) {
		return get(Operator.class, "SELECT * FROM operator WHERE username = ?", username);
	}

	public Operator getPasswordAndSalt(Integer operatorId) {
		return get(Operator.class, "SELECT password, salt FROM operator WHERE operator_id = ?", operatorId);
	}

	public Operator load(Integer operatorId) {
		return get(Operator.class, "SELECT * FROM operator WHERE operator_id = ?", operatorId);
	}

	public int countByRole(Integer roleId) {
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM operator WHERE operation_role_id = ?", Integer.class, roleId);
	}

	/**
	 * 所有运营人员的手机号（不含空的）
	 */
	public List<String> listMobile() {
		// A NULL mobile also drops out, because NULL <> '' is not true in SQL.
		return jdbcTemplate.queryForList("SELECT mobile FROM operator WHERE mobile <> '' ORDER BY operator_id", String.class);
	}

	/**
	 * username、mobile 为空时不作条件，否则模糊匹配
	 */
	public Page<Operator> page(String username, String mobile, Integer page, Integer limit) {
		// Each filter value is bound twice, once for the blank test and once for the LIKE; e.g.
		// username "ad" matches "admin" and "read". Page and limit go to the base helper ahead of
		// the filter values.
		return page(Operator.class, "SELECT operator_id, username, mobile, operation_role_id, status FROM operator WHERE (IFNULL(?, '') = '' OR username LIKE CONCAT('%', ?, '%'))"
				+ " AND (IFNULL(?, '') = '' OR mobile LIKE CONCAT('%', ?, '%')) ORDER BY operator_id DESC",
				page, limit, username, username, mobile, mobile);
	}
}
