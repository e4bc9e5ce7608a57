/*
 * Manages admin accounts. Passwords are stored as the MD5 of the plain password followed by a
 * per-account salt. A successful login loads the admin's role APIs and menus and writes a login
 * log. Create and update generate a fresh salt whenever a new password is supplied.
 */
package com.selratra.service.impl;

import com.selratra.consts.EnableOrDisable;
import com.selratra.dao.AdminDao;
import com.selratra.dao.AdminLoginLogDao;
import com.selratra.dao.ApiDao;
import com.selratra.dao.MenuDao;
import com.selratra.dao.Page;
import com.selratra.entity.Admin;
import com.selratra.entity.AdminLoginLog;
import com.selratra.exception.BusinessException;
import com.selratra.service.AdminService;
import com.selratra.util.MD5Util;
import com.selratra.util.StringUtil;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("adminService")
public class AdminServiceImpl implements AdminService {

	@Autowired
	private AdminDao adminDao;
	@Autowired
	private ApiDao apiDao;
	@Autowired
	private MenuDao menuDao;
	@Autowired
	private AdminLoginLogDao adminLoginLogDao;

	@Override
	public Admin login(Admin _admin) {
		Admin admin = adminDao.getByUsername(_admin.getUsername());
		// The entered password is hashed with the stored salt. An unknown username and a wrong
		// password both give the same error.
		if(null != admin && MD5Util.getMD5Str(_admin.getPassword() + admin.getSalt()).equals(admin.getPassword())) {
			// The disabled check runs only after the credentials match, so a disabled account with
			// a wrong password gets the generic error.
			if(admin.getStatus().equals(EnableOrDisable.DISABLE)) {
				throw new BusinessException("您被禁止登录，请联系管理员");
			}
			admin.setApis(apiDao.listByRole(admin.getRoleId()));
			admin.setMenus(menuDao.listByRole(admin.getRoleId()));
			
			// The hash and salt are cleared so that the returned object never carries them back to
			// the caller.
			admin.setPassword(null);
			admin.setSalt(null);
			// The login is logged with the admin id and the IP supplied on the request object.
			adminLoginLogDao.add(new AdminLoginLog(admin.getAdminId(), _admin.getIp()));
			return admin;
		}else {
			throw new BusinessException("用户名或密码不正确");
		}
	}

	@Override
	public void updatePassword(Admin _admin) {
		Integer adminId = _admin.getAdminId();
		Admin admin = adminDao.getPasswordAndSalt(adminId);
		if(admin == null) {
			throw new RuntimeException("账号不存在");
		}
		String salt = admin.getSalt();
		if(!Objects.equals(MD5Util.getMD5Str(_admin.getPassword() + salt), admin.getPassword())) {
			throw new BusinessException("原密码不正确");
		}
		// The new password is hashed with the existing salt, so the salt does not change when a
		// password is changed.
		adminDao.updatePassword(adminId, MD5Util.getMD5Str(_admin.getNewPassword() + salt));
	}

	@Override
	public Page<Admin> page(String username, String mobile, Integer page, Integer limit) {
		return adminDao.page(username, mobile, page, limit);
	}

	@Override
	public void add(Admin admin) {
		if(adminDao.exsit(admin.getUsername())) {
			throw new BusinessException("登录账号[" + admin.getUsername() + "]已经存在");
		}
		String salt = MD5Util.getStr();
		admin.setPassword(MD5Util.getMD5Str(admin.getPassword() + salt));
		admin.setSalt(salt);
		adminDao.add(admin);
	}

	@Override
	public void update(Admin _admin) {
		Admin admin = adminDao.load(_admin.getAdminId());
		if(admin == null) {
			throw new RuntimeException("账号不存在");
		}
		// A blank password means "keep the current one": the stored hash and salt are copied over
		// so that the full update does not wipe them.
		if(StringUtil.isNotBlank(_admin.getPassword())) {
			String salt = MD5Util.getStr();
			_admin.setPassword(MD5Util.getMD5Str(_admin.getPassword() + salt));
			_admin.setSalt(salt);
		}else {
			_admin.setPassword(admin.getPassword());
			_admin.setSalt(admin.getSalt());
		}
		adminDao.update(_admin);
	}

	@Override
	public void delete(Integer adminId) {
		adminDao.delete(adminId);
	}
}
