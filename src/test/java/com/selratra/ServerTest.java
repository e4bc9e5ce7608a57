/*
 * Checks server behaviour outside the business services: the Motan caller whitelist, changed by
 * reflection on the Config bean, and the outbox that picks up queued sms and email rows. The
 * outbox tests insert rows directly with status 0, then poll with Fixture.await until the status
 * column reaches the expected value. The SMS and mail stubs from Fixture are then checked for what
 * was sent, and status 3 is the value the failure cases wait for.
 */
package com.selratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selratra.core.Config;
import com.selratra.service.Main;
import com.selratra.service.SmsService;
import com.selratra.stubs.Stubs;
import com.weibo.api.motan.exception.MotanServiceException;

import java.lang.reflect.Field;

import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mail.javamail.JavaMailSenderImpl;

/**
 * Start, caller whitelist and outbox.
 */
public class ServerTest {

	private static Integer status(String table, String column, String value) {
		// Table and column are concatenated into the SQL, so callers pass fixed names, quoting
		// `to` because TO is a reserved word in MySQL. queryForObject needs exactly one matching
		// row.
		return Fixture.jdbc().queryForObject("SELECT status FROM " + table + " WHERE " + column + " = ?", Integer.class, value);
	}

	@Test
	public void whitelistServesListedCallersAndRefusesOthers() throws Exception {
		SmsService smsService = Fixture.service(SmsService.class);
		Config config = Main.getApplicationContext().getBean("config", Config.class);
		Field whiteList = Config.class.getDeclaredField("motanWhiteList");
		// motanWhiteList is private, so it is written by reflection. The finally block always
		// resets it to the empty string before the other tests run.
		whiteList.setAccessible(true);
		try {
			whiteList.set(config, "10.1.0.0/16,192.168.1.7");
			try {
				smsService.setUnSended();
				fail("caller outside the whitelist was served");
			} catch (MotanServiceException e) {
				assertEquals("not allowed call", e.getOriginMessage());
			}
			whiteList.set(config, "10.1.0.0/16,127.0.0.0/8");
			smsService.setUnSended();
			whiteList.set(config, "127.0.0.1");
			smsService.setUnSended();
			whiteList.set(config, "0.0.0.0/0");
			smsService.setUnSended();
		} finally {
			whiteList.set(config, "");
		}
	}

	@Test
	public void outboxSendsQueuedSmsAndEmail() throws Exception {
		JdbcTemplate jdbc = Fixture.jdbc();
		Fixture.service(SmsService.class);
		jdbc.update("INSERT INTO sms (mobile, message, status, create_time) VALUES ('13900000001', '验证码1234', 0, NOW())");
		// The row with the short number is expected to end at status 3, while the row with the
		// 11-digit mobile reaches 2.
		jdbc.update("INSERT INTO sms (mobile, message, status, create_time) VALUES ('12345', '验证码5678', 0, NOW())");
		jdbc.update("INSERT INTO email (`to`, subject, content, status, create_time) VALUES ('dev@mail.example', '审核通过', '<b>ok</b>', 0, NOW())");
		Fixture.await(() -> status("sms", "mobile", "13900000001") == 2 && status("sms", "mobile", "12345") == 3
				&& status("email", "`to`", "dev@mail.example") == 2);
		// The SMS stub must have received the message with the bracketed signature in front. The
		// mail server must have received the subject with a bracketed prefix.
		assertTrue(Fixture.yunpian().sent().stream().anyMatch(s -> s.mobile.equals("13900000001") && s.text.equals("【示例平台】验证码1234")));
		boolean mailed = false;
		for (MimeMessage mail : Fixture.greenMail().getReceivedMessages()) {
			mailed |= "[示例平台] 审核通过".equals(mail.getSubject()) && "dev@mail.example".equals(mail.getAllRecipients()[0].toString());
		}
		assertTrue(mailed);
	}

	@Test
	public void emailThatCannotReachTheMailServerIsMarkedFailed() throws Exception {
		JavaMailSenderImpl mailSender = Main.getApplicationContext().getBean(JavaMailSenderImpl.class);
		int port = mailSender.getPort();
		try {
			// The sender is pointed at a port from Stubs.freePort, so delivery fails and the row
			// must reach status 3. The original port is restored in finally.
			mailSender.setPort(Stubs.freePort());
			Fixture.jdbc().update("INSERT INTO email (`to`, subject, content, status, create_time) VALUES ('down@mail.example', '无法发送', 'x', 0, NOW())");
			Fixture.await(() -> status("email", "`to`", "down@mail.example") == 3);
		} finally {
			mailSender.setPort(port);
		}
	}

	@Test
	public void setUnSendedPutsRowsBeingSentBackToWaiting() throws Exception {
		JdbcTemplate jdbc = Fixture.jdbc();
		// A row left at status 1 is expected to be put back to waiting by setUnSended and then
		// sent, reaching 2.
		jdbc.update("INSERT INTO sms (mobile, message, status, create_time) VALUES ('13900000002', '遗留短信', 1, NOW())");
		Fixture.service(SmsService.class).setUnSended();
		Fixture.await(() -> status("sms", "mobile", "13900000002") == 2);
	}
}
