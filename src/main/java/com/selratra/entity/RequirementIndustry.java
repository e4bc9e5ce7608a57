/*
 * Serializable bean naming one industry category by id and name; Requirement refers to it through
 * its own requirementIndustryId field.
 */
package com.selratra.entity;

import java.io.Serializable;

/**
 * 需求行业
 */
public class RequirementIndustry implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer requirementIndustryId;
	private String name;

	public RequirementIndustry() {
	}

	public Integer getRequirementIndustryId() {
		return requirementIndustryId;
	}

	public void setRequirementIndustryId(Integer requirementIndustryId) {
		this.requirementIndustryId = requirementIndustryId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
