/*
 * Reads questionnaire responses: pages whole submissions for one questionnaire, pages individual
 * answers to one question, and lists every answer within one submission. Each method passes its
 * arguments to QuestionnaireAnswerDao or QuestionAnswerDao and returns the result unchanged.
 */
package com.selratra.service.impl;

import com.selratra.dao.Page;
import com.selratra.dao.QuestionAnswerDao;
import com.selratra.dao.QuestionnaireAnswerDao;
import com.selratra.entity.QuestionAnswer;
import com.selratra.entity.QuestionnaireAnswer;
import com.selratra.service.QuestionnaireAnswerService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("questionnaireAnswerService")
public class QuestionnaireAnswerServiceImpl implements
		QuestionnaireAnswerService {

	@Autowired
	private QuestionnaireAnswerDao questionnaireAnswerDao;

	@Autowired
	private QuestionAnswerDao questionAnswerDao;

	public Page<QuestionnaireAnswer> pageAnswer(Integer questionnaireId,
			Integer page, Integer limit) {
		return questionnaireAnswerDao.page(questionnaireId, page, limit);
	}

	public Page<QuestionAnswer> pageQuestionAnswer(Integer questionId,
			Integer page, Integer limit) {
		return questionAnswerDao.page(questionId, page, limit);
	}

	/**
	 * The id here is a questionnaire answer (submission) id, not a questionnaire or question id,
	 * and it selects all answers belonging to that one submission.
	 */
	public List<QuestionAnswer> list(Integer questionnaireAnswerId) {
		return questionAnswerDao
				.listByQuestionnaireAnswer(questionnaireAnswerId);
	}
}
