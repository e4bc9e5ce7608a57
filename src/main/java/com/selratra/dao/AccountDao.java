/*
 * Reads and writes the account table through BaseDao's JdbcTemplate helpers, and each read selects
 * only the columns its caller needs. Certification moves through the certified column: add writes
 * NO, updateCertification writes AUDIT, and certificationAudit writes whatever status the reviewer
 * passes.
 */
package com.selratra.dao;

import com.selratra.consts.CertificationStatus;
import com.selratra.entity.Account;

import org.springframework.stereotype.Repository;

@Repository
public class AccountDao extends BaseDao {

	/**
	 * Shared by getBaseInfo and page; it leaves out password and salt, so those reads never carry
	 * them.
	 */
	private static final String BASE_COLUMNS = "account_id, mobile, nickname, avatar, gender, marriage, birthday, certified";

	/**
	 * 新增后把主键写回 account 并返回它
	 */
	public Account add(Account account) {
		// The certified value on the passed account is ignored, and every new row starts at NO.
		// type is unwrapped with name() directly and must not be null, while gender and marriage
		// go through the null-safe helper.
		account.setAccountId(insert("INSERT INTO account (mobile, password, salt, type, nickname, avatar, gender, marriage, birthday, certified, create_time)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, NOW())",
				account.getMobile(), account.getPassword(), account.getSalt(), account.getType().name(), account.getNickname(), account.getAvatar(),
				name(account.getGender()), name(account.getMarriage()), account.getBirthday(), CertificationStatus.NO.name()));
		return account;
	}

	public boolean exsit(String mobile) {
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM account WHERE mobile = ?", Integer.class, mobile) > 0;
	}

	public boolean exsit(Integer accountId) {
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM account WHERE account_id = ?", Integer.class, accountId) > 0;
	}

	/**
	 * 登录校验用：主键、密码和盐
	 */
	public Account getLoginInfoByMobile(String mobile) {
		return get(Account.class, "SELECT account_id, password, salt FROM account WHERE mobile = ?", mobile);
	}

	public Account getLoginInfoByAccountId(Integer accountId) {
		return get(Account.class, "SELECT account_id, password, salt FROM account WHERE account_id = ?", accountId);
	}

	public void updatePassword(Integer accountId, String password) {
		jdbcTemplate.update("UPDATE account SET password = ? WHERE account_id = ?", password, accountId);
	}

	public void changeMobile(Integer accountId, String mobile) {
		jdbcTemplate.update("UPDATE account SET mobile = ? WHERE account_id = ?", mobile, accountId);
	}

	public Account getBaseInfo(Integer accountId) {
		return get(Account.class, "SELECT " + BASE_COLUMNS + " FROM account WHERE account_id = ?", accountId);
	}

	public void updateBaseInfo(Account account) {
		// All five fields are written, so a null nickname, avatar, gender, marriage or birthday
		// clears that column rather than keeping the old value.
		jdbcTemplate.update("UPDATE account SET nickname = ?, avatar = ?, gender = ?, marriage = ?, birthday = ? WHERE account_id = ?",
				account.getNickname(), account.getAvatar(), name(account.getGender()), name(account.getMarriage()), account.getBirthday(), account.getAccountId());
	}

	/**
	 * 实名信息：姓名、身份证号、证件照片、认证状态
	 */
	public Account getNameAndIdCard(Integer accountId) {
		return get(Account.class, "SELECT account_id, mobile, name, id_card, certificate, certified FROM account WHERE account_id = ?", accountId);
	}

	/**
	 * 提交实名信息（三张证件照片按 正面,反面,手持 存入 certificate），等待审核
	 */
	public void updateCertification(Account account) {
		// The three image values are joined by string concatenation: front a.jpg, reverse b.jpg
		// and hand c.jpg give a.jpg,b.jpg,c.jpg, and a null part becomes the text null. Status is
		// forced to AUDIT whatever the account holds.
		jdbcTemplate.update("UPDATE account SET name = ?, id_card = ?, certificate = ?, certified = ? WHERE account_id = ?",
				account.getName(), account.getIdCard(), account.getFront() + "," + account.getReverse() + "," + account.getHand(),
				CertificationStatus.AUDIT.name(), account.getAccountId());
	}

	public void certificationAudit(Integer accountId, CertificationStatus certified) {
		jdbcTemplate.update("UPDATE account SET certified = ? WHERE account_id = ?", certified.name(), accountId);
	}

	/**
	 * nickname、mobile 为空时不作条件，否则模糊匹配；certified 为空时不作条件
	 */
	public Page<Account> page(String nickname, String mobile, CertificationStatus certified, Integer page, Integer limit) {
		// Each filter value is passed twice because its placeholder appears twice, and page and
		// limit come before the SQL arguments. With nickname empty, mobile 138 and certified null,
		// only mobile LIKE '%138%' applies.
		return page(Account.class, "SELECT " + BASE_COLUMNS + ", type, name, id_card, create_time FROM account"
				+ " WHERE (IFNULL(?, '') = '' OR nickname LIKE CONCAT('%', ?, '%'))"
				+ " AND (IFNULL(?, '') = '' OR mobile LIKE CONCAT('%', ?, '%'))"
				+ " AND (? IS NULL OR certified = ?) ORDER BY account_id DESC",
				page, limit, nickname, nickname, mobile, mobile, name(certified), name(certified));
	}

	public Integer getRegistAccountNum() {
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM account", Integer.class);
	}

	public Integer getCertifiedAccountNum() {
		// Counts YES only; accounts at NO or AUDIT are left out.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM account WHERE certified = ?", Integer.class, CertificationStatus.YES.name());
	}

	/**
	 * Maps a null enum to null, so the column becomes SQL NULL instead of the call throwing.
	 */
	private static String name(Enum<?> value) {
		return null == value ? null : value.name();
	}
}
