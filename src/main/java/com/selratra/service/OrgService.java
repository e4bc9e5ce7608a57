/*
 * Organisation accounts: an existence check and verification codes by mobile, registration and
 * login, paging by name, mobile and email, fetch by id, and password, profile and mobile changes.
 */
package com.selratra.service;

import com.selratra.dao.Page;
import com.selratra.entity.Org;

public interface OrgService {

	boolean exsit(String mobile);

	void sendVerificationCode(String mobile, String verificationType);

	Org regist(Org org);

	Org login(Org _org);

	Page<Org> page(String name, String mobile, String email, Integer page, Integer limit);

	Org getById(Integer orgId);

	void updatePassword(Org _org);

	void updateProfile(Org _org);

	void resetPasswordByMobile(Org _org);

	Org changeMobile(Org _org);
}
