/*
 * Serializable bean for an operations staff member: username, password and salt, mobile number,
 * role ID and enable status. newPassword carries a requested password change. The apis and menus
 * lists hold the role's permissions once a caller fills them after login. Nothing in this class
 * derives or checks any of these values.
 */
package com.selratra.entity;

import com.selratra.consts.EnableOrDisable;

import java.io.Serializable;
import java.util.List;

/**
 * 运营人员
 */
public class Operator implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer operatorId;
	private String username;
	/**
	 * Paired with salt. The class does no hashing, so whoever sets the value decides its stored
	 * form.
	 */
	private String password;
	private String salt;
	private String mobile;
	private Integer operationRoleId;
	/**
	 * EnableOrDisable limits the status to its constants or null.
	 */
	private EnableOrDisable status;
	private String newPassword;	// 修改密码时的新密码
	/**
	 * Stores the list reference it is given; null until a caller fills it.
	 */
	private List<OperationApi> apis;	// 登录后：角色的接口
	/**
	 * Same as apis: it holds the reference it is given and is not loaded by this class.
	 */
	private List<OperationMenu> menus;	// 登录后：角色的菜单

	public Operator() {
	}

	public Integer getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(Integer operatorId) {
		this.operatorId = operatorId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Integer getOperationRoleId() {
		return operationRoleId;
	}

	public void setOperationRoleId(Integer operationRoleId) {
		this.operationRoleId = operationRoleId;
	}

	public EnableOrDisable getStatus() {
		return status;
	}

	public void setStatus(EnableOrDisable status) {
		this.status = status;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public List<OperationApi> getApis() {
		return apis;
	}

	public void setApis(List<OperationApi> apis) {
		this.apis = apis;
	}

	public List<OperationMenu> getMenus() {
		return menus;
	}

	public void setMenus(List<OperationMenu> menus) {
		this.menus = menus;
	}
}
