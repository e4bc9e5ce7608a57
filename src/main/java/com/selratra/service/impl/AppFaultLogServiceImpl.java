/*
 * A thin service over AppFaultLogDao. It adds, updates and deletes fault logs and pages them by
 * app id.
 */
package com.selratra.service.impl;

import com.selratra.dao.AppFaultLogDao;
import com.selratra.dao.Page;
import com.selratra.entity.AppFaultLog;
import com.selratra.service.AppFaultLogService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("appFaultLogService")
public class AppFaultLogServiceImpl implements AppFaultLogService {

	@Autowired
	private AppFaultLogDao appFaultLogDao;

	@Override
	public void add(AppFaultLog appFaultLog) {
		appFaultLogDao.add(appFaultLog);
	}

	@Override
	public void update(AppFaultLog appFaultLog) {
		appFaultLogDao.update(appFaultLog);
	}

	@Override
	public void delete(Integer appFaultLogId) {
		appFaultLogDao.delete(appFaultLogId);
	}

	@Override
	public Page<AppFaultLog> page(Integer appId, Integer page, Integer limit, boolean getAdminInfo) {
		// The getAdminInfo flag goes to the DAO unchanged. This layer does not interpret it.
		return appFaultLogDao.page(appId, page, limit, getAdminInfo);
	}
}
