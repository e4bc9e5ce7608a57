/*
 * Mutable bean for an App account that plays two roles. It holds stored values (id, mobile,
 * password and salt, profile, real-name data and certification status) and request-only inputs
 * such as the verification code, new password, device versions and location. Because both share
 * one class, an account read back from storage leaves the request fields null, and a request
 * object may leave stored fields null. front, reverse and hand hold the three certificate photos
 * one by one, while certificate holds them joined by commas.
 */
package com.selratra.entity;

import com.selratra.consts.AccountType;
import com.selratra.consts.CertificationStatus;
import com.selratra.consts.Gender;
import com.selratra.consts.Marriage;

import java.io.Serializable;
import java.util.Date;

/**
 * App 账户（也承载注册、登录等请求中的字段）
 */
public class Account implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id that other records point to through accountId, as in AccountLoginLog, AccountGzpso,
	 * AppAccountAuthorization and AppComment.
	 */
	private Integer accountId;
	private String mobile;
	private String password;
	/**
	 * Kept alongside password and read back with it.
	 */
	private String salt;
	private AccountType type;
	private String nickname;
	private String avatar;
	private Gender gender;
	private Marriage marriage;
	/**
	 * java.util.Date is mutable and the getter returns the stored instance, so a caller who
	 * changes that Date changes this account too.
	 */
	private Date birthday;
	private String name; // 真实姓名
	private String idCard; // 身份证号
	/**
	 * The order is fixed as front, reverse, hand, for example "f.jpg,r.jpg,h.jpg", so index 0 is
	 * the front photo and index 2 the hand-held one.
	 */
	private String certificate; // 证件照片：正面,反面,手持，逗号分隔
	private CertificationStatus certified; // 实名认证状态
	private Date createTime;
	private String front; // 证件正面照片
	private String reverse; // 证件反面照片
	private String hand; // 手持证件照片
	private String verificationCode; // 以下为请求字段：短信验证码
	private String sha1Password; // 老账户的 SHA-1 密码
	/**
	 * A separate field from password, so one object can carry both the current and the replacement
	 * value.
	 */
	private String newPassword;
	/**
	 * appVersion, systemVersion, longitude and latitude match the AccountLoginLog constructor
	 * arguments after accountId.
	 */
	private String appVersion;
	private String systemVersion;
	/**
	 * A boxed Double, so a request without a location leaves it null rather than 0.0, which would
	 * be a real point on the map.
	 */
	private Double longitude;
	private Double latitude;

	/**
	 * Every field starts null and is filled one by one through setters.
	 */
	public Account() {
	}

	public Integer getAccountId() {
		return accountId;
	}

	public void setAccountId(Integer accountId) {
		this.accountId = accountId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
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

	public AccountType getType() {
		return type;
	}

	public void setType(AccountType type) {
		this.type = type;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public Marriage getMarriage() {
		return marriage;
	}

	public void setMarriage(Marriage marriage) {
		this.marriage = marriage;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public CertificationStatus getCertified() {
		return certified;
	}

	public void setCertified(CertificationStatus certified) {
		this.certified = certified;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getFront() {
		return front;
	}

	public void setFront(String front) {
		this.front = front;
	}

	public String getReverse() {
		return reverse;
	}

	public void setReverse(String reverse) {
		this.reverse = reverse;
	}

	public String getHand() {
		return hand;
	}

	public void setHand(String hand) {
		this.hand = hand;
	}

	public String getVerificationCode() {
		return verificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}

	public String getSha1Password() {
		return sha1Password;
	}

	public void setSha1Password(String sha1Password) {
		this.sha1Password = sha1Password;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getSystemVersion() {
		return systemVersion;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
}
