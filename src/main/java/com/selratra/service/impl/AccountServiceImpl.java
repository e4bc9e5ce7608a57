/*
 * Implements the account service: registration, login, password and mobile changes, profile and
 * certification updates, and the hand-off of authorized account data to client apps. Short-lived
 * state lives in Redis: SMS verification codes, their wrong-attempt counters, session tokens, and
 * one-time app authorization tickets. The relational DAOs hold the durable records. Accounts may
 * exist in a legacy table (oldAccountDao) and are moved into the current table the first time they
 * log in or reset their password. Some authorization types call external HTTP and SOAP services,
 * through rs and getAccountGzpso, and cache the resulting credentials in accountGzpsoDao.
 */
package com.selratra.service.impl;

import com.selratra.codis.JodisService;
import com.selratra.consts.AccountAuthorization;
import com.selratra.consts.AccountType;
import com.selratra.consts.CertificationAuditType;
import com.selratra.consts.CertificationStatus;
import com.selratra.consts.Gender;
import com.selratra.consts.Marriage;
import com.selratra.consts.MessageTargetType;
import com.selratra.core.Config;
import com.selratra.dao.AccountAppAuthorizationDao;
import com.selratra.dao.AccountDao;
import com.selratra.dao.AccountGzpsoDao;
import com.selratra.dao.AccountLoginLogDao;
import com.selratra.dao.AppDao;
import com.selratra.dao.MessageDao;
import com.selratra.dao.OldAccountDao;
import com.selratra.dao.Page;
import com.selratra.dao.SmsDao;
import com.selratra.dto.AccountGzpsoDto;
import com.selratra.dto.Secret;
import com.selratra.entity.Account;
import com.selratra.entity.AccountAppAuthorization;
import com.selratra.entity.AccountGzpso;
import com.selratra.entity.AccountLoginLog;
import com.selratra.entity.App;
import com.selratra.entity.Message;
import com.selratra.entity.OldAccount;
import com.selratra.entity.Sms;
import com.selratra.exception.BusinessException;
import com.selratra.gzpso.entity.BaseResponse;
import com.selratra.gzpso.entity.Token;
import com.selratra.gzpso.service.oauthtoken.OAuthTokenService;
import com.selratra.gzpso.service.oauthtoken.OAuthTokenService_Service;
import com.selratra.gzpso.service.restregisteronline.RestRegisterOnlineService;
import com.selratra.gzpso.service.restregisteronline.RestRegisterOnlineService_Service;
import com.selratra.service.AccountService;
import com.selratra.service.impl.entity.Response;
import com.selratra.service.impl.entity.RsJbxx;
import com.selratra.service.impl.entity.YsgzResponse;
import com.selratra.util.AESUtil;
import com.selratra.util.AliyunUtil;
import com.selratra.util.AndroidMiPush;
import com.selratra.util.Base64;
import com.selratra.util.DateUtil;
import com.selratra.util.HttpResponse;
import com.selratra.util.HttpUtil;
import com.selratra.util.IOSMiPush;
import com.selratra.util.MD5Util;
import com.selratra.util.SecretUtil;
import com.selratra.util.SingletonObject;
import com.selratra.util.StringUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;

@Service("accountService")
public class AccountServiceImpl implements AccountService {
    @Autowired
    private Config config;
    @Autowired
    private JodisService jodisService;
    @Autowired
    private AccountDao accountDao;
    @Autowired
    private AppDao appDao;
    @Autowired
    private AccountAppAuthorizationDao accountAppAuthorizationDao;
    @Autowired
    private AccountLoginLogDao accountLoginLogDao;
    @Autowired
    private SmsDao smsDao;
    @Autowired
    private AccountGzpsoDao accountGzpsoDao;
    @Autowired
    private OldAccountDao oldAccountDao;
    @Autowired
    private MessageDao messageDao;

    @Override
    public boolean exsit(String mobile) {
        return accountDao.exsit(mobile) || oldAccountDao.exsit(mobile);
    }

    @Override
    public void sendVerificationCode(String mobile, String verificationType) {
        // 手机号码未注册
        if ("vt_lose_password".equals(verificationType) && !accountDao.exsit(mobile) && !oldAccountDao.exsit(mobile)) {
            throw new BusinessException("该手机号码尚未注册");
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
        // An unknown verificationType leaves message null and fails here, before any SMS is
        // recorded or any Redis key is written.
        if (StringUtils.isBlank(message)) {
            throw new RuntimeException("违法调用");
        }
        smsDao.add(new Sms(mobile, message));
        try (Jedis jedis = jodisService.getResource()) {
            // The Redis key is built the same way the verifying methods build it, e.g.
            // "vt_regist_<mobile>". The 180-second TTL matches the 3-minute validity promised in
            // the SMS text.
            jedis.setex(verificationType + "_" + mobile, 180, verificationCode);
            // Sending a new code clears the wrong-attempt counter, so each fresh code gets its own
            // five tries.
            jedis.del(verificationType + "_" + mobile + "_errors");
        }
    }

    @Override
    public String regist(Account account) {
        try (Jedis jedis = jodisService.getResource()){
            String key = "vt_regist_" + account.getMobile();
            String verificationCode = jedis.get(key);
            if (StringUtils.isBlank(verificationCode)) {
                throw new BusinessException("短信验无效或已过期");
            }

            if (!verificationCode.equals(account.getVerificationCode())) {
                // 输错5次则验证码作废
                if (jedis.incr(key + "_errors") >= 5) {
                    jedis.del(key);
                }
                // The counter's TTL is renewed on every wrong guess, so it lasts 180 seconds after
                // the latest miss.
                jedis.expire(key + "_errors", 180);
                throw new BusinessException("短信验证码错误");
            }

            // The code is consumed before the duplicate-mobile check below, so a rejected
            // registration still uses up the code.
            jedis.del(key);
        }

        // 手机号码已注册
        if (accountDao.exsit(account.getMobile()) || oldAccountDao.exsit(account.getMobile())) {
            throw new BusinessException("手机号码已被注册");
        }

        String salt = MD5Util.getStr();
        account.setSalt(salt);
        // The stored hash is MD5Util.getMD5Str of the upper-cased client password followed by a
        // fresh per-account salt. login and both reset methods must build the hash the same way.
        account.setPassword(MD5Util.getMD5Str(account.getPassword().toUpperCase() + salt));
        account.setType(AccountType.COMMON);
        account.setGender(Gender.SECRET);
        account.setMarriage(Marriage.SECRET);
        if (StringUtils.isBlank(account.getNickname())) {
            account.setNickname(getDefaultNicknameByMobile(account.getMobile()));
        }
        // accountDao.add supplies the new accountId. The login log is written only after the row
        // exists, and the session token is issued last.
        accountLoginLogDao.add(new AccountLoginLog(accountDao.add(account).getAccountId(),
                account.getAppVersion(), account.getSystemVersion(), account.getLongitude(), account.getLatitude()));

        return getToken(account.getAccountId());
    }

    @Override
    public String login(Account account) {
        String mobile = account.getMobile();
        // The current table is tried first; the legacy table is consulted only when no current row
        // exists for the mobile.
        Account dbaccount = accountDao.getLoginInfoByMobile(mobile);
        if (null == dbaccount) {
        	OldAccount dboldAccount = oldAccountDao.getBymobile(mobile);
            // Legacy rows are checked against the lower-cased sha1Password field, not the salted
            // hash used for current accounts.
            if (null == dboldAccount || !dboldAccount.getPassword().equals(account.getSha1Password().toLowerCase())) {
                throw new BusinessException("手机号或密码不正确");
            }
            // A legacy user who passes the check is migrated: a current row is created from the
            // legacy profile and the supplied password, then the legacy row is removed. Because
            // add runs before delete, a failed insert leaves the legacy row in place.
            dbaccount= addAccount(dboldAccount,account);
            oldAccountDao.deleteByMobile(mobile);
        }else{
            if (!Objects.equals(dbaccount.getPassword(), MD5Util.getMD5Str(account.getPassword().toUpperCase() + dbaccount.getSalt()))) {
                throw new BusinessException("手机号或密码不正确");
            }
        }
        accountLoginLogDao.add(new AccountLoginLog(dbaccount.getAccountId(), account.getAppVersion(), account.getSystemVersion(), account.getLongitude(), account.getLatitude()));

        return getToken(dbaccount.getAccountId());
    }

    /**
     * Deletes both directions of the session mapping created by getToken. An unknown token only
     * deletes its own key, which does nothing.
     */
    @Override
    public void logout(String token) {
        try (Jedis jedis = jodisService.getResource()) {
            String key = "app_token_" + token;
            String accountId = jedis.get(key);
            if (StringUtils.isNotBlank(accountId)) {
                jedis.del("app_session_" + accountId);
            }
            jedis.del(key);
        }
    }

    @Override
    public String resetPasswordByMobile(Account account) {
        String mobile = account.getMobile();
        try (Jedis jedis = jodisService.getResource()) {
            String key = "vt_lose_password_" + mobile;
            String verificationCode = jedis.get(key);
            if (StringUtils.isBlank(verificationCode)) {
                throw new BusinessException("短信验无效或已过期");
            }

            // Same five-attempt rule as regist, applied to the "vt_lose_password_" key.
            if (!verificationCode.equals(account.getVerificationCode())) {
                // 输错5次则验证码作废
                if (jedis.incr(key + "_errors") >= 5) {
                    jedis.del(key);
                }
                jedis.expire(key + "_errors", 180);
                throw new BusinessException("短信验证码错误");
            }

            jedis.del(key);
        }

        Account dbaccount = accountDao.getLoginInfoByMobile(mobile);
        Integer accountId;
        if (null == dbaccount) {
        	OldAccount dboldAccount = oldAccountDao.getBymobile(mobile);
            if (null == dboldAccount) {
                throw new BusinessException("未知的手机号码");
            }
            // For a legacy account the reset doubles as migration: addAccount hashes the new
            // password with a new salt, so the legacy password is not carried over.
            dbaccount= addAccount(dboldAccount,account);
            accountId = dbaccount.getAccountId();
            oldAccountDao.deleteByMobile(mobile);
        }else {
            String salt = dbaccount.getSalt();
            accountId = dbaccount.getAccountId();
            // Current accounts keep their existing salt; only the hash is replaced.
            accountDao.updatePassword(accountId, MD5Util.getMD5Str(account.getPassword().toUpperCase() + salt));
        }
        
        accountLoginLogDao.add(new AccountLoginLog(dbaccount.getAccountId(), account.getAppVersion(), account.getSystemVersion(), account.getLongitude(), account.getLatitude()));

        // A successful reset also logs the user in: it records a login and returns a fresh session
        // token, which replaces any earlier session.
        return getToken(accountId);
    }

    @Override
    public void resetPasswordByPassword(Account account) {
        Integer accountId = account.getAccountId();
        Account dbaccount = accountDao.getLoginInfoByAccountId(accountId);
        // The same salt verifies the old password and hashes the new one, because updatePassword
        // does not change the salt.
        String salt = dbaccount.getSalt();
        if (!Objects.equals(dbaccount.getPassword(), MD5Util.getMD5Str(account.getPassword().toUpperCase() + salt))) {
            throw new BusinessException("原密码不正确");
        }

        accountDao.updatePassword(accountId, MD5Util.getMD5Str(account.getNewPassword().toUpperCase() + salt));
    }

    @Override
    public void changeMobile(Account account) {
        // account.getMobile() is the new number, so the code must have been sent to the new number
        // with type "vt_change_mobile".
        String mobile = account.getMobile();

        try (Jedis jedis = jodisService.getResource()) {
            String key = "vt_change_mobile_" + mobile;
            String verificationCode = jedis.get(key);
            if (StringUtils.isBlank(verificationCode)) {
                throw new BusinessException("短信验无效或已过期");
            }

            if (!verificationCode.equals(account.getVerificationCode())) {
                // 输错5次则验证码作废
                if (jedis.incr(key + "_errors") >= 5) {
                    jedis.del(key);
                }
                jedis.expire(key + "_errors", 180);
                throw new BusinessException("短信验证码错误");
            }

            jedis.del(key);
        }

        // 手机号码已注册
        if (accountDao.exsit(mobile) || oldAccountDao.exsit(mobile)) {
            throw new BusinessException("手机号码已被注册");
        }

        accountDao.changeMobile(account.getAccountId(), mobile);
    }

    @Override
    public Account getBaseInfo(Integer accountId) {
        return accountDao.getBaseInfo(accountId);
    }

    @Override
    public void updateBaseInfo(Account account) {
        // A null gender or marriage is written as SECRET rather than passed to the DAO as null.
        account.setGender(null == account.getGender() ? Gender.SECRET : account.getGender());
        account.setMarriage(null == account.getMarriage() ? Marriage.SECRET : account.getMarriage());

        accountDao.updateBaseInfo(account);
    }

    /**
     * Answers whether the account can supply the data of the given authorization type. ACCOUNT_ID
     * and WEAK_ACCOUNT_ID always pass; every other type requires certification status YES.
     */
    @Override
    public boolean hasAuthorizdInfo(Integer accountId, AccountAuthorization accountAuthorization) {
        if (AccountAuthorization.ID_CARD.equals(accountAuthorization)) {
            Account account = accountDao.getNameAndIdCard(accountId);
            return null != account && CertificationStatus.YES.equals(account.getCertified());
        } else if (AccountAuthorization.GZPSO_TOKEN.equals(accountAuthorization)) {
            Account account = accountDao.getNameAndIdCard(accountId);
            if (null == account || !CertificationStatus.YES.equals(account.getCertified())) {
                return false;
            }
            // A cached GZPSO credential row is enough. Otherwise one is fetched and stored here.
            // When getAccountGzpso returns null, control falls through to the final return false.
            if (null != accountGzpsoDao.getByAccountId(accountId)) {
                return true;
            }

            AccountGzpso accountGzpso = getAccountGzpso(account);
            if (null != accountGzpso) {
                accountGzpso.setAccountId(accountId);
                accountGzpsoDao.add(accountGzpso);
                return true;
            }
        } else if (AccountAuthorization.ACCOUNT_ID.equals(accountAuthorization)) {
            return true;
        } else if (AccountAuthorization.ID_CARD_ADMIN.equals(accountAuthorization)) {
            Account account = accountDao.getNameAndIdCard(accountId);
            return null != account && CertificationStatus.YES.equals(account.getCertified());
        } else if (AccountAuthorization.WEAK_ACCOUNT_ID.equals(accountAuthorization)) {
            return true;
        } else if (AccountAuthorization.RS_KJD.equals(accountAuthorization)
                || AccountAuthorization.RS_KZT.equals(accountAuthorization)) {
        	Account account = accountDao.getNameAndIdCard(accountId);
        	return null != account && CertificationStatus.YES.equals(account.getCertified());
        } else if (AccountAuthorization.RS_INFO.equals(accountAuthorization)
        		|| AccountAuthorization.RS_YLBX.equals(accountAuthorization)) {
        	Account account = accountDao.getNameAndIdCard(accountId);
        	return null != account && CertificationStatus.YES.equals(account.getCertified());
        }
        return false;
    }

    /**
     * Redeems a one-time access token for the data of the authorization granted to the app. Both
     * Redis tickets are deleted on first use, so repeating a call with the same token fails with
     * 403.
     */
    @SuppressWarnings("unchecked")
	@Override
    public Object getAuthorizdInfoByAccessToken(String appKey, String accessToken, Boolean decrypted) {
        App app = appDao.getIdAndSecret(appKey);
        if (null == app) {
            throw new BusinessException(404, "未知的appKey");
        }

        // Only an explicit Boolean.TRUE skips decryption; null or false means the token arrives as
        // Base64 AES ciphertext, keyed by the app's Base64-decoded secret.
        if (!Boolean.TRUE.equals(decrypted)) {
            try {
                accessToken = new String(AESUtil.decrypt(Base64.decode(accessToken), Base64.decode(app.getAppSecret())), "UTF-8");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        Integer accountId = null;
        AccountAuthorization accountAuthorization = null;

        Jedis jedis = jodisService.getResource();
        try {
            String key = "app_authorization_access_token_" + accessToken;
            String suffix = jedis.get(key);
            if (StringUtils.isBlank(suffix)) {
                throw new BusinessException(403, "accessToken无效或已过期");
            }

            jedis.del(key);

            // The second ticket is scoped by the app's id, so a token redeemed through a different
            // appKey finds no request entry and fails with 500.
            key = "app_authorization_request_" + app.getAppId() + "_" + suffix;
            String _accountAuthorization = jedis.get(key);
            if (StringUtils.isBlank(_accountAuthorization)) {
                throw new BusinessException(500, "授权信息丢失");
            }
            jedis.del(key);

            // The suffix begins with the account id, e.g. "42_<rest>" yields 42. A stored
            // authorization name that is not a constant of AccountAuthorization makes valueOf
            // throw.
            accountId = Integer.valueOf(suffix.split("_")[0]);
            accountAuthorization = AccountAuthorization.valueOf(_accountAuthorization);
        } finally {
            if (jedis != null) {
                jedis.close();
            }
        }

        // Each branch returns data only for a certified account; an uncertified ID_CARD,
        // ID_CARD_ADMIN or GZPSO_TOKEN request falls through to return null.
        if (AccountAuthorization.ID_CARD.equals(accountAuthorization)) {
            Account account = accountDao.getNameAndIdCard(accountId);
            if (null != account && CertificationStatus.YES.equals(account.getCertified())) {
                // ID_CARD hides the mobile, certification status and certificate images;
                // ID_CARD_ADMIN below keeps the mobile.
                account.setMobile(null);
                account.setCertified(null);
                account.setCertificate(null);
                return account;
            }
        } else if (AccountAuthorization.GZPSO_TOKEN.equals(accountAuthorization)) {
            Account account = accountDao.getNameAndIdCard(accountId);
            if (null != account && CertificationStatus.YES.equals(account.getCertified())) {
                Token token = null;
                String psoUserId = null;
				OAuthTokenService oauthTokenService = new OAuthTokenService_Service(wsdl(config.getGzpsoOAuthTokenWsdl())).getOAuthTokenServiceImplPort();
                AccountGzpso accountGzpso = accountGzpsoDao.getByAccountId(accountId);
                // The cached credentials are tried first. A missing row, a blank token or any
                // error text leads to fetching fresh credentials.
                if (null != accountGzpso) {
                    token = StringUtil.fromJson(
                            oauthTokenService.getToken("{\"account\":\"" + accountGzpso.getLoginName() + "\",\"password\":\"" + accountGzpso.getLoginPwd() + "\"}"),
                            Token.class);
                    psoUserId = accountGzpso.getPsoUserId();
                }
                if (null == token || StringUtils.isBlank(token.getToken()) || StringUtils.isNotBlank(token.getError())) {
                    AccountGzpso newAccountGzpso = getAccountGzpso(account);
                    if (null == newAccountGzpso) {
                        throw new BusinessException(500, "授权信息丢失");
                    }
                    // If the freshly fetched credentials equal the cached ones that just failed, a
                    // second attempt would fail the same way, so the method stops with an error.
                    if (null != accountGzpso
                            && Objects.equals(accountGzpso.getLoginName(), newAccountGzpso.getLoginName())
                            && Objects.equals(accountGzpso.getLoginPwd(), newAccountGzpso.getLoginPwd())) {
                        throw new BusinessException(500, "授权信息出错");
                    }

                    // Reusing the cached row's id lets the update overwrite that row instead of
                    // creating a second one.
                    if (null != accountGzpso) {
                        newAccountGzpso.setAccountGzpsoId(accountGzpso.getAccountGzpsoId());
                    }
                    newAccountGzpso.setAccountId(accountId);
                    if (null == accountGzpsoDao.getByAccountId(accountId)) {
                        accountGzpsoDao.add(newAccountGzpso);
                    } else {
                        accountGzpsoDao.update(newAccountGzpso);
                    }
                    
                    token = StringUtil.fromJson(
                            oauthTokenService.getToken("{\"account\":\"" + newAccountGzpso.getLoginName() + "\",\"password\":\"" + newAccountGzpso.getLoginPwd() + "\"}"),
                            Token.class);
                    psoUserId = newAccountGzpso.getPsoUserId();
                }

                if (StringUtils.isBlank(token.getToken())) {
                    throw new BusinessException(500, "授权信息丢失");
                } else if (StringUtils.isNotBlank(token.getError())) {
                    throw new BusinessException(500, "授权信息出错：" + token.getError());
                }

                // The result is one underscore-joined string: token_psoUserId_mobile_name_idCard.
                // Consumers must split it in this order.
                return token.getToken() + "_" + psoUserId + "_" + account.getMobile() + "_" + account.getName() + "_" + account.getIdCard();
            }
        } else if (AccountAuthorization.ACCOUNT_ID.equals(accountAuthorization)) {
            return accountId;
        } else if (AccountAuthorization.ID_CARD_ADMIN.equals(accountAuthorization)) {
            Account account = accountDao.getNameAndIdCard(accountId);
            if (null != account && CertificationStatus.YES.equals(account.getCertified())) {
                account.setCertified(null);
                account.setCertificate(null);
                return account;
            }
        } else if (AccountAuthorization.WEAK_ACCOUNT_ID.equals(accountAuthorization)) {
            return accountId;
        } else if (AccountAuthorization.RS_KJD.equals(accountAuthorization)) {
        	Account account = accountDao.getNameAndIdCard(accountId);
        	// The RS_* branches build the request path from the account's idCard; the resource
        	// segment (kjd, kzt, jbxx, ylbx) picks the data set.
        	YsgzResponse response = rs(config.getRsUrl() + "/users/" + account.getIdCard() + "/kjd");
        	return null == response.getData() ? null : StringUtil.toJson(response.getData());
        } else if (AccountAuthorization.RS_KZT.equals(accountAuthorization)) {
        	Account account = accountDao.getNameAndIdCard(accountId);
        	YsgzResponse response = rs(config.getRsUrl() + "/users/" + account.getIdCard() + "/kzt");
        	return null == response.getData() ? null : StringUtil.toJson(response.getData());
        } else if (AccountAuthorization.RS_INFO.equals(accountAuthorization)) {
        	Account account = accountDao.getNameAndIdCard(accountId);
        	YsgzResponse response = rs(config.getRsUrl() + "/users/" + account.getIdCard() + "/jbxx");
        	if (null == response.getData() || null == response.getData().getArrays() || response.getData().getArrays().size() <= 0) {
        		return null;
        	}
        	// Only the first record is used. Its grbh value, not the idCard, keys the follow-up
        	// cbxx request.
        	Response res = response.getData().getArrays().get(0);

    		RsJbxx rsJbxx = new RsJbxx(res.getGrbh(), res.getXm(),res.getSfzh(), res.getXb(), res.getCsrq(), res.getCgsj(), res.getHkxz(), res.getDwmc());
			response = rs(config.getRsUrl() + "/users/" + res.getGrbh() + "/cbxx");
			if (null == response.getData() || null == response.getData().getArrays() || response.getData().getArrays().size() <= 0) {
				// Without cbxx data the base record is still returned, just without the cbxx list.
				return StringUtil.toJson(rsJbxx);
			}
			
			rsJbxx.setCbxx(response.getData().getArrays());
			
        	return StringUtil.toJson(rsJbxx);
        } else if (AccountAuthorization.RS_YLBX.equals(accountAuthorization)) {
        	Account account = accountDao.getNameAndIdCard(accountId);
        	YsgzResponse response = rs(config.getRsUrl() + "/users/" + account.getIdCard() + "/ylbx");
        	return null == response.getData() ? null : StringUtil.toJson(response.getData());
        }

        return null;
    }
    
    /**
     * Performs a GET and returns the parsed body. It throws BusinessException in three cases: the
     * request fails, the HTTP status is not 200, or the body's own code is not 200. Callers
     * therefore need only check getData for null.
     */
    public YsgzResponse rs(String url){
    	HttpResponse httpResponse;
    	try{
    	 httpResponse = HttpUtil.get(url);
    	}catch (Exception e) {
    		LoggerFactory.getLogger(AccountServiceImpl.class).error("请求人社系统异常", e);
    		throw new BusinessException("请求人社系统异常");
		}
		if (httpResponse.getCode() != 200) {
			// The response text is logged but kept out of the exception message, which carries
			// only the status code.
			LoggerFactory.getLogger(AccountServiceImpl.class).error("请求人社系统异常:[responseCode:" + httpResponse.getCode() + "][responseText:" + httpResponse.getResponseText() + "]");
			throw new BusinessException("请求人社系统异常:[responseCode:" + httpResponse.getCode() + "]");
		}
		YsgzResponse response = StringUtil.fromJson(httpResponse.getResponseText(), YsgzResponse.class);
		if (response.getCode() !=200) {
			LoggerFactory.getLogger(AccountServiceImpl.class).error("请求人社系统异常" + response.getMessage());
			throw new BusinessException("请求人社系统异常" + response.getMessage());
		}
		return response;
    }
    
    @Override
    public Account getNameAndIdCard(Integer accountId) {
    	// Unlike the authorization path, the certification status is not checked here, and the
    	// account is assumed to exist.
    	Account account = accountDao.getNameAndIdCard(accountId);
        account.setMobile(null);
        account.setCertificate(null);
        String idCard = account.getIdCard();
        if (!StringUtil.isBlank(idCard)) {
            // Keeps the first four characters and everything from index 14 on, so the idCard must
            // have at least 14 characters. An 18-character id shows its first and last four
            // characters around ten asterisks.
            account.setIdCard(idCard.substring(0, 4) + "**********" + idCard.substring(14));
        }
        return account;
    }

    @Override
    public void updateCertification(Account account) {
        accountDao.updateCertification(account);
    }

    @Override
    public void certificationAudit(Integer accountId, CertificationStatus certificated, String certificateAuditContent, CertificationAuditType certificationAuditType) {
        // The notification targets the account id, and its title and description feed both the
        // stored message and the pushes.
        Message message = new Message();
        message.setTitle("实名认证信息");
        message.setTargetId(accountId);
        message.setTargetType(MessageTargetType.ACCOUNT);

        if (CertificationStatus.YES.equals(certificated)) {
            message.setDescription("您的实名认证已经审核通过！");
        } else {
            // A ZHIMA rejection always uses the fixed reason; any other audit type quotes
            // certificateAuditContent verbatim.
            if (CertificationAuditType.ZHIMA.equals(certificationAuditType)) {
                message.setDescription("您的实名认证审核未通过，原因为‘芝麻认证未通过’, 请重新提交");
            } else {
                message.setDescription("您的实名认证审核未通过，原因为‘" + certificateAuditContent + "’, 请重新提交");
            }
        }

        // The message is stored first, then pushed to Android and iOS using the account id string
        // as the user account. The certification status is written last.
        messageDao.add(message);

        AndroidMiPush androidInstance = AndroidMiPush.getInstance(config.getMipushAndroidAppSecret(), config.getMipushAndroidPackageName());
        IOSMiPush iOSInstance = IOSMiPush.getInstance(config.getMipushIOSAppSecret());

        androidInstance.toUserAccount(message.getTargetId().toString(), message.getTitle(), message.getDescription(), null);
        iOSInstance.toUserAccount(message.getTargetId().toString(), message.getDescription(), null);

        accountDao.certificationAudit(accountId, certificated);
    }

    @Override
    public Page<Account> page(String nickname, String mobile, CertificationStatus certified, Integer page, Integer limit) {
        return accountDao.page(nickname, mobile, certified, page, limit);
    }

    @Override
    public Account getCertification(Integer accountId) {
        Account account = accountDao.getNameAndIdCard(accountId);

        String bucket = config.getAliyunOssBucket4Certificate();
        boolean isHttps = Boolean.TRUE.equals(config.getHttps());
        int preLength = (((isHttps ? "https" : "http") + "://" + bucket + "." + config.getAliyunOssEndpoint4Certificate())).length() + 1;
        String aliyunRamAccessKeyId = config.getAliyunRamAccessKeyId();
        String aliyunRamAccessKeySecret = config.getAliyunRamAccessKeySecret();
        // Signed URLs expire 60 seconds after now; all three share this expiry.
        int expiration = DateUtil.unixTime().intValue() + 60;

        if (StringUtils.isNotBlank(account.getCertificate())) {
            // The certificate field must hold at least three comma-separated URLs, in the order
            // front, reverse, hand-held.
            String[] certificatePictrue = account.getCertificate().split(",");

            account.setFront(certificatePictrue[0] + "?"
                    + getAliyunSignQueryString(expiration, aliyunRamAccessKeyId, AliyunUtil.signForGetOSSObject(certificatePictrue[0].substring(preLength), bucket, expiration, aliyunRamAccessKeySecret)));
            account.setReverse(certificatePictrue[1] + "?"
                    + getAliyunSignQueryString(expiration, aliyunRamAccessKeyId, AliyunUtil.signForGetOSSObject(certificatePictrue[1].substring(preLength), bucket, expiration, aliyunRamAccessKeySecret)));
            account.setHand(certificatePictrue[2] + "?"
                    + getAliyunSignQueryString(expiration, aliyunRamAccessKeyId, AliyunUtil.signForGetOSSObject(certificatePictrue[2].substring(preLength), bucket, expiration, aliyunRamAccessKeySecret)));

        }

        return account;
    }

    @Override
    public List<Integer> listAllGrantdApp(Integer accountId) {
        return accountAppAuthorizationDao.listByAccount(accountId);
    }

    @Override
    public Secret grantSecretAccount(Integer accountId, Integer appId) {
        // The grant is recorded before the secret is derived; the secret is computed from the
        // account id and the app's secret rather than stored.
        accountAppAuthorizationDao.add(new AccountAppAuthorization(accountId, appId));
        return SecretUtil.getSecret(accountId.toString(), appDao.getKeyAndSecret(appId).getAppSecret());
    }

    @Override
    public Secret getSecretAccount(Integer accountId, Integer appId) {
        // Returns null instead of throwing when the account has not granted this app.
        if (!accountAppAuthorizationDao.exsit(accountId, appId)) {
            return null;
        }

        return SecretUtil.getSecret(accountId.toString(), appDao.getKeyAndSecret(appId).getAppSecret());
    }

    /**
     * Issues a session token and keeps one live token per account. "app_token_<token>" maps to the
     * account id and "app_session_<accountId>" maps to the token, both with the configured TTL.
     * The previous token's key is then deleted.
     */
    private String getToken(Integer accountId) {
        int appSessionExpireTime = config.getApiSessionExpireTime();
        String sessionKey = "app_session_" + accountId;
        // The token is the current epoch milliseconds followed by getRandom(21).
        String token = System.currentTimeMillis() + StringUtil.getRandom(21);
        try (Jedis jedis = jodisService.getResource()) {
            String oldToken = jedis.get(sessionKey);

            jedis.setex("app_token_" + token, appSessionExpireTime, String.valueOf(accountId));
            jedis.setex(sessionKey, appSessionExpireTime, token);

            // A fresh token rarely equals the old one, so the old token's key is normally removed,
            // which ends the earlier session.
            if (!Objects.equals(oldToken, token)) {
                jedis.del("app_token_" + oldToken);
            }
        }

        return token;
    }

    /**
     * The LinkedHashMap keeps the parameters in the order Expires, OSSAccessKeyId, Signature when
     * building the query string.
     */
    private String getAliyunSignQueryString(Integer expires, String ossAccessKeyId, String signature) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("Expires", expires.toString());
        params.put("OSSAccessKeyId", ossAccessKeyId);
        params.put("Signature", signature);
        return AliyunUtil.paramToQueryString(params, "utf-8");
    }

    /**
     * Looks up the account's record in the external user service by mobile and makes sure a usable
     * OAuth token exists for it. If needed it registers the user remotely first. Returns the
     * record with psoUserId set, or null when no usable match exists.
     */
    private AccountGzpso getAccountGzpso(Account account) {
        String clientId = config.getGzpsoClientId();
        String secretKey = config.getGzpsoSecretKey();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The timestamp is formatted in Asia/Shanghai time and also signed, so the remote side
        // must see the same value in both the time and sign parameters.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String timestamp = simpleDateFormat.format(new Date());

        String sign = MD5Util.getMD5Str(clientId + secretKey + timestamp);
        // 按手机号查询
        String type = "2";
        String value = account.getMobile();

        HttpResponse httpResponse = HttpUtil.get(
                config.getGzpsoUserInfoUrl() + "?type=" + type + "&value=" + value + "&time=" + timestamp + "&client_id=" + clientId + "&sign=" + sign,
                null);
        if (httpResponse.getCode() != 200) {
            throw new BusinessException("获取省办事大厅数据出错[httpCode:" + httpResponse.getCode() + "]");
        }

        AccountGzpsoDto accountGzpsoDto = null;
        try {
            accountGzpsoDto = SingletonObject.objectMapper.readValue(httpResponse.getResponseText(), AccountGzpsoDto.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // state is compared as the string "200", not as a number.
        if (!"200".equals(accountGzpsoDto.getState())) {
            throw new BusinessException("获取省办事大厅数据出错[state:" + accountGzpsoDto.getState() + ",error:" + accountGzpsoDto.getError() + "]");
        }

        AccountGzpso accountGzpso = accountGzpsoDto.getUserinfo();
        if (null != accountGzpso) {
            // 证件类型为身份证但证件号与本系统不一致时不使用该用户
            if (!account.getIdCard().equals(accountGzpso.getCardNo()) && "111".equals(accountGzpso.getCardType())) {
                return null;
            }

            // 取不到令牌时注册省办事大厅用户
            OAuthTokenService oauthTokenService = new OAuthTokenService_Service(wsdl(config.getGzpsoOAuthTokenWsdl())).getOAuthTokenServiceImplPort();
            Token token = StringUtil.fromJson(
                    oauthTokenService.getToken("{\"account\":\"" + accountGzpso.getLoginName() + "\",\"password\":\"" + accountGzpso.getLoginPwd() + "\"}"),
                    Token.class);
            // A blank token means the remote login failed. The user is registered online with the
            // same credentials, and the token is requested once more.
            if (StringUtils.isBlank(token.getToken())) {
                RestRegisterOnlineService restRegisterOnlineService = new RestRegisterOnlineService_Service(wsdl(config.getGzpsoRegisterOnlineWsdl())).getRestRegisterOnlineServiceImplPort();
                BaseResponse baseResponse = StringUtil.fromJson(restRegisterOnlineService.registerOnline(
                        "{\"username\":\"" + accountGzpso.getLoginName() + "\",\"utype\":\"" + accountGzpso.getRegisterType() + "\",\"password\":\"" + accountGzpso.getLoginPwd() + "\",\"token\":\"" + config.getGzpsoRegistToken() + "\"}"),
                        BaseResponse.class);
                if (baseResponse.getCode() != 200) {
                    throw new BusinessException("同步办事大厅用户密码异常[message:" + baseResponse.getReturnValue() + "]");
                }

                token = StringUtil.fromJson(
                        oauthTokenService.getToken("{\"account\":\"" + accountGzpso.getLoginName() + "\",\"password\":\"" + accountGzpso.getLoginPwd() + "\"}"),
                        Token.class);
            }

            // Without a uid no psoUserId can be stored, so the record is treated as unusable.
            if (StringUtils.isBlank(token.getUid())) {
                return null;
            }

            accountGzpso.setPsoUserId(token.getUid());

            return accountGzpso;
        }

        return null;
    }

    /**
     * Turns the configured WSDL location into a URL. A malformed value is wrapped in an unchecked
     * exception.
     */
    private URL wsdl(String location) {
        try {
            return new URL(location);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

	@Override
	public Page<AccountLoginLog> pageAccountLoginLog(Integer accountId, Integer page, Integer limit) {
		return accountLoginLogDao.page(accountId, page, limit);
	}
	
	/**
	 * Builds a current-table account from a legacy row: mobile, gender, marriage, avatar, birthday
	 * and nickname are copied from the legacy row. The password comes from the request and is
	 * hashed with a new salt. Returns what accountDao.add returns, and callers read the new
	 * accountId from it.
	 */
	private Account addAccount(OldAccount dboldAccount,Account account){
		account.setMobile(dboldAccount.getMobile());
		String salt = MD5Util.getStr();
		account.setSalt(salt);
		account.setPassword(MD5Util.getMD5Str(account.getPassword().toUpperCase() + salt));
		account.setType(AccountType.COMMON);
		account.setGender(dboldAccount.getGender());
		account.setMarriage(dboldAccount.getMarriage());
		account.setAvatar(dboldAccount.getAvatar());
		account.setBirthday(dboldAccount.getBirthday());
		if (StringUtils.isBlank(dboldAccount.getNickname())) {
			account.setNickname(getDefaultNicknameByMobile(dboldAccount.getMobile()));
		} else {
			account.setNickname(dboldAccount.getNickname());
		}
		return accountDao.add(account);
	}
    
    /**
     * Keeps all but the last eight characters, then four asterisks, then the last four, so the
     * mobile needs at least eight characters. For example "12345678901" becomes "123****8901".
     */
    private String getDefaultNicknameByMobile(String mobile) {
        return mobile.substring(0, mobile.length() - 8) + "****" + mobile.substring(mobile.length() - 4, mobile.length());
    }
}
