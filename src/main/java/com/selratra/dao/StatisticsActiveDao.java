/*
 * Counts how many distinct accounts have login log rows inside each activity window, running one
 * COUNT query per ActiveType and collecting the counts in a map keyed by type; the jdbcTemplate it
 * queries through is inherited from BaseDao.
 */
package com.selratra.dao;

import com.selratra.consts.ActiveType;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 活跃账户：统计周期内有登录日志的账户数
 */
@Repository
public class StatisticsActiveDao extends BaseDao {

	/**
	 * activeType 为空时统计所有周期
	 */
	public Map<ActiveType, Integer> getActiveAccountNum(ActiveType activeType) {
		Map<ActiveType, Integer> result = new HashMap<ActiveType, Integer>();
		// A null activeType expands to every ActiveType value, giving one map entry per type;
		// otherwise the map holds only the given type.
		for (ActiveType type : null == activeType ? ActiveType.values() : new ActiveType[] { activeType }) {
			// The window ends at the database clock's NOW(). For example, a getDays() of 7 counts
			// accounts that logged in during the last 7 days. An account with several logins in
			// that window counts once.
			result.put(type, jdbcTemplate.queryForObject("SELECT COUNT(DISTINCT account_id) FROM account_login_log WHERE create_time >= NOW() - INTERVAL ? DAY",
					Integer.class, type.getDays()));
		}
		return result;
	}
}
