/*
 * Records one submission of a questionnaire by an account and pages through a questionnaire's
 * submissions, newest id first.
 */
package com.selratra.dao;

import com.selratra.entity.QuestionnaireAnswer;

import org.springframework.stereotype.Repository;

@Repository
public class QuestionnaireAnswerDao extends BaseDao {

	/**
	 * 保存后 questionnaireAnswer 带上新 id
	 */
	public void add(QuestionnaireAnswer questionnaireAnswer) {
		// create_time comes from the database clock; the generated id is the value question_answer
		// rows store as questionnaire_answer_id.
		questionnaireAnswer.setQuestionnaireAnswerId(insert("INSERT INTO questionnaire_answer (questionnaire_id, account_id, create_time) VALUES (?, ?, NOW())",
				questionnaireAnswer.getQuestionnaireId(), questionnaireAnswer.getAccountId()));
	}

	public void deleteByQuestionnaire(Integer questionnaireId) {
		// Removes submission rows only; question_answer rows of the questionnaire are removed
		// through QuestionAnswerDao.
		jdbcTemplate.update("DELETE FROM questionnaire_answer WHERE questionnaire_id = ?", questionnaireId);
	}

	public Page<QuestionnaireAnswer> page(Integer questionnaireId, Integer page, Integer limit) {
		return page(QuestionnaireAnswer.class, "SELECT * FROM questionnaire_answer WHERE questionnaire_id = ? ORDER BY questionnaire_answer_id DESC",
				page, limit, questionnaireId);
	}
}
