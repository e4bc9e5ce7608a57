/*
 * Thin service over FeedbackDao: add stores a feedback entry and page returns one page of entries,
 * both delegating directly with no validation, logging or caching.
 */
package com.selratra.service.impl;

import com.selratra.dao.FeedbackDao;
import com.selratra.dao.Page;
import com.selratra.entity.Feedback;
import com.selratra.service.FeedbackService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("feedbackService")
public class FeedbackServiceImpl implements FeedbackService {

    @Autowired
    private FeedbackDao feedbackDao;

    @Override
    public void add(Feedback feedback) {
        feedbackDao.add(feedback);
    }

    @Override
    public Page<Feedback> page(Integer page, Integer limit) {
        return feedbackDao.page(page, limit);
    }

}
