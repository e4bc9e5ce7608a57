/*
 * Serializable bean for an ordered group of icon buttons, with an ID and an admin-facing
 * description.
 */
package com.selratra.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 图标组
 */
public class ImgButtonGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer imgButtonGroupId;
	/** 说明，只给管理后台 */
	private String description;
	/** 组内图标，按顺序 */
	private List<ImgButton> imgButtons;

	public ImgButtonGroup() {
	}

	public Integer getImgButtonGroupId() {
		return imgButtonGroupId;
	}

	public void setImgButtonGroupId(Integer imgButtonGroupId) {
		this.imgButtonGroupId = imgButtonGroupId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<ImgButton> getImgButtons() {
		return imgButtons;
	}

	/**
	 * Stores the given list reference as it is, so later changes to that list show through
	 * getImgButtons. The order is whatever the list holds.
	 */
	public void setImgButtons(List<ImgButton> imgButtons) {
		this.imgButtons = imgButtons;
	}
}
