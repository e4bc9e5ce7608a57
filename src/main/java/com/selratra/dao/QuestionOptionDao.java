/*
 * Stores the answer options of questions and groups them per question. The id-set methods expand
 * one ? per id; deleteByQuestion and mapByQuestion return early on an empty set, while delete
 * expects at least one id.
 */
package com.selratra.dao;

import com.selratra.entity.QuestionOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.stereotype.Repository;

@Repository
public class QuestionOptionDao extends BaseDao {

	/**
	 * 保存后 option 带上新 id
	 */
	public void add(QuestionOption option) {
		option.setQuestionOptionId(insert("INSERT INTO question_option (question_id, content) VALUES (?, ?)", option.getQuestionId(), option.getContent()));
	}

	public void update(QuestionOption option) {
		jdbcTemplate.update("UPDATE question_option SET content = ? WHERE question_option_id = ?", option.getContent(), option.getQuestionOptionId());
	}

	public void delete(Set<Integer> questionOptionIds) {
		// E.g. {5, 6} expands to IN (?, ?) bound with 5 and 6.
		jdbcTemplate.update("DELETE FROM question_option WHERE question_option_id IN (" + String.join(", ", Collections.nCopies(questionOptionIds.size(), "?")) + ")",
				questionOptionIds.toArray());
	}

	/**
	 * questionIds 为空时不删
	 */
	public void deleteByQuestion(Set<Integer> questionIds) {
		if (questionIds.isEmpty()) {
			return;
		}
		jdbcTemplate.update("DELETE FROM question_option WHERE question_id IN (" + String.join(", ", Collections.nCopies(questionIds.size(), "?")) + ")", questionIds.toArray());
	}

	public Set<Integer> listIdByQuestion(Integer questionId) {
		// Returned as a HashSet so it can be passed straight to the Set-taking delete methods.
		return new HashSet<Integer>(jdbcTemplate.queryForList("SELECT question_option_id FROM question_option WHERE question_id = ?", Integer.class, questionId));
	}

	/**
	 * 问题 id -> 该问题的选项（按 id 排序）；没有选项的问题不在 map 中
	 */
	public Map<Integer, List<QuestionOption>> mapByQuestion(Set<Integer> questionIds) {
		Map<Integer, List<QuestionOption>> map = new HashMap<Integer, List<QuestionOption>>();
		if (questionIds.isEmpty()) {
			return map;
		}
		// One query fetches options for all the questions; rows arrive in option id order, so each
		// list built through computeIfAbsent stays sorted. E.g. options 7 (question 1), 8
		// (question 2), 9 (question 1) give 1 -> [7, 9], 2 -> [8].
		for (QuestionOption option : list(QuestionOption.class, "SELECT * FROM question_option WHERE question_id IN ("
				+ String.join(", ", Collections.nCopies(questionIds.size(), "?")) + ") ORDER BY question_option_id", questionIds.toArray())) {
			map.computeIfAbsent(option.getQuestionId(), k -> new ArrayList<QuestionOption>()).add(option);
		}
		return map;
	}
}
