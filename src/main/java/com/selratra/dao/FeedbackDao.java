/*
 * Stores user feedback in the feedback table and lists it page by page.
 */
package com.selratra.dao;

import com.selratra.entity.Feedback;

import org.springframework.stereotype.Repository;

@Repository
public class FeedbackDao extends BaseDao {

	public void add(Feedback feedback) {
		// create_time comes from NOW() on the database.
		jdbcTemplate.update("INSERT INTO feedback (account_id, content, contact, create_time) VALUES (?, ?, ?, NOW())", feedback.getAccountId(), feedback.getContent(), feedback.getContact());
	}

	/**
	 * 新的在前
	 */
	public Page<Feedback> page(Integer page, Integer limit) {
		return page(Feedback.class, "SELECT * FROM feedback ORDER BY feedback_id DESC", page, limit);
	}
}
