/*
 * Maintains the list of requirement industries, each a name with a database-assigned id, listed in
 * id order.
 */
package com.selratra.dao;

import com.selratra.entity.RequirementIndustry;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class RequirementIndustryDao extends BaseDao {

	public void add(RequirementIndustry requirementIndustry) {
		// The generated id is not read back into requirementIndustry.
		jdbcTemplate.update("INSERT INTO requirement_industry (name) VALUES (?)", requirementIndustry.getName());
	}

	public void update(RequirementIndustry requirementIndustry) {
		jdbcTemplate.update("UPDATE requirement_industry SET name = ? WHERE requirement_industry_id = ?",
				requirementIndustry.getName(), requirementIndustry.getRequirementIndustryId());
	}

	public void delete(Integer requirementIndustryId) {
		jdbcTemplate.update("DELETE FROM requirement_industry WHERE requirement_industry_id = ?", requirementIndustryId);
	}

	public List<RequirementIndustry> listAll() {
		return list(RequirementIndustry.class, "SELECT * FROM requirement_industry ORDER BY requirement_industry_id");
	}
}
