/*
 * Contract for the account side of the platform. It covers existence checks and verification codes
 * keyed by mobile, registration and login, password and mobile changes, profile and certification
 * data, app grants with their secrets, and paged login history. Ids are boxed Integers throughout.
 */
package com.selratra.service;

import com.selratra.consts.AccountAuthorization;
import com.selratra.consts.CertificationAuditType;
import com.selratra.consts.CertificationStatus;
import com.selratra.dao.Page;
import com.selratra.dto.Secret;
import com.selratra.entity.Account;
import com.selratra.entity.AccountLoginLog;
import java.util.List;

public interface AccountService {

	boolean exsit(String mobile);

	void sendVerificationCode(String mobile, String verificationType);

	String regist(Account account);

	String login(Account account);

	void logout(String token);

	String resetPasswordByMobile(Account account);

	void resetPasswordByPassword(Account account);

	void changeMobile(Account account);

	Account getBaseInfo(Integer accountId);

	void updateBaseInfo(Account account);

	boolean hasAuthorizdInfo(Integer accountId, AccountAuthorization accountAuthorization);

	/**
	 * Keyed by app key and access token rather than an account id. The Object result leaves its
	 * shape to the implementation, and decrypted is a nullable Boolean.
	 */
	Object getAuthorizdInfoByAccessToken(String appKey, String accessToken, Boolean decrypted);

	Account getNameAndIdCard(Integer accountId);

	void updateCertification(Account account);

	void certificationAudit(Integer accountId, CertificationStatus certificated, String certificateAuditContent, CertificationAuditType certificationAuditType);

	Page<Account> page(String nickname, String mobile, CertificationStatus certified, Integer page, Integer limit);

	Account getCertification(Integer accountId);

	List<Integer> listAllGrantdApp(Integer accountId);

	/**
	 * Paired with getSecretAccount on the same account and app ids; both return a Secret.
	 */
	Secret grantSecretAccount(Integer accountId, Integer appId);

	Secret getSecretAccount(Integer accountId, Integer appId);

	Page<AccountLoginLog> pageAccountLoginLog(Integer accountId, Integer page, Integer limit);
}
