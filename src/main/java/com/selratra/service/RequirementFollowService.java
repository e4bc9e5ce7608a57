/*
 * Tracks which accounts follow requirements: add, delete by requirement and account, and a map
 * over a batch of requirement ids.
 */
package com.selratra.service;

import com.selratra.entity.RequirementFollow;
import java.util.Map;

public interface RequirementFollowService {

	Integer add(RequirementFollow requirementFollow);

	void delete(Integer requirementId, Integer accountId);

	Map<Integer, Integer> mapFollowed(Object[] requirementIds, Integer accountId);
}
