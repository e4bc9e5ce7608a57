/*
 * Accepts form posts to the single-send path and checks the apikey, an 11-digit mobile starting
 * with 1, and text that opens with a bracketed signature. Each accepted message goes into a
 * thread-safe list, and the list size becomes the returned sid. parseForm and respond are shared
 * with the other classes in the package.
 */
package com.selratra.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the Yunpian SMS API (single send, v2). It checks the apikey, the mobile and the
 * signed text, answers as the API does (code 0 on success, an error code otherwise) and records
 * every SMS it accepts.
 */
public class YunpianStub {

	/** One accepted SMS. */
	public static class Sent {
		public final String mobile;
		public final String text;

		Sent(String mobile, String text) {
			this.mobile = mobile;
			this.text = text;
		}
	}

	private final String apiKey;
	private final List<Sent> sent = new CopyOnWriteArrayList<Sent>();

	public YunpianStub(String apiKey, HttpServer server) {
		this.apiKey = apiKey;
		server.createContext("/v2/sms/single_send.json", this::handle);
	}

	public List<Sent> sent() {
		return sent;
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
		String mobile = form.get("mobile");
		String text = form.get("text");
		String json;
		int status = 400;
		if (!apiKey.equals(form.get("apikey"))) {
			json = "{\"http_status_code\":401,\"code\":-1,\"msg\":\"非法的apikey\",\"detail\":\"请检查的apikey是否正确\"}";
			status = 401;
		} else if (null == mobile || !mobile.matches("1\\d{10}")) {
			json = "{\"http_status_code\":400,\"code\":2,\"msg\":\"请求参数格式错误\",\"detail\":\"参数 mobile 格式不正确\"}";
		} else if (null == text || !text.matches("(?s)【[^】]+】.+")) {
			json = "{\"http_status_code\":400,\"code\":5,\"msg\":\"未找到匹配的模板\",\"detail\":\"短信内容缺少签名\"}";
		} else {
			sent.add(new Sent(mobile, text));
			json = "{\"code\":0,\"msg\":\"发送成功\",\"count\":1,\"fee\":0.05,\"unit\":\"RMB\",\"mobile\":\"" + mobile + "\",\"sid\":" + sent.size() + "}";
			status = 200;
		}
		respond(exchange, status, json);
	}

	static String readBody(InputStream in) throws IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
		Map<String, String> form = new HashMap<String, String>();
		if (null == body || body.isEmpty()) {
			return form;
		}
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return form;
	}

	static void respond(HttpExchange exchange, int status, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
