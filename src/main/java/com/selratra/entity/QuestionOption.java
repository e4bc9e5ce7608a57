/*
 * Serializable bean for one option of a question, holding its text and a counter used for
 * statistics.
 */
package com.selratra.entity;

import java.io.Serializable;

/**
 * 问题的选项
 */
public class QuestionOption implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer questionOptionId;
	private Integer questionId;
	private String content;
	/**
	 * Starts at 0 rather than null, so an option that was never chosen reads a count of 0.
	 * setCount(null) can still clear it.
	 */
	private Integer count = 0;	// 统计时为选择该项的回答数

	public QuestionOption() {
	}

	public Integer getQuestionOptionId() {
		return questionOptionId;
	}

	public void setQuestionOptionId(Integer questionOptionId) {
		this.questionOptionId = questionOptionId;
	}

	public Integer getQuestionId() {
		return questionId;
	}

	public void setQuestionId(Integer questionId) {
		this.questionId = questionId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
}
