/*
 * Sends content by SMS to mobiles, by email with a subject, or to a robot URL, or through every
 * channel from one Notification.
 */
package com.selratra.service;

import com.selratra.dto.Notification;

public interface NotificationService {

	void sendSms(String content, String mobiles);

	void sendEmail(String content, String subject, String emails);

	void sendDing(String content, final String dingRobotUrl);

	void sendAll(final Notification notification);
}
