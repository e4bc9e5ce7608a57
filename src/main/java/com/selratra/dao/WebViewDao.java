/*
 * Reads and writes web_view rows, each a description plus a url, through BaseDao helpers. It
 * supports a single fetch for display, insert, update, delete and a paged listing with the highest
 * ids first.
 */
package com.selratra.dao;

import com.selratra.entity.WebView;

import org.springframework.stereotype.Repository;

/**
 * 网页视图。给 App 的内容不含说明
 */
@Repository
public class WebViewDao extends BaseDao {

	public WebView get4Page(Integer webViewId, Boolean isApp) {
		// Only Boolean.TRUE picks the narrow column list, so a null or false isApp returns every
		// column, including description.
		return get(WebView.class, "SELECT " + (Boolean.TRUE.equals(isApp) ? "web_view_id, url" : "*") + " FROM web_view WHERE web_view_id = ?", webViewId);
	}

	public void add(WebView webView) {
		// The key returned by insert is stored back on the object, so the caller can read
		// getWebViewId() right after add.
		webView.setWebViewId(insert("INSERT INTO web_view (description, url) VALUES (?, ?)", webView.getDescription(), webView.getUrl()));
	}

	public void update(WebView webView) {
		// Both description and url are written each time, so a partly filled WebView overwrites
		// the missing column with null.
		jdbcTemplate.update("UPDATE web_view SET description = ?, url = ? WHERE web_view_id = ?", webView.getDescription(), webView.getUrl(), webView.getWebViewId());
	}

	public void delete(Integer webViewId) {
		jdbcTemplate.update("DELETE FROM web_view WHERE web_view_id = ?", webViewId);
	}

	public Page<WebView> page(Integer page, Integer limit) {
		return page(WebView.class, "SELECT * FROM web_view ORDER BY web_view_id DESC", page, limit);
	}
}
