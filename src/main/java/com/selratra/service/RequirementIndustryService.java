/*
 * Requirement industries: add, update and delete by id, plus a list of all of them.
 */
package com.selratra.service;

import com.selratra.entity.RequirementIndustry;
import java.util.List;

public interface RequirementIndustryService {

	void add(RequirementIndustry requirementIndustry);

	void update(RequirementIndustry requirementIndustry);

	void delete(Integer requirementIndustryId);

	List<RequirementIndustry> listAll();
}
