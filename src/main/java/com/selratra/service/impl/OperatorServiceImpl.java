/*
 * Handles back-office operator accounts: login, password change, paged lookup, and create, update
 * and delete. Passwords are stored as the MD5 of the plain password followed by a per-account salt
 * from MD5Util.getStr, and login and password change recompute that hash to compare. Each add,
 * update and delete ends by rewriting a cached JSON list of operator mobiles in Redis, so the
 * cache is refreshed after every write made through this class.
 */
package com.selratra.service.impl;

import com.selratra.codis.JodisService;
import com.selratra.consts.EnableOrDisable;
import com.selratra.dao.OperationApiDao;
import com.selratra.dao.OperationMenuDao;
import com.selratra.dao.OperatorDao;
import com.selratra.dao.Page;
import com.selratra.entity.Operator;
import com.selratra.exception.BusinessException;
import com.selratra.service.OperatorService;
import com.selratra.util.MD5Util;
import com.selratra.util.SingletonObject;
import com.selratra.util.StringUtil;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;

@Service("operatorService")
public class OperatorServiceImpl implements OperatorService {

	@Autowired
	private JodisService jodisService;

	@Autowired
	private OperatorDao operatorDao;

	@Autowired
	private OperationApiDao operationApiDao;

	@Autowired
	private OperationMenuDao operationMenuDao;

	/**
	 * Looks up the account by username, compares MD5(given password + stored salt) with the stored
	 * hash, rejects disabled accounts, then attaches the role's APIs and menus.
	 */
	public Operator login(Operator _operator) {
		Operator operator = this.operatorDao.getByUsername(_operator
				.getUsername());

		if (null != operator
				&& MD5Util.getMD5Str(
						_operator.getPassword() + operator.getSalt()).equals(
						operator.getPassword())) {

			// The status check is reached only after the password matches, so a disabled account
			// with a wrong password gets the generic credential error instead.
			if (operator.getStatus().equals(EnableOrDisable.DISABLE)) {
				throw new BusinessException("您被禁止登录，请联系管理员");
			}

			operator.setApis(this.operationApiDao.listByRole(operator
					.getOperationRoleId()));
			operator.setMenus(this.operationMenuDao.listByRole(operator
					.getOperationRoleId()));
			// Hash and salt are cleared on the returned object so callers never receive them.
			operator.setPassword(null);
			operator.setSalt(null);
			return operator;
		} else {
			throw new BusinessException("用户名或密码不正确");
		}

	}

	/**
	 * _operator carries the current password in password and the replacement in newPassword; the
	 * existing salt is reused for the new hash.
	 */
	public void updatePassword(Operator _operator) {
		Integer operatorId = _operator.getOperatorId();
		Operator operator = this.operatorDao.getPasswordAndSalt(operatorId);

		if (operator == null) {
			throw new RuntimeException("账号不存在");
		}

		String salt = operator.getSalt();

		// 判断原密码是否正确
		if (!Objects.equals(
				MD5Util.getMD5Str(_operator.getPassword() + salt),
				operator.getPassword())) {
			throw new BusinessException("原密码不正确");
		}

		operatorDao.updatePassword(operatorId,
				MD5Util.getMD5Str(_operator.getNewPassword() + salt));

	}

	public Page<Operator> page(String username, String mobile, Integer page,
                               Integer limit) {
		return this.operatorDao.page(username, mobile, page, limit);
	}

	public void add(Operator operator) {
		// A duplicate username is rejected before any hashing or insert.
		if (this.operatorDao.exsit(operator.getUsername())) {
			throw new BusinessException("登录账号[" + operator.getUsername()
					+ "]已经存在");
		}

		// 生成随机盐
		String salt = MD5Util.getStr();
		// 加密
		operator.setPassword(MD5Util.getMD5Str(operator.getPassword() + salt));
		operator.setSalt(salt);

		this.operatorDao.add(operator);

		cacheOperatorMobiles();
	}

	/**
	 * A blank password keeps the stored hash and salt copied from the loaded row; a non-blank one
	 * gets a fresh salt and is hashed.
	 */
	public void update(Operator _operator) {
		Operator operator = this.operatorDao.load(_operator.getOperatorId());

		if (operator == null) {
			throw new RuntimeException("账号不存在");
		}

		if (StringUtil.isNotBlank(_operator.getPassword())) {
			// 生成随机盐
			String salt = MD5Util.getStr();
			// 加密
			_operator.setPassword(MD5Util.getMD5Str(_operator.getPassword()
					+ salt));
			_operator.setSalt(salt);
		} else {
			// Both are copied back so _operator reaches the DAO update carrying the existing
			// credentials rather than a blank password.
			_operator.setPassword(operator.getPassword());
			_operator.setSalt(operator.getSalt());
		}

		this.operatorDao.update(_operator);

		cacheOperatorMobiles();
	}

	public void delete(Integer operatorId) {
		this.operatorDao.delete(operatorId);

		cacheOperatorMobiles();
	}

	/**
	 * Serializes the full list from listMobile to JSON with the shared ObjectMapper and stores it
	 * under one key with no expiry; try-with-resources closes the Jedis connection, and a
	 * serialization failure is rethrown as an unchecked RuntimeException.
	 */
	private void cacheOperatorMobiles() {
		try {
			try (Jedis jedis = jodisService.getResource()) {
				jedis.set("cache_operator_mobiles", SingletonObject.objectMapper
						.writeValueAsString(this.operatorDao.listMobile()));
			}
		} catch (JsonProcessingException e) {
			throw new RuntimeException(e);
		}
	}
}
