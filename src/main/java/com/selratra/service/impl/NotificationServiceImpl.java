/*
 * Sends alerts over three channels. SMS and email are stored as rows through SmsDao and EmailDao,
 * one row per comma-separated recipient. Ding robot messages are posted as JSON over HTTP on a
 * background thread. sendAll combines the channels according to which fields of a Notification are
 * filled in, and can fall back to the configured default robot URL.
 */
package com.selratra.service.impl;

import com.selratra.consts.YesOrNo;
import com.selratra.core.Config;
import com.selratra.dao.EmailDao;
import com.selratra.dao.SmsDao;
import com.selratra.dto.Notification;
import com.selratra.entity.Email;
import com.selratra.entity.Sms;
import com.selratra.service.NotificationService;
import com.selratra.util.SingletonObject;
import com.selratra.util.StringUtil;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.stereotype.Service;

@Service("notificationService")
public class NotificationServiceImpl implements NotificationService {

	@Autowired
	private SmsDao smsDao;
	@Autowired
	private EmailDao emailDao;
	@Autowired
	private Config config;
	
	/**
	 * A single worker thread, so robot posts run one at a time in submission order. The calling
	 * methods return before the HTTP request is made.
	 */
	private final ExecutorService executorService = Executors.newFixedThreadPool(1);
	
	@Override
	public void sendSms(String content, String mobiles) {
		List<Sms> smses = new ArrayList<>();
		String[] mobileArray = mobiles.split(",");
		for (String mobile : mobileArray) {
			// Recipients are split on "," without trimming. Every SMS text gets the fixed alarm
			// prefix.
			smses.add(new Sms(mobile, "系统监控警告:" + content));
		}
		smsDao.add(smses);
	}
	
	@Override
	public void sendEmail(String content, String subject, String emails) {
		List<Email> emailObjs = new ArrayList<>();
		String[] emailArray = emails.split(",");
		for (String email : emailArray) {
			emailObjs.add(new Email(email, subject, content));
		}
		// All email rows are handed to the DAO in one list call.
		emailDao.add(emailObjs);
	}
	@Override
	public void sendDing(String content, final String dingRobotUrl) {
		Map<String, String> text = new HashMap<>();
		text.put("content", content);
		final Map<String, Object> param = new HashMap<>();
		param.put("msgtype", "text");
		// The resulting JSON body has the form {"msgtype":"text","text":{"content":...}}.
		param.put("text", text);
		executorService.execute(new Runnable() {

			@Override
			public void run() {
				try {
					ClientHttpRequest request = new SimpleClientHttpRequestFactory().createRequest(new URI(dingRobotUrl), HttpMethod.POST);
					request.getHeaders().add("Content-Type", "application/json;UTF-8");
					request.getBody().write(SingletonObject.objectMapper.writeValueAsString(param).getBytes(StandardCharsets.UTF_8));
					request.execute().close();
				} catch (Exception e) {
					// Failures in the post, such as a bad URI or an I/O error, are only printed.
					// The caller is never told.
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Nothing is sent when the content is blank. Each channel is decided on its own, and the SMS
	 * content here gets no prefix, unlike sendSms.
	 */
	@Override
	public void sendAll(final Notification notification) {
		String content = notification.getContent();
		if(StringUtil.isNotBlank(content)) {
			if(StringUtil.isNotBlank(notification.getMobiles())) {
				List<Sms> smses = new ArrayList<>();
				String[] mobileArray = notification.getMobiles().split(",");
				for (String mobile : mobileArray) {
					smses.add(new Sms(mobile, content));
				}
				smsDao.add(smses);
			}
			// Email needs both recipients and a subject. If either is blank, email is skipped.
			if(StringUtil.isNotBlank(notification.getEmails()) && StringUtil.isNotBlank(notification.getSubject())) {
				List<Email> emailObjs = new ArrayList<>();
				String[] emailArray = notification.getEmails().split(",");
				for (String email : emailArray) {
					emailObjs.add(new Email(email, notification.getSubject(), content));
				}
				emailDao.add(emailObjs);
			}
			// The robot fires when an explicit URL is given, or when the URL is blank and
			// useDefaultDingRobotUrl is YES.
			if(StringUtil.isNotBlank(notification.getDingRobotUrl()) || (StringUtil.isBlank(notification.getDingRobotUrl()) && YesOrNo.YES.equals(notification.getUseDefaultDingRobotUrl()))) {
				Map<String, String> text = new HashMap<>();
				text.put("content", content);
				final Map<String, Object> param = new HashMap<>();
				param.put("msgtype", "text");
				param.put("text", text);
				executorService.execute(new Runnable() {

					@Override
					public void run() {
						try {
							// The URL is resolved when the task runs: the explicit URL if it is
							// non-blank, otherwise config.getDingRobotAlarm().
							ClientHttpRequest request = new SimpleClientHttpRequestFactory().createRequest(new URI(StringUtil.isNotBlank(notification.getDingRobotUrl()) ? notification.getDingRobotUrl() : config.getDingRobotAlarm()), HttpMethod.POST);
							request.getHeaders().add("Content-Type", "application/json;UTF-8");
							request.getBody().write(SingletonObject.objectMapper.writeValueAsString(param).getBytes(StandardCharsets.UTF_8));
							request.execute().close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		}
	}
}
