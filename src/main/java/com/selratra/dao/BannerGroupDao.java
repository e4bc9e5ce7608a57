/*
 * Creates, edits, deletes and pages banner groups in banner_group, with the same App/admin split
 * as BannerDao: App callers get only the id, admin callers every column.
 */
package com.selratra.dao;

import com.selratra.entity.BannerGroup;

import org.springframework.stereotype.Repository;

/**
 * 广告组（组内广告见 BannerOfGroupDao）。给 App 的内容不含说明
 */
@Repository
public class BannerGroupDao extends BaseDao {

	public BannerGroup get4Page(Integer bannerGroupId, Boolean isApp) {
		// For App callers only banner_group_id is filled, so description stays null on the
		// returned object.
		return get(BannerGroup.class, "SELECT " + (Boolean.TRUE.equals(isApp) ? "banner_group_id" : "*") + " FROM banner_group WHERE banner_group_id = ?", bannerGroupId);
	}

	public void add(BannerGroup bannerGroup) {
		// The generated key is written back onto the entity.
		bannerGroup.setBannerGroupId(insert("INSERT INTO banner_group (description) VALUES (?)", bannerGroup.getDescription()));
	}

	public void update(BannerGroup bannerGroup) {
		jdbcTemplate.update("UPDATE banner_group SET description = ? WHERE banner_group_id = ?", bannerGroup.getDescription(), bannerGroup.getBannerGroupId());
	}

	public void delete(Integer bannerGroupId) {
		jdbcTemplate.update("DELETE FROM banner_group WHERE banner_group_id = ?", bannerGroupId);
	}

	public Page<BannerGroup> page(Integer page, Integer limit) {
		return page(BannerGroup.class, "SELECT * FROM banner_group ORDER BY banner_group_id DESC", page, limit);
	}
}
