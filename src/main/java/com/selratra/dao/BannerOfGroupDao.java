/*
 * Writes and removes banner_of_group rows linking banners to groups; save only inserts, so
 * replacing a group's banners takes deleteByGroup before save.
 */
package com.selratra.dao;

import com.selratra.entity.Banner;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 广告组和组内广告的关系，按保存的顺序排列
 */
@Repository
public class BannerOfGroupDao extends BaseDao {

	public void save(Integer bannerGroupId, List<Banner> banners) {
		List<Object[]> args = new ArrayList<Object[]>();
		for (Banner banner : banners) {
			// No sort column is written; BannerDao reads the links back ordered by their generated
			// id.
			args.add(new Object[] { bannerGroupId, banner.getBannerId() });
		}
		jdbcTemplate.batchUpdate("INSERT INTO banner_of_group (banner_group_id, banner_id) VALUES (?, ?)", args);
	}

	public void deleteByGroup(Integer bannerGroupId) {
		jdbcTemplate.update("DELETE FROM banner_of_group WHERE banner_group_id = ?", bannerGroupId);
	}

	public void deleteByBanner(Integer bannerId) {
		// Removes the banner from every group that holds it.
		jdbcTemplate.update("DELETE FROM banner_of_group WHERE banner_id = ?", bannerId);
	}
}
