/*
 * Creates, renames, deletes, fetches and pages application groups in app_group, with the generated
 * id written back on add.
 */
package com.selratra.dao;

import com.selratra.entity.AppGroup;

import org.springframework.stereotype.Repository;

/**
 * 应用组
 */
@Repository
public class AppGroupDao extends BaseDao {

	public void add(AppGroup appGroup) {
		// create_time comes from NOW() on the database, not from the entity.
		appGroup.setAppGroupId(insert("INSERT INTO app_group (name, create_time) VALUES (?, NOW())", appGroup.getName()));
	}

	public void update(AppGroup appGroup) {
		jdbcTemplate.update("UPDATE app_group SET name = ? WHERE app_group_id = ?", appGroup.getName(), appGroup.getAppGroupId());
	}

	public void delete(Integer appGroupId) {
		jdbcTemplate.update("DELETE FROM app_group WHERE app_group_id = ?", appGroupId);
	}

	/**
	 * 组本身对 App 和管理后台相同，组内的应用由 AppDao.list4PageByGroup 区分
	 */
	public AppGroup get4Page(Integer elementId, Boolean isApp) {
		return get(AppGroup.class, "SELECT * FROM app_group WHERE app_group_id = ?", elementId);
	}

	public Page<AppGroup> page(Integer pageNum, Integer pageSize) {
		// Ids come from the auto-increment key, so descending id puts the most recently added
		// groups first.
		return page(AppGroup.class, "SELECT * FROM app_group ORDER BY app_group_id DESC", pageNum, pageSize);
	}
}
