/*
 * Contract for apps: search and paging, per-organisation listing, the submit, pass, reject, online
 * and offline steps, secret reset, and listing since a time given as a String. It also covers
 * account authorization grants and extends IPageElementService for App.
 */
package com.selratra.service;

import com.selratra.consts.AccountAuthorization;
import com.selratra.consts.AppStatus;
import com.selratra.core.IPageElementService;
import com.selratra.dao.Page;
import com.selratra.dto.AccountAuthorizationDto;
import com.selratra.dto.Secret;
import com.selratra.entity.App;
import java.util.List;

public interface AppService extends IPageElementService<App> {

	Page<App> search(final String keywords, Integer page, Integer limit);

	App getById(Integer appId, Boolean isApp);

	List<App> listByOrg(Integer orgId);

	void add(App app);

	void update(App app);

	/**
	 * Delete, submit and resetAppSecret take the organisation id next to the app id, and belongTo
	 * answers that same app-and-organisation pair as a boolean.
	 */
	void delete(Integer appId, Integer orgId);

	void submit(Integer appId, Integer orgId);

	String resetAppSecret(Integer appId, Integer orgId);

	Page<App> page(String name, AppStatus status, Integer page, Integer limit);

	void pass(Integer appId, Integer adminId);

	void reject(Integer appId, Integer adminId, String description);

	void online(Integer appId, Integer adminId);

	void offline(Integer appId, Integer adminId, String description);

	String listAll(String lastUpdateTime);

	List<App> listUpdatedInApps(List<App> apps);

	boolean belongTo(Integer appId, Integer orgId);

	/**
	 * haveAuthorization and grantAuthorizationByUser take the same three arguments, and both
	 * return a Secret.
	 */
	Secret haveAuthorization(Integer appId, AccountAuthorization accountAuthorization, Integer accountId);

	Secret grantAuthorizationByUser(Integer appId, AccountAuthorization accountAuthorization, Integer accountId);

	void grantAuthorizationByAdmin(Integer appId, List<AccountAuthorization> accountAuthorizations, Integer adminId);

	List<AccountAuthorizationDto> listAdminAuthorizationWithGranted(Integer appId);
}
