/*
 * Checks the statistics counts as deltas: a baseline is taken, two accounts and backdated login
 * rows are added through AccountTest helpers and SQL, and the new counts are compared with the
 * old. It also pages the login log filtered by mobile, app version and system version.
 */
package com.selratra;

import static org.junit.Assert.assertEquals;

import com.selratra.consts.ActiveType;
import com.selratra.dao.Page;
import com.selratra.entity.AccountLoginLog;
import com.selratra.service.AccountLoginLogService;
import com.selratra.service.StatisticsService;

import java.util.Map;

import org.junit.Test;

/**
 * Statistics and the account login log page.
 */
public class StatisticsTest {

	private final StatisticsService statisticsService = Fixture.service(StatisticsService.class);

	private static void login(Integer accountId, String appVersion, String systemVersion, int daysAgo) {
		// MySQL interval arithmetic backdates create_time by daysAgo days, so 3 gives a login
		// three days ago and 0 gives one now.
		Fixture.jdbc().update("INSERT INTO account_login_log (account_id, app_version, system_version, create_time) VALUES (?, ?, ?, NOW() - INTERVAL ? DAY)",
				accountId, appVersion, systemVersion, daysAgo);
	}

	/** Runs one at a time with the other test classes, so the counts move only by what it adds. */
	@Test
	public void accountCounts() {
		int registered = statisticsService.getRegistAccountNum();
		int certified = statisticsService.getCertifiedAccountNum();
		// A null argument is expected to return the DAY, WEEK and MONTH counts together.
		Map<ActiveType, Integer> active = statisticsService.getActiveAccountNum(null);

		AccountTest.insertAccount(AccountTest.mobile());
		Integer certifiedId = AccountTest.insertAccount(AccountTest.mobile());
		Fixture.jdbc().update("UPDATE account SET certified = 'YES' WHERE account_id = ?", certifiedId);
		// Logins 3 and 4 days back fall inside the week and month windows but outside the day
		// window. Both belong to one account, so each window grows by one, not two.
		login(certifiedId, "1.0", "iOS 12", 3);
		login(certifiedId, "1.0", "iOS 12", 4);

		assertEquals(registered + 2, statisticsService.getRegistAccountNum().intValue());
		assertEquals(certified + 1, statisticsService.getCertifiedAccountNum().intValue());
		Map<ActiveType, Integer> after = statisticsService.getActiveAccountNum(null);
		assertEquals(active.get(ActiveType.DAY), after.get(ActiveType.DAY));
		assertEquals(active.get(ActiveType.WEEK) + 1, after.get(ActiveType.WEEK).intValue());
		assertEquals(active.get(ActiveType.MONTH) + 1, after.get(ActiveType.MONTH).intValue());
		// Asking for WEEK alone must give the same number as the combined call.
		assertEquals(after.get(ActiveType.WEEK), statisticsService.getActiveAccountNum(ActiveType.WEEK).get(ActiveType.WEEK));
		assertEquals(Integer.valueOf(0), statisticsService.getPreserveAccountNum());
	}

	@Test
	public void pageLoginLogs() {
		String mobile = AccountTest.mobile();
		Integer accountId = AccountTest.insertAccount(mobile);
		login(accountId, "3.0.1", "Android 10", 0);
		login(accountId, "3.0.2", "Android 11", 0);

		AccountLoginLogService service = Fixture.service(AccountLoginLogService.class);
		assertEquals(Integer.valueOf(2), service.page(mobile, null, null, 1, 10).getTotal());
		// "Android" matches "Android 11", so the system version filter is expected to accept a
		// partial value, while the app version 3.0.2 leaves only the second login.
		Page<AccountLoginLog> page = service.page(mobile, "3.0.2", "Android", 1, 10);
		assertEquals(Integer.valueOf(1), page.getTotal());
		assertEquals(mobile, page.getData().get(0).getMobile());
		assertEquals("Android 11", page.getData().get(0).getSystemVersion());
	}
}
