/*
 * Stores single answers to questions, each row holding its submission id, questionnaire, question,
 * option id and content. Deletes work by option id set, question id set or questionnaire, and stat
 * counts chosen options per question.
 */
package com.selratra.dao;

import com.selratra.entity.QuestionAnswer;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Repository;

@Repository
public class QuestionAnswerDao extends BaseDao {

	public void add(QuestionAnswer answer) {
		jdbcTemplate.update("INSERT INTO question_answer (questionnaire_answer_id, questionnaire_id, question_id, option_id, content, create_time) VALUES (?, ?, ?, ?, ?, NOW())",
				answer.getQuestionnaireAnswerId(), answer.getQuestionnaireId(), answer.getQuestionId(), answer.getOptionId(), answer.getContent());
	}

	public void deleteByOption(Set<Integer> optionIds) {
		// One placeholder per id, so {4, 9} becomes IN (?, ?); the set must hold at least one id
		// for the SQL to be valid.
		jdbcTemplate.update("DELETE FROM question_answer WHERE option_id IN (" + String.join(", ", Collections.nCopies(optionIds.size(), "?")) + ")", optionIds.toArray());
	}

	public void deleteByQuestion(Set<Integer> questionIds) {
		jdbcTemplate.update("DELETE FROM question_answer WHERE question_id IN (" + String.join(", ", Collections.nCopies(questionIds.size(), "?")) + ")", questionIds.toArray());
	}

	public void deleteByQuestionnaire(Integer questionnaireId) {
		jdbcTemplate.update("DELETE FROM question_answer WHERE questionnaire_id = ?", questionnaireId);
	}

	public List<QuestionAnswer> listByQuestionnaireAnswer(Integer questionnaireAnswerId) {
		return list(QuestionAnswer.class, "SELECT * FROM question_answer WHERE questionnaire_answer_id = ? ORDER BY question_answer_id", questionnaireAnswerId);
	}

	public Page<QuestionAnswer> page(Integer questionId, Integer page, Integer limit) {
		return page(QuestionAnswer.class, "SELECT * FROM question_answer WHERE question_id = ? ORDER BY question_answer_id DESC", page, limit, questionId);
	}

	/**
	 * 每个问题的每个现存选项一行（question_id、option_id、count），只计选了选项的回答
	 */
	public List<QuestionAnswer> stat(Integer questionnaireId) {
		// Joining on both option id and question id drops answers with no option, with an option
		// since deleted, or with an option of another question; options nobody chose get no row.
		// E.g. three answers choosing option 4 of question 2 give one row 2, 4, 3.
		return list(QuestionAnswer.class, "SELECT a.question_id, a.option_id, COUNT(*) AS count FROM question_answer a"
				+ " JOIN question_option o ON o.question_option_id = a.option_id AND o.question_id = a.question_id"
				+ " WHERE a.questionnaire_id = ? GROUP BY a.question_id, a.option_id", questionnaireId);
	}
}
