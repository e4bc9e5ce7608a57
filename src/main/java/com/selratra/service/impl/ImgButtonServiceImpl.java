/*
 * Manages image buttons: each write goes to ImgButtonDao and is then recorded in the operation log
 * under the acting admin's id. Update and delete also rebuild the cached JSON of every page
 * through PageService. Delete first removes the button's group and page-element links, so the
 * rebuilt pages no longer reach it.
 */
package com.selratra.service.impl;

import com.selratra.consts.ElementType;
import com.selratra.consts.OperationType;
import com.selratra.dao.ImgButtonDao;
import com.selratra.dao.ImgButtonOfGroupDao;
import com.selratra.dao.OperationLogDao;
import com.selratra.dao.Page;
import com.selratra.dao.PageElementDao;
import com.selratra.entity.ImgButton;
import com.selratra.entity.OperationLog;
import com.selratra.service.ImgButtonService;
import com.selratra.service.PageService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("imgButtonService")
public class ImgButtonServiceImpl implements ImgButtonService {
	
	@Autowired
	private ImgButtonDao imgButtonDao;
	
	@Autowired
	private ImgButtonOfGroupDao imgButtonOfGroupDao;
	
	@Autowired
	private PageElementDao pageElementDao;
	
	@Autowired
	private OperationLogDao operationLogDao;
	
	@Autowired
	private PageService pageService;
	
	@Override
	public ImgButton getByElementId(Integer elementId, Boolean isApp) {
		// isApp is forwarded to get4Page unchanged; PageServiceImpl passes FALSE when it builds
		// the management view and TRUE when it builds the cached app JSON.
		return imgButtonDao.get4Page(elementId, isApp);
	}
	
	@Override
	public void add(ImgButton imgButton, Integer adminId) {
		
		imgButtonDao.add(imgButton);
		
		// The id is read after imgButtonDao.add, so the log records whatever id add leaves on the
		// entity; add does not reload any page cache.
		operationLogDao.add(new OperationLog(ElementType.IMG_BUTTON, imgButton.getImgButtonId(), OperationType.IMG_BUTTON_ADD, adminId));
		
	}

	@Override
	public void update(ImgButton imgButton, Integer adminId) {
		imgButtonDao.update(imgButton);
		
		operationLogDao.add(new OperationLog(ElementType.IMG_BUTTON, imgButton.getImgButtonId(), OperationType.IMG_BUTTON_UPDATE, adminId));
		
		pageService.reloadeCacheOfAllPage();
	}

	@Override
	public void delete(Integer imgButtonId, Integer adminId) {
		
		imgButtonDao.delete(imgButtonId);
		
		imgButtonOfGroupDao.deleteByImgButton(imgButtonId);
		
		pageElementDao.deleteByElement(imgButtonId, ElementType.IMG_BUTTON);
		
		operationLogDao.add(new OperationLog(ElementType.IMG_BUTTON, imgButtonId, OperationType.IMG_BUTTON_DELETE, adminId));
		
		// This runs after the link deletions; reloading earlier would still serialize pages that
		// list this button.
		pageService.reloadeCacheOfAllPage();
	}

	@Override
	public Page<ImgButton> page(Integer page, Integer limit) {
		return imgButtonDao.page(page, limit);
	}
	
}
