/*
 * Records each organisation login with its IP and pages through the log, showing each entry with
 * the org's current mobile.
 */
package com.selratra.dao;

import com.selratra.entity.OrgLoginLog;

import org.springframework.stereotype.Repository;

@Repository
public class OrgLoginLogDao extends BaseDao {

	public void add(OrgLoginLog orgLoginLog) {
		jdbcTemplate.update("INSERT INTO org_login_log (org_id, ip, create_time) VALUES (?, ?, NOW())", orgLoginLog.getOrgId(), orgLoginLog.getIp());
	}

	/**
	 * mobile、ip 为空时不作条件，否则模糊匹配
	 */
	public Page<OrgLoginLog> page(String mobile, String ip, Integer page, Integer limit) {
		// LEFT JOIN keeps entries whose org row is gone, with a null mobile, but a non-blank
		// mobile filter then drops them because LIKE on NULL is not true.
		return page(OrgLoginLog.class, "SELECT l.org_login_log_id, l.org_id, o.mobile, l.ip, l.create_time FROM org_login_log l LEFT JOIN org o ON o.org_id = l.org_id"
				+ " WHERE (IFNULL(?, '') = '' OR o.mobile LIKE CONCAT('%', ?, '%'))"
				+ " AND (IFNULL(?, '') = '' OR l.ip LIKE CONCAT('%', ?, '%')) ORDER BY l.org_login_log_id DESC",
				page, limit, mobile, mobile, ip, ip);
	}
}
