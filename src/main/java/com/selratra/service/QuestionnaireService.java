/*
 * Questionnaires: a paged list, a fetch by id, a fetch with statistics, and add, update and
 * delete.
 */
package com.selratra.service;

import com.selratra.dao.Page;
import com.selratra.entity.Questionnaire;

public interface QuestionnaireService {

	Page<Questionnaire> page(Integer page, Integer limit);

	Questionnaire get(Integer questionnaireId);

	Questionnaire getStatistics(Integer questionnaireId);

	void add(Questionnaire questionnaire);

	void update(Questionnaire questionnaire);

	void delete(Integer questionnaireId);
}
