/*
 * Stores the questions of a questionnaire, with id-set deletes and an id-set lookup whose HashSet
 * result fits the Set parameters of the question, option and answer delete methods.
 */
package com.selratra.dao;

import com.selratra.entity.Question;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Repository;

@Repository
public class QuestionDao extends BaseDao {

	/**
	 * 保存后 question 带上新 id
	 */
	public void add(Question question) {
		question.setQuestionId(insert("INSERT INTO question (questionnaire_id, title) VALUES (?, ?)", question.getQuestionnaireId(), question.getTitle()));
	}

	public void update(Question question) {
		jdbcTemplate.update("UPDATE question SET title = ? WHERE question_id = ?", question.getTitle(), question.getQuestionId());
	}

	public void delete(Set<Integer> questionIds) {
		// Builds one placeholder per id; an empty set would leave IN (), so callers pass at least
		// one id.
		jdbcTemplate.update("DELETE FROM question WHERE question_id IN (" + String.join(", ", Collections.nCopies(questionIds.size(), "?")) + ")", questionIds.toArray());
	}

	public void deleteByQuestionnaire(Integer questionnaireId) {
		jdbcTemplate.update("DELETE FROM question WHERE questionnaire_id = ?", questionnaireId);
	}

	public List<Question> listByQuestionnaire(Integer questionnaireId) {
		// Ascending question_id returns questions in id order.
		return list(Question.class, "SELECT * FROM question WHERE questionnaire_id = ? ORDER BY question_id", questionnaireId);
	}

	public Set<Integer> listIdByQuestionnaire(Integer questionnaireId) {
		return new HashSet<Integer>(jdbcTemplate.queryForList("SELECT question_id FROM question WHERE questionnaire_id = ?", Integer.class, questionnaireId));
	}
}
