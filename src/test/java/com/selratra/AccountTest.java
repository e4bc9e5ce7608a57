/*
 * Drives AccountService end to end against the fixture's database, Redis and an SMS stub.
 * Verification codes are read back from the stub's sent messages, and a session counts as live
 * while its token key exists in Redis. Each test uses a fresh random mobile, so tests can share
 * one store without clashing. The cases cover registration and login with session replacement, the
 * refusal messages and the attempt limit on codes, migration of old accounts at login, and
 * password, mobile and profile changes.
 */
package com.selratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selratra.consts.Gender;
import com.selratra.consts.Marriage;
import com.selratra.dao.Page;
import com.selratra.entity.Account;
import com.selratra.entity.AccountLoginLog;
import com.selratra.exception.BusinessException;
import com.selratra.service.AccountService;
import com.selratra.stubs.YunpianStub;

import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.Test;

import redis.clients.jedis.Jedis;

/**
 * App accounts: register, log in, sessions, passwords, profile.
 */
public class AccountTest {

	private final AccountService accountService = Fixture.service(AccountService.class);

	static String mobile() {
		// nextInt(90000000) plus 10000000 spans 10000000 to 99999999, which gives 11-digit numbers
		// such as 13912345678; clashes between tests are unlikely but possible.
		return "139" + (10000000 + ThreadLocalRandom.current().nextInt(90000000));
	}

	/** An account stored directly, for tests of other services. */
	static Integer insertAccount(String mobile) {
		// Skips the service and its code check; the password and salt columns get fixed values
		// that no test logs in with.
		Fixture.jdbc().update("INSERT INTO account (mobile, password, salt, type, create_time) VALUES (?, 'x', 'y', 'COMMON', NOW())", mobile);
		return Fixture.jdbc().queryForObject("SELECT account_id FROM account WHERE mobile = ?", Integer.class, mobile);
	}

	/** Sends a verification code and reads it from the SMS that the outbox delivered. */
	private String code(String mobile, String type) throws InterruptedException {
		// Counting first means the new message sits at index before, even when earlier codes went
		// to this mobile.
		int before = sent(mobile).size();
		accountService.sendVerificationCode(mobile, type);
		// Delivery goes through the outbox, so the test waits until this mobile's count grows.
		Fixture.await(() -> sent(mobile).size() > before);
		// Takes exactly four digits after the fixed phrase in the SMS text.
		Matcher matcher = Pattern.compile("验证码是(\\d{4})").matcher(sent(mobile).get(before).text);
		assertTrue(matcher.find());
		return matcher.group(1);
	}

	private List<YunpianStub.Sent> sent(String mobile) {
		return Fixture.yunpian().sent().stream().filter(s -> s.mobile.equals(mobile)).collect(Collectors.toList());
	}

	private Account account(String mobile, String password, String verificationCode) {
		Account account = new Account();
		account.setMobile(mobile);
		account.setPassword(password);
		account.setVerificationCode(verificationCode);
		// The version fields are set because the login log records them, and registerLogInLogOut
		// reads 2.1.0 back.
		account.setAppVersion("2.1.0");
		account.setSystemVersion("Android 9");
		return account;
	}

	private String register(String mobile, String password) throws InterruptedException {
		return accountService.regist(account(mobile, password, code(mobile, "vt_regist")));
	}

	private Integer accountId(String token) {
		try (Jedis jedis = Fixture.redis()) {
			// A live token maps to the account id under app_token_ plus the token; a missing key
			// reads as null, meaning the session has ended.
			String accountId = jedis.get("app_token_" + token);
			return null == accountId ? null : Integer.valueOf(accountId);
		}
	}

	/**
	 * Fails if the call succeeds; only a BusinessException with exactly this message passes, and
	 * any other exception propagates and fails the test.
	 */
	private static void assertRefused(String message, Runnable call) {
		try {
			call.run();
			fail("expected: " + message);
		} catch (BusinessException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void registerLogInLogOut() throws Exception {
		String mobile = mobile();
		assertFalse(accountService.exsit(mobile));
		String token = register(mobile, "abc123");
		assertTrue(accountService.exsit(mobile));
		Integer accountId = accountId(token);
		Account account = accountService.getBaseInfo(accountId);
		// The default nickname masks the middle digits, so 13912345678 becomes 139****5678.
		assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), account.getNickname());
		assertEquals(Gender.SECRET, account.getGender());

		// Logging in with ABC123 after registering with abc123 must succeed.
		String loginToken = accountService.login(account(mobile, "ABC123", null));
		assertEquals(accountId, accountId(loginToken));
		assertNull("a new login ends the older session", accountId(token));
		Page<AccountLoginLog> logs = accountService.pageAccountLoginLog(accountId, 1, 10);
		// Two rows, so registration is logged as a login as well as the explicit login.
		assertEquals(Integer.valueOf(2), logs.getTotal());
		assertEquals("2.1.0", logs.getData().get(0).getAppVersion());

		accountService.logout(loginToken);
		assertNull(accountId(loginToken));
		try (Jedis jedis = Fixture.redis()) {
			// Logout also removes the per-account key app_session_ plus the id, not only the token
			// key.
			assertNull(jedis.get("app_session_" + accountId));
		}
	}

	@Test
	public void refusals() throws Exception {
		String mobile = mobile();
		String code = code(mobile, "vt_regist");
		// Picks a wrong code that cannot equal the real one: 1111 if the real code is 0000,
		// otherwise 0000.
		assertRefused("短信验证码错误", () -> accountService.regist(account(mobile, "abc123", code.equals("0000") ? "1111" : "0000")));
		accountService.regist(account(mobile, "abc123", code));
		// A successful registration consumes the code, so reusing it gives the expired message
		// rather than the wrong-code one.
		assertRefused("短信验无效或已过期", () -> accountService.regist(account(mobile, "abc123", code)));
		String taken = code(mobile, "vt_regist");
		assertRefused("手机号码已被注册", () -> accountService.regist(account(mobile, "abc123", taken)));
		assertRefused("手机号或密码不正确", () -> accountService.login(account(mobile, "wrong", null)));
		// A fresh random mobile that was never registered.
		assertRefused("该手机号码尚未注册", () -> accountService.sendVerificationCode(mobile(), "vt_lose_password"));

		String guessed = code(mobile, "vt_lose_password");
		// Five wrong attempts invalidate the code, so the following attempt with the correct code
		// is refused as expired.
		for (int i = 0; i < 5; i++) {
			assertRefused("短信验证码错误", () -> accountService.resetPasswordByMobile(account(mobile, "new", guessed.equals("0000") ? "1111" : "0000")));
		}
		assertRefused("短信验无效或已过期", () -> accountService.resetPasswordByMobile(account(mobile, "new", guessed)));
	}

	@Test
	public void oldAccountIsMigratedAtLogin() throws Exception {
		String mobile = mobile();
		StringBuilder sha1 = new StringBuilder();
		// The old-account row stores an unsalted lowercase hex SHA-1 of the password.
		for (byte b : MessageDigest.getInstance("SHA-1").digest("old-secret".getBytes("UTF-8"))) {
			sha1.append(String.format("%02x", b));
		}
		Fixture.jdbc().update("INSERT INTO old_account (mobile, password, nickname, gender, marriage) VALUES (?, ?, ?, 'FEMALE', 'MARRIED')",
				mobile, sha1.toString(), "老用户");
		// exsit also finds numbers that exist only in old_account.
		assertTrue(accountService.exsit(mobile));

		Account wrong = account(mobile, "new-secret", null);
		wrong.setSha1Password("ffff");
		// A wrong sha1Password is refused even though a new password is also sent.
		assertRefused("手机号或密码不正确", () -> accountService.login(wrong));

		Account login = account(mobile, "new-secret", null);
		// Uppercase hex must still match the stored lowercase digest.
		login.setSha1Password(sha1.toString().toUpperCase());
		Integer accountId = accountId(accountService.login(login));
		// A successful migration removes the old_account row and carries the nickname and gender
		// over to the new account.
		assertEquals(Integer.valueOf(0), Fixture.jdbc().queryForObject("SELECT COUNT(*) FROM old_account WHERE mobile = ?", Integer.class, mobile));
		Account account = accountService.getBaseInfo(accountId);
		assertEquals("老用户", account.getNickname());
		assertEquals(Gender.FEMALE, account.getGender());
		// After migration, the new password logs in with no SHA-1 value at all.
		assertEquals(accountId, accountId(accountService.login(account(mobile, "new-secret", null))));
	}

	@Test
	public void passwordsMobileAndProfile() throws Exception {
		String mobile = mobile();
		Integer accountId = accountId(register(mobile, "first"));

		// A reset by mobile returns a fresh session token for the same account.
		String token = accountService.resetPasswordByMobile(account(mobile, "second", code(mobile, "vt_lose_password")));
		assertEquals(accountId, accountId(token));
		assertRefused("手机号或密码不正确", () -> accountService.login(account(mobile, "first", null)));

		// With a null mobile, the change by password identifies the account by its id alone.
		Account change = account(null, "wrong", null);
		change.setAccountId(accountId);
		change.setNewPassword("third");
		assertRefused("原密码不正确", () -> accountService.resetPasswordByPassword(change));
		change.setPassword("second");
		accountService.resetPasswordByPassword(change);
		assertEquals(accountId, accountId(accountService.login(account(mobile, "third", null))));

		String newMobile = mobile();
		// The code is sent to the new number, not the current one.
		Account changeMobile = account(newMobile, null, code(newMobile, "vt_change_mobile"));
		changeMobile.setAccountId(accountId);
		accountService.changeMobile(changeMobile);
		assertEquals(newMobile, accountService.getBaseInfo(accountId).getMobile());

		Account profile = new Account();
		profile.setAccountId(accountId);
		String nickname = "昵称" + newMobile;
		profile.setNickname(nickname);
		profile.setGender(Gender.MALE);
		accountService.updateBaseInfo(profile);
		// The nickname and mobile are unique to this run, so exactly one row matches.
		Page<Account> page = accountService.page(nickname, newMobile, null, 1, 10);
		assertEquals(Integer.valueOf(1), page.getTotal());
		assertEquals(Gender.MALE, page.getData().get(0).getGender());
		assertEquals("a missing marriage is stored as secret", Marriage.SECRET, page.getData().get(0).getMarriage());
	}
}
