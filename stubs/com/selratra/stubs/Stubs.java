package com.selratra.stubs;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Properties;
import java.util.concurrent.Executors;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpServer;

/**
 * Starts the stand-ins for the outside servers on this machine: one HTTP server for the HTTP and
 * SOAP stand-ins and GreenMail for SMTP. {@link #settings()} gives the settings that point the
 * program at them. Manual run: see README.md.
 */
public class Stubs {

	public static final String YUNPIAN_API_KEY = "test-apikey";
	public static final String GZPSO_CLIENT_ID = "selratra";
	public static final String GZPSO_SECRET_KEY = "gzpso-secret";
	public static final String GZPSO_REGIST_TOKEN = "gzpso-regist-token";

	public final HttpServer http;
	public final GreenMail greenMail;
	public final YunpianStub yunpian;
	public final DingRobotStub ding;
	public final GzpsoStub gzpso;
	public final RsStub rs;
	private final String base;

	public Stubs(int httpPort, int smtpPort) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
		http.setExecutor(Executors.newCachedThreadPool());
		base = "http://127.0.0.1:" + http.getAddress().getPort();
		yunpian = new YunpianStub(YUNPIAN_API_KEY, http);
		ding = new DingRobotStub(http);
		gzpso = new GzpsoStub(GZPSO_CLIENT_ID, GZPSO_SECRET_KEY, GZPSO_REGIST_TOKEN, http);
		rs = new RsStub(http);
		http.start();
		greenMail = new GreenMail(new ServerSetup(smtpPort, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		greenMail.start();
	}

	/** The settings (system properties) that point the program at these stand-ins. */
	public Properties settings() {
		Properties p = new Properties();
		p.setProperty("yp.sms.host", base);
		p.setProperty("yunpian.apiKey", YUNPIAN_API_KEY);
		p.setProperty("ding.robot.alarm", base + "/robot/send?access_token=alarm");
		p.setProperty("gzpso.clientId", GZPSO_CLIENT_ID);
		p.setProperty("gzpso.secretKey", GZPSO_SECRET_KEY);
		p.setProperty("gzpso.registToken", GZPSO_REGIST_TOKEN);
		p.setProperty("gzpso.userInfoUrl", base + "/gzpso/userInfo");
		p.setProperty("gzpso.oauthTokenWsdl", base + "/gzpso/OAuthTokenService?wsdl");
		p.setProperty("gzpso.registerOnlineWsdl", base + "/gzpso/RestRegisterOnlineService?wsdl");
		p.setProperty("rs.url", base + "/rs");
		p.setProperty("mail.host", "127.0.0.1");
		p.setProperty("mail.port", String.valueOf(greenMail.getSmtp().getPort()));
		return p;
	}

	public static int freePort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** Starts the stand-ins on the ports that selratra.properties names, and prints their settings. */
	public static void main(String[] args) throws IOException {
		Stubs stubs = new Stubs(18090, 3025);
		stubs.settings().list(System.out);
	}
}
