/*
 * Serves account statistics by forwarding to AccountDao for registered and certified account
 * counts and to StatisticsActiveDao for active account counts keyed by ActiveType.
 */
package com.selratra.service.impl;

import com.selratra.consts.ActiveType;
import com.selratra.dao.AccountDao;
import com.selratra.dao.StatisticsActiveDao;
import com.selratra.service.StatisticsService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("statisticsService")
public class StatisticsServiceImpl implements StatisticsService {
	
	@Autowired
	private AccountDao accountDao;
	
	@Autowired
	private StatisticsActiveDao statisticsActiveDao;
	
	public Integer getRegistAccountNum() {
		return accountDao.getRegistAccountNum();
	}

	@Override
	public Integer getCertifiedAccountNum() {
		return accountDao.getCertifiedAccountNum();
	}

	/**
	 * The DAO's map is returned as is, with activeType passed through unchanged; its keys are
	 * ActiveType values, each mapped to a count.
	 */
	@Override
	public Map<ActiveType, Integer> getActiveAccountNum(ActiveType activeType) {
		return statisticsActiveDao.getActiveAccountNum(activeType);
	}

	@Override
	public Integer getPreserveAccountNum() {
		return 0;
	}

}
