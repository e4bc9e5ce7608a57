/*
 * Serves a portal user lookup and two SOAP services on one shared HttpServer, answered from
 * in-memory data. The user lookup checks client_id and an MD5 hex of clientId+secretKey+time, then
 * for type 2 searches gzpso-users.json by mobile; the last matching user wins. Both register and
 * registerOnline need the registration token and a nonempty name and password, then add or
 * overwrite a login, keeping its uid or drawing the next one from a counter that starts above
 * 1000. getToken checks that map and returns a fresh random token that nothing stores.
 */
package com.selratra.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.selratra.gzpso.service.oauthtoken.OAuthTokenService;
import com.selratra.gzpso.service.restregisteronline.RestRegisterOnlineService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the province portal "gzpso": the user-info HTTP GET (/gzpso/userInfo?type=2&value=mobile
 * &time=&client_id=&sign=MD5(clientId+secretKey+time)) answering from the portal users in
 * gzpso-users.json, and the two SOAP services OAuthTokenService (GetToken checks login name and
 * password) and RestRegisterOnlineService (registerOnline creates the login, or sets its password),
 * served with JAX-WS on the same HTTP server under /gzpso/.
 */
public class GzpsoStub {

	/** One login of the OAuth service. */
	public static class Login {
		public final String password;
		public final String uid;

		Login(String password, String uid) {
			this.password = password;
			this.uid = uid;
		}
	}

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final String clientId;
	private final String secretKey;
	private final String registToken;
	private final JsonNode users;
	private final Map<String, Login> logins = new ConcurrentHashMap<String, Login>();
	private final AtomicInteger uids = new AtomicInteger(1000);

	public GzpsoStub(String clientId, String secretKey, String registToken, HttpServer server) throws IOException {
		this.clientId = clientId;
		this.secretKey = secretKey;
		this.registToken = registToken;
		try (InputStream in = GzpsoStub.class.getResourceAsStream("/gzpso-users.json")) {
			users = MAPPER.readTree(in);
		}
		server.createContext("/gzpso/userInfo", this::userInfo);
		Endpoint.create(new OAuthToken()).publish(server.createContext("/gzpso/OAuthTokenService"));
		Endpoint.create(new RegisterOnline()).publish(server.createContext("/gzpso/RestRegisterOnlineService"));
	}

	/** The logins by login name. */
	public Map<String, Login> logins() {
		return logins;
	}

	private void userInfo(HttpExchange exchange) throws IOException {
		Map<String, String> query = YunpianStub.parseForm(exchange.getRequestURI().getRawQuery());
		ObjectNode answer = MAPPER.createObjectNode();
		String time = query.get("time");
		if (!clientId.equals(query.get("client_id")) || null == time || !md5(clientId + secretKey + time).equals(query.get("sign"))) {
			answer.put("state", "401").put("error", "签名错误");
		} else if (!"2".equals(query.get("type"))) {
			answer.put("state", "400").put("error", "不支持的查询类型");
		} else {
			answer.put("state", "200");
			for (JsonNode user : users) {
				if (user.path("mobile").asText().equals(query.get("value"))) {
					answer.set("userinfo", user);
				}
			}
		}
		YunpianStub.respond(exchange, 200, answer.toString());
	}

	private String getToken(String param) {
		JsonNode request = read(param);
		Login login = logins.get(request.path("account").asText());
		if (null == login || !login.password.equals(request.path("password").asText())) {
			return "{\"error\":\"用户名或密码错误\"}";
		}
		return MAPPER.createObjectNode().put("token", UUID.randomUUID().toString().replace("-", "")).put("uid", login.uid).toString();
	}

	private String registerOnline(String param) {
		JsonNode request = read(param);
		String username = request.path("username").asText();
		if (!registToken.equals(request.path("token").asText())) {
			return "{\"code\":403,\"returnValue\":\"token无效\"}";
		}
		if (username.isEmpty() || request.path("password").asText().isEmpty()) {
			return "{\"code\":400,\"returnValue\":\"用户名和密码不能为空\"}";
		}
		Login old = logins.get(username);
		logins.put(username, new Login(request.path("password").asText(), null == old ? String.valueOf(uids.incrementAndGet()) : old.uid));
		return "{\"code\":200,\"returnValue\":\"成功\"}";
	}

	private static JsonNode read(String json) {
		try {
			return MAPPER.readTree(null == json ? "{}" : json);
		} catch (IOException e) {
			return MAPPER.createObjectNode();
		}
	}

	private static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@WebService(endpointInterface = "com.selratra.gzpso.service.oauthtoken.OAuthTokenService", serviceName = "OAuthTokenService",
			portName = "OAuthTokenServiceImplPort", targetNamespace = "http://service.rest2.cms.jeecms.com/")
	public class OAuthToken implements OAuthTokenService {

		@Override
		public String login(String param) {
			return getToken(param);
		}

		@Override
		public String logout(String arg0) {
			return "{\"code\":200}";
		}

		@Override
		public String getToken(String param) {
			return GzpsoStub.this.getToken(param);
		}
	}

	@WebService(endpointInterface = "com.selratra.gzpso.service.restregisteronline.RestRegisterOnlineService", serviceName = "RestRegisterOnlineService",
			portName = "RestRegisterOnlineServiceImplPort", targetNamespace = "http://impl.service.rest2.cms.jeecms.com/")
	public class RegisterOnline implements RestRegisterOnlineService {

		@Override
		public String registerOnline(String param) {
			return GzpsoStub.this.registerOnline(param);
		}

		@Override
		public String register(String param) {
			return GzpsoStub.this.registerOnline(param);
		}
	}
}
