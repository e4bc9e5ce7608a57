/*
 * Manages text page elements through TextDao and records each add, update and delete in the
 * operation log as a TEXT entry with the text id and the acting admin id. Update and delete also
 * call pageService.reloadeCacheOfAllPage so cached pages pick up the change; add does not reload
 * the cache.
 */
package com.selratra.service.impl;

import com.selratra.consts.ElementType;
import com.selratra.consts.OperationType;
import com.selratra.dao.OperationLogDao;
import com.selratra.dao.Page;
import com.selratra.dao.PageElementDao;
import com.selratra.dao.TextDao;
import com.selratra.entity.OperationLog;
import com.selratra.entity.Text;
import com.selratra.service.PageService;
import com.selratra.service.TextService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 文本
 */
@Service("textService")
public class TextServiceImpl implements TextService {
  
  @Autowired
  private TextDao textDao;
  @Autowired
  private PageElementDao pageElementDao;
  @Autowired
  private OperationLogDao operationLogDao;
  @Autowired
  private PageService pageService;

  @Override
  public Text getByElementId(Integer elementId, Boolean isApp) {
    return textDao.get4Page(elementId, isApp);
  }
  
  /**
   * The log entry reads getTextId after textDao.add, so it relies on the insert filling the id
   * into the passed object.
   */
  public void add(Text text, Integer adminId) {
    textDao.add(text);
    operationLogDao.add(new OperationLog(ElementType.TEXT, text.getTextId(), 
        OperationType.TEXT_ADD, adminId));
  }
  
  public void update(Text text, Integer adminId) {
    textDao.update(text);
    operationLogDao.add(new OperationLog(ElementType.TEXT, text.getTextId(), 
        OperationType.TEXT_UPDATE, adminId));
    pageService.reloadeCacheOfAllPage();
  }
  
  /**
   * The page-element links for the text are removed before the cache reload, so rebuilt pages no
   * longer refer to the deleted text.
   */
  public void delete(Integer textId, Integer adminId) {
    textDao.delete(textId);
    pageElementDao.deleteByElement(textId, ElementType.TEXT);
    operationLogDao.add(new OperationLog(ElementType.TEXT, textId, 
        OperationType.TEXT_DELETE, adminId));
    pageService.reloadeCacheOfAllPage();
  }
  
  public Page<Text> page(Integer page, Integer limit) {
    return textDao.page(page, limit);
  }
  
}
