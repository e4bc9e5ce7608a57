/*
 * Outbox queue for mail: add stores rows with status 0, a sender polls listEmail to claim up to
 * 100 waiting rows by moving them to status 1 under a random batch tag, then reports each with
 * success or fail. setUnSended returns every in-progress row to waiting so it is claimed again. It
 * has its own JdbcTemplate field instead of extending BaseDao.
 */
package com.selratra.dao;

import com.selratra.entity.Email;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * 邮件发件箱。status：0 待发送，1 发送中，2 成功，3 失败
 */
@Repository
public class EmailDao {

	@Autowired
	private JdbcTemplate jdbcTemplate;

	public void add(Email email) {
		// `to` is quoted because TO is a reserved word in MySQL.
		jdbcTemplate.update("INSERT INTO email (`to`, subject, content, status, create_time) VALUES (?, ?, ?, 0, NOW())", email.getTo(), email.getSubject(), email.getContent());
	}

	public void add(List<Email> emails) {
		List<Object[]> args = new ArrayList<Object[]>();
		for (Email email : emails) {
			args.add(new Object[] { email.getTo(), email.getSubject(), email.getContent() });
		}
		// Same statement as the single add, sent as one batch.
		jdbcTemplate.batchUpdate("INSERT INTO email (`to`, subject, content, status, create_time) VALUES (?, ?, ?, 0, NOW())", args);
	}

	/**
	 * 取出待发送的邮件并标记为发送中，下次轮询不会再取到
	 */
	public List<Email> listEmail() {
		// The UUID tags the rows this call claims, so the SELECT below reads back only those and
		// not rows claimed by another poll.
		String batch = UUID.randomUUID().toString();
		// Oldest waiting mail first, at most 100 per call; with none waiting the SELECT returns an
		// empty list.
		jdbcTemplate.update("UPDATE email SET status = 1, batch = ? WHERE status = 0 ORDER BY email_id LIMIT 100", batch);
		return jdbcTemplate.query("SELECT * FROM email WHERE batch = ? AND status = 1", BeanPropertyRowMapper.newInstance(Email.class), batch);
	}

	public void setUnSended() {
		// Matches every row in status 1, including rows another poll has just claimed.
		jdbcTemplate.update("UPDATE email SET status = 0 WHERE status = 1");
	}

	public void success(Integer emailId) {
		// send_time is stamped for both outcomes, success here and failure in fail.
		jdbcTemplate.update("UPDATE email SET status = 2, send_time = NOW() WHERE email_id = ?", emailId);
	}

	public void fail(Integer emailId) {
		jdbcTemplate.update("UPDATE email SET status = 3, send_time = NOW() WHERE email_id = ?", emailId);
	}
}
