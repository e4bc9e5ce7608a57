/*
 * Pages organisation login logs, filtered by mobile and ip.
 */
package com.selratra.service;

import com.selratra.dao.Page;
import com.selratra.entity.OrgLoginLog;

public interface OrgLoginLogService {

	Page<OrgLoginLog> page(String mobile, String ip, Integer page, Integer limit);
}
