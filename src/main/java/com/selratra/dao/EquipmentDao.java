/*
 * Keeps one equipment row per device with a single insert-or-update statement.
 */
package com.selratra.dao;

import com.selratra.entity.Equipment;

import org.springframework.stereotype.Repository;

@Repository
public class EquipmentDao extends BaseDao {

	/**
	 * 每台设备（deviceId）一行：新设备新增，已有的更新
	 */
	public void save(Equipment equipment) {
		// When the insert hits an existing unique key, account, model and both versions are
		// replaced with the new values, so the row shows the latest report.
		jdbcTemplate.update("INSERT INTO equipment (device_id, account_id, model, system_version, app_version) VALUES (?, ?, ?, ?, ?)"
				+ " ON DUPLICATE KEY UPDATE account_id = VALUES(account_id), model = VALUES(model), system_version = VALUES(system_version), app_version = VALUES(app_version)",
				equipment.getDeviceId(), equipment.getAccountId(), equipment.getModel(), equipment.getSystemVersion(), equipment.getAppVersion());
	}
}
