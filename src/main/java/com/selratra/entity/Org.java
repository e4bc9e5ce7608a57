/*
 * Serializable bean for a developer organization: its name, contact details, password with salt
 * and creation time. It also carries three request-only fields (verification code, login IP, new
 * password), so one object serves as both the stored record and the request input.
 */
package com.selratra.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 开发者机构
 */
public class Org implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer orgId;
	private String name;
	private String mobile;
	private String email;
	/**
	 * Paired with salt; this class neither hashes nor compares anything.
	 */
	private String password;
	private String salt;
	/**
	 * Null until set; the class does not stamp it.
	 */
	private Date createTime;
	private String verificationCode;	// 请求参数：短信验证码
	private String ip;	// 请求参数：登录 IP
	/**
	 * Kept separate from password so that the old and new values can arrive in the same object.
	 */
	private String newPassword;	// 请求参数：新密码

	public Org() {
	}

	public Integer getOrgId() {
		return orgId;
	}

	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSalt() {
		return salt;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getVerificationCode() {
		return verificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
}
