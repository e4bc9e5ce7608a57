/*
 * Full record of an app on the platform: the owning org, display data, status, the credentials
 * used for messages and encryption, two integration switches, and contacts for three roles.
 * MessageDto digests and Secret payloads both depend on appKey and appSecret, so changing
 * appSecret changes every digest and ciphertext for this app.
 */
package com.selratra.entity;

import com.selratra.consts.AppStatus;
import com.selratra.consts.YesOrNo;

import java.io.Serializable;
import java.util.Date;

/**
 * 应用（App）
 */
public class App implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer appId;
	/**
	 * Links the app to its organisation; orgName is the display counterpart.
	 */
	private Integer orgId;	// 所属机构
	private String orgName;	// 查询时取自机构
	private String name;
	private String icon;
	private String url;	// 应用地址
	private String description;
	private AppStatus status;
	/**
	 * Sent in MessageDto to identify the sender, while appSecret never travels in it and is only
	 * mixed into the digest.
	 */
	private String appKey;
	/**
	 * Both the MessageDto digest and the Secret encryption depend on this value, so replacing it
	 * means digests and ciphertexts made with the old value no longer match.
	 */
	private String appSecret;	// Base64 的 AES 密钥
	/**
	 * The getters and setters keep the spelling Intergration, so any binding by property name has
	 * to use that spelling.
	 */
	private YesOrNo messageIntergration;	// 是否接入消息
	private YesOrNo accountIntergration;	// 是否接入账户
	/**
	 * Each role has a mobile and an email, the same two channels a Notification reaches through
	 * mobiles and emails.
	 */
	private String operatorMobile;	// 运营者
	private String operatorEmail;
	private String developerMobile;	// 开发者
	private String developerEmail;
	private String leaderMobile;	// 领导者
	private String leaderEmail;
	private Date createTime;
	/**
	 * Kept apart from createTime; nothing in this class sets either one.
	 */
	private Date updateTime;

	public App() {
	}

	/**
	 * Builds a partial app that carries only an id and a status, leaving every other field null.
	 */
	public App(Integer appId, AppStatus status) {
		this.appId = appId;
		this.status = status;
	}

	public Integer getAppId() {
		return appId;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public Integer getOrgId() {
		return orgId;
	}

	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public AppStatus getStatus() {
		return status;
	}

	public void setStatus(AppStatus status) {
		this.status = status;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public YesOrNo getMessageIntergration() {
		return messageIntergration;
	}

	public void setMessageIntergration(YesOrNo messageIntergration) {
		this.messageIntergration = messageIntergration;
	}

	public YesOrNo getAccountIntergration() {
		return accountIntergration;
	}

	public void setAccountIntergration(YesOrNo accountIntergration) {
		this.accountIntergration = accountIntergration;
	}

	public String getOperatorMobile() {
		return operatorMobile;
	}

	public void setOperatorMobile(String operatorMobile) {
		this.operatorMobile = operatorMobile;
	}

	public String getOperatorEmail() {
		return operatorEmail;
	}

	public void setOperatorEmail(String operatorEmail) {
		this.operatorEmail = operatorEmail;
	}

	public String getDeveloperMobile() {
		return developerMobile;
	}

	public void setDeveloperMobile(String developerMobile) {
		this.developerMobile = developerMobile;
	}

	public String getDeveloperEmail() {
		return developerEmail;
	}

	public void setDeveloperEmail(String developerEmail) {
		this.developerEmail = developerEmail;
	}

	public String getLeaderMobile() {
		return leaderMobile;
	}

	public void setLeaderMobile(String leaderMobile) {
		this.leaderMobile = leaderMobile;
	}

	public String getLeaderEmail() {
		return leaderEmail;
	}

	public void setLeaderEmail(String leaderEmail) {
		this.leaderEmail = leaderEmail;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
