/*
 * Serializable bean for one questionnaire question: its ID, the ID of the questionnaire it belongs
 * to, a title and its list of options.
 */
package com.selratra.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 问卷中的问题
 */
public class Question implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer questionId;
	/**
	 * A back-reference by ID only; nothing here checks that it matches a Questionnaire containing
	 * this question.
	 */
	private Integer questionnaireId;
	private String title;
	/**
	 * Null until set. The bean does not create an empty list, so callers should check for null
	 * before iterating.
	 */
	private List<QuestionOption> questionOptions;

	public Question() {
	}

	public Integer getQuestionId() {
		return questionId;
	}

	public void setQuestionId(Integer questionId) {
		this.questionId = questionId;
	}

	public Integer getQuestionnaireId() {
		return questionnaireId;
	}

	public void setQuestionnaireId(Integer questionnaireId) {
		this.questionnaireId = questionnaireId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<QuestionOption> getQuestionOptions() {
		return questionOptions;
	}

	public void setQuestionOptions(List<QuestionOption> questionOptions) {
		this.questionOptions = questionOptions;
	}
}
