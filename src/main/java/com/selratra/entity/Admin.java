/*
 * Back-office administrator bean that also serves login and password-change requests. Stored
 * values (username, password with salt, mobile, role and status) sit beside request inputs
 * (newPassword and ip) and the role's apis and menus, which are attached after login. Until those
 * lists are set they are null.
 */
package com.selratra.entity;

import com.selratra.consts.EnableOrDisable;

import java.io.Serializable;
import java.util.List;

/**
 * 后台管理员
 */
public class Admin implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer adminId;
	private String username;
	private String password;
	private String salt;
	private String mobile;
	/**
	 * One role per admin, and the apis and menus lists both belong to this role.
	 */
	private Integer roleId;
	private EnableOrDisable status;
	private String newPassword;	// 修改密码时的新密码
	private String ip;	// 登录时的 IP
	/**
	 * The setter keeps the list reference as given, without copying, so later changes to the
	 * caller's list show up here.
	 */
	private List<Api> apis;	// 登录后：角色的接口
	private List<Menu> menus;	// 登录后：角色的菜单

	public Admin() {
	}

	public Integer getAdminId() {
		return adminId;
	}

	public void setAdminId(Integer adminId) {
		this.adminId = adminId;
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

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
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

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public List<Api> getApis() {
		return apis;
	}

	public void setApis(List<Api> apis) {
		this.apis = apis;
	}

	public List<Menu> getMenus() {
		return menus;
	}

	public void setMenus(List<Menu> menus) {
		this.menus = menus;
	}
}
