/*
 * Keeps one sender per api key and prefix pair in a shared static map; singleSend prepends the
 * prefix to the text and sends it to one mobile through the Yunpian client, throwing on any
 * non-zero result code.
 */
package com.selratra.sms;

import com.yunpian.sdk.YunpianClient;
import com.yunpian.sdk.model.Result;
import com.yunpian.sdk.model.SmsSingleSend;

import java.util.Map;
import java.util.HashMap;

/**
 * 云片短信：单条发送，prefix 为短信签名
 */
public class SmsSender {

	/**
	 * Read and written only inside the synchronized getInstance, which is what keeps this plain
	 * HashMap consistent across threads.
	 */
	private static final Map<String, SmsSender> INSTANCES = new HashMap<String, SmsSender>();

	private final YunpianClient client;
	private final String prefix;

	private SmsSender(String apiKey, String prefix) {
		this.client = new YunpianClient(apiKey).init();
		this.prefix = prefix;
	}

	public static synchronized SmsSender getInstance(String apiKey, String apiSecret, String prefix) {
		// Joins apiKey and prefix with a bar, so apiKey k1 with prefix P gives k1|P, and the same
		// key with another prefix gets its own sender.
		String key = apiKey + "|" + prefix;
		SmsSender sender = INSTANCES.get(key);
		if (null == sender) {
			sender = new SmsSender(apiKey, prefix);
			INSTANCES.put(key, sender);
		}
		return sender;
	}

	/**
	 * 发送失败（云片返回的 code 不为 0）时抛出异常
	 */
	public void singleSend(String mobile, String message) {
		Map<String, String> param = client.newParam(2);
		param.put(YunpianClient.MOBILE, mobile);
		param.put(YunpianClient.TEXT, prefix + message);
		Result<SmsSingleSend> result = client.sms().single_send(param);
		// The null test comes first so that unboxing in != cannot throw; 0 is the only accepted
		// code.
		if (null == result.getCode() || result.getCode() != 0) {
			throw new RuntimeException("短信发送失败: [code:" + result.getCode() + "][msg:" + result.getMsg() + "][detail:" + result.getDetail() + "]");
		}
	}
}
