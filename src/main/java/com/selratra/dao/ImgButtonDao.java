/*
 * Reads and writes image buttons in img_button and their group membership through
 * img_button_of_group. The columns helper gives App callers only id, name, image and link, and
 * admin callers every column. mapByGroups fetches several groups in one query and splits the rows
 * by group id in Java, keeping the link order inside each group.
 */
package com.selratra.dao;

import com.selratra.entity.ImgButton;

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
 * 图标。给 App 的内容不含说明
 */
@Repository
public class ImgButtonDao extends BaseDao {

	private static String columns(Boolean isApp) {
		// Only Boolean.TRUE selects the short column list; null and false both get every column.
		return Boolean.TRUE.equals(isApp) ? "b.img_button_id, b.name, b.img, b.url" : "b.*";
	}

	public ImgButton get4Page(Integer imgButtonId, Boolean isApp) {
		return get(ImgButton.class, "SELECT " + columns(isApp) + " FROM img_button b WHERE b.img_button_id = ?", imgButtonId);
	}

	/**
	 * 组内的图标，按加入组的顺序
	 */
	public List<ImgButton> listByGroup(Integer imgButtonGroupId, Boolean isApp) {
		// Links are ordered by img_button_of_group_id, the ids generated as
		// ImgButtonOfGroupDao.save inserts them.
		return list(ImgButton.class, "SELECT " + columns(isApp) + " FROM img_button b JOIN img_button_of_group g ON g.img_button_id = b.img_button_id WHERE g.img_button_group_id = ? ORDER BY g.img_button_of_group_id", imgButtonGroupId);
	}

	/**
	 * 各组的图标：组 ID -> 组内图标（没有图标的组不在其中）
	 */
	public Map<Integer, List<ImgButton>> mapByGroups(List<Integer> imgButtonGroupIds) {
		// One placeholder per id, e.g. ids [4, 9] give "?, ?", so the ids stay bound parameters.
		String in = String.join(", ", Collections.nCopies(imgButtonGroupIds.size(), "?"));
		// The mapper is built once and reused for every row of the query.
		RowMapper<ImgButton> mapper = BeanPropertyRowMapper.newInstance(ImgButton.class);
		Map<Integer, List<ImgButton>> map = new HashMap<Integer, List<ImgButton>>();
		// The cast picks the RowCallbackHandler overload, so rows are handled one by one;
		// computeIfAbsent opens a group's list on its first row, and rows sorted by link id keep
		// each list in link order. b.* fills every column, description included.
		jdbcTemplate.query("SELECT g.img_button_group_id, b.* FROM img_button b JOIN img_button_of_group g ON g.img_button_id = b.img_button_id WHERE g.img_button_group_id IN (" + in + ") ORDER BY g.img_button_of_group_id",
				(RowCallbackHandler) rs -> map.computeIfAbsent(rs.getInt("img_button_group_id"), k -> new ArrayList<ImgButton>()).add(mapper.mapRow(rs, 0)), imgButtonGroupIds.toArray());
		return map;
	}

	public void add(ImgButton imgButton) {
		// The generated key is set on the entity after insert.
		imgButton.setImgButtonId(insert("INSERT INTO img_button (description, name, img, url) VALUES (?, ?, ?, ?)", imgButton.getDescription(), imgButton.getName(), imgButton.getImg(), imgButton.getUrl()));
	}

	public void update(ImgButton imgButton) {
		jdbcTemplate.update("UPDATE img_button SET description = ?, name = ?, img = ?, url = ? WHERE img_button_id = ?", imgButton.getDescription(), imgButton.getName(), imgButton.getImg(), imgButton.getUrl(), imgButton.getImgButtonId());
	}

	public void delete(Integer imgButtonId) {
		jdbcTemplate.update("DELETE FROM img_button WHERE img_button_id = ?", imgButtonId);
	}

	public Page<ImgButton> page(Integer page, Integer limit) {
		// Newest image buttons first.
		return page(ImgButton.class, "SELECT * FROM img_button ORDER BY img_button_id DESC", page, limit);
	}
}
