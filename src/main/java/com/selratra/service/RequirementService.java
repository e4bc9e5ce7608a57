/*
 * Requirement lifecycle: add, a per-account listing, paged listings for app users and for
 * management, a single fetch, status calls such as pass, reject with an org id and reason, develop
 * and online, deletion by an org, edits of the description, preview urls and develop progress, and
 * attaching a questionnaire answer.
 */
package com.selratra.service;

import com.selratra.dao.Page;
import com.selratra.entity.QuestionnaireAnswer;
import com.selratra.entity.Requirement;
import java.util.Map;

public interface RequirementService {

	Requirement add(Requirement requirement);

	Map<String, Object> listTop3AndLast3(Integer accountId);

	Page<Requirement> page(String type, Integer accountId, Integer page, Integer limit);

	Page<Requirement> page4Management(Integer requirementIndustryId, String description, Integer orgId, Integer page, Integer limit);

	Requirement get(Integer requirementId);

	void review(Integer requirementId);

	void pass(Integer requirementId);

	void reject(Integer requirementId, Integer orgId, String reason);

	void develop(Integer requirementId);

	void online(Integer requirementId);

	void delete(Integer requirementId, Integer orgId);

	void updateDescriptionAndPreviewUrls(Requirement requirement);

	void updateDevelopProgress(Integer requirementId, Integer developProgress);

	void addQuestionnaireAnswer(QuestionnaireAnswer questionnaireAnswer);
}
