package com.selratra.service;

import com.weibo.api.motan.util.MotanSwitcherUtil;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 程序入口
 */
public class Main {

	/**
	 * Null before main has built the context and again after shutdown.
	 */
	private static ApplicationContext APPLICATION_CONTEXT = null;

	public static void main(String[] args) throws InterruptedException {
		final ClassPathXmlApplicationContext application = new ClassPathXmlApplicationContext(
				new String[] { "classpath*:applicationContext.xml" });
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
		System.out.println("server start...");
		// Parks the main thread forever so the process stays up. Shutdown only happens through the
		// hook registered above.
		Thread.currentThread().join();
	}

	private static void setApplicationContext(ApplicationContext applicationContext) {
		APPLICATION_CONTEXT = applicationContext;
	}

	public static ApplicationContext getApplicationContext() {
		return APPLICATION_CONTEXT;
	}
}
