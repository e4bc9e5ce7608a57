/*
 * Reads questionnaire answers: answer sets paged per questionnaire, single-question answers paged
 * per question, and the question answers of one answer set.
 */
package com.selratra.service;

import com.selratra.dao.Page;
import com.selratra.entity.QuestionAnswer;
import com.selratra.entity.QuestionnaireAnswer;
import java.util.List;

public interface QuestionnaireAnswerService {

	Page<QuestionnaireAnswer> pageAnswer(Integer questionnaireId, Integer page, Integer limit);

	Page<QuestionAnswer> pageQuestionAnswer(Integer questionId, Integer page, Integer limit);

	List<QuestionAnswer> list(Integer questionnaireAnswerId);
}
