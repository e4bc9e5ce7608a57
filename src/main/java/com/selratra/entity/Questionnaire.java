/*
 * Serializable bean for a questionnaire: its ID, title, enable status, creation time and
 * questions. Each question holds its own options, which gives a three-level tree.
 */
package com.selratra.entity;

import com.selratra.consts.EnableOrDisable;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 问卷
 */
public class Questionnaire implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer questionnaireId;
	private String title;
	/**
	 * EnableOrDisable limits this to its constants or null; the class does nothing with the value.
	 */
	private EnableOrDisable status;
	private Date createTime;
	/**
	 * Stored by reference and null until set.
	 */
	private List<Question> questions;

	public Questionnaire() {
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

	public EnableOrDisable getStatus() {
		return status;
	}

	public void setStatus(EnableOrDisable status) {
		this.status = status;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public List<Question> getQuestions() {
		return questions;
	}

	public void setQuestions(List<Question> questions) {
		this.questions = questions;
	}
}
