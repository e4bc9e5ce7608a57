/*
 * Writes and removes img_button_of_group links between image buttons and groups; save only
 * inserts, so replacing a group's buttons takes deleteByGroup before save.
 */
package com.selratra.dao;

import com.selratra.entity.ImgButton;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 图标组和组内图标的关系，按保存的顺序排列
 */
@Repository
public class ImgButtonOfGroupDao extends BaseDao {

	public void save(Integer imgButtonGroupId, List<ImgButton> imgButtons) {
		List<Object[]> args = new ArrayList<Object[]>();
		for (ImgButton imgButton : imgButtons) {
			// No sort column is written; ImgButtonDao reads the links back ordered by their
			// generated id.
			args.add(new Object[] { imgButtonGroupId, imgButton.getImgButtonId() });
		}
		jdbcTemplate.batchUpdate("INSERT INTO img_button_of_group (img_button_group_id, img_button_id) VALUES (?, ?)", args);
	}

	public void deleteByGroup(Integer imgButtonGroupId) {
		jdbcTemplate.update("DELETE FROM img_button_of_group WHERE img_button_group_id = ?", imgButtonGroupId);
	}

	public void deleteByImgButton(Integer imgButtonId) {
		// Removes the image button from every group that holds it.
		jdbcTemplate.update("DELETE FROM img_button_of_group WHERE img_button_id = ?", imgButtonId);
	}
}
