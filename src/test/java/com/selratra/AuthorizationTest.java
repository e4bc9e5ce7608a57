/*
 * Checks how apps are granted access to an account's data and how they read it back with an access
 * token. Each test instance inserts its own online app with a random app key and a fresh AES key
 * as app secret; accounts are inserted directly, certified when an ID card number is given. A
 * grant returns a Secret that the app decrypts with its app secret into an access token, and
 * getAuthorizdInfoByAccessToken then returns an account, an id or text depending on the
 * authorization level. Portal and HR lookups are answered by stubs from Fixture, whose data files
 * hold the people used here.
 */
package com.selratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.selratra.consts.AccountAuthorization;
import com.selratra.dto.AccountAuthorizationDto;
import com.selratra.dto.Secret;
import com.selratra.entity.Account;
import com.selratra.exception.BusinessException;
import com.selratra.service.AccountService;
import com.selratra.service.AppService;
import com.selratra.util.AESUtil;
import com.selratra.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;

/**
 * Authorizing apps to an account's data.
 */
public class AuthorizationTest {

	private final AccountService accountService = Fixture.service(AccountService.class);
	private final AppService appService = Fixture.service(AppService.class);
	/**
	 * A dashless UUID gives a 32-character hex app key, new for each test instance.
	 */
	private final String appKey = UUID.randomUUID().toString().replace("-", "");
	private final String appSecret;
	private final Integer appId;

	/**
	 * JUnit 4 creates one instance per test method, so each test gets a new app row with account
	 * integration on; its id is read back by the unique app key.
	 */
	public AuthorizationTest() throws Exception {
		appSecret = Base64.encode(AESUtil.initkey());
		Fixture.jdbc().update("INSERT INTO app (org_id, name, status, app_key, app_secret, message_intergration, account_intergration, create_time, update_time)"
				+ " VALUES (1, 'auth', 'UPTIME', ?, ?, 'NO', 'YES', NOW(3), NOW(3))", appKey, appSecret);
		appId = Fixture.jdbc().queryForObject("SELECT app_id FROM app WHERE app_key = ?", Integer.class, appKey);
	}

	/** An account stored directly; certified with the ID card when idCard is not null. */
	private static Integer account(String mobile, String idCard) {
		// certified is YES exactly when an ID card number is given, which decides whether the ID
		// card can be granted below.
		Fixture.jdbc().update("INSERT INTO account (mobile, password, salt, type, name, id_card, certified, create_time) VALUES (?, 'x', 'y', 'COMMON', '张三', ?, ?, NOW())",
				mobile, idCard, null == idCard ? "NO" : "YES");
		return Fixture.jdbc().queryForObject("SELECT account_id FROM account WHERE mobile = ?", Integer.class, mobile);
	}

	private static String mobile() {
		// nextInt(90000000) yields 0 to 89999999, so the suffix runs from 10000000 to 99999999 and
		// the number always has 11 digits.
		return "137" + (10000000 + ThreadLocalRandom.current().nextInt(90000000));
	}

	/** What the app does with a Secret: decrypt it with its appSecret. */
	private String decrypt(Secret secret) throws Exception {
		// Both the ciphertext and the key are Base64 text; the decrypted bytes are read as UTF-8.
		return new String(AESUtil.decrypt(Base64.decode(secret.getSecret()), Base64.decode(appSecret)), StandardCharsets.UTF_8);
	}

	/**
	 * Returns the exception's message for further checks; a call that returns normally fails the
	 * test, and other exception types pass through.
	 */
	private static String assertRefused(int code, Runnable call) {
		try {
			call.run();
		} catch (BusinessException e) {
			assertEquals(code, e.getCode());
			return e.getMessage();
		}
		throw new AssertionError("not refused");
	}

	@Test
	public void userGrantLetsTheAppReadTheIdCardOnce() throws Exception {
		Integer accountId = account(mobile(), "520102199001011234");
		assertNull(appService.haveAuthorization(appId, AccountAuthorization.ID_CARD, accountId));

		String accessToken = decrypt(appService.grantAuthorizationByUser(appId, AccountAuthorization.ID_CARD, accountId));
		// With true the token is spent: the ID card and name come back without the mobile, and a
		// second read is refused with 403.
		Account account = (Account) accountService.getAuthorizdInfoByAccessToken(appKey, accessToken, true);
		assertEquals("520102199001011234", account.getIdCard());
		assertEquals("张三", account.getName());
		assertNull(account.getMobile());
		assertRefused(403, () -> accountService.getAuthorizdInfoByAccessToken(appKey, accessToken, true));

		// a second user grant adds its bit to the mask: both stay granted
		Secret secret = appService.grantAuthorizationByUser(appId, AccountAuthorization.ACCOUNT_ID, accountId);
		assertEquals(accountId, accountService.getAuthorizdInfoByAccessToken(appKey, decrypt(secret), true));
		secret = appService.haveAuthorization(appId, AccountAuthorization.ID_CARD, accountId);
		// Here the still-encrypted Secret text is passed with false, while the other reads decrypt
		// first and pass true.
		assertEquals("520102199001011234", ((Account) accountService.getAuthorizdInfoByAccessToken(appKey, secret.getSecret(), false)).getIdCard());
	}

	@Test
	public void userGrantNeedsUserLevelAndTheAccountsInfo() {
		Integer uncertified = account(mobile(), null);
		// Without certification the account has no ID card info, while ACCOUNT_ID info is present.
		assertFalse(accountService.hasAuthorizdInfo(uncertified, AccountAuthorization.ID_CARD));
		assertTrue(accountService.hasAuthorizdInfo(uncertified, AccountAuthorization.ACCOUNT_ID));
		// Missing info is refused with 500 and this message; an admin-level authorization asked
		// for by a user is refused with 403.
		assertEquals("用户没有提供 实名信息", assertRefused(500, () -> appService.grantAuthorizationByUser(appId, AccountAuthorization.ID_CARD, uncertified)));
		assertRefused(403, () -> appService.grantAuthorizationByUser(appId, AccountAuthorization.ID_CARD_ADMIN, uncertified));
	}

	@Test
	public void adminGrantSetsTheAppsMask() throws Exception {
		String mobile = mobile();
		Integer accountId = account(mobile, "520102199001015678");
		assertNull(appService.haveAuthorization(appId, AccountAuthorization.ID_CARD_ADMIN, accountId));
		// The admin grant with this pair is refused with 403, and RS_KJD stays ungranted in the
		// checks below.
		assertRefused(403, () -> appService.grantAuthorizationByAdmin(appId, Arrays.asList(AccountAuthorization.RS_KJD, AccountAuthorization.ID_CARD), 1));

		appService.grantAuthorizationByAdmin(appId, Arrays.asList(AccountAuthorization.ID_CARD_ADMIN, AccountAuthorization.RS_KZT), 1);
		// Only the two granted levels are flagged; the level value is the assertion message, so a
		// failing entry can be told apart.
		for (AccountAuthorizationDto dto : appService.listAdminAuthorizationWithGranted(appId)) {
			boolean granted = dto.getAuthorization().equals(AccountAuthorization.ID_CARD_ADMIN.getValue())
					|| dto.getAuthorization().equals(AccountAuthorization.RS_KZT.getValue());
			assertEquals(String.valueOf(dto.getAuthorization()), granted, Boolean.TRUE.equals(dto.getGranted()));
		}
		Account account = (Account) accountService.getAuthorizdInfoByAccessToken(appKey,
				decrypt(appService.haveAuthorization(appId, AccountAuthorization.ID_CARD_ADMIN, accountId)), true);
		// Unlike the user-level ID card read, the admin level also returns the mobile.
		assertEquals(mobile, account.getMobile());
		assertEquals("520102199001015678", account.getIdCard());
		assertNull(appService.haveAuthorization(appId, AccountAuthorization.RS_KJD, accountId));

		// the level that needs no grant
		Secret secret = appService.haveAuthorization(appId, AccountAuthorization.WEAK_ACCOUNT_ID, accountId);
		assertEquals(accountId, accountService.getAuthorizdInfoByAccessToken(appKey, decrypt(secret), true));
	}

	@Test
	public void portalTokenRegistersTheLoginThenGetsItsToken() throws Exception {
		// the portal user 13900010001 in gzpso-users.json has no login yet
		Integer accountId = account("13900010001", "520102199001010015");
		appService.grantAuthorizationByAdmin(appId, Arrays.asList(AccountAuthorization.GZPSO_TOKEN), 1);
		String accessToken = decrypt(appService.haveAuthorization(appId, AccountAuthorization.GZPSO_TOKEN, accountId));
		// The stub's login map is keyed by "gz" plus the mobile, and the uid it holds must also be
		// stored against the account.
		String uid = Fixture.stubs().gzpso.logins().get("gz13900010001").uid;
		assertEquals(uid, Fixture.jdbc().queryForObject("SELECT pso_user_id FROM account_gzpso WHERE account_id = ?", String.class, accountId));

		// The token has underscore-separated parts: a 32-character first part, then the uid,
		// mobile, name and ID card number.
		String[] token = ((String) accountService.getAuthorizdInfoByAccessToken(appKey, accessToken, true)).split("_");
		assertEquals(32, token[0].length());
		assertEquals(Arrays.asList(uid, "13900010001", "张三", "520102199001010015"), Arrays.asList(token).subList(1, 5));
	}

	@Test
	public void portalUserWithAnotherIdCardIsNotUsed() {
		// the portal user 13900010002 has another ID card number
		Integer accountId = account("13900010002", "520102199001019999");
		assertFalse(accountService.hasAuthorizdInfo(accountId, AccountAuthorization.GZPSO_TOKEN));
		// With a mismatching ID card, no portal login is registered for this mobile.
		assertNull(Fixture.stubs().gzpso.logins().get("gz13900010002"));
	}

	@Test
	public void rsInfoCarriesTheInsuredRows() throws Exception {
		// the person 520102198203030037 in rs-people.json
		Integer accountId = account(mobile(), "520102198203030037");
		appService.grantAuthorizationByAdmin(appId, Arrays.asList(AccountAuthorization.RS_INFO, AccountAuthorization.RS_KZT), 1);
		String json = (String) accountService.getAuthorizdInfoByAccessToken(appKey,
				decrypt(appService.haveAuthorization(appId, AccountAuthorization.RS_INFO, accountId)), true);
		JsonNode info = new ObjectMapper().readTree(json);
		assertEquals("5201000001", info.path("grbh").asText());
		assertEquals("张三", info.path("xm").asText());
		// cbxx holds the insured rows, three for this person; the second row's xzlx is checked.
		assertEquals(3, info.path("cbxx").size());
		assertEquals("职工基本医疗保险", info.path("cbxx").path(1).path("xzlx").asText());

		// a certified person the HR system does not know
		Integer unknown = account(mobile(), "520102199912310000");
		String accessToken = decrypt(appService.haveAuthorization(appId, AccountAuthorization.RS_KZT, unknown));
		// The grant for an account the HR system does not know succeeds, but reading the token is
		// refused with 500 and this message.
		assertEquals("请求人社系统异常查无此人", assertRefused(500, () -> accountService.getAuthorizdInfoByAccessToken(appKey, accessToken, true)));
	}

	@Test
	public void unknownAppKeyIsRefused() {
		// An app key that matches no app is refused with 404.
		assertRefused(404, () -> accountService.getAuthorizdInfoByAccessToken("no-such-app", "x", true));
	}

	@Test
	public void secretAccountIsGrantedListedAndReturned() throws Exception {
		Integer accountId = account(mobile(), null);
		assertNull(accountService.getSecretAccount(accountId, appId));
		// The secret decrypts to the account id as text.
		Secret secret = accountService.grantSecretAccount(accountId, appId);
		assertEquals(String.valueOf(accountId), decrypt(secret));
		// Granting twice leaves a single entry in the app list, and the stored secret still equals
		// the one first returned.
		accountService.grantSecretAccount(accountId, appId);
		assertEquals(Arrays.asList(appId), accountService.listAllGrantdApp(accountId));
		assertEquals(secret.getSecret(), accountService.getSecretAccount(accountId, appId).getSecret());
	}
}
