/*
 * Maintains the area tree and the time area data last changed: add and update stamp update_time
 * with the JVM clock, delete removes an area with its direct children, and getLastUpdateTime reads
 * the newest stamp. updateOne records a deletion's time on a remaining row, so the last update
 * time also moves after deletes.
 */
package com.selratra.dao;

import com.selratra.entity.Area;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 地区。update_time 记录每行的修改时间，其最大值即地区数据的最后更新时间
 */
@Repository
public class AreaDao extends BaseDao {

	public void add(Area area) {
		// new Date() uses the application's clock, unlike the NOW() used for create_time in other
		// tables.
		jdbcTemplate.update("INSERT INTO area (parent_id, name, update_time) VALUES (?, ?, ?)", area.getParentId(), area.getName(), new Date());
	}

	public void update(Area area) {
		jdbcTemplate.update("UPDATE area SET parent_id = ?, name = ?, update_time = ? WHERE area_id = ?", area.getParentId(), area.getName(), new Date(), area.getAreaId());
	}

	/**
	 * 连同下级地区一起删除
	 */
	public void delete(Integer areaId) {
		// The statement matches the row and rows whose parent_id is this id; rows two levels down
		// are not matched.
		jdbcTemplate.update("DELETE FROM area WHERE area_id = ? OR parent_id = ?", areaId, areaId);
	}

	/**
	 * 把任意一行的修改时间设为 date：删除后行已不在，用它记下这次变化
	 */
	public void updateOne(Date date) {
		// With no rows in area nothing is updated, and getLastUpdateTime then returns null.
		jdbcTemplate.update("UPDATE area SET update_time = ? LIMIT 1", date);
	}

	/**
	 * 没有地区时为 null
	 */
	public Date getLastUpdateTime() {
		return jdbcTemplate.queryForObject("SELECT MAX(update_time) FROM area", Date.class);
	}

	/**
	 * 顶级地区（parent_id 为 null 或 0）在前，其余在后，各按 id 排序：上级地区先于下级
	 */
	public List<Area> listAll() {
		// The first sort key is false for top-level rows: rows (3, parent 0), (1, parent 3), (2,
		// parent null) come out as 2, 3, 1.
		return list(Area.class, "SELECT area_id, parent_id, name FROM area ORDER BY IFNULL(parent_id, 0) <> 0, area_id");
	}

	/**
	 * parentId 为 0 时也返回 parent_id 为 null 的顶级地区
	 */
	public List<Area> listChild(Integer parentId) {
		// A null parent_id is compared as 0.
		return list(Area.class, "SELECT area_id, parent_id, name FROM area WHERE IFNULL(parent_id, 0) = ? ORDER BY area_id", parentId);
	}
}
