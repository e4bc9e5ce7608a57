/*
 * Checks how MessageService.add accepts or refuses messages posted by an app. Each test instance
 * registers an app row with a random key and secret, signs a JSON message with them as dto() does,
 * and posts it; accepted messages are read back through pageByCondition for the target account.
 * The refusal cases change one input at a time and match the code in the BusinessException.
 */
package com.selratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.selratra.consts.MessageTargetType;
import com.selratra.dao.Page;
import com.selratra.dto.MessageDto;
import com.selratra.entity.Message;
import com.selratra.exception.BusinessException;
import com.selratra.service.MessageService;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import org.junit.Test;

/**
 * Messages from integrated apps to accounts.
 */
public class MessageTest {

	private final MessageService messageService = Fixture.service(MessageService.class);
	/**
	 * JUnit builds a new instance per test, so each test gets its own key and secret.
	 */
	private final String appKey = UUID.randomUUID().toString().replace("-", "");
	private final String appSecret = "secret-" + appKey;

	private Integer app() {
		// Inserted with both integrations set to YES; the app_id is then read back by its unique
		// key.
		Fixture.jdbc().update("INSERT INTO app (org_id, name, status, app_key, app_secret, message_intergration, account_intergration, create_time, update_time)"
				+ " VALUES (1, 'msg', 'UPTIME', ?, ?, 'YES', 'YES', NOW(3), NOW(3))", appKey, appSecret);
		return Fixture.jdbc().queryForObject("SELECT app_id FROM app WHERE app_key = ?", Integer.class, appKey);
	}

	private static String now(long offsetMillis) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		// Timestamps are Asia/Shanghai wall time as yyyyMMddHHmmss, shifted by offsetMillis.
		format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return format.format(new Date(System.currentTimeMillis() + offsetMillis));
	}

	/** A message signed as an integrated app signs it. */
	private MessageDto dto(String message, String timestamp) throws Exception {
		MessageDto dto = new MessageDto();
		dto.setAppKey(appKey);
		dto.setNonce(UUID.randomUUID().toString());
		dto.setTimestamp(timestamp);
		dto.setMessage(message);
		// Base64 of SHA-256 over secret, message, timestamp and nonce joined in that order, UTF-8
		// encoded; changing any of them after signing breaks the digest.
		dto.setDigest(Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256")
				.digest((appSecret + message + timestamp + dto.getNonce()).getBytes("UTF-8"))));
		return dto;
	}

	private static String json(Object targetId, String targetType, String title) {
		// title is pasted in raw, so callers pass a quoted string such as "\"标题\""; passing "\"\""
		// yields an empty title.
		return "{\"title\":" + title + ",\"description\":\"内容\",\"url\":\"https://example.com/m\",\"targetId\":" + targetId + ",\"targetType\":\"" + targetType + "\"}";
	}

	@Test
	public void signedMessageIsStoredForTheAccount() throws Exception {
		Integer appId = app();
		Integer accountId = AccountTest.insertAccount(AccountTest.mobile());
		messageService.add(dto(json(accountId, "ACCOUNT", "\"办件通知\""), now(0)));

		Page<Message> page = messageService.pageByCondition(accountId, MessageTargetType.ACCOUNT, 1, 10);
		assertEquals(Integer.valueOf(1), page.getTotal());
		Message message = page.getData().get(0);
		assertEquals("办件通知", message.getTitle());
		assertEquals("https://example.com/m", message.getUrl());
		assertEquals(appId, message.getAppId());
		// The keyword overload filters by title: a fragment of the title matches, an unrelated
		// word matches nothing.
		assertEquals(Integer.valueOf(1), messageService.pageByCondition(accountId, MessageTargetType.ACCOUNT, "办件", 1, 10).getTotal());
		assertEquals(Integer.valueOf(0), messageService.pageByCondition(accountId, MessageTargetType.ACCOUNT, "其他", 1, 10).getTotal());
	}

	@Test
	public void refusals() throws Exception {
		app();
		Integer accountId = AccountTest.insertAccount(AccountTest.mobile());
		String good = json(accountId, "ACCOUNT", "\"标题\"");

		// A timestamp that is not a date at all.
		assertRefused(100002, dto(good, "yesterday"));
		// 301 s in the past and one hour ahead are both refused with the same code.
		assertRefused(100003, dto(good, now(-301_000)));
		assertRefused(100003, dto(good, now(3_600_000)));
		MessageDto badDigest = dto(good, now(0));
		badDigest.setDigest("AAAA");
		// The same DTO, nonce unchanged, is refused first with 100006 and on resend with 100004,
		// so these two calls must stay in this order.
		assertRefused(100006, badDigest);
		assertRefused(100004, badDigest);
		MessageDto unknownApp = dto(good, now(0));
		// Key changed after signing, to one with no app row.
		unknownApp.setAppKey("unknown-" + appKey);
		assertRefused(100005, unknownApp);
		assertRefused(100007, dto("not json", now(0)));
		assertRefused(100008, dto(json(accountId, "ACCOUNT", "\"\""), now(0)));
		// The largest int as target account id.
		assertRefused(100009, dto(json(Integer.MAX_VALUE, "ACCOUNT", "\"标题\""), now(0)));
		// Target type ALL is refused here.
		assertRefused(100010, dto(json(accountId, "ALL", "\"标题\""), now(0)));
		// None of the refused submissions stored a message for the account.
		assertEquals(Integer.valueOf(0), messageService.pageByCondition(accountId, MessageTargetType.ACCOUNT, 1, 10).getTotal());
	}

	/**
	 * Passes only if add throws BusinessException with exactly this code; returning normally fails
	 * the test.
	 */
	private void assertRefused(int code, MessageDto dto) {
		try {
			messageService.add(dto);
			fail("expected " + code);
		} catch (BusinessException e) {
			assertEquals(code, e.getCode());
		}
	}
}
