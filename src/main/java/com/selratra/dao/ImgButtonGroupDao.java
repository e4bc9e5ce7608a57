/*
 * Creates, edits, deletes and pages image button groups in img_button_group, mirroring
 * BannerGroupDao: App callers get only the id, admin callers every column, add writes back the
 * generated key, and page lists newest first.
 */
package com.selratra.dao;

import com.selratra.entity.ImgButtonGroup;

import org.springframework.stereotype.Repository;

/**
 * 图标组（组内图标见 ImgButtonOfGroupDao）。给 App 的内容不含说明
 */
@Repository
public class ImgButtonGroupDao extends BaseDao {

	public ImgButtonGroup get4Page(Integer imgButtonGroupId, Boolean isApp) {
		// For App callers only img_button_group_id is filled, so description stays null on the
		// returned object.
		return get(ImgButtonGroup.class, "SELECT " + (Boolean.TRUE.equals(isApp) ? "img_button_group_id" : "*") + " FROM img_button_group WHERE img_button_group_id = ?", imgButtonGroupId);
	}

	public void add(ImgButtonGroup imgButtonGroup) {
		// The generated key is written back onto the entity.
		imgButtonGroup.setImgButtonGroupId(insert("INSERT INTO img_button_group (description) VALUES (?)", imgButtonGroup.getDescription()));
	}

	public void update(ImgButtonGroup imgButtonGroup) {
		jdbcTemplate.update("UPDATE img_button_group SET description = ? WHERE img_button_group_id = ?", imgButtonGroup.getDescription(), imgButtonGroup.getImgButtonGroupId());
	}

	public void delete(Integer imgButtonGroupId) {
		// This statement deletes from img_button_group; the links in img_button_of_group are
		// removed through ImgButtonOfGroupDao.deleteByGroup.
		jdbcTemplate.update("DELETE FROM img_button_group WHERE img_button_group_id = ?", imgButtonGroupId);
	}

	public Page<ImgButtonGroup> page(Integer page, Integer limit) {
		return page(ImgButtonGroup.class, "SELECT * FROM img_button_group ORDER BY img_button_group_id DESC", page, limit);
	}
}
