/*
 * Adds and deletes comments on a requirement and keeps the requirement's comment counter in step
 * through RequirementDao.
 */
package com.selratra.service.impl;

import com.selratra.dao.Page;
import com.selratra.dao.RequirementCommentDao;
import com.selratra.dao.RequirementDao;
import com.selratra.entity.RequirementComment;
import com.selratra.service.RequirementCommentService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("requirementCommentService")
public class RequirementCommentServiceImpl implements RequirementCommentService {
	
	@Autowired
	private RequirementDao requirementDao;
	
	@Autowired
	private RequirementCommentDao requirementCommentDao;

	@Override
	public Integer add(RequirementComment requirementComment) {
		
		requirementCommentDao.add(requirementComment);
		
		requirementDao.increaseCommentCount(requirementComment.getRequirementId());
		
		// The id is read after requirementCommentDao.add, so it is whatever id add leaves on the
		// entity.
		return requirementComment.getRequirementCommentId();
	}

	@Override
	public Page<RequirementComment> pageByRequirement(Integer requirementId, Integer page, Integer limit) {
		return requirementCommentDao.pageByRequirement(requirementId, page, limit);
	}

	@Override
	public void delete(Integer requirementId, Integer requirementCommentId, Integer accountId) {
		// The counter drops only when delete returns true, so a call that deletes nothing leaves
		// the count unchanged; the account id is passed along with both ids.
		if(requirementCommentDao.delete(requirementId, requirementCommentId, accountId)) {
			requirementDao.decreaseCommentCount(requirementId);
		}
	}

}
