/*
 * A pass-through service that pages account login logs, filtered by mobile, app version and system
 * version, using AccountLoginLogDao.
 */
package com.selratra.service.impl;

import com.selratra.dao.AccountLoginLogDao;
import com.selratra.dao.Page;
import com.selratra.entity.AccountLoginLog;
import com.selratra.service.AccountLoginLogService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("accountLoginLogService")
public class AccountLoginLogServiceImpl implements AccountLoginLogService {

	@Autowired
	private AccountLoginLogDao accountLoginLogDao;

	@Override
	public Page<AccountLoginLog> page(String mobile, String appVersion, String systemVersion, Integer page, Integer limit) {
		// The filters and the paging values go to the DAO unchanged, with no validation here.
		return accountLoginLogDao.page(mobile, appVersion, systemVersion, page, limit);
	}
}
