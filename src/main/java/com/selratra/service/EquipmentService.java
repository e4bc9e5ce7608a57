/*
 * Contract with a single save operation for an Equipment record.
 */
package com.selratra.service;

import com.selratra.entity.Equipment;

public interface EquipmentService {

	void save(Equipment equipment);
}
