/*
 * Records which accounts follow which requirements and, for a list of requirements, which ones a
 * given account follows.
 */
package com.selratra.dao;

import com.selratra.entity.RequirementFollow;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class RequirementFollowDao extends BaseDao {

	/**
	 * 保存后 requirementFollow 带上新 id
	 */
	public void add(RequirementFollow requirementFollow) {
		requirementFollow.setRequirementFollowId(insert("INSERT INTO requirement_follow (requirement_id, account_id, create_time) VALUES (?, ?, NOW())",
				requirementFollow.getRequirementId(), requirementFollow.getAccountId()));
	}

	/**
	 * 返回是否删掉了关注
	 */
	public boolean delete(Integer requirementId, Integer accountId) {
		// Returns true only if a follow row existed, so follow_count can be decreased exactly when
		// one was removed.
		return jdbcTemplate.update("DELETE FROM requirement_follow WHERE requirement_id = ? AND account_id = ?", requirementId, accountId) > 0;
	}

	/**
	 * 该账号关注了的需求：需求 id -> 关注 id
	 */
	public Map<Integer, Integer> mapFollowed(Object[] requirementIds, Integer accountId) {
		// The ids fill the IN placeholders and accountId goes last for the final ?; e.g. ids [3,
		// 7] and account 5 give args [3, 7, 5]. At least one id is needed.
		Object[] args = new Object[requirementIds.length + 1];
		System.arraycopy(requirementIds, 0, args, 0, requirementIds.length);
		args[requirementIds.length] = accountId;
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		for (RequirementFollow follow : list(RequirementFollow.class, "SELECT requirement_follow_id, requirement_id FROM requirement_follow WHERE requirement_id IN ("
				+ String.join(", ", Collections.nCopies(requirementIds.length, "?")) + ") AND account_id = ?", args)) {
			map.put(follow.getRequirementId(), follow.getRequirementFollowId());
		}
		return map;
	}
}
