/*
 * Passes each equipment record straight to EquipmentDao.save, with no checks, logging or caching
 * of its own.
 */
package com.selratra.service.impl;

import com.selratra.dao.EquipmentDao;
import com.selratra.entity.Equipment;
import com.selratra.service.EquipmentService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>EquipmentServiceImpl<p>
 *
 * <p>设备记录服务实现类。</p>
 */
@Service("equipmentService")
public class EquipmentServiceImpl implements EquipmentService {

    @Autowired
    private EquipmentDao equipmentDao;

    @Override
    public void save(Equipment equipment) {
        equipmentDao.save(equipment);
    }

}
