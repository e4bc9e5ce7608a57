/*
 * Adds, deletes and pages comments on requirements, newest first; deletion is limited to the
 * commenting account.
 */
package com.selratra.dao;

import com.selratra.entity.RequirementComment;

import org.springframework.stereotype.Repository;

@Repository
public class RequirementCommentDao extends BaseDao {

	/**
	 * 保存后 requirementComment 带上新 id
	 */
	public void add(RequirementComment requirementComment) {
		// create_time comes from the database clock.
		requirementComment.setRequirementCommentId(insert("INSERT INTO requirement_comment (requirement_id, account_id, content, create_time) VALUES (?, ?, ?, NOW())",
				requirementComment.getRequirementId(), requirementComment.getAccountId(), requirementComment.getContent()));
	}

	/**
	 * 只删该账号在该需求下的评论；返回是否删掉了一行
	 */
	public boolean delete(Integer requirementId, Integer requirementCommentId, Integer accountId) {
		// All three ids must match, so a wrong requirementId or another account's comment deletes
		// nothing and returns false, letting the caller adjust comment_count only on true.
		return jdbcTemplate.update("DELETE FROM requirement_comment WHERE requirement_comment_id = ? AND requirement_id = ? AND account_id = ?",
				requirementCommentId, requirementId, accountId) > 0;
	}

	public Page<RequirementComment> pageByRequirement(Integer requirementId, Integer page, Integer limit) {
		return page(RequirementComment.class, "SELECT * FROM requirement_comment WHERE requirement_id = ? ORDER BY requirement_comment_id DESC",
				page, limit, requirementId);
	}
}
