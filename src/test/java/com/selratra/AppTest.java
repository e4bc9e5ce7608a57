/*
 * Drives the app, comment, group and fault-log services end to end against a database, creating
 * the orgs, admins and apps each test needs under fresh random names so runs do not collide on
 * unique columns. Rows the services do not create are written straight through JdbcTemplate, and
 * ids are read back by the unique value just written. The helpers build on each other: addApp
 * creates an app in EDIT status, onlineApp walks it through submit, pass and online, and the tests
 * then check state through the services and through raw SQL.
 */
package com.selratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selratra.consts.AppStatus;
import com.selratra.dao.Page;
import com.selratra.entity.App;
import com.selratra.entity.AppComment;
import com.selratra.entity.AppFaultLog;
import com.selratra.entity.AppGroup;
import com.selratra.exception.BusinessException;
import com.selratra.service.AppCommentService;
import com.selratra.service.AppFaultLogService;
import com.selratra.service.AppGroupService;
import com.selratra.service.AppService;
import com.selratra.service.SearchWordService;
import com.selratra.util.SingletonObject;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Apps (catalogue and life cycle), search words, comments, groups and fault logs.
 */
public class AppTest {

	/**
	 * JUnit 4 builds a new instance for each test method, so these fields are fetched from Fixture
	 * again for every test.
	 */
	private final AppService appService = Fixture.service(AppService.class);
	private final JdbcTemplate jdbc = Fixture.jdbc();

	/**
	 * Ten lowercase hex characters from a random UUID with its dashes removed, used as a suffix so
	 * names, usernames and e-mails stay distinct across runs.
	 */
	private static String unique() {
		return UUID.randomUUID().toString().replace("-", "").substring(0, 10);
	}

	/**
	 * An 11-digit number starting with 137: (int) (Math.random() * 89999999) is at most 89999998,
	 * so the suffix runs from 10000000 to 99999998 and always has eight digits.
	 */
	private static String mobile() {
		return "137" + (10000000 + (int) (Math.random() * 89999999));
	}

	private Integer org(String name) {
		String mobile = mobile();
		// The mobile, not the name, is the key used to read back the new org_id, so it must be
		// unique.
		jdbc.update("INSERT INTO org (name, mobile, password, salt, create_time) VALUES (?, ?, 'p', 's', NOW())", name, mobile);
		return jdbc.queryForObject("SELECT org_id FROM org WHERE mobile = ?", Integer.class, mobile);
	}

	private Integer admin(String username) {
		jdbc.update("INSERT INTO admin (username, password, salt, status, create_time) VALUES (?, 'p', 's', 'ENABLE', NOW())", username);
		return jdbc.queryForObject("SELECT admin_id FROM admin WHERE username = ?", Integer.class, username);
	}

	private Integer addApp(Integer orgId, String name, String mobile, String email) {
		App app = new App();
		app.setOrgId(orgId);
		app.setName(name);
		app.setIcon("https://img.example/" + name + ".png");
		app.setOperatorMobile(mobile);
		app.setDeveloperEmail(email);
		appService.add(app);
		// The id is found by listing the org's apps and matching the name, so app names must be
		// unique within the org; get() throws NoSuchElementException if add stored nothing.
		return appService.listByOrg(orgId).stream().filter(a -> name.equals(a.getName())).findFirst().get().getAppId();
	}

	private Integer onlineApp(Integer orgId, String name) {
		Integer appId = addApp(orgId, name, null, null);
		// The steps follow the order the first test checks: submit moves EDIT to AUDIT, pass
		// approves, and only online makes the app visible to getById(appId, true); admin id 1 is
		// used for both admin steps.
		appService.submit(appId, orgId);
		appService.pass(appId, 1);
		appService.online(appId, 1);
		return appId;
	}

	@Test
	public void appGoesThroughItsLifeCycleAndIsSearched() throws Exception {
		String u = unique(), name = "应用" + u, mobile = mobile(), email = u + "@dev.example";
		Integer orgId = org("机构" + u), adminId = admin("admin" + u);
		Integer appId = addApp(orgId, name, mobile, email);
		App added = appService.getById(appId, false);
		assertEquals(AppStatus.EDIT, added.getStatus());
		assertTrue(added.getAppKey().matches("[0-9a-f]{32}"));
		assertEquals("机构" + u, added.getOrgName());
		String secret = jdbc.queryForObject("SELECT app_secret FROM app WHERE app_id = ?", String.class, appId);
		// The secret is stored as Base64 and must decode to at least 16 bytes.
		assertTrue(Base64.getDecoder().decode(secret).length >= 16);

		appService.submit(appId, orgId);
		assertEquals(AppStatus.AUDIT, appService.getById(appId, false).getStatus());
		appService.pass(appId, adminId);
		// A passed app is still not online, so getById with true returns null until online is
		// called.
		assertNull(appService.getById(appId, true));
		appService.online(appId, adminId);
		assertEquals(name, appService.getById(appId, true).getName());
		// Going online queues exactly one SMS to the operator mobile and one e-mail to the
		// developer address, both with the same text.
		assertEquals(1, queued(mobile, email, "APP:" + name + "上线"));

		// The search term is the random suffix inside the app name, so this app is expected as the
		// first hit.
		assertEquals(appId, appService.search(u, 1, null).getData().get(0).getAppId());
		// The search word is not checked at once; the test waits until listRecent contains it.
		Fixture.await(() -> Fixture.service(SearchWordService.class).listRecent().contains(u));
		assertEquals(1, appService.page(name, AppStatus.UPTIME, 1, 10).getTotal().intValue());

		// The reset returns the new secret and writes it to the row, so the stored value must
		// equal it and differ from the old one.
		String newSecret = appService.resetAppSecret(appId, orgId);
		assertNotEquals(secret, newSecret);
		assertEquals(newSecret, jdbc.queryForObject("SELECT app_secret FROM app WHERE app_id = ?", String.class, appId));

		// Offline takes the app out of the online view and records the reason as a fault log
		// readable through AppFaultLogService.
		appService.offline(appId, adminId, "故障" + u);
		assertNull(appService.getById(appId, true));
		assertEquals("故障" + u, Fixture.service(AppFaultLogService.class).page(appId, 1, 10, false).getData().get(0).getDescription());
		assertEquals(1, queued(mobile, email, "APP:" + name + "下线"));

		// After delete the app is gone from its org's list and belongTo no longer links it to the
		// org.
		appService.delete(appId, orgId);
		assertTrue(appService.listByOrg(orgId).isEmpty());
		assertFalse(appService.belongTo(appId, orgId));
	}

	/** SMS and e-mail rows put in the outbox for the contacts (the outbox itself is tested in ServerTest) */
	private int queued(String mobile, String email, String message) {
		// The two counts are multiplied, so the result is 1 only with exactly one SMS row and
		// exactly one matching e-mail row; 0 SMS and 1 e-mail gives 0, and 2 SMS and 1 e-mail
		// gives 2.
		return jdbc.queryForObject("SELECT (SELECT COUNT(*) FROM sms WHERE mobile = ? AND message = ?)"
				+ " * (SELECT COUNT(*) FROM email WHERE `to` = ? AND subject = ? AND content = ?)", Integer.class,
				mobile, message, email, message, message);
	}

	@Test
	public void updateOfAnotherOrgsAppIsRefused() {
		String u = unique();
		Integer appId = addApp(org("机构" + u), "应用" + u, null, null);
		App app = new App();
		app.setAppId(appId);
		// The org id names a different org than the owner, so update must fail with code 403 and
		// leave the name as it was.
		app.setOrgId(org("他人" + u));
		app.setName("改名" + u);
		try {
			appService.update(app);
			fail("not refused");
		} catch (BusinessException e) {
			assertEquals(403, e.getCode());
		}
		assertEquals("应用" + u, appService.getById(appId, false).getName());
	}

	@Test
	public void listAllAndListUpdatedInAppsTellCallersWhatChanged() throws Exception {
		String u = unique();
		Integer orgId = org("机构" + u);
		Integer a = onlineApp(orgId, "A" + u), b = onlineApp(orgId, "B" + u), c = onlineApp(orgId, "C" + u);
		// C is brought online before being deleted, so the change check below can report it as
		// deleted.
		appService.delete(c, orgId);

		// listAll(null) returns JSON with an apps array and a lastUpdateTime; passing that time
		// back yields null while nothing has changed.
		JsonNode all = SingletonObject.objectMapper.readTree(appService.listAll(null));
		List<Integer> ids = new ArrayList<Integer>();
		all.get("apps").forEach(app -> ids.add(app.get("appId").asInt()));
		assertTrue(ids.containsAll(Arrays.asList(a, b)));
		assertFalse(ids.contains(c));
		assertNull(appService.listAll(all.get("lastUpdateTime").asText()));

		// listUpdatedInApps compares the caller's copies: A with an epoch update time is out of
		// date, B as just read is current and left out, and C, now deleted, comes back with status
		// DELETE; the results keep the input order.
		App oldA = new App(a, AppStatus.UPTIME);
		oldA.setUpdateTime(new Date(0));
		App currentB = appService.getById(b, true);
		App goneC = new App(c, AppStatus.UPTIME);
		goneC.setUpdateTime(new Date());
		List<App> updated = appService.listUpdatedInApps(new ArrayList<App>(Arrays.asList(oldA, currentB, goneC)));
		assertEquals(2, updated.size());
		assertEquals(a, updated.get(0).getAppId());
		assertEquals(AppStatus.UPTIME, updated.get(0).getStatus());
		assertEquals(c, updated.get(1).getAppId());
		assertEquals(AppStatus.DELETE, updated.get(1).getStatus());
	}

	@Test
	public void commentsAreSummedUpPerApp() {
		AppCommentService comments = Fixture.service(AppCommentService.class);
		String u = unique();
		Integer appId = onlineApp(org("机构" + u), "应用" + u);
		// A random base keeps these comments apart from earlier runs; accountId and accountId + 1
		// each write one comment.
		int accountId = (int) (Math.random() * 1000000);
		for (int i = 0; i < 2; i++) {
			AppComment comment = new AppComment();
			comment.setAppId(appId);
			comment.setAccountId(accountId + i);
			comment.setScore(5.0);
			comment.setContent("好" + i);
			comments.add(comment);
		}
		AppComment mine = comments.get(appId, accountId + 1);
		mine.setScore(2.0);
		comments.update(mine);
		assertEquals(2.0, comments.get(appId, accountId + 1).getScore(), 0);

		AppComment summary = comments.get(appId);
		assertEquals(2, summary.getCount().intValue());
		// After the update the scores are 5.0 and 2.0, so the summary gives (5.0 + 2.0) / 2 = 3.5
		// over a count of 2.
		assertEquals(3.5, summary.getScore(), 0.001);
		assertEquals("机构" + u, summary.getOrgName());
		assertEquals(2, comments.pageByApp(appId, 1, 10, true).getTotal().intValue());
		// The listN result is filtered to this app, so the check does not depend on where it ranks
		// among other apps.
		AppComment top = comments.listN(1000, null, "ASC").stream().filter(c -> appId.equals(c.getAppId())).findFirst().get();
		assertEquals("应用" + u, top.getName());
		assertEquals("机构" + u, top.getOrgName());
	}

	@Test
	public void groupsHoldAppsAndLeavePagesWhenDeleted() {
		AppGroupService groups = Fixture.service(AppGroupService.class);
		String u = unique();
		Integer orgId = org("机构" + u);
		Integer online = onlineApp(orgId, "上线" + u), editing = addApp(orgId, "编辑" + u, null, null);
		AppGroup group = new AppGroup();
		group.setName("组" + u);
		// Only app ids matter for membership; status is left null, and the editing app is given
		// first.
		group.setApps(Arrays.asList(new App(editing, null), new App(online, null)));
		groups.add(group, 1);
		// The new group's id is only available through the listing, so it is found by its unique
		// name.
		Integer groupId = groups.page(1, 10).getData().stream().filter(g -> g.getName().equals("组" + u)).findFirst().get().getAppGroupId();

		// With true only the online member is returned; with false both come back in the order
		// they were given.
		assertEquals(Arrays.asList(online), appIds(groups.getByElementId(groupId, true).getApps()));
		assertEquals(Arrays.asList(editing, online), appIds(groups.getByElementId(groupId, false).getApps()));

		group.setAppGroupId(groupId);
		group.setApps(Arrays.asList(new App(online, null)));
		// Update replaces the member list, so the listing afterwards shows only the online app.
		groups.update(group, 1);
		Page<AppGroup> page = groups.page(1, 10);
		AppGroup listed = page.getData().stream().filter(g -> groupId.equals(g.getAppGroupId())).findFirst().get();
		assertEquals(Arrays.asList(online), appIds(listed.getApps()));

		// A page_element row pointing at the group is added by hand so delete can be seen removing
		// it.
		jdbc.update("INSERT INTO page_element (page_id, element_type, element_id) VALUES (1, 'APP_GROUP', ?)", groupId);
		groups.delete(groupId, 1);
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM page_element WHERE element_type = 'APP_GROUP' AND element_id = ?",
				Integer.class, groupId).intValue());
		assertTrue(groups.page(1, 10).getData().stream().noneMatch(g -> groupId.equals(g.getAppGroupId())));
	}

	private static List<Integer> appIds(List<App> apps) {
		return apps.stream().map(App::getAppId).collect(Collectors.toList());
	}

	@Test
	public void faultLogsArePagedWithOrWithoutTheAdmin() {
		AppFaultLogService faultLogs = Fixture.service(AppFaultLogService.class);
		String u = unique();
		Integer appId = addApp(org("机构" + u), "应用" + u, null, null), adminId = admin("admin" + u);
		faultLogs.add(new AppFaultLog(adminId, appId, "白屏"));
		// Paging with true fills in the admin's username; with false it stays null, as checked
		// below.
		AppFaultLog log = faultLogs.page(appId, 1, 10, true).getData().get(0);
		assertEquals("admin" + u, log.getUsername());
		log.setDescription("闪退");
		faultLogs.update(log);
		AppFaultLog plain = faultLogs.page(appId, 1, 10, false).getData().get(0);
		assertEquals("闪退", plain.getDescription());
		assertNull(plain.getUsername());
		faultLogs.delete(log.getAppFaultLogId());
		assertEquals(0, faultLogs.page(appId, 1, 10, true).getTotal().intValue());
	}
}
