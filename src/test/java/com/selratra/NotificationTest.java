/*
 * Sends notifications through NotificationService and checks each channel by polling what Stubs
 * recorded: Yunpian SMS texts, GreenMail inboxes and DingTalk robot posts. Delivery happens after
 * the call returns, so checks go through Fixture.await, and contents carry a random suffix so
 * records left by other tests never match. The last case makes CityChannelService changes and
 * reads their entries back from OperationLogService.
 */
package com.selratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selratra.consts.ElementType;
import com.selratra.consts.OperationType;
import com.selratra.consts.YesOrNo;
import com.selratra.dao.Page;
import com.selratra.dto.Notification;
import com.selratra.entity.CityChannel;
import com.selratra.entity.OperationLog;
import com.selratra.service.CityChannelService;
import com.selratra.service.NotificationService;
import com.selratra.service.OperationLogService;
import com.selratra.stubs.DingRobotStub;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import javax.mail.Address;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.junit.Test;

/**
 * Notifications (SMS, e-mail, DingTalk robot) and the operation log pages.
 */
public class NotificationTest {

	private final NotificationService notificationService = Fixture.service(NotificationService.class);

	private static String mobile() {
		// 139 followed by eight digits: 10000000 plus nextInt(90000000) spans 10000000 to
		// 99999999.
		return "139" + (10000000 + ThreadLocalRandom.current().nextInt(90000000));
	}

	private static String unique() {
		return UUID.randomUUID().toString().substring(0, 8);
	}

	private static String robot(String token) {
		// Builds another robot URL from the configured alarm one by swapping the token; if that
		// URL lacks "access_token=alarm" it comes back unchanged.
		return Fixture.stubs().settings().getProperty("ding.robot.alarm").replace("access_token=alarm", "access_token=" + token);
	}

	private static boolean smsSent(String mobile, String text) {
		// Exact text match, so any prefix the service adds must be part of the expected text.
		return Fixture.yunpian().sent().stream().anyMatch(s -> s.mobile.equals(mobile) && s.text.equals(text));
	}

	private static boolean mailed(String to) {
		try {
			for (MimeMessage mail : Fixture.greenMail().getReceivedMessages()) {
				for (Address address : mail.getAllRecipients()) {
					// Compares the string form of each recipient of each received mail with the
					// address sought.
					if (to.equals(address.toString())) {
						return true;
					}
				}
			}
			return false;
		} catch (MessagingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static boolean dinged(String token, String content) {
		for (DingRobotStub.Received r : Fixture.stubs().ding.received()) {
			if (r.accessToken.equals(token) && r.content.equals(content)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void sendSmsEmailAndDingGoOut() throws Exception {
		String m1 = mobile(), m2 = mobile(), e1 = unique() + "@mail.example", e2 = unique() + "@mail.example", content = "磁盘将满 " + unique();
		// Several mobiles or addresses go as one comma-separated string.
		notificationService.sendSms(content, m1 + "," + m2);
		notificationService.sendEmail(content, "告警", e1 + "," + e2);
		notificationService.sendDing(content, robot("ops"));
		// sendSms prefixes the text with the platform tag and the monitoring-warning label.
		Fixture.await(() -> smsSent(m1, "【示例平台】系统监控警告:" + content) && smsSent(m2, "【示例平台】系统监控警告:" + content));
		Fixture.await(() -> mailed(e1) && mailed(e2));
		Fixture.await(() -> dinged("ops", content));
	}

	@Test
	public void sendAllUsesTheAlarmRobotWhenAskedForTheDefault() throws Exception {
		String m = mobile(), e = unique() + "@mail.example", content = "服务异常 " + unique();
		Notification notification = new Notification();
		notification.setContent(content);
		notification.setMobiles(m);
		notification.setEmails(e);
		notification.setSubject("告警");
		notification.setUseDefaultDingRobotUrl(YesOrNo.YES);
		notificationService.sendAll(notification);
		// With YES and no robot URL the post goes to token "alarm"; the SMS from sendAll carries
		// only the platform tag, without the warning label sendSms adds.
		Fixture.await(() -> smsSent(m, "【示例平台】" + content) && mailed(e) && dinged("alarm", content));
	}

	@Test
	public void sendAllSkipsEmailWithoutSubjectAndRobotWithoutUrlOrDefault() throws Exception {
		String m = mobile(), e = unique() + "@mail.example", content = "仅短信 " + unique();
		Notification notification = new Notification();
		notification.setContent(content);
		notification.setMobiles(m);
		notification.setEmails(e);
		notification.setUseDefaultDingRobotUrl(YesOrNo.NO);
		notificationService.sendAll(notification);
		// The SMS row already exists when the call returns, hence no await; no email row is
		// written because the subject is missing.
		assertEquals(Integer.valueOf(1), Fixture.jdbc().queryForObject("SELECT COUNT(*) FROM sms WHERE mobile = ?", Integer.class, m));
		assertEquals(Integer.valueOf(0), Fixture.jdbc().queryForObject("SELECT COUNT(*) FROM email WHERE `to` = ?", Integer.class, e));
		// the robot calls run one after another: once this later one arrives, nothing came before it
		String marker = "marker " + unique();
		notificationService.sendDing(marker, robot("alarm"));
		Fixture.await(() -> dinged("alarm", marker));
		assertFalse(dinged("alarm", content));
	}

	@Test
	public void operationLogsArePagedAndListedByElementAndTypes() {
		CityChannelService cityChannelService = Fixture.service(CityChannelService.class);
		OperationLogService operationLogService = Fixture.service(OperationLogService.class);
		CityChannel cityChannel = new CityChannel();
		cityChannel.setName("日志频道" + unique());
		// The second argument is recorded as the admin id: 7 for add and update, 8 for delete, as
		// the page check below reads back.
		cityChannelService.add(cityChannel, 7);
		// add returns nothing, so the id is read by the unique name.
		Integer id = Fixture.jdbc().queryForObject("SELECT city_channel_id FROM city_channel WHERE name = ?", Integer.class, cityChannel.getName());
		cityChannel.setCityChannelId(id);
		cityChannelService.update(cityChannel, 7);
		cityChannelService.delete(id, 8);

		List<OperationType> types = new ArrayList<OperationType>();
		// The type filter keeps ADD and DELETE and leaves out UPDATE: 2 of the 3 entries.
		for (OperationLog log : operationLogService.list(ElementType.CITY_CHANNEL, id, OperationType.CITY_CHANNEL_ADD, OperationType.CITY_CHANNEL_DELETE)) {
			types.add(log.getType());
		}
		assertEquals(2, types.size());
		assertTrue(types.contains(OperationType.CITY_CHANNEL_ADD) && types.contains(OperationType.CITY_CHANNEL_DELETE));
		assertEquals(3, operationLogService.list(ElementType.CITY_CHANNEL, id).size());

		Page<OperationLog> page = operationLogService.page(ElementType.CITY_CHANNEL, id, OperationType.CITY_CHANNEL_DELETE, null, 1, 10);
		assertEquals(Integer.valueOf(1), page.getTotal());
		assertEquals(Integer.valueOf(8), page.getData().get(0).getAdminId());
	}
}
