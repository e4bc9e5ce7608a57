/*
 * Manages web view page elements through WebViewDao and records each add, update and delete in the
 * operation log as a WEB_VIEW entry with the web view id and the acting admin id. Update and
 * delete also call pageService.reloadeCacheOfAllPage so cached pages see the change; add leaves
 * the cache untouched.
 */
package com.selratra.service.impl;

import com.selratra.consts.ElementType;
import com.selratra.consts.OperationType;
import com.selratra.dao.OperationLogDao;
import com.selratra.dao.Page;
import com.selratra.dao.PageElementDao;
import com.selratra.dao.WebViewDao;
import com.selratra.entity.OperationLog;
import com.selratra.entity.WebView;
import com.selratra.service.PageService;
import com.selratra.service.WebViewService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 网页视图
 */
@Service("webViewService")
public class WebViewServiceImpl implements WebViewService {
  
  @Autowired
  private WebViewDao webViewDao;
  @Autowired
  private PageElementDao pageElementDao;
  @Autowired
  private OperationLogDao operationLogDao;
  @Autowired
  private PageService pageService;

  @Override
  public WebView getByElementId(Integer elementId, Boolean isApp) {
    return webViewDao.get4Page(elementId, isApp);
  }
  
  /**
   * The log entry reads getWebViewId after webViewDao.add, so it depends on the insert writing the
   * generated id back into the object.
   */
  public void add(WebView webView, Integer adminId) {
    webViewDao.add(webView);
    operationLogDao.add(new OperationLog(ElementType.WEB_VIEW, webView.getWebViewId(), 
        OperationType.WEB_VIEW_ADD, adminId));
  }
  
  public void update(WebView webView, Integer adminId) {
    webViewDao.update(webView);
    operationLogDao.add(new OperationLog(ElementType.WEB_VIEW, webView.getWebViewId(), 
        OperationType.WEB_VIEW_UPDATE, adminId));
    pageService.reloadeCacheOfAllPage();
  }
  
  /**
   * Links from pages to this web view are deleted before the log entry and the cache reload, so
   * the rebuilt pages no longer include it.
   */
  public void delete(Integer webViewId, Integer adminId) {
    webViewDao.delete(webViewId);
    pageElementDao.deleteByElement(webViewId, ElementType.WEB_VIEW);
    operationLogDao.add(new OperationLog(ElementType.WEB_VIEW, webViewId, 
        OperationType.WEB_VIEW_DELETE, adminId));
    pageService.reloadeCacheOfAllPage();
  }
  
  public Page<WebView> page(Integer page, Integer limit) {
    return webViewDao.page(page, limit);
  }
  
}
