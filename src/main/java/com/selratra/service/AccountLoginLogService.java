/*
 * Contract for paging account login records, filtered by mobile, app version and system version.
 */
package com.selratra.service;

import com.selratra.dao.Page;
import com.selratra.entity.AccountLoginLog;

public interface AccountLoginLogService {

	Page<AccountLoginLog> page(String mobile, String appVersion, String systemVersion, Integer page, Integer limit);
}
