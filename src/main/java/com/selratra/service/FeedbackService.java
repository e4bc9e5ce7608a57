/*
 * Contract to add feedback and to page through it by page number and limit.
 */
package com.selratra.service;

import com.selratra.dao.Page;
import com.selratra.entity.Feedback;

public interface FeedbackService {

	void add(Feedback feedback);

	Page<Feedback> page(Integer page, Integer limit);
}
