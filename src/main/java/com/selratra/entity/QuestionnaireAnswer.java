/*
 * Serializable bean for one questionnaire filled in by an account: the questionnaire ID, the
 * account ID, the time and the answers to each question. Each QuestionAnswer has a
 * questionnaireAnswerId field that refers back to this record.
 */
package com.selratra.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 一份填好的问卷
 */
public class QuestionnaireAnswer implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer questionnaireAnswerId;
	private Integer questionnaireId;
	/**
	 * Boxed; nothing here requires an account.
	 */
	private Integer accountId;
	private Date createTime;
	/**
	 * Stores the list reference it is given. The IDs inside each answer are not checked against
	 * this record's IDs.
	 */
	private List<QuestionAnswer> answers;

	public QuestionnaireAnswer() {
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

	public Integer getAccountId() {
		return accountId;
	}

	public void setAccountId(Integer accountId) {
		this.accountId = accountId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public List<QuestionAnswer> getAnswers() {
		return answers;
	}

	public void setAnswers(List<QuestionAnswer> answers) {
		this.answers = answers;
	}
}
