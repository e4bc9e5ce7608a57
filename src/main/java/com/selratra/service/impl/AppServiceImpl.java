/*
 * Manages apps: creation with a generated key and secret, org-scoped edits and deletion, admin
 * status changes, and a Redis cache of all apps that clients poll. Org-facing mutators first call
 * appDao.getStatus(appId, orgId); a null result means the app is not in that org, and they reject
 * with 403. Changes that can affect live apps rebuild both this class's app cache and the page
 * service's cache. Authorization methods keep bitmasks of AccountAuthorization values and put
 * short-lived token records in Redis, returning the token wrapped with the app secret. Two Redis
 * keys, the app JSON and its last update time, are shared by listAll, getLastUpdateTime and
 * reloadCacheOfAllApp.
 */
package com.selratra.service.impl;

import com.selratra.codis.JodisService;
import com.selratra.consts.AccountAuthorization;
import com.selratra.consts.AppStatus;
import com.selratra.consts.AuthorizationLevel;
import com.selratra.consts.ElementType;
import com.selratra.consts.OperationType;
import com.selratra.consts.YesOrNo;
import com.selratra.core.Config;
import com.selratra.dao.AppAccountAuthorizationDao;
import com.selratra.dao.AppDao;
import com.selratra.dao.AppFaultLogDao;
import com.selratra.dao.AppOfGroupDao;
import com.selratra.dao.EmailDao;
import com.selratra.dao.OperationLogDao;
import com.selratra.dao.Page;
import com.selratra.dao.PageElementDao;
import com.selratra.dao.SmsDao;
import com.selratra.dto.AccountAuthorizationDto;
import com.selratra.dto.Secret;
import com.selratra.entity.App;
import com.selratra.entity.AppAccountAuthorization;
import com.selratra.entity.AppFaultLog;
import com.selratra.entity.Email;
import com.selratra.entity.OperationLog;
import com.selratra.entity.Sms;
import com.selratra.exception.BusinessException;
import com.selratra.service.AccountService;
import com.selratra.service.AppService;
import com.selratra.service.PageService;
import com.selratra.service.SearchWordService;
import com.selratra.util.AESUtil;
import com.selratra.util.Base64;
import com.selratra.util.DateUtil;
import com.selratra.util.SecretUtil;
import com.selratra.util.SingletonObject;
import com.selratra.util.StringUtil;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;

/**
 * App服务实现
 */
@Service("appService")
public class AppServiceImpl implements AppService {

	@Autowired
	private Config config;

	@Autowired
	private JodisService jodisService;

	@Autowired
	private AppDao appDao;

	@Autowired
	private AppOfGroupDao appOfGroupDao;

	@Autowired
	private PageElementDao pageElementDao;

	@Autowired
	private OperationLogDao operationLogDao;

	@Autowired
	private AppFaultLogDao appFaultLogDao;

	@Autowired
	private AppAccountAuthorizationDao appAccountAuthorizationDao;

	@Autowired
	private PageService pageService;

	@Autowired
	private AccountService accountService;

	@Autowired
	private SmsDao smsDao;

	@Autowired
	private EmailDao emailDao;

	@Autowired
	private SearchWordService searchWordService;

	/**
	 * Holds the formatted time of the newest app update. listAll compares it against the client's
	 * time, and reloadCacheOfAllApp writes it together with CACHE_KEY_DATA.
	 */
	private static final String CACHE_KEY_LASTUPDATETIME = "cache_apps_lastUpdateTime";
	private static final String CACHE_KEY_DATA = "cache_apps";

	/**
	 * Static pool of 10 threads shared by every instance. It is used only to count search keywords
	 * off the request thread.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(10);

	@Override
	public Page<App> search(final String keywords, Integer page, Integer limit) {
		// Counting the keywords is queued and not awaited, so the search result never waits for it
		// or fails because of it.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				searchWordService.count(keywords);
			}
		});
		// A null limit becomes 10 and anything above 20 becomes 20; for example, 50 is cut to 20.
		// Zero or negative limits and the page number pass through unchanged.
		if (null == limit) {
			limit = 10;
		} else if (limit > 20) {
			limit = 20;
		}
		return appDao.search(keywords, page, limit);
	}

	@Override
	public App getByElementId(Integer elementId, Boolean isApp) {
		return appDao.get4Page(elementId, isApp);
	}

	/**
	 * The ids 0, 1 and 100 are aliases resolved from Config to real app ids before the lookup.
	 * Every other id is passed through as given.
	 */
	@Override
	public App getById(Integer appId, Boolean isApp) {
		/**
		 * 对预定义app添加特殊逻辑
		 */
		if (appId == 0) {
			appId = config.getRequirementAppId();
		} else if (appId == 1) {
			appId = config.getGzpsoAppId();
		} else if (appId == 100) {
			appId = config.getGzpsoBanjianAppId();
		}

		return appDao.getById(appId, isApp);
	}

	@Override
	public List<App> listByOrg(Integer orgId) {
		return appDao.listByOrg(orgId);
	}

	@Override
	public void add(App app) {
		String appSecret = null;
		try {
			// The new secret is a freshly generated AES key encoded in Base64. A failure here
			// aborts the add before anything is written.
			appSecret = Base64.encode(AESUtil.initkey());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		// New apps always start in EDIT status with a random 32-character hex key (a UUID with the
		// dashes removed). Missing integration flags default to NO.
		app.setStatus(AppStatus.EDIT);
		app.setAppKey(UUID.randomUUID().toString().replaceAll("-", ""));
		app.setAppSecret(appSecret);
		app.setMessageIntergration(null == app.getMessageIntergration() ? YesOrNo.NO : app.getMessageIntergration());
		app.setAccountIntergration(null == app.getAccountIntergration() ? YesOrNo.NO : app.getAccountIntergration());

		appDao.add(app);
	}

	@Override
	public void update(App app) {
		AppStatus oldStatus = appDao.getStatus(app.getAppId(), app.getOrgId());
		if (null == oldStatus) {
			throw new BusinessException(403, "违法操作");
		}

		// Any edit puts the app object back to EDIT status. The old status is kept only to decide
		// whether the caches must be rebuilt.
		app.setStatus(AppStatus.EDIT);
		app.setMessageIntergration(null == app.getMessageIntergration() ? YesOrNo.NO : app.getMessageIntergration());
		app.setAccountIntergration(null == app.getAccountIntergration() ? YesOrNo.NO : app.getAccountIntergration());

		// 更新app
		appDao.updateInfo(app);
		// 若更新的为上线app则重新加载app与page的缓存（含其 及 其所在页面 及 其所在页面的全部组件）
		if (AppStatus.UPTIME.equals(oldStatus)) {
			reloadCacheOfAllApp();
			pageService.reloadeCacheOfAllPage();
		}
	}

	@Override
	public void delete(Integer appId, Integer orgId) {
		// This is a logical delete: the status becomes DELETE, and group memberships and page
		// elements referring to the app are removed. The caches are rebuilt only if the app was
		// online.
		AppStatus oldStatus = appDao.getStatus(appId, orgId);
		if (null == oldStatus) {
			throw new BusinessException(403, "违法操作");
		}

		appDao.updateStatus(appId, AppStatus.DELETE);// 逻辑删除app
		appOfGroupDao.deleteByApp(appId);// 清除全部组
		pageElementDao.deleteByElement(appId, ElementType.APP);// 清除所有的页面组件

		// 若删除的为已上线app则重新加载app与page的缓存（含其 及 其所在页面 及 其所在页面的全部组件）
		if (AppStatus.UPTIME.equals(oldStatus)) {
			reloadCacheOfAllApp();
			pageService.reloadeCacheOfAllPage();
		}
	}

	@Override
	public void submit(Integer appId, Integer orgId) {
		AppStatus oldStatus = appDao.getStatus(appId, orgId);
		if (null == oldStatus) {
			throw new BusinessException(403, "违法操作");
		}

		// Only an app in EDIT moves to AUDIT; any other status makes the call a silent no-op.
		if (AppStatus.EDIT.equals(oldStatus)) {
			appDao.updateStatus(appId, AppStatus.AUDIT);
		}
	}

	@Override
	public String resetAppSecret(Integer appId, Integer orgId) {
		AppStatus oldStatus = appDao.getStatus(appId, orgId);
		if (null == oldStatus) {
			throw new BusinessException(403, "违法操作");
		}

		try {
			// The secret is regenerated just as in add and returned to the caller. It is not
			// written to the app cache.
			String appSecret = Base64.encode(AESUtil.initkey());
			appDao.resetAppSecret(appId, orgId, appSecret);
			return appSecret;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Page<App> page(String name, AppStatus status, Integer page, Integer limit) {
		return appDao.page(name, status, page, limit);
	}

	/**
	 * Unlike the org-facing methods, pass, reject, online and offline take an admin id, not an
	 * org. They set the status without checking the current one, and each records an OperationLog.
	 */
	@Override
	public void pass(Integer appId, Integer adminId) {
		appDao.updateStatus(appId, AppStatus.WAIT);
		operationLogDao.add(new OperationLog(ElementType.APP, appId, OperationType.APP_PASS, adminId));
	}

	@Override
	public void reject(Integer appId, Integer adminId, String description) {
		appDao.updateStatus(appId, AppStatus.REJECT);
		operationLogDao.add(
				new OperationLog(ElementType.APP, appId, OperationType.APP_REJECT, description, adminId));
	}

	@Override
	public void online(Integer appId, Integer adminId) {
		appDao.updateStatus(appId, AppStatus.UPTIME);
		operationLogDao.add(new OperationLog(ElementType.APP, appId, OperationType.APP_ONLINE, adminId));

		// 重新加载app与page的缓存（含其 及 其所在页面 及 其所在页面的全部组件）
		reloadCacheOfAllApp();
		pageService.reloadeCacheOfAllPage();

		// 给运营者、开发者和领导者发送通知
		App app = appDao.getById(appId, false);
		sendNotification(app, "APP:" + app.getName() + "上线");
	}

	@Override
	public void offline(Integer appId, Integer adminId, String description) {
		appDao.updateStatus(appId, AppStatus.DOWNTIME);
		// Going offline also drops the app from all groups. A fault log entry is added only when a
		// non-blank reason is given.
		appOfGroupDao.deleteByApp(appId);
		operationLogDao.add(
				new OperationLog(ElementType.APP, appId, OperationType.APP_OFFLINE, description, adminId));

		if (StringUtils.isNotBlank(description)) {
			appFaultLogDao.add(new AppFaultLog(adminId, appId, description));
		}

		// 重新加载app与page的缓存（含其 及 其所在页面 及 其所在页面的全部组件）
		reloadCacheOfAllApp();
		pageService.reloadeCacheOfAllPage();

		// 给运营者、开发者和领导者发送通知
		App app = appDao.getById(appId, false);
		sendNotification(app, "APP:" + app.getName() + "下线");
	}

	@Override
	public String listAll(String lastUpdateTime) {
		String dbLastUpdateTime = getLastUpdateTime();
		// The client time and the cached time are compared as strings. If the client's is equal or
		// later, null means "no change"; a null on either side always returns the full payload.
		if (null != lastUpdateTime && null != dbLastUpdateTime && lastUpdateTime.compareTo(dbLastUpdateTime) >= 0) {
			return null;
		}

		String appJson = null;
		try (Jedis jedis = jodisService.getResource()) {
			appJson = jedis.get(CACHE_KEY_DATA);
		}
		// On a cache miss or blank value, the list is rebuilt from the database and stored back.
		// Later calls then read it from Redis until reloadCacheOfAllApp overwrites it.
		if (StringUtils.isBlank(appJson)) {
			try {
				appJson = SingletonObject.objectMapper.writeValueAsString(appDao.listAll());
			} catch (JsonProcessingException e) {
				throw new RuntimeException(e);
			}
			try (Jedis jedis = jodisService.getResource()) {
				jedis.set(CACHE_KEY_DATA, appJson);
			}
		}

		// The JSON is built by hand, so appJson must already be a serialized array. The time sent
		// back is the one checked above, not one read after the data, and JSON null when there is none.
		return "{\"lastUpdateTime\":" + (null == dbLastUpdateTime ? "null" : "\"" + dbLastUpdateTime + "\"") + ",\"apps\":" + appJson + "}";
	}

	/**
	 * Finds which of the client's apps changed since the client's copies. Apps with a newer
	 * database updateTime are returned in full, and ids missing from the database come back as
	 * DELETE markers. The passed list is changed: every matched app is removed from it.
	 */
	@Override
	public List<App> listUpdatedInApps(List<App> apps) {
		int size = apps.size();
		List<Integer> appIds = new ArrayList<Integer>(size);
		for (int i = 0; i < size; i++) {
			appIds.add(apps.get(i).getAppId());
		}

		List<App> dbApps = appDao.listByAppIds(appIds);
		int dbSize = dbApps.size();
		List<App> result = new ArrayList<App>(dbSize);
		Iterator<App> iterator = apps.iterator();
		while (iterator.hasNext()) {
			App app = iterator.next();
			Integer appId = app.getAppId();
			Date updateTime = app.getUpdateTime();
			for (int j = 0; j < dbSize; j++) {
				App dbApp = dbApps.get(j);
				if (appId.intValue() == dbApp.getAppId().intValue()) {
					// The database row is returned only if it is strictly newer. A match with an
					// equal or older time is still removed, so it does not count as deleted.
					if (updateTime.getTime() < dbApp.getUpdateTime().getTime()) {
						result.add(dbApp);
					}
					iterator.remove();
					break;
				}
			}
		}
		// Whatever is left had no database row. For example, if the client sends ids 3 and 7 and
		// the database has only 3, the result gets App(7, DELETE).
		iterator = apps.iterator();
		while (iterator.hasNext()) {
			result.add(new App(iterator.next().getAppId(), AppStatus.DELETE));
		}

		return result;
	}

	@Override
	public boolean belongTo(Integer appId, Integer orgId) {
		return null != appDao.getStatus(appId, orgId);
	}

	@Override
	public Secret haveAuthorization(Integer appId, AccountAuthorization accountAuthorization, Integer accountId) {
		AuthorizationLevel level = accountAuthorization.getLevel();
		// USER-level grants are stored per app and account, so the account must hold the data and
		// have granted it to this app. ADMIN-level grants are one bitmask on the app itself. Any
		// other level skips both checks and goes straight to issuing a token.
		if (AuthorizationLevel.USER.equals(level)) {
			if (!accountService.hasAuthorizdInfo(accountId, accountAuthorization)) {
				throw new BusinessException("用户没有提供 " + accountAuthorization.getName());
			}
			AppAccountAuthorization grantedAppAccountAuthorization = appAccountAuthorizationDao
					.getByAppAndAccount(appId, accountId);
			Long granted = null == grantedAppAccountAuthorization ? 0
					: grantedAppAccountAuthorization.getAuthorizations();
			if (!AccountAuthorization.contains(granted, accountAuthorization)) {
				return null;
			}
		} else if (AuthorizationLevel.ADMIN.equals(level)) {
			Long granted = appDao.getAuthorizations(appId);
			if (!AccountAuthorization.contains(granted, accountAuthorization)) {
				return null;
			}
			if (!accountService.hasAuthorizdInfo(accountId, accountAuthorization)) {
				throw new BusinessException("用户没有提供 " + accountAuthorization.getName());
			}
		}

		// The token is the current milliseconds plus 21 random characters. Its Redis entry (3600
		// s) stores the suffix that names the request entry (3900 s), so the request record
		// outlives the token by 300 seconds.
		String accessToken = System.currentTimeMillis() + StringUtil.getRandom(21);
		try (Jedis jedis = jodisService.getResource()) {
			String suffix = accountId + "_" + DateUtil.formatTimeStamp(new Date()) + StringUtil.getRandom(4);
			jedis.setex("app_authorization_request_" + appId + "_" + suffix,
					3900, accountAuthorization.name());
			jedis.setex("app_authorization_access_token_" + accessToken, 3600,
					suffix);
		}
		return SecretUtil.getSecret(accessToken, appDao.getKeyAndSecret(appId).getAppSecret());
	}

	@Override
	public Secret grantAuthorizationByUser(Integer appId, AccountAuthorization accountAuthorization,
			Integer accountId) {
		// Only USER-level authorizations can be granted by an account; ADMIN ones go through
		// grantAuthorizationByAdmin.
		if (!AuthorizationLevel.USER.equals(accountAuthorization.getLevel())) {
			throw new BusinessException(403, "违法操作");
		}

		if (!accountService.hasAuthorizdInfo(accountId, accountAuthorization)) {
			throw new BusinessException("用户没有提供 " + accountAuthorization.getName());
		}

		AppAccountAuthorization grantedAppAccountAuthorization = appAccountAuthorizationDao.getByAppAndAccount(appId,
				accountId);
		Long granted = null == grantedAppAccountAuthorization ? 0
				: grantedAppAccountAuthorization.getAuthorizations();
		// The bit is OR'ed into the existing mask. For example, a stored 5 with a new value of 2
		// becomes 7. The existing row's id is carried over, or null when there is no row. If the
		// bit is already set, nothing is written, but a new token is still issued.
		if (!AccountAuthorization.contains(granted, accountAuthorization)) {
			AppAccountAuthorization appAccountAuthorization = new AppAccountAuthorization();
			appAccountAuthorization
			.setAppAccountAuthorizationId(null == grantedAppAccountAuthorization ? null
					: grantedAppAccountAuthorization.getAppAccountAuthorizationId());
			appAccountAuthorization.setAccountId(accountId);
			appAccountAuthorization.setAppId(appId);
			appAccountAuthorization.setAuthorizations(accountAuthorization.getValue() | granted);
			appAccountAuthorizationDao.merge(appAccountAuthorization);
		}

		String accessToken = System.currentTimeMillis() + StringUtil.getRandom(21);
		try (Jedis jedis = jodisService.getResource()) {
			String suffix = accountId + "_" + DateUtil.formatTimeStamp(new Date()) + StringUtil.getRandom(4);
			jedis.setex("app_authorization_request_" + appId + "_" + suffix,
					3900, accountAuthorization.name());
			jedis.setex("app_authorization_access_token_" + accessToken, 3600,
					suffix);
		}
		return SecretUtil.getSecret(accessToken, appDao.getKeyAndSecret(appId).getAppSecret());
	}

	@Override
	public void grantAuthorizationByAdmin(Integer appId, List<AccountAuthorization> accountAuthorizations,
			Integer adminId) {
		Long granted = 0L;
		// Every entry must be ADMIN level, or the call fails before any write. The masks are OR'ed
		// together; for example, values 1 and 4 give 5, and an empty list gives 0.
		for (AccountAuthorization accountAuthorization : accountAuthorizations) {
			if (!AuthorizationLevel.ADMIN.equals(accountAuthorization.getLevel())) {
				throw new BusinessException(403, "违法操作");
			}
			granted = granted | accountAuthorization.getValue();
		}

		appDao.grantByAdmin(appId, granted);
		operationLogDao.add(new OperationLog(ElementType.APP, appId, OperationType.APP_GRANT, "新权限:" + granted, adminId));
	}

	@Override
	public List<AccountAuthorizationDto> listAdminAuthorizationWithGranted(Integer appId) {
		// Starts from the full list of ADMIN-level authorizations and marks granted those whose
		// value appears in the app's decoded mask. Ungranted entries keep their default flag.
		List<AccountAuthorization> granted = AccountAuthorization.resolve(appDao.getAuthorizations(appId));
		List<AccountAuthorizationDto> dtos = AccountAuthorization.toDtos(AuthorizationLevel.ADMIN);
		for (int i = 0; i < dtos.size(); i++) {
			AccountAuthorizationDto accountAuthorizationDto = dtos.get(i);
			for (int j = 0; j < granted.size(); j++) {
				AccountAuthorization accountAuthorization = granted.get(j);
				if (accountAuthorizationDto.getAuthorization().equals(accountAuthorization.getValue())) {
					accountAuthorizationDto.setGranted(true);
					break;
				}
			}
		}

		return dtos;
	}

	/**
	 * 发送通知
	 */
	private void sendNotification(App app, final String message) {
		// Sends one SMS per non-blank mobile number and one email per non-blank address, for the
		// operator, developer and leader. The message is passed for both text arguments of each
		// email. The DAO add is called even when a list is empty.
		List<Sms> smses = new ArrayList<Sms>(3);
		if (StringUtils.isNotBlank(app.getOperatorMobile())) {
			smses.add(new Sms(app.getOperatorMobile(), message));
		}
		if (StringUtils.isNotBlank(app.getDeveloperMobile())) {
			smses.add(new Sms(app.getDeveloperMobile(), message));
		}
		if (StringUtils.isNotBlank(app.getLeaderMobile())) {
			smses.add(new Sms(app.getLeaderMobile(), message));
		}
		smsDao.add(smses);

		List<Email> emails = new ArrayList<Email>(3);
		if (StringUtils.isNotBlank(app.getOperatorEmail())) {
			emails.add(new Email(app.getOperatorEmail(), message, message));
		}
		if (StringUtils.isNotBlank(app.getDeveloperEmail())) {
			emails.add(new Email(app.getDeveloperEmail(), message, message));
		}
		if (StringUtils.isNotBlank(app.getLeaderEmail())) {
			emails.add(new Email(app.getLeaderEmail(), message, message));
		}

		emailDao.add(emails);
	}

	/**
	 * 获取App最后更新时间
	 */
	private String getLastUpdateTime() {
		// A blank cached value counts as a miss. The database time is then formatted and cached.
		// Null is returned only when neither the cache nor the database has a time.
		try (Jedis jedis = jodisService.getResource()) {
			String _lastUpdateTime = jedis.get(CACHE_KEY_LASTUPDATETIME);
			if (StringUtils.isNotBlank(_lastUpdateTime)) {
				return _lastUpdateTime;
			}
		}

		Date dbLastUpdateTime = appDao.getLastUpdateTime();
		if (null != dbLastUpdateTime) {
			String lastUpdateTime = DateUtil.formatTimeStamp(dbLastUpdateTime);
			try (Jedis jedis = jodisService.getResource()) {
				jedis.set(CACHE_KEY_LASTUPDATETIME, lastUpdateTime);
			}

			return lastUpdateTime;
		}

		return null;
	}

	/**
	 * 重新加载全部App的缓存
	 */
	private void reloadCacheOfAllApp() {
		// The update time is read before the list is serialized. Both keys are then written over
		// the same connection, replacing whatever listAll cached on a miss.
		String lastUpdateTime = DateUtil.formatTimeStamp(appDao.getLastUpdateTime());
		String json = null;
		try {
			json = SingletonObject.objectMapper.writeValueAsString(appDao.listAll());
		} catch (JsonProcessingException e) {
			throw new RuntimeException(e);
		}

		try (Jedis jedis = jodisService.getResource()) {
			jedis.set(CACHE_KEY_DATA, json);
			jedis.set(CACHE_KEY_LASTUPDATETIME, lastUpdateTime);
		}
	}

}
