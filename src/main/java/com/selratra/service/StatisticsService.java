/*
 * Account statistics: registered, certified and preserved counts, plus active counts keyed by
 * ActiveType.
 */
package com.selratra.service;

import com.selratra.consts.ActiveType;
import java.util.Map;

public interface StatisticsService {

	Integer getRegistAccountNum();

	Integer getCertifiedAccountNum();

	Map<ActiveType, Integer> getActiveAccountNum(ActiveType activeType);

	Integer getPreserveAccountNum();
}
