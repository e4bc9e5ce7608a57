/*
 * Checks, reads and deletes old_account rows by mobile number.
 */
package com.selratra.dao;

import com.selratra.entity.OldAccount;

import org.springframework.stereotype.Repository;

/**
 * 老系统的账户，迁入 account 后删除
 */
@Repository
public class OldAccountDao extends BaseDao {

	public boolean exsit(String mobile) {
		// COUNT(*) always returns one row, so the result is true for one or more matches.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM old_account WHERE mobile = ?", Integer.class, mobile) > 0;
	}

	public OldAccount getBymobile(String mobile) {
		// With several rows for the same mobile, the first returned is used.
		return get(OldAccount.class, "SELECT * FROM old_account WHERE mobile = ?", mobile);
	}

	public void deleteByMobile(String mobile) {
		jdbcTemplate.update("DELETE FROM old_account WHERE mobile = ?", mobile);
	}
}
