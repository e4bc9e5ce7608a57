/*
 * Maps an App account to a user of the external service. It holds its own key, the local
 * accountId, and the remote user's id, login name, password, card type and number, and
 * registration type, all as plain strings.
 */
package com.selratra.entity;

import java.io.Serializable;

/**
 * 账号对应的省网上办事大厅用户
 */
public class AccountGzpso implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer accountGzpsoId;
	/**
	 * Points back to Account.accountId.
	 */
	private Integer accountId;
	/**
	 * The remote side's identifier. It is a String, unlike the Integer keys used locally, and
	 * differs from accountGzpsoId, which is this row's own key.
	 */
	private String psoUserId;
	private String loginName;
	private String loginPwd;
	/**
	 * Tells how to read cardNo; this class checks neither value.
	 */
	private String cardType;
	private String cardNo;
	/**
	 * Free text copied from the remote record; no values are enforced here.
	 */
	private String registerType;

	public AccountGzpso() {
	}

	public Integer getAccountGzpsoId() {
		return accountGzpsoId;
	}

	public void setAccountGzpsoId(Integer accountGzpsoId) {
		this.accountGzpsoId = accountGzpsoId;
	}

	public Integer getAccountId() {
		return accountId;
	}

	public void setAccountId(Integer accountId) {
		this.accountId = accountId;
	}

	public String getPsoUserId() {
		return psoUserId;
	}

	public void setPsoUserId(String psoUserId) {
		this.psoUserId = psoUserId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getLoginPwd() {
		return loginPwd;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getRegisterType() {
		return registerType;
	}

	public void setRegisterType(String registerType) {
		this.registerType = registerType;
	}
}
