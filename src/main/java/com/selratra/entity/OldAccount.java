/*
 * Serializable bean for a legacy account: mobile number, password hash, nickname, avatar, gender,
 * marriage status and birthday. Its fields correspond to those of the regular account it is moved
 * into, but this class contains no migration logic of its own.
 */
package com.selratra.entity;

import com.selratra.consts.Gender;
import com.selratra.consts.Marriage;

import java.io.Serializable;
import java.util.Date;

/**
 * 老系统迁移过来的账户，密码为 SHA-1（小写十六进制），首次登录或找回密码时迁入 account
 */
public class OldAccount implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer oldAccountId;
	private String mobile;
	/**
	 * Holds the stored hash string as given. The setter does no hashing, so callers must pass a
	 * value that is already hashed.
	 */
	private String password;
	private String nickname;
	private String avatar;
	/**
	 * The Gender and Marriage enums limit these two fields to their own constants or null.
	 */
	private Gender gender;
	private Marriage marriage;
	private Date birthday;

	public OldAccount() {
	}

	public Integer getOldAccountId() {
		return oldAccountId;
	}

	public void setOldAccountId(Integer oldAccountId) {
		this.oldAccountId = oldAccountId;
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
}
