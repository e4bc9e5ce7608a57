/*
 * A pass-through service that pages admin login logs, filtered by username, IP and role id, using
 * AdminLoginLogDao.
 */
package com.selratra.service.impl;

import com.selratra.dao.AdminLoginLogDao;
import com.selratra.dao.Page;
import com.selratra.entity.AdminLoginLog;
import com.selratra.service.AdminLoginLogService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("adminLoginLogService")
public class AdminLoginLogServiceImpl implements AdminLoginLogService {

	@Autowired
	private AdminLoginLogDao adminLoginLogDao;

	@Override
	public Page<AdminLoginLog> page(String username, String ip, Integer roleId, Integer page, Integer limit) {
		// All arguments are forwarded unchanged, so any null handling belongs to the DAO.
		return adminLoginLogDao.page(username, ip, roleId, page, limit);
	}
}
