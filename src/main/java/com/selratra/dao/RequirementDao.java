/*
 * Stores requirements with their status, development progress and comment and follow counters.
 * Lists come newest first or by follow count, plus a filtered management view; reject and delete
 * can be narrowed to one org by passing its orgId, or left open with null. Counters change by SQL
 * arithmetic on the stored value.
 */
package com.selratra.dao;

import com.selratra.consts.RequirementStatus;
import com.selratra.entity.Requirement;

import org.springframework.stereotype.Repository;

@Repository
public class RequirementDao extends BaseDao {

	/**
	 * 新需求为征集状态；保存后 requirement 带上新 id
	 */
	public void add(Requirement requirement) {
		// develop_progress, comment_count and follow_count start at 0 and status at COLLECT
		// whatever the requirement object carries.
		requirement.setRequirementId(insert("INSERT INTO requirement (account_id, org_id, requirement_industry_id, description, preview_urls, status,"
				+ " develop_progress, comment_count, follow_count, create_time) VALUES (?, ?, ?, ?, ?, ?, 0, 0, 0, NOW())",
				requirement.getAccountId(), requirement.getOrgId(), requirement.getRequirementIndustryId(), requirement.getDescription(),
				requirement.getPreviewUrls(), RequirementStatus.COLLECT.name()));
	}

	public Requirement get(Integer requirementId) {
		return get(Requirement.class, "SELECT * FROM requirement WHERE requirement_id = ?", requirementId);
	}

	/**
	 * type 为 top 时按关注数从多到少，否则（last）按提交时间从新到旧
	 */
	public Page<Requirement> page(String type, Integer page, Integer limit) {
		// The type string only picks one of two fixed ORDER BY fragments and is not itself placed
		// in the SQL; requirement_id DESC breaks ties between equal follow counts.
		return page(Requirement.class, "SELECT * FROM requirement ORDER BY "
				+ ("top".equals(type) ? "follow_count DESC, requirement_id DESC" : "requirement_id DESC"), page, limit);
	}

	/**
	 * 各条件为空时不作条件；description 模糊匹配
	 */
	public Page<Requirement> page4Management(Integer requirementIndustryId, String description, Integer orgId, Integer page, Integer limit) {
		// The id filters use "? IS NULL" since an id has no blank form; e.g. industry 3 with
		// description and orgId null returns every requirement of industry 3.
		return page(Requirement.class, "SELECT * FROM requirement WHERE (? IS NULL OR requirement_industry_id = ?)"
				+ " AND (IFNULL(?, '') = '' OR description LIKE CONCAT('%', ?, '%')) AND (? IS NULL OR org_id = ?) ORDER BY requirement_id DESC",
				page, limit, requirementIndustryId, requirementIndustryId, description, description, orgId, orgId);
	}

	/**
	 * 仅当当前状态为 from 时改为 to
	 */
	public void updateStatus(Integer requirementId, RequirementStatus to, RequirementStatus from) {
		// If the stored status differs from from, no row matches and nothing changes, and the
		// caller gets no result to tell.
		jdbcTemplate.update("UPDATE requirement SET status = ? WHERE requirement_id = ? AND status = ?", to.name(), requirementId, from.name());
	}

	/**
	 * orgId 为空时不作条件
	 */
	public void reject(Integer requirementId, Integer orgId, String reason) {
		// A null orgId lets any requirement be rejected; a set orgId rejects only that org's own.
		// The current status is not checked, so any status becomes REJECT.
		jdbcTemplate.update("UPDATE requirement SET status = ?, reject_reason = ? WHERE requirement_id = ? AND (? IS NULL OR org_id = ?)",
				RequirementStatus.REJECT.name(), reason, requirementId, orgId, orgId);
	}

	/**
	 * orgId 为空时不作条件
	 */
	public void delete(Integer requirementId, Integer orgId) {
		jdbcTemplate.update("DELETE FROM requirement WHERE requirement_id = ? AND (? IS NULL OR org_id = ?)", requirementId, orgId, orgId);
	}

	public void updateDescriptionAndPreviewUrls(Requirement requirement) {
		jdbcTemplate.update("UPDATE requirement SET description = ?, preview_urls = ? WHERE requirement_id = ?",
				requirement.getDescription(), requirement.getPreviewUrls(), requirement.getRequirementId());
	}

	public void updateDevelopProgress(Integer requirementId, Integer developProgress) {
		jdbcTemplate.update("UPDATE requirement SET develop_progress = ? WHERE requirement_id = ?", developProgress, requirementId);
	}

	public void increaseCommentCount(Integer requirementId) {
		// The increment is done in SQL on the stored value, so two concurrent calls each count
		// once.
		jdbcTemplate.update("UPDATE requirement SET comment_count = comment_count + 1 WHERE requirement_id = ?", requirementId);
	}

	public void decreaseCommentCount(Integer requirementId) {
		jdbcTemplate.update("UPDATE requirement SET comment_count = comment_count - 1 WHERE requirement_id = ?", requirementId);
	}

	public void increaseFollowCount(Integer requirementId) {
		jdbcTemplate.update("UPDATE requirement SET follow_count = follow_count + 1 WHERE requirement_id = ?", requirementId);
	}

	public void decreaseFollowCount(Integer requirementId) {
		jdbcTemplate.update("UPDATE requirement SET follow_count = follow_count - 1 WHERE requirement_id = ?", requirementId);
	}
}
