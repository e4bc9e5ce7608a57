/*
 * Covers the organisation account lifecycle through OrgService: SMS verification codes,
 * registration, login and its log, profile and password changes, password reset and mobile change.
 * code() triggers a code, reads it from Redis under "<type>_<mobile>" and checks its format, its
 * lifetime and the SMS row carrying it; the other helpers build Org requests around it. Refusal
 * cases match exact service messages.
 */
package com.selratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selratra.dao.Page;
import com.selratra.entity.Org;
import com.selratra.entity.OrgLoginLog;
import com.selratra.service.OrgLoginLogService;
import com.selratra.service.OrgService;

import java.util.UUID;

import org.junit.Test;

import redis.clients.jedis.Jedis;

/**
 * Developer organisations: SMS codes, registration, login, profile, passwords, mobile change.
 */
public class OrgTest {

	private final OrgService orgService = Fixture.service(OrgService.class);

	static String mobile() {
		// 137 followed by 10000000 to 99999998, eleven digits in all; package-visible for use by
		// other tests.
		return "137" + (10000000 + (int) (Math.random() * 89999999));
	}

	/** Sends a code and reads it back from Redis, checking the SMS queued for it. */
	private String code(String mobile, String type) {
		orgService.sendVerificationCode(mobile, type);
		try (Jedis jedis = Fixture.redis()) {
			// A null type is stored under vt_regist, so registration codes live at
			// vt_regist_<mobile>.
			String key = (null == type ? "vt_regist" : type) + "_" + mobile;
			String code = jedis.get(key);
			assertTrue(code.matches("\\d{4}"));
			// TTL must be 171 to 180 s, allowing for the time between sending and reading.
			assertTrue(jedis.ttl(key) > 170 && jedis.ttl(key) <= 180);
			// The newest SMS row for the mobile must contain the code.
			assertTrue(Fixture.jdbc().queryForObject("SELECT message FROM sms WHERE mobile = ? ORDER BY sms_id DESC LIMIT 1", String.class, mobile)
					.contains(code));
			return code;
		}
	}

	private Org org(String mobile, String password, String code) {
		Org org = new Org();
		org.setMobile(mobile);
		org.setPassword(password);
		org.setVerificationCode(code);
		org.setIp("10.1.2.3");
		org.setName("org-" + UUID.randomUUID());
		return org;
	}

	private Org regist(String mobile, String password) {
		return orgService.regist(org(mobile, password, code(mobile, null)));
	}

	private Org login(String mobile, String password) {
		Org org = new Org();
		org.setMobile(mobile);
		org.setPassword(password);
		org.setIp("10.9.9.9");
		return orgService.login(org);
	}

	@Test
	public void registerLogsInAndIsLogged() {
		String mobile = mobile();
		assertFalse(orgService.exsit(mobile));
		Org saved = regist(mobile, "pw1");
		assertNotNull(saved.getOrgId());
		assertNull(saved.getPassword());
		assertTrue(orgService.exsit(mobile));
		try (Jedis jedis = Fixture.redis()) {
			// The code is removed from Redis once used.
			assertNull(jedis.get("vt_regist_" + mobile));
		}

		Org org = login(mobile, "pw1");
		assertEquals(saved.getOrgId(), org.getOrgId());
		assertNull(org.getSalt());
		AdminConsoleTest.refused(() -> login(mobile, "bad"), "手机号或密码不正确");

		// The "10.9" filter finds one entry and no filter finds two, so the registration and the
		// successful login are logged while the failed login is not.
		Page<OrgLoginLog> logs = Fixture.service(OrgLoginLogService.class).page(mobile, "10.9", 1, 10);
		assertEquals(Integer.valueOf(1), logs.getTotal());
		assertEquals(mobile, logs.getData().get(0).getMobile());
		assertEquals(Integer.valueOf(2), Fixture.service(OrgLoginLogService.class).page(mobile, null, 1, 10).getTotal());
	}

	@Test
	public void profileAndPassword() {
		String mobile = mobile();
		Integer orgId = regist(mobile, "old").getOrgId();

		Org profile = new Org();
		profile.setOrgId(orgId);
		String name = "renamed-" + UUID.randomUUID();
		profile.setName(name);
		profile.setEmail(name + "@example.com");
		orgService.updateProfile(profile);
		assertEquals(name + "@example.com", orgService.getById(orgId).getEmail());
		// Search by name, mobile and an email fragment finds the one org, returned without its
		// password.
		Page<Org> page = orgService.page(name, mobile, "example.com", 1, 10);
		assertEquals(Integer.valueOf(1), page.getTotal());
		assertNull(page.getData().get(0).getPassword());

		Org change = new Org();
		change.setOrgId(orgId);
		change.setPassword("wrong");
		change.setNewPassword("new");
		// The wrong old password is refused; the same object with the right one then succeeds.
		AdminConsoleTest.refused(() -> orgService.updatePassword(change), "原密码不正确");
		change.setPassword("old");
		orgService.updatePassword(change);
		assertEquals(orgId, login(mobile, "new").getOrgId());
	}

	@Test
	public void resetPasswordAndChangeMobile() {
		// Reset codes are refused for a mobile with no org.
		AdminConsoleTest.refused(() -> orgService.sendVerificationCode(mobile(), "vt_lose_password"), "该手机号码尚未注册");

		String mobile = mobile();
		Integer orgId = regist(mobile, "old").getOrgId();
		orgService.resetPasswordByMobile(org(mobile, "reset", code(mobile, "vt_lose_password")));
		assertEquals(orgId, login(mobile, "reset").getOrgId());

		String newMobile = mobile();
		// A mobile change uses a code sent to the new mobile under vt_change_mobile; the old
		// password then logs in with the new mobile.
		Org change = org(newMobile, null, code(newMobile, "vt_change_mobile"));
		change.setOrgId(orgId);
		assertEquals(orgId, orgService.changeMobile(change).getOrgId());
		assertEquals(newMobile, orgService.getById(orgId).getMobile());
		assertEquals(orgId, login(newMobile, "reset").getOrgId());
	}

	@Test
	public void registRefusesWrongOrExpiredCodeAndTakenMobile() throws InterruptedException {
		String mobile = mobile();
		String guessed = code(mobile, "vt_regist");
		// A four-digit value that always differs from the real code.
		String wrong = guessed.equals("0000") ? "1111" : "0000";
		// Each of five wrong tries gets the wrong-code message; after them even the right code is
		// refused as invalid or expired.
		for (int i = 0; i < 5; i++) {
			AdminConsoleTest.refused(() -> orgService.regist(org(mobile, "pw", wrong)), "短信验证码错误");
		}
		AdminConsoleTest.refused(() -> orgService.regist(org(mobile, "pw", guessed)), "短信验无效或已过期");

		String code = code(mobile, "vt_regist");
		try (Jedis jedis = Fixture.redis()) {
			// Cuts the fresh code's lifetime to 1 ms, and the 5 ms sleep makes sure the next
			// attempt meets an expired key.
			jedis.pexpire("vt_regist_" + mobile, 1L);
		}
		Thread.sleep(5L);
		AdminConsoleTest.refused(() -> orgService.regist(org(mobile, "pw", code)), "短信验无效或已过期");
		// Neither refusal registered the mobile; a fresh code then registers it, and a second
		// registration is refused as taken.
		assertFalse(orgService.exsit(mobile));

		regist(mobile, "pw");
		AdminConsoleTest.refused(() -> regist(mobile, "pw2"), "手机号码已被注册");
	}
}
