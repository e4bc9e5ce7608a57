/*
 * Holds a signed message from an integrated app. appKey names the sender, and the receiver uses
 * nonce, timestamp and digest to recompute the signature over message and compare it.
 */
package com.selratra.dto;

import java.io.Serializable;

/**
 * 集成应用发来的消息：message 为消息 JSON，digest 为 Base64(SHA-256(appSecret + message + timestamp + nonce))
 */
public class MessageDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String appKey;
	/**
	 * Goes last in the digest input, after appSecret, message and timestamp.
	 */
	private String nonce;
	/**
	 * Kept as text, so it enters the digest exactly as sent.
	 */
	private String timestamp; // yyyyMMddHHmmss，北京时间
	/**
	 * Recomputed from the sender's appSecret and the other fields in the fixed order appSecret,
	 * message, timestamp, nonce. A change to any of these strings gives a different digest.
	 */
	private String digest;
	/**
	 * Kept as the raw JSON string, because the digest covers these exact characters and
	 * re-serialising the JSON could change them.
	 */
	private String message;

	public MessageDto() {
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getNonce() {
		return nonce;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
