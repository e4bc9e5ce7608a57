/*
 * Reads and writes the app table, joined to org for the organization name. Reads using APP_COLUMNS
 * filter to UPTIME rows. Reads using MANAGE_COLUMNS filter to rows not in DELETE, unless page is
 * given an explicit status. Where isApp chooses, anything but Boolean.TRUE means the management
 * view. Updates that take an org id change a row only when it belongs to that org. IN lists are
 * built by marks, one placeholder per id.
 */
package com.selratra.dao;

import com.selratra.consts.AppStatus;
import com.selratra.entity.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.stereotype.Repository;

/**
 * 应用。给 App 展示的只含上线（UPTIME）的应用和公开的列；密钥只由 getIdAndSecret/getKeyAndSecret 取出
 */
@Repository
public class AppDao extends BaseDao {

	/** 给 App 展示的列 */
	private static final String APP_COLUMNS = "SELECT a.app_id, a.org_id, o.name AS org_name, a.name, a.icon, a.url, a.description,"
			+ " a.status, a.message_intergration, a.account_intergration, a.update_time";

	/** 给管理后台的列 */
	private static final String MANAGE_COLUMNS = "SELECT a.app_id, a.org_id, o.name AS org_name, a.name, a.icon, a.url, a.description,"
			+ " a.status, a.app_key, a.message_intergration, a.account_intergration, a.operator_mobile, a.operator_email,"
			+ " a.developer_mobile, a.developer_email, a.leader_mobile, a.leader_email, a.create_time, a.update_time";

	/**
	 * A LEFT JOIN, so an app whose org row is missing still appears, with org_name null.
	 */
	private static final String FROM = " FROM app a LEFT JOIN org o ON o.org_id = a.org_id";

	/**
	 * Both filters embed the enum name as a literal when the class loads, so renaming a status
	 * constant changes these strings too.
	 */
	private static final String UPTIME = " a.status = '" + AppStatus.UPTIME.name() + "'";
	private static final String NOT_DELETED = " a.status <> '" + AppStatus.DELETE.name() + "'";

	public void add(App app) {
		// status and both integration values are unwrapped with name() directly and must not be
		// null. NOW(3) keeps milliseconds for the update_time that page orders by, and the
		// authorizations column is not set here.
		app.setAppId(insert("INSERT INTO app (org_id, name, icon, url, description, status, app_key, app_secret, message_intergration,"
				+ " account_intergration, operator_mobile, operator_email, developer_mobile, developer_email, leader_mobile, leader_email,"
				+ " create_time, update_time) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, NOW(3), NOW(3))",
				app.getOrgId(), app.getName(), app.getIcon(), app.getUrl(), app.getDescription(), app.getStatus().name(),
				app.getAppKey(), app.getAppSecret(), app.getMessageIntergration().name(), app.getAccountIntergration().name(),
				app.getOperatorMobile(), app.getOperatorEmail(), app.getDeveloperMobile(), app.getDeveloperEmail(),
				app.getLeaderMobile(), app.getLeaderEmail()));
	}

	/**
	 * 只更新属于 app.orgId 的应用
	 */
	public void updateInfo(App app) {
		// If the app belongs to another org, no row matches and nothing changes, with no error
		// raised; org_id, app_key and app_secret are never written here.
		jdbcTemplate.update("UPDATE app SET name = ?, icon = ?, url = ?, description = ?, status = ?, message_intergration = ?,"
				+ " account_intergration = ?, operator_mobile = ?, operator_email = ?, developer_mobile = ?, developer_email = ?,"
				+ " leader_mobile = ?, leader_email = ?, update_time = NOW(3) WHERE app_id = ? AND org_id = ?",
				app.getName(), app.getIcon(), app.getUrl(), app.getDescription(), app.getStatus().name(),
				app.getMessageIntergration().name(), app.getAccountIntergration().name(), app.getOperatorMobile(),
				app.getOperatorEmail(), app.getDeveloperMobile(), app.getDeveloperEmail(), app.getLeaderMobile(),
				app.getLeaderEmail(), app.getAppId(), app.getOrgId());
	}

	public void updateStatus(Integer appId, AppStatus status) {
		jdbcTemplate.update("UPDATE app SET status = ?, update_time = NOW(3) WHERE app_id = ?", status.name(), appId);
	}

	public void resetAppSecret(Integer appId, Integer orgId, String appSecret) {
		// Leaves update_time untouched, so resetting a secret does not move the app in page's
		// ordering.
		jdbcTemplate.update("UPDATE app SET app_secret = ? WHERE app_id = ? AND org_id = ?", appSecret, appId, orgId);
	}

	public void grantByAdmin(Integer appId, Long granted) {
		// Replaces the whole mask rather than adding bits: granting 3 after 5 leaves ID_CARD and
		// GZPSO_TOKEN, and ACCOUNT_ID is gone.
		jdbcTemplate.update("UPDATE app SET authorizations = ? WHERE app_id = ?", granted, appId);
	}

	/**
	 * 管理员授予应用的权限掩码，应用不存在时为 null
	 */
	public Long getAuthorizations(Integer appId) {
		// queryForList avoids the exception queryForObject throws when no row is found. A missing
		// app gives an empty list and a NULL column gives a null element, so both cases return
		// null.
		List<Long> rows = jdbcTemplate.queryForList("SELECT authorizations FROM app WHERE app_id = ?", Long.class, appId);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/**
	 * 属于该机构且未删除的应用的状态，否则 null
	 */
	public AppStatus getStatus(Integer appId, Integer orgId) {
		App app = get(App.class, "SELECT a.status FROM app a WHERE a.app_id = ? AND a.org_id = ? AND" + NOT_DELETED, appId, orgId);
		return null == app ? null : app.getStatus();
	}

	/**
	 * 未删除的应用的 appId 和 appSecret
	 */
	public App getIdAndSecret(String appKey) {
		// Matches any status except DELETE, so EDIT or DOWNTIME apps are still found by key.
		return get(App.class, "SELECT a.app_id, a.app_secret FROM app a WHERE a.app_key = ? AND" + NOT_DELETED, appKey);
	}

	public App getKeyAndSecret(Integer appId) {
		// No status filter applies, so this also finds deleted apps.
		return get(App.class, "SELECT app_key, app_secret FROM app WHERE app_id = ?", appId);
	}

	/**
	 * isApp 为 true 时只取上线的应用
	 */
	public App getById(Integer appId, Boolean isApp) {
		return Boolean.TRUE.equals(isApp) ? get(App.class, APP_COLUMNS + FROM + " WHERE a.app_id = ? AND" + UPTIME, appId)
				: get(App.class, MANAGE_COLUMNS + FROM + " WHERE a.app_id = ? AND" + NOT_DELETED, appId);
	}

	public App get4Page(Integer elementId, Boolean isApp) {
		return getById(elementId, isApp);
	}

	public List<App> listByOrg(Integer orgId) {
		return list(App.class, MANAGE_COLUMNS + FROM + " WHERE a.org_id = ? AND" + NOT_DELETED + " ORDER BY a.app_id DESC", orgId);
	}

	/**
	 * 全部上线的应用
	 */
	public List<App> listAll() {
		return list(App.class, APP_COLUMNS + FROM + " WHERE" + UPTIME + " ORDER BY a.app_id");
	}

	/**
	 * 其中上线的应用
	 */
	public List<App> listByAppIds(List<Integer> appIds) {
		// An empty list would produce IN (), which MySQL rejects, so a new empty list is returned
		// first.
		if (appIds.isEmpty()) {
			return new ArrayList<App>();
		}
		return list(App.class, APP_COLUMNS + FROM + " WHERE a.app_id IN (" + marks(appIds.size()) + ") AND" + UPTIME, appIds.toArray());
	}

	/**
	 * 评论展示用的图标、名称和机构名
	 */
	public List<App> listByAppIds4Comment(List<Integer> appIds) {
		// appIds must hold at least one id, as IN () is not valid SQL; no status filter applies,
		// so deleted apps are included.
		return list(App.class, "SELECT a.app_id, a.icon, a.name, o.name AS org_name" + FROM
				+ " WHERE a.app_id IN (" + marks(appIds.size()) + ")", appIds.toArray());
	}

	/**
	 * 组内的应用，按组内顺序；isApp 为 true 时只取上线的
	 */
	public List<App> list4PageByGroup(Integer appGroupId, Boolean isApp) {
		String sql = (Boolean.TRUE.equals(isApp) ? APP_COLUMNS : MANAGE_COLUMNS) + FROM
				+ " JOIN app_of_group g ON g.app_id = a.app_id WHERE g.app_group_id = ? AND"
				+ (Boolean.TRUE.equals(isApp) ? UPTIME : NOT_DELETED) + " ORDER BY g.sort";
		return list(App.class, sql, appGroupId);
	}

	/**
	 * 各组的应用（管理后台），按组内顺序
	 */
	public Map<Integer, List<App>> mapByGroups(List<Integer> appGroupIds) {
		// A group with no non-deleted apps gets no key at all rather than an empty list. The ORDER
		// BY and the LinkedHashMap make keys follow ascending group id. appGroupIds must not be
		// empty.
		final Map<Integer, List<App>> map = new LinkedHashMap<Integer, List<App>>();
		final BeanPropertyRowMapper<App> mapper = BeanPropertyRowMapper.newInstance(App.class);
		jdbcTemplate.query(MANAGE_COLUMNS + ", g.app_group_id" + FROM + " JOIN app_of_group g ON g.app_id = a.app_id"
				+ " WHERE g.app_group_id IN (" + marks(appGroupIds.size()) + ") AND" + NOT_DELETED
				+ " ORDER BY g.app_group_id, g.sort", (RowCallbackHandler) rs -> {
					map.computeIfAbsent(rs.getInt("app_group_id"), k -> new ArrayList<App>()).add(mapper.mapRow(rs, 0));
				}, appGroupIds.toArray());
		return map;
	}

	public Page<App> page(String name, AppStatus status, Integer page, Integer limit) {
		List<Object> args = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder(MANAGE_COLUMNS + FROM + " WHERE");
		// A null status lists every non-deleted app, while an explicit status, DELETE included,
		// lists only that status.
		if (null == status) {
			sql.append(NOT_DELETED);
		} else {
			sql.append(" a.status = ?");
			args.add(status.name());
		}
		// isNotBlank skips null, empty and whitespace-only names.
		if (StringUtils.isNotBlank(name)) {
			sql.append(" AND a.name LIKE CONCAT('%', ?, '%')");
			args.add(name);
		}
		sql.append(" ORDER BY a.update_time DESC");
		return page(App.class, sql.toString(), page, limit, args.toArray());
	}

	/**
	 * 按名称或简介搜索上线的应用
	 */
	public Page<App> search(String keywords, Integer page, Integer limit) {
		// A null keyword makes CONCAT return NULL, so LIKE matches nothing and the page is empty.
		return page(App.class, APP_COLUMNS + FROM + " WHERE" + UPTIME + " AND (a.name LIKE CONCAT('%', ?, '%') OR a.description LIKE CONCAT('%', ?, '%'))"
				+ " ORDER BY a.app_id", page, limit, keywords, keywords);
	}

	/**
	 * 应用的最后更新时间，没有应用时为 null
	 */
	public Date getLastUpdateTime() {
		// Takes the maximum over every row, deleted apps included.
		return jdbcTemplate.queryForObject("SELECT MAX(update_time) FROM app", Date.class);
	}

	private static String marks(int size) {
		// Gives one placeholder per id, joined by commas: 3 gives ?, ?, ?.
		return StringUtils.join(Collections.nCopies(size, "?"), ", ");
	}
}
