/*
 * Contract for fault logs on apps: add, update, delete, and paging by app. Its getAdminInfo flag
 * is a primitive boolean and cannot be null.
 */
package com.selratra.service;

import com.selratra.dao.Page;
import com.selratra.entity.AppFaultLog;

public interface AppFaultLogService {

	void add(AppFaultLog appFaultLog);

	void update(AppFaultLog appFaultLog);

	void delete(Integer appFaultLogId);

	Page<AppFaultLog> page(Integer appId, Integer page, Integer limit, boolean getAdminInfo);
}
