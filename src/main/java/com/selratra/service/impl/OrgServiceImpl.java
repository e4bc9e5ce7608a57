/*
 * Runs organisation accounts through SMS-verified registration, password reset and mobile change,
 * plus password login, profile edits and paging. sendVerificationCode stores a four-character code
 * in Redis under the verification type plus mobile for 180 seconds and records the message through
 * SmsDao; regist, resetPasswordByMobile and changeMobile read that key, count wrong attempts, and
 * delete it once it matches. Passwords are the MD5 of plain text plus a per-account salt. Login
 * and registration each add an OrgLoginLog row.
 */
package com.selratra.service.impl;

import com.selratra.codis.JodisService;
import com.selratra.dao.OrgDao;
import com.selratra.dao.OrgLoginLogDao;
import com.selratra.dao.Page;
import com.selratra.dao.SmsDao;
import com.selratra.entity.Org;
import com.selratra.entity.OrgLoginLog;
import com.selratra.entity.Sms;
import com.selratra.exception.BusinessException;
import com.selratra.service.OrgService;
import com.selratra.util.MD5Util;
import com.selratra.util.StringUtil;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;

@Service("orgService")
public class OrgServiceImpl implements OrgService {

	@Autowired
	private OrgDao orgDao;

	@Autowired
	private JodisService jodisService;

	@Autowired
	private OrgLoginLogDao orgLoginLogDao;

	@Autowired
	private SmsDao smsDao;

	public boolean exsit(String mobile) {
		return this.orgDao.exsit(mobile);
	}

	/**
	 * A blank type falls back to registration; an unknown type leaves message null and is rejected
	 * before any SMS row or Redis key is written.
	 */
	public void sendVerificationCode(String mobile, String verificationType) {

		if (StringUtils.isBlank(verificationType)) {
			verificationType = "vt_regist";
		}

		// Password recovery requires an existing account, checked before a code is generated.
		if ("vt_lose_password".equals(verificationType)) {
			if (!orgDao.exsit(mobile)) {
				throw new BusinessException("该手机号码尚未注册");
			}
		}

		String verificationCode = StringUtil.getRandom(4);
		String message = null;
		if ("vt_regist".equals(verificationType)) {
			message = "您注册的验证码是" + verificationCode + "，3分钟内有效。如非本人操作，请忽略本短信";
		} else if ("vt_lose_password".equals(verificationType)) {
			message = "您重置密码的验证码是" + verificationCode + "，3分钟内有效。如非本人操作，请忽略本短信";
		} else if ("vt_change_mobile".equals(verificationType)) {
			message = "您更换手机的验证码是" + verificationCode + "，3分钟内有效。如非本人操作，请忽略本短信";
		}

		if (StringUtils.isBlank(message)) {
			throw new RuntimeException("违法调用");
		}
		this.smsDao.add(new Sms(mobile, message));

		// For mobile M and type vt_regist this sets vt_regist_M for 180 seconds and deletes
		// vt_regist_M_errors, so the wrong-attempt count restarts with each new code.
		try (Jedis jedis = jodisService.getResource()) {
			jedis.setex(verificationType + "_" + mobile, 180, verificationCode);
			jedis.del(verificationType + "_" + mobile + "_errors");
		}
	}

	public Org regist(Org org) {

		try (Jedis jedis = jodisService.getResource()) {
			String key = "vt_regist_" + org.getMobile();
			String verificationCode = jedis.get(key);
			if (StringUtils.isBlank(verificationCode)) {
				throw new BusinessException("短信验无效或已过期");
			}

			// Each mismatch increments the errors counter and refreshes its 180-second expiry; on
			// the fifth wrong entry the code key is deleted, so later attempts fail as expired
			// until a new code is sent.
			if (!verificationCode.equals(org.getVerificationCode())) {
				// 输错5次则验证码作废
				if (jedis.incr(key + "_errors") >= 5) {
					jedis.del(key);
				}
				jedis.expire(key + "_errors", 180);
				throw new BusinessException("短信验证码错误");
			}

			// 删除验证码
			jedis.del(key);
		}

		// Mobile uniqueness is checked only after the code has been deleted, so a rejected
		// duplicate also uses up the code.
		if (this.orgDao.exsit(org.getMobile())) {
			throw new BusinessException("手机号码已被注册");
		}

		// 生成随机盐
		String salt = MD5Util.getStr();
		// 加密
		org.setPassword(MD5Util.getMD5Str(org.getPassword() + salt));
		org.setSalt(salt);

		// 保存
		Org saved = this.orgDao.add(org);

		// 记录日志
		this.orgLoginLogDao.add(new OrgLoginLog(saved.getOrgId(), org.getIp()));

		// Hash and salt are blanked on the input object, which is what is returned, not the saved
		// entity.
		org.setSalt(null);
		org.setPassword(null);

		return org;
	}

	/**
	 * Looks up by mobile and compares MD5(given password + stored salt); on success the
	 * credentials are cleared and a login log row is written with the caller's IP.
	 */
	public Org login(Org _org) {
		Org org = this.orgDao.getByMobile(_org.getMobile());

		if (null != org
				&& MD5Util.getMD5Str(_org.getPassword() + org.getSalt()).equals(
						org.getPassword())) {

			org.setSalt(null);
			org.setPassword(null);

			// 记录日志
			this.orgLoginLogDao.add(new OrgLoginLog(org.getOrgId(), _org
					.getIp()));

			return org;
		} else {
			throw new BusinessException("手机号或密码不正确");
		}
	}

	public Page<Org> page(String name, String mobile, String email,
                          Integer page, Integer limit) {
		return this.orgDao.page(name, mobile, email, page, limit);
	}

	public Org getById(Integer orgId) {
		return this.orgDao.getById(orgId);
	}

	/**
	 * Checks the old password in password against the stored hash, then hashes newPassword with
	 * the same salt.
	 */
	public void updatePassword(Org _org) {
		Integer orgId = _org.getOrgId();
		Org org = this.orgDao.getPasswordAndSalt(orgId);

		if (org == null) {
			throw new RuntimeException("账号不存在");
		}

		String salt = org.getSalt();

		// 判断原密码是否正确
		if (!Objects.equals(
				MD5Util.getMD5Str(_org.getPassword() + salt),
				org.getPassword())) {
			throw new BusinessException("原密码不正确");
		}

		orgDao.updatePassword(orgId,
				MD5Util.getMD5Str(_org.getNewPassword() + salt));
	}

	public void updateProfile(Org _org) {
		orgDao.updateProfile(_org.getOrgId(), _org);
	}

	/**
	 * After the code stored for vt_lose_password plus the mobile is verified and deleted, a new
	 * salt is generated and the account found by that mobile is rewritten with the new hash and
	 * salt.
	 */
	public void resetPasswordByMobile(Org _org) {
		try (Jedis jedis = jodisService.getResource()) {
			String key = "vt_lose_password_" + _org.getMobile();
			String verificationCode = jedis.get(key);
			if (StringUtils.isBlank(verificationCode)) {
				throw new BusinessException("短信验证无效或已过期");
			}

			if (!verificationCode.equals(_org.getVerificationCode())) {
				// 输错5次则验证码作废
				if (jedis.incr(key + "_errors") >= 5) {
					jedis.del(key);
				}
				jedis.expire(key + "_errors", 180);
				throw new BusinessException("短信验证码错误");
			}

			// 删除验证码
			jedis.del(key);
		}

		String salt = MD5Util.getStr();
		// 按手机号查询账号
		Org org = this.orgDao.getByMobile(_org.getMobile());

		orgDao.resetPassword(MD5Util.getMD5Str(_org.getPassword() + salt),
				salt, org.getMobile());
	}

	/**
	 * The code is read from the key for the mobile in _org, which is the new number, so the SMS
	 * must have been sent to that number first; the updated account is then reloaded by its new
	 * mobile.
	 */
	public Org changeMobile(Org _org) {
		try (Jedis jedis = jodisService.getResource()) {
			String key = "vt_change_mobile_" + _org.getMobile();
			String verificationCode = jedis.get(key);
			if (StringUtils.isBlank(verificationCode)) {
				throw new BusinessException("短信验证无效或已过期");
			}

			if (!verificationCode.equals(_org.getVerificationCode())) {
				// 输错5次则验证码作废
				if (jedis.incr(key + "_errors") >= 5) {
					jedis.del(key);
				}
				jedis.expire(key + "_errors", 180);
				throw new BusinessException("短信验证码错误");
			}

			// 删除验证码
			jedis.del(key);
		}

		orgDao.changeMobile(_org.getOrgId(), _org.getMobile());

		return this.orgDao.getByMobile(_org.getMobile());
	}
}
