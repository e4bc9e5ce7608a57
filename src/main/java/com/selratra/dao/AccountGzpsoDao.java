/*
 * Stores one gzpso login record per account. add inserts the record and writes the new key back
 * into the object, getByAccountId reads every column, and update rewrites the record by that key.
 */
package com.selratra.dao;

import com.selratra.entity.AccountGzpso;

import org.springframework.stereotype.Repository;

/**
 * 账号对应的省网上办事大厅用户，每个账号一行
 */
@Repository
public class AccountGzpsoDao extends BaseDao {

	public void add(AccountGzpso accountGzpso) {
		accountGzpso.setAccountGzpsoId(insert(
				"INSERT INTO account_gzpso (account_id, pso_user_id, login_name, login_pwd, card_type, card_no, register_type) VALUES (?, ?, ?, ?, ?, ?, ?)",
				accountGzpso.getAccountId(), accountGzpso.getPsoUserId(), accountGzpso.getLoginName(), accountGzpso.getLoginPwd(),
				accountGzpso.getCardType(), accountGzpso.getCardNo(), accountGzpso.getRegisterType()));
	}

	public AccountGzpso getByAccountId(Integer accountId) {
		return get(AccountGzpso.class, "SELECT * FROM account_gzpso WHERE account_id = ?", accountId);
	}

	public void update(AccountGzpso accountGzpso) {
		// Matches on account_gzpso_id, not account_id, so the object must carry the key from add
		// or getByAccountId; account_id itself is never changed here.
		jdbcTemplate.update("UPDATE account_gzpso SET pso_user_id = ?, login_name = ?, login_pwd = ?, card_type = ?, card_no = ?, register_type = ? WHERE account_gzpso_id = ?",
				accountGzpso.getPsoUserId(), accountGzpso.getLoginName(), accountGzpso.getLoginPwd(),
				accountGzpso.getCardType(), accountGzpso.getCardNo(), accountGzpso.getRegisterType(), accountGzpso.getAccountGzpsoId());
	}
}
