/*
 * Serializable bean for one answer inside a filled questionnaire, keyed by the answer sheet,
 * questionnaire and question IDs and holding either a chosen option or text. The same type also
 * serves as a statistics row, where count holds how many answers picked an option.
 */
package com.selratra.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 对一个问题的回答：选项或文字
 */
public class QuestionAnswer implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer questionAnswerId;
	private Integer questionnaireAnswerId;
	private Integer questionnaireId;
	private Integer questionId;
	/**
	 * A text-only answer carries its content with optionId 0. Because the field is boxed, null is
	 * still possible.
	 */
	private Integer optionId;	// 未选选项时为 0
	private String content;
	private Date createTime;
	/**
	 * Boxed and left null unless a statistics query sets it.
	 */
	private Integer count;	// stat 时为该选项的回答数

	public QuestionAnswer() {
	}

	public Integer getQuestionAnswerId() {
		return questionAnswerId;
	}

	public void setQuestionAnswerId(Integer questionAnswerId) {
		this.questionAnswerId = questionAnswerId;
	}

	public Integer getQuestionnaireAnswerId() {
		return questionnaireAnswerId;
	}

	public void setQuestionnaireAnswerId(Integer questionnaireAnswerId) {
		this.questionnaireAnswerId = questionnaireAnswerId;
	}

	public Integer getQuestionnaireId() {
		return questionnaireId;
	}

	public void setQuestionnaireId(Integer questionnaireId) {
		this.questionnaireId = questionnaireId;
	}

	public Integer getQuestionId() {
		return questionId;
	}

	public void setQuestionId(Integer questionId) {
		this.questionId = questionId;
	}

	public Integer getOptionId() {
		return optionId;
	}

	public void setOptionId(Integer optionId) {
		this.optionId = optionId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
}
