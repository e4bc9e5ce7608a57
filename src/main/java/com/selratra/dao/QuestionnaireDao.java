/*
 * Stores questionnaires with a title and an ENABLE or DISABLE status kept as the enum name, and
 * can switch off every enabled one at once.
 */
package com.selratra.dao;

import com.selratra.consts.EnableOrDisable;
import com.selratra.entity.Questionnaire;

import org.springframework.stereotype.Repository;

@Repository
public class QuestionnaireDao extends BaseDao {

	/**
	 * 保存后 questionnaire 带上新 id
	 */
	public void add(Questionnaire questionnaire) {
		questionnaire.setQuestionnaireId(insert("INSERT INTO questionnaire (title, status, create_time) VALUES (?, ?, NOW())",
				questionnaire.getTitle(), questionnaire.getStatus().name()));
	}

	public void update(Questionnaire questionnaire) {
		jdbcTemplate.update("UPDATE questionnaire SET title = ?, status = ? WHERE questionnaire_id = ?",
				questionnaire.getTitle(), questionnaire.getStatus().name(), questionnaire.getQuestionnaireId());
	}

	/**
	 * 停用全部启用中的问卷
	 */
	public void disable() {
		// Only rows now ENABLE are touched; e.g. calling disable and then saving one questionnaire
		// as ENABLE leaves that one the only enabled row.
		jdbcTemplate.update("UPDATE questionnaire SET status = ? WHERE status = ?", EnableOrDisable.DISABLE.name(), EnableOrDisable.ENABLE.name());
	}

	public void delete(Integer questionnaireId) {
		// Removes the questionnaire row alone; its questions, options and answers live in other
		// tables.
		jdbcTemplate.update("DELETE FROM questionnaire WHERE questionnaire_id = ?", questionnaireId);
	}

	public Questionnaire load(Integer questionnaireId) {
		return get(Questionnaire.class, "SELECT * FROM questionnaire WHERE questionnaire_id = ?", questionnaireId);
	}

	public Page<Questionnaire> page(Integer page, Integer limit) {
		return page(Questionnaire.class, "SELECT * FROM questionnaire ORDER BY questionnaire_id DESC", page, limit);
	}
}
