/*
 * Contract for paging admin login records, filtered by username, ip and role id.
 */
package com.selratra.service;

import com.selratra.dao.Page;
import com.selratra.entity.AdminLoginLog;

public interface AdminLoginLogService {

	Page<AdminLoginLog> page(String username, String ip, Integer roleId, Integer page, Integer limit);
}
