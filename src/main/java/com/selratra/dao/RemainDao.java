/*
 * Appends a row linking a device and an account, stamped with the database's current time.
 */
package com.selratra.dao;

import com.selratra.entity.Remain;

import org.springframework.stereotype.Repository;

@Repository
public class RemainDao extends BaseDao {

	public void add(Remain remain) {
		jdbcTemplate.update("INSERT INTO remain (device_id, account_id, create_time) VALUES (?, ?, NOW())", remain.getDeviceId(), remain.getAccountId());
	}
}
