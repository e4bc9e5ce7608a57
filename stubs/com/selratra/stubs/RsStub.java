/*
 * Answers GET /rs/users/{id}/{kind} from rs-people.json, matching cbxx by jbxx.grbh and other
 * kinds by jbxx.sfzh, with the last match winning; jbxx returns that record and other kinds copy
 * the person's array.
 */
package com.selratra.stubs;

import java.io.IOException;
import java.io.InputStream;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the HR/social-security system "rs": GET /rs/users/{idCard}/kjd|kzt|jbxx|ylbx and
 * /rs/users/{grbh}/cbxx, answering from the people in rs-people.json as
 * {"code":200,"message":...,"data":{"code":200,"rscount":n,"recordcount":n,"arrays":[...]}};
 * an unknown person gets code 404.
 */
public class RsStub {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final JsonNode people;

	public RsStub(HttpServer server) throws IOException {
		try (InputStream in = RsStub.class.getResourceAsStream("/rs-people.json")) {
			people = MAPPER.readTree(in);
		}
		server.createContext("/rs/users/", this::handle);
	}

	private void handle(HttpExchange exchange) throws IOException {
		// /rs/users/{id}/{kind}
		String[] parts = exchange.getRequestURI().getPath().split("/");
		String kind = parts.length == 5 ? parts[4] : "";
		if (!"GET".equals(exchange.getRequestMethod()) || !kind.matches("kjd|kzt|jbxx|ylbx|cbxx")) {
			YunpianStub.respond(exchange, 404, "{\"code\":404,\"message\":\"Not Found\"}");
			return;
		}
		// cbxx is looked up by the person number (grbh), the others by ID card number (sfzh)
		String key = "cbxx".equals(kind) ? "grbh" : "sfzh";
		JsonNode person = null;
		for (JsonNode p : people) {
			if (p.path("jbxx").path(key).asText().equals(parts[3])) {
				person = p;
			}
		}
		ObjectNode answer = MAPPER.createObjectNode();
		if (null == person) {
			answer.put("code", 404).put("message", "查无此人");
		} else {
			ArrayNode rows = MAPPER.createArrayNode();
			if ("jbxx".equals(kind)) {
				rows.add(person.path("jbxx"));
			} else {
				rows.addAll((ArrayNode) person.path(kind));
			}
			answer.put("code", 200).put("message", "成功");
			answer.putObject("data").put("code", 200).put("message", "成功").put("rscount", rows.size()).put("recordcount", rows.size()).set("arrays", rows);
		}
		YunpianStub.respond(exchange, 200, answer.toString());
	}
}
