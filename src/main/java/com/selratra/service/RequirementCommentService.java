/*
 * Requirement comments: add returns an Integer, comments are paged per requirement, and delete
 * takes the requirement, comment and account ids.
 */
package com.selratra.service;

import com.selratra.dao.Page;
import com.selratra.entity.RequirementComment;

public interface RequirementCommentService {

	Integer add(RequirementComment requirementComment);

	Page<RequirementComment> pageByRequirement(Integer requirementId, Integer page, Integer limit);

	void delete(Integer requirementId, Integer requirementCommentId, Integer accountId);
}
