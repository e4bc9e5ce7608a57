/*
 * Reads and writes banners in banner and reads their group membership through banner_of_group. The
 * columns helper gives App callers only id, image and link, and admin callers every column.
 * mapByGroups loads several groups in one query and splits the rows by group id in Java, keeping
 * the link order inside each group.
 */
package com.selratra.dao;

import com.selratra.entity.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 * 广告。给 App 的内容不含说明
 */
@Repository
public class BannerDao extends BaseDao {

	private static String columns(Boolean isApp) {
		// Only Boolean.TRUE selects the short column list; null and false both get every column.
		return Boolean.TRUE.equals(isApp) ? "b.banner_id, b.img, b.url" : "b.*";
	}

	public Banner get4Page(Integer bannerId, Boolean isApp) {
		return get(Banner.class, "SELECT " + columns(isApp) + " FROM banner b WHERE b.banner_id = ?", bannerId);
	}

	/**
	 * 组内的广告，按加入组的顺序
	 */
	public List<Banner> listByGroup(Integer bannerGroupId, Boolean isApp) {
		// Ordering by banner_of_group_id follows link ids, which BannerOfGroupDao.save generates
		// in list order as it inserts.
		return list(Banner.class, "SELECT " + columns(isApp) + " FROM banner b JOIN banner_of_group g ON g.banner_id = b.banner_id WHERE g.banner_group_id = ? ORDER BY g.banner_of_group_id", bannerGroupId);
	}

	/**
	 * 各组的广告：组 ID -> 组内广告（没有广告的组不在其中）
	 */
	public Map<Integer, List<Banner>> mapByGroups(List<Integer> bannerGroupIds) {
		// One placeholder per group id, e.g. three ids give "?, ?, ?", so the ids stay bound
		// parameters.
		String in = String.join(", ", Collections.nCopies(bannerGroupIds.size(), "?"));
		// The mapper is built once and reused for every row of the query.
		RowMapper<Banner> mapper = BeanPropertyRowMapper.newInstance(Banner.class);
		Map<Integer, List<Banner>> map = new HashMap<Integer, List<Banner>>();
		// The cast picks the RowCallbackHandler overload, so each row is handled as it arrives;
		// computeIfAbsent opens a group's list on its first row, and rows sorted by link id keep
		// each list in link order. b.* fills every banner column, description included.
		jdbcTemplate.query("SELECT g.banner_group_id, b.* FROM banner b JOIN banner_of_group g ON g.banner_id = b.banner_id WHERE g.banner_group_id IN (" + in + ") ORDER BY g.banner_of_group_id",
				(RowCallbackHandler) rs -> map.computeIfAbsent(rs.getInt("banner_group_id"), k -> new ArrayList<Banner>()).add(mapper.mapRow(rs, 0)), bannerGroupIds.toArray());
		return map;
	}

	public void add(Banner banner) {
		// The generated key is set on the entity after insert.
		banner.setBannerId(insert("INSERT INTO banner (description, img, url) VALUES (?, ?, ?)", banner.getDescription(), banner.getImg(), banner.getUrl()));
	}

	public void update(Banner banner) {
		jdbcTemplate.update("UPDATE banner SET description = ?, img = ?, url = ? WHERE banner_id = ?", banner.getDescription(), banner.getImg(), banner.getUrl(), banner.getBannerId());
	}

	public void delete(Integer bannerId) {
		jdbcTemplate.update("DELETE FROM banner WHERE banner_id = ?", bannerId);
	}

	public Page<Banner> page(Integer page, Integer limit) {
		// Newest banners first.
		return page(Banner.class, "SELECT * FROM banner ORDER BY banner_id DESC", page, limit);
	}
}
