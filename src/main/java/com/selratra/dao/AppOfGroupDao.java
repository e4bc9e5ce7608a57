/*
 * Writes and removes app_of_group rows linking applications to groups; save only inserts, so
 * replacing a group's members takes deleteByGroup before save.
 */
package com.selratra.dao;

import com.selratra.entity.App;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 应用与应用组的关联，sort 为应用在组内的顺序
 */
@Repository
public class AppOfGroupDao extends BaseDao {

	public void save(Integer appGroupId, List<App> apps) {
		List<Object[]> args = new ArrayList<Object[]>();
		for (int i = 0; i < apps.size(); i++) {
			// sort is the list index: [A, B, C] is stored with sort 0, 1, 2.
			args.add(new Object[] { appGroupId, apps.get(i).getAppId(), i });
		}
		jdbcTemplate.batchUpdate("INSERT INTO app_of_group (app_group_id, app_id, sort) VALUES (?, ?, ?)", args);
	}

	public void deleteByGroup(Integer appGroupId) {
		jdbcTemplate.update("DELETE FROM app_of_group WHERE app_group_id = ?", appGroupId);
	}

	public void deleteByApp(Integer appId) {
		// Removes the application from every group that holds it.
		jdbcTemplate.update("DELETE FROM app_of_group WHERE app_id = ?", appId);
	}
}
