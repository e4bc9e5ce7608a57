/*
 * Pages organisation login log entries by passing the mobile and IP filters, page number and page
 * size straight to OrgLoginLogDao.page and returning its Page unchanged.
 */
package com.selratra.service.impl;

import com.selratra.dao.OrgLoginLogDao;
import com.selratra.dao.Page;
import com.selratra.entity.OrgLoginLog;
import com.selratra.service.OrgLoginLogService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("orgLoginLogService")
public class OrgLoginLogServiceImpl implements OrgLoginLogService {

	@Autowired
	private OrgLoginLogDao orgLoginLogDao;

	public Page<OrgLoginLog> page(String mobile, String ip, Integer page,
			Integer limit) {
		return this.orgLoginLogDao.page(mobile, ip, page, limit);
	}

}
