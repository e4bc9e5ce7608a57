/*
 * Starts the whole program once per JVM and hands tests their ways into it. start() runs on the
 * first call of any accessor except redis(): it brings up Stubs, creates a uniquely named database
 * and loads schema.sql into it, picks and flushes a Redis database, copies the settings into
 * system properties and runs Main.main on a daemon thread until its application context appears.
 * Tests then call services through cached Motan referers and inspect the database, Redis and the
 * Stubs recorders directly.
 */
package com.selratra;

import com.selratra.service.Main;
import com.selratra.stubs.Stubs;
import com.selratra.stubs.YunpianStub;
import com.icegreen.greenmail.util.GreenMail;
import com.weibo.api.motan.config.ProtocolConfig;
import com.weibo.api.motan.config.RefererConfig;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

import redis.clients.jedis.Jedis;

/**
 * One program for the whole test run: the stand-ins, a fresh database with the shipped schema, a
 * Redis database of its own, and Main.main in a daemon thread; services are called over Motan.
 */
public final class Fixture {

	private static Stubs stubs;
	private static JdbcTemplate jdbc;
	private static int redisDatabase;
	private static int motanPort;
	/**
	 * One referer per interface for the whole run, built on first request.
	 */
	private static final Map<Class<?>, Object> REFERERS = new ConcurrentHashMap<Class<?>, Object>();

	private Fixture() {
	}

	/**
	 * synchronized together with the stubs check makes setup run once even with concurrent
	 * callers.
	 */
	private static synchronized void start() {
		if (null != stubs) {
			return;
		}
		try {
			stubs = new Stubs(0, Stubs.freePort());
			Properties settings = stubs.settings();
			motanPort = Stubs.freePort();
			// nextInt(1, 16) yields 1 to 15, so database 0 is never picked.
			redisDatabase = ThreadLocalRandom.current().nextInt(1, 16);
			String db = "selratra_test_" + System.currentTimeMillis();
			settings.setProperty("motan.port", String.valueOf(motanPort));
			settings.setProperty("redis.database", String.valueOf(redisDatabase));
			settings.setProperty("jdbc.url", "jdbc:mariadb://127.0.0.1:3306/" + db + "?useUnicode=true&characterEncoding=utf8");
			// The settings go into JVM-wide system properties before Main starts in the same JVM.
			System.getProperties().putAll(settings);

			// Connects without a database name, since the target database does not exist yet.
			JdbcTemplate root = new JdbcTemplate(new DriverManagerDataSource("jdbc:mariadb://127.0.0.1:3306/", "selratra", "selratra"));
			root.execute("CREATE DATABASE " + db + " DEFAULT CHARACTER SET utf8mb4");
			jdbc = new JdbcTemplate(new DriverManagerDataSource(settings.getProperty("jdbc.url"), "selratra", "selratra"));
			// Splitting on every ";" means schema.sql may use semicolons only as statement ends;
			// blank pieces, such as the one after the last statement, are skipped.
			for (String statement : readSchema().split(";")) {
				if (!statement.trim().isEmpty()) {
					jdbc.execute(statement);
				}
			}
			// redisDatabase is already set at this point, so redis() selects the chosen database
			// before the flush.
			try (Jedis jedis = redis()) {
				jedis.flushDB();
			}

			Thread main = new Thread(() -> {
				try {
					Main.main(new String[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}, "selratra-main");
			// Daemon, so the test run can end without Main returning.
			main.setDaemon(true);
			main.start();
			long deadline = System.currentTimeMillis() + 120_000L;
			// Polls every 100 ms; gives up after 120 s, or at once if the thread has died.
			while (null == Main.getApplicationContext()) {
				if (!main.isAlive() || System.currentTimeMillis() > deadline) {
					throw new IllegalStateException("Main did not start");
				}
				Thread.sleep(100L);
			}
		} catch (Exception e) {
			// Checked failures from any step surface as IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Drops only whole lines that start with "--" after trimming; a trailing "--" comment on a
	 * statement line stays.
	 */
	private static String readSchema() {
		try (InputStream in = Fixture.class.getResourceAsStream("/schema.sql");
				Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
			StringBuilder sb = new StringBuilder();
			while (scanner.hasNextLine()) {
				String line = scanner.nextLine();
				if (!line.trim().startsWith("--")) {
					sb.append(line).append('\n');
				}
			}
			return sb.toString();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A Motan referer to the running program's export of the interface. */
	@SuppressWarnings("unchecked")
	public static <T> T service(Class<T> type) {
		start();
		return (T) REFERERS.computeIfAbsent(type, t -> {
			ProtocolConfig protocol = new ProtocolConfig();
			protocol.setId("motan");
			protocol.setName("motan");
			protocol.setSerialization("hessian2");
			RefererConfig<T> referer = new RefererConfig<T>();
			referer.setInterface(type);
			referer.setProtocol(protocol);
			referer.setGroup("selratra");
			referer.setRequestTimeout(30_000);
			referer.setDirectUrl("127.0.0.1:" + motanPort);
			return referer.getRef();
		});
	}

	public static JdbcTemplate jdbc() {
		start();
		return jdbc;
	}

	/** A new connection to the program's Redis database: close it. */
	public static Jedis redis() {
		// Does not call start(): until some other accessor has run setup, redisDatabase is still
		// 0.
		Jedis jedis = new Jedis("127.0.0.1", 6379);
		jedis.select(redisDatabase);
		return jedis;
	}

	public static YunpianStub yunpian() {
		start();
		return stubs.yunpian;
	}

	public static GreenMail greenMail() {
		start();
		return stubs.greenMail;
	}

	public static Stubs stubs() {
		start();
		return stubs;
	}

	/** Waits up to ten seconds for the condition, as the outbox sends once a second. */
	public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10_000L;
		// The condition is tested before the deadline, so one that already holds returns at once.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("condition not met within 10 s");
			}
			Thread.sleep(100L);
		}
	}
}
