/*
 * Web view page elements on top of the generic page element service: add, update and delete take
 * the acting admin id, plus a paged listing.
 */
package com.selratra.service;

import com.selratra.core.IPageElementService;
import com.selratra.dao.Page;
import com.selratra.entity.WebView;

public interface WebViewService extends IPageElementService<WebView> {

	void add(WebView webView, Integer adminId);

	void update(WebView webView, Integer adminId);

	void delete(Integer webViewId, Integer adminId);

	Page<WebView> page(Integer page, Integer limit);
}
