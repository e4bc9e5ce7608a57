/*
 * Stores organisation accounts keyed by org_id and looked up by id or by mobile. COLUMNS leaves
 * out password and salt, so getById and page return profiles without credentials, while
 * getByMobile reads every column.
 */
package com.selratra.dao;

import com.selratra.entity.Org;

import org.springframework.stereotype.Repository;

@Repository
public class OrgDao extends BaseDao {

	private static final String COLUMNS = "org_id, name, mobile, email, create_time";

	/**
	 * 保存后 org 带上新 id 返回
	 */
	public Org add(Org org) {
		org.setOrgId(insert("INSERT INTO org (name, mobile, email, password, salt, create_time) VALUES (?, ?, ?, ?, ?, NOW())",
				org.getName(), org.getMobile(), org.getEmail(), org.getPassword(), org.getSalt()));
		return org;
	}

	public boolean exsit(String mobile) {
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM org WHERE mobile = ?", Integer.class, mobile) > 0;
	}

	public Org getById(Integer orgId) {
		return get(Org.class, "SELECT " + COLUMNS + " FROM org WHERE org_id = ?", orgId);
	}

	/**
	 * 含密码和盐，登录校验用
	 */
	public Org getByMobile(String mobile) {
		return get(Org.class, "SELECT * FROM org WHERE mobile = ?", mobile);
	}

	public Org getPasswordAndSalt(Integer orgId) {
		return get(Org.class, "SELECT password, salt FROM org WHERE org_id = ?", orgId);
	}

	/**
	 * name、mobile、email 为空时不作条件，否则模糊匹配
	 */
	public Page<Org> page(String name, String mobile, String email, Integer page, Integer limit) {
		// Values are bound in pairs matching the three clauses in order: name, name, mobile,
		// mobile, email, email.
		return page(Org.class, "SELECT " + COLUMNS + " FROM org WHERE (IFNULL(?, '') = '' OR name LIKE CONCAT('%', ?, '%'))"
				+ " AND (IFNULL(?, '') = '' OR mobile LIKE CONCAT('%', ?, '%'))"
				+ " AND (IFNULL(?, '') = '' OR email LIKE CONCAT('%', ?, '%')) ORDER BY org_id DESC",
				page, limit, name, name, mobile, mobile, email, email);
	}

	public void updatePassword(Integer orgId, String password) {
		// Only the password changes; the stored salt is kept, so the new value is paired with the
		// salt already in the row.
		jdbcTemplate.update("UPDATE org SET password = ? WHERE org_id = ?", password, orgId);
	}

	public void resetPassword(String password, String salt, String mobile) {
		// Matches the row by mobile rather than by id, and replaces the salt together with the
		// password.
		jdbcTemplate.update("UPDATE org SET password = ?, salt = ? WHERE mobile = ?", password, salt, mobile);
	}

	public void updateProfile(Integer orgId, Org org) {
		// Mobile is left untouched here; changeMobile changes it separately.
		jdbcTemplate.update("UPDATE org SET name = ?, email = ? WHERE org_id = ?", org.getName(), org.getEmail(), orgId);
	}

	public void changeMobile(Integer orgId, String mobile) {
		jdbcTemplate.update("UPDATE org SET mobile = ? WHERE org_id = ?", mobile, orgId);
	}
}
