/*
 * Queues outgoing SMS rows and hands them to a sender in claimed batches, using its own
 * JdbcTemplate and row mapper rather than BaseDao. Rows move from 0 to 1 when listSms claims them,
 * then to 2 or 3 through success or fail.
 */
package com.selratra.dao;

import com.selratra.entity.Sms;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * 短信发件箱。status：0 待发送，1 发送中，2 成功，3 失败
 */
@Repository
public class SmsDao {

	@Autowired
	private JdbcTemplate jdbcTemplate;

	public void add(Sms sms) {
		jdbcTemplate.update("INSERT INTO sms (mobile, message, status, create_time) VALUES (?, ?, 0, NOW())", sms.getMobile(), sms.getMessage());
	}

	public void add(List<Sms> smses) {
		List<Object[]> args = new ArrayList<Object[]>();
		for (Sms sms : smses) {
			args.add(new Object[] { sms.getMobile(), sms.getMessage() });
		}
		jdbcTemplate.batchUpdate("INSERT INTO sms (mobile, message, status, create_time) VALUES (?, ?, 0, NOW())", args);
	}

	/**
	 * 取出待发送的短信并标记为发送中，下次轮询不会再取到
	 */
	public List<Sms> listSms() {
		String batch = UUID.randomUUID().toString();
		// One UPDATE claims up to 100 waiting rows, lowest id first, under a fresh UUID, so
		// another poller cannot claim the same rows; the SELECT then reads back only this batch.
		jdbcTemplate.update("UPDATE sms SET status = 1, batch = ? WHERE status = 0 ORDER BY sms_id LIMIT 100", batch);
		return jdbcTemplate.query("SELECT * FROM sms WHERE batch = ? AND status = 1", BeanPropertyRowMapper.newInstance(Sms.class), batch);
	}

	public void setUnSended() {
		// Returns every row at status 1, whichever batch claimed it, to waiting so listSms will
		// claim it again.
		jdbcTemplate.update("UPDATE sms SET status = 0 WHERE status = 1");
	}

	public void success(Integer smsId) {
		jdbcTemplate.update("UPDATE sms SET status = 2, send_time = NOW() WHERE sms_id = ?", smsId);
	}

	public void fail(Integer smsId) {
		jdbcTemplate.update("UPDATE sms SET status = 3, send_time = NOW() WHERE sms_id = ?", smsId);
	}
}
