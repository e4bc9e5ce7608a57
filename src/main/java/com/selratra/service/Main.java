/*
 * Runs a standalone outbox sender. main builds the Spring context, copies four beans into static
 * fields, and calls setUnSended on the SMS and email services. It then starts one thread that,
 * every second, lists SMS and email rows and hands any non-empty batch to a single-thread
 * dispatcher. The dispatcher queues each message on a 100-thread pool, and each send ends in
 * success or fail for its id. A shutdown hook closes the context, and the main thread waits
 * forever.
 */
package com.selratra.service;

import com.selratra.core.Config;
import com.selratra.entity.Email;
import com.selratra.entity.Sms;
import com.selratra.sms.SmsSender;
import com.weibo.api.motan.util.MotanSwitcherUtil;

import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.mail.MailException;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;

/**
 * 程序入口
 */
public class Main {

	/**
	 * Null before main has built the context and again after shutdown.
	 */
	private static ApplicationContext APPLICATION_CONTEXT = null;
	
	/**
	 * Static so the anonymous Runnables and the static send helpers can reach them. main assigns
	 * all four before submitting any task, and executor submission makes those writes visible to
	 * the pool threads.
	 */
	static SmsService smsService;
	static EmailService emailService;
	static JavaMailSender mailSender;
	static Config config;

	public static void main(String[] args) throws InterruptedException, MessagingException {
		// The classpath*: prefix loads every applicationContext.xml found on the classpath, not
		// just the first one.
		final ClassPathXmlApplicationContext application = new ClassPathXmlApplicationContext(
				new String[] { "classpath*:applicationContext.xml" });
		// getBean by name and type throws if a bean is missing or is of another type, so startup
		// stops here before anything is sent.
		smsService = application.getBean("smsService", SmsService.class);
		emailService = application.getBean("emailService", EmailService.class);
		mailSender = application.getBean("mailSender", JavaMailSender.class);
		config = application.getBean("config", Config.class);
		setApplicationContext(application);
		// close when application destroy
		Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Closes the context and then clears the static reference, so
				// getApplicationContext returns null once shutdown has begun.
				application.close();
				setApplicationContext(null);
			}
		}));
		MotanSwitcherUtil.setSwitcherValue("feature.configserver.heartbeat", true);
		smsService.setUnSended();
		emailService.setUnSended();
		ExecutorService listSmsExecutor = Executors.newFixedThreadPool(1);
		listSmsExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// These locals shadow the static 100-thread pools of the same names. They only
				// hand batches over one at a time, while the per-message sends run on the static
				// pools.
				final ExecutorService sendSmsExecutor = Executors.newFixedThreadPool(1);
				final ExecutorService sendEmailExecutor = Executors.newFixedThreadPool(1);
				while(true) {
					final List<Sms> smses = smsService.listSms();
					// size() is called on the result directly, so listSms must return an empty
					// list, not null; a null would end this polling thread.
					if(smses.size() > 0) {
						sendSmsExecutor.execute(new Runnable() {

							@Override
							public void run() {
								runSendSms(smses);
							}
						});
					}
					final List<Email> emails = emailService.listEmail();
					if(emails.size() > 0) {
						sendEmailExecutor.execute(new Runnable() {

							@Override
							public void run() {
								runSendEmail(emails);
							}
						});
					}
					// An interrupt is printed and then ignored, and the loop goes on polling.
					try {
						Thread.sleep(1000L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		});
		System.out.println("server start...");
		// Parks the main thread forever so the process stays up. Shutdown only happens through the
		// hook registered above.
		Thread.currentThread().join();
	}
	
	/**
	 * Shared by all SMS batches. With 250 queued messages, 100 send at once and 150 wait in the
	 * pool's unbounded queue.
	 */
	private static final ExecutorService sendSmsExecutor = Executors.newFixedThreadPool(100);
	public static void runSendSms(List<Sms> smses) {
		for (final Sms sms : smses) {
			sendSmsExecutor.execute(new Runnable() {

				@Override
				public void run() {
					try {
						SmsSender.getInstance(config.getYunpianAPIKey(), config.getYunpianAPISecret(), config.getYunpianPrefix()).singleSend(sms.getMobile(), sms.getMessage());
						smsService.success(sms.getSmsId());
					} catch (Exception e) {
						// Any exception leads here, including one thrown by success itself, so a
						// row can get success and then fail.
						smsService.fail(sms.getSmsId());
					}
				}
			});
		}
	}
	private static final ExecutorService sendEmailExecutor = Executors.newFixedThreadPool(100);
	private static void runSendEmail(List<Email> emails) {
		for (final Email email : emails) {
			sendEmailExecutor.execute(new Runnable() {

				@Override
				public void run() {
					try {
						sendMail(email.getTo(), email.getSubject(), email.getContent());
						emailService.success(email.getEmailId());
					} catch (MessagingException | MailException e) {
						emailService.fail(email.getEmailId());
					}
				}
			});
		}
	}
	private static void sendMail(String to, String subject, String content) throws MessagingException {
		Session session = Session.getDefaultInstance(new Properties());
		MimeMessage mime = new MimeMessage(session);
		MimeMessageHelper helper = new MimeMessageHelper(mime, true, "utf-8");
		helper.setFrom("noreply@mail.example");
		// InternetAddress.parse accepts a comma-separated list, so one row can reach several
		// recipients. A malformed list throws AddressException, which is a MessagingException, and
		// the row is marked fail.
		helper.setTo(InternetAddress.parse(to));
		helper.setSubject("[示例平台] " + subject);
		// true sends the content as HTML rather than plain text.
		helper.setText(content, true);
		mailSender.send(mime);
	}
	
	private static void setApplicationContext(ApplicationContext applicationContext) {
		Main.APPLICATION_CONTEXT = applicationContext;
	}
	public static ApplicationContext getApplicationContext() {
		return APPLICATION_CONTEXT;
	}
}
