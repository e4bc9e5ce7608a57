package com.selratra.stubs;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the DingTalk custom robot webhook (POST /robot/send?access_token=...). It takes the
 * JSON text message ({"msgtype":"text","text":{"content":...}}), answers as the robot does
 * (errcode 0 and "ok", or an error code) and records every text it accepts.
 */
public class DingRobotStub {

	/** One accepted text message. */
	public static class Received {
		public final String accessToken;
		public final String content;

		Received(String accessToken, String content) {
			this.accessToken = accessToken;
			this.content = content;
		}
	}

	private final ObjectMapper mapper = new ObjectMapper();
	private final List<Received> received = new CopyOnWriteArrayList<Received>();

	public DingRobotStub(HttpServer server) {
		server.createContext("/robot/send", this::handle);
	}

	public List<Received> received() {
		return received;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String accessToken = YunpianStub.parseForm(query).get("access_token");
		String json;
		if (!"POST".equals(exchange.getRequestMethod())) {
			json = "{\"errcode\":43002,\"errmsg\":\"需要POST请求\"}";
		} else if (null == accessToken || accessToken.isEmpty()) {
			// Any non-empty access_token passes here, while the DingTalk robot rejects a token it
			// does not know.
			json = "{\"errcode\":300001,\"errmsg\":\"token is not exist\"}";
		} else {
			JsonNode message;
			try {
				message = mapper.readTree(YunpianStub.readBody(exchange.getRequestBody()));
			} catch (IOException e) {
				message = null;
			}
			if (null == message || !message.isObject()) {
				json = "{\"errcode\":43000,\"errmsg\":\"json格式错误\"}";
			} else if (!"text".equals(message.path("msgtype").asText())) {
				// This stub accepts only the text msgtype, while the DingTalk robot also accepts
				// markdown, link and other message types.
				json = "{\"errcode\":40035,\"errmsg\":\"缺少参数 msgtype\"}";
			} else if (message.path("text").path("content").asText().isEmpty()) {
				json = "{\"errcode\":40035,\"errmsg\":\"缺少参数 text.content\"}";
			} else {
				received.add(new Received(accessToken, message.path("text").path("content").asText()));
				json = "{\"errcode\":0,\"errmsg\":\"ok\"}";
			}
		}
		YunpianStub.respond(exchange, 200, json);
	}
}
