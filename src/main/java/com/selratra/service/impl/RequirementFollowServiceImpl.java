/*
 * Records and removes an account's follows on requirements while keeping the requirement's follow
 * counter in step, and reports which of several requirements an account follows.
 */
package com.selratra.service.impl;

import com.selratra.dao.RequirementDao;
import com.selratra.dao.RequirementFollowDao;
import com.selratra.entity.RequirementFollow;
import com.selratra.service.RequirementFollowService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("requirementFollowService")
public class RequirementFollowServiceImpl implements RequirementFollowService {
	
	@Autowired
	private RequirementFollowDao requirementFollowDao;
	
	@Autowired
	private RequirementDao requirementDao;

	@Override
	public Integer add(RequirementFollow requirementFollow) {
	
		requirementFollowDao.add(requirementFollow);
		
		// No check for an existing follow happens before this, so each call increments the counter
		// once.
		requirementDao.increaseFollowCount(requirementFollow.getRequirementId());
		
		return requirementFollow.getRequirementFollowId();
	}

	@Override
	public void delete(Integer requirementId, Integer accountId) {
		// The counter drops only when delete returns true, so removing a follow that delete does
		// not report leaves the count unchanged.
		if(requirementFollowDao.delete(requirementId, accountId)) {
			requirementDao.decreaseFollowCount(requirementId);
		}
	}

	@Override
	public Map<Integer, Integer> mapFollowed(Object[] requirementIds, Integer accountId) {
		return requirementFollowDao.mapFollowed(requirementIds, accountId);
	}

	

}
