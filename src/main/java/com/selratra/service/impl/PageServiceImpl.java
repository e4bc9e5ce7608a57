/*
 * Builds each page's JSON from its element list and keeps it in Redis, along with a last-update
 * time, under keys made from the two prefixes plus the page id. The private get loads a page and
 * asks each element type's service, found by bean name in the application context, for that
 * element's data; every cache write serializes its result. getById4App serves clients from this
 * cache and tells them when their copy is current. save, reloadeCache and reloadeCacheOfAllPage
 * refresh the cache, and delete removes both keys.
 */
package com.selratra.service.impl;

import com.selratra.codis.JodisService;
import com.selratra.consts.ElementType;
import com.selratra.consts.EnableOrDisable;
import com.selratra.consts.OperationType;
import com.selratra.core.Config;
import com.selratra.core.IPageElementService;
import com.selratra.dao.OperationLogDao;
import com.selratra.dao.Page;
import com.selratra.dao.PageDao;
import com.selratra.dao.PageElementDao;
import com.selratra.entity.OperationLog;
import com.selratra.entity.PageElement;
import com.selratra.exception.BusinessException;
import com.selratra.service.Main;
import com.selratra.service.PageService;
import com.selratra.util.DateUtil;
import com.selratra.util.SingletonObject;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;

@Service("pageService")
public class PageServiceImpl implements PageService  {
	
	/**
	 * The page id is appended, so page 5 uses cache_page_5 and cache_page_lastUpdateTime_5.
	 */
	private static final String cache_page_prefix = "cache_page_";
	
	private static final String cache_page_lastUpdateTime_prefix = "cache_page_lastUpdateTime_";
	
	@Autowired
	private Config config;
	
	@Autowired
	private JodisService jodisService;
	
	@Autowired
	private PageDao pageDao;
	
	@Autowired
	private PageElementDao pageElementDao;
	
	@Autowired
	private OperationLogDao operationLogDao;

	@Override
	public Page<com.selratra.entity.Page> page(Integer page, Integer limit) {
		return pageDao.page(page, limit);
	}

	@Override
	public void save(com.selratra.entity.Page page, Integer adminId) {
		// Every save re-enables the page, including saves of an existing page.
		page.setStatus(EnableOrDisable.ENABLE);
		// When pageDao.save returns true, the save is logged as an add. Otherwise the old element
		// links are deleted first, so the save below replaces the element list instead of adding
		// to it.
		if(pageDao.save(page)) {
			operationLogDao.add(new OperationLog(ElementType.PAGE, page.getPageId(), OperationType.PAGE_ADD, adminId));// 添加
		}else {
			pageElementDao.deleteByPage(page.getPageId());
			operationLogDao.add(new OperationLog(ElementType.PAGE, page.getPageId(), OperationType.PAGE_UPDATE, adminId));// 修改，保存时更新，刷新缓存
		}
		
		pageElementDao.save(page.getPageId(), page.getPageElements());// 保存页面和元素的关系
		
		// This runs after the element links are saved, so the cached JSON reflects the new element
		// list.
		reloadeCache(page.getPageId());
		
		// Page 0 holds a copy of the configured home page. Example: with home page 7, saving page
		// 7 saves the same object again as page 0, and in that call 0 no longer equals 7, so the
		// recursion stops. The caller's object keeps id 0 afterwards.
		if(config.getPageOfHome().intValue() == page.getPageId().intValue() && config.getPageOfHome().intValue() != 0) {// 如果修改的页面是主页，需要将主页缓存也刷新
			page.setPageId(0);
			save(page, adminId);
		}
		
	}

	@Override
	public void delete(Integer pageId, Integer adminId) {
		pageDao.delete(pageId);
		
		// 删除页面缓存
		try (Jedis jedis = jodisService.getResource()) {
			// With both keys gone, a later getById4App finds no server time and rebuilds through
			// get, which throws 404 for the deleted page.
			jedis.del(cache_page_prefix+pageId);
			jedis.del(cache_page_lastUpdateTime_prefix+pageId);
		}
		
		operationLogDao.add(new OperationLog(ElementType.PAGE, pageId, OperationType.PAGE_DELETE, adminId));
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public com.selratra.entity.Page getById4Management(Integer pageId) {
		// Unlike get, a missing page returns null here, the description is kept, the raw
		// PageElement list is attached, and elements are fetched with isApp FALSE.
		com.selratra.entity.Page page = pageDao.getById(pageId);
		if(null == page) {// 不存在
			return null;
		}
		
		List<PageElement> pageElements = pageElementDao.listByPage(pageId);
		page.setPageElements(pageElements);
		
		List<Object> elements = new ArrayList<>(pageElements.size());
		for(PageElement pageElement:pageElements) {
			ElementType elementType = pageElement.getElementType();
			
			String serviceBeanId = elementType.getServiceBeanId();
			
			// Element types without a service bean id add nothing, so elements can be shorter than
			// pageElements and positions need not line up. A bean that lacks IPageElementService
			// fails the whole call with code 500.
			if(StringUtils.isBlank(elementType.getServiceBeanId())) {// 服务类的ID为空，跳过
				continue;
			}
			
			// serviceBeanId不为空，直接返回由serviceName名称指定的service的元素
			Object bean = Main.getApplicationContext().getBean(serviceBeanId);
			if(IPageElementService.class.isAssignableFrom(bean.getClass())) {
				IPageElementService<Object> pageElementService = IPageElementService.class.cast(bean);
				elements.add(pageElementService.getByElementId(pageElement.getElementId(),Boolean.FALSE));
			}else {
				throw new BusinessException(500,"Bean ["+serviceBeanId+"]["+bean.getClass().getName()+"] 未实现IPageElementService");
			}
			
		}
		
		page.setElements(elements);
		
		return page;
	}

	@Override
	public Map<String, String> getById4App(Integer pageId, String lastUpdateTime) {
		// A null or negative id is rejected before Redis is touched; id 0 is allowed because it
		// holds the home page copy.
		if(null == pageId || pageId < 0) {
			throw new BusinessException("错误的pageId: "+pageId);
		}
		String cache_page_lastUpdateTime = cache_page_lastUpdateTime_prefix+pageId;
		String cache_page = cache_page_prefix+pageId;
		
		try (Jedis jedis = jodisService.getResource()) {
			String clientLastUpdateTime = lastUpdateTime;// 客户端缓存的页面最后更新时间
			
			String serverLastUpdateTime = jedis.get(cache_page_lastUpdateTime);// 服务器上缓存的最后更新时间
			
			// Times compare as strings, so the formatTimeStamp format must sort in time order. A
			// client time equal to or later than the server time returns null, meaning the
			// client's copy is current.
			if(StringUtils.isNotBlank(clientLastUpdateTime) && StringUtils.isNotBlank(serverLastUpdateTime) && clientLastUpdateTime.compareTo(serverLastUpdateTime) >= 0) {
				return null;// 不需要更新，直接返回null
			}else if(StringUtils.isNotBlank(serverLastUpdateTime)){// 可以直接使用服务器中的缓存，直接返回服务器中的缓存即可
				Map<String, String> result = new HashMap<>();
				result.put("lastUpdateTime", serverLastUpdateTime);
				result.put("page", jedis.get(cache_page));
				return result;
			}
		}
		
		// This is reached only when Redis has no time for this page; get throws 404 for a missing
		// page before anything is cached.
		String now = DateUtil.formatTimeStamp(new Date());// now最为最后更新时间
		
		String page = null;
		try {
			page = SingletonObject.objectMapper.writeValueAsString(get(pageId));
		} catch (JsonProcessingException e) {
			throw new BusinessException(500,"将页面信息转换为json出错", e);
		}
		
		try (Jedis jedis = jodisService.getResource()) {
			jedis.set(cache_page,page);// 模板名称-页面内容
			jedis.set(cache_page_lastUpdateTime, now);// 模板名称-最后更新时间
		}
		
		Map<String, String> result = new HashMap<>();
		result.put("lastUpdateTime", now);
		result.put("page", page);
		return result;
	}

	@Override
	public void reloadeCache(Integer pageId) {
		String newJson = null;
		try {
			newJson = SingletonObject.objectMapper.writeValueAsString(get(pageId));
		} catch (JsonProcessingException e) {
			throw new BusinessException(500,"将页面信息转换为json出错", e);
		}
		
		String now = DateUtil.formatTimeStamp(new Date());
		
		try (Jedis jedis = jodisService.getResource()) {
			String cache_page = cache_page_prefix+pageId;
			String cache_page_lastUpdateTime = cache_page_lastUpdateTime_prefix+pageId;
			
			String oldJson = jedis.get(cache_page);
			// Writing only on change keeps the last-update time steady, so clients holding the
			// same JSON keep getting null from getById4App.
			if(!Objects.equals(newJson, oldJson)){// 内容不一致，刷新
				jedis.set(cache_page,newJson);
				jedis.set(cache_page_lastUpdateTime, now);
			}
		}
		
	}
	
	@Override
	public void reloadeCacheOfAllPage() {
		List<com.selratra.entity.Page> pages = pageDao.listAll();
		
		Map<Integer, String> map = new HashMap<>();
		try {
			// All pages are serialized before Redis is touched, so a serialization error throws
			// before any cache key changes.
			for(com.selratra.entity.Page page:pages) {
				Integer pageId = page.getPageId();
				map.put(pageId, SingletonObject.objectMapper.writeValueAsString(get(pageId)));
			}
		} catch (JsonProcessingException e) {
			throw new BusinessException(500,"将页面信息转换为json出错", e);
		}
		
		// One timestamp is shared by every page that changed in this pass.
		String now = DateUtil.formatTimeStamp(new Date());
		
		try (Jedis jedis = jodisService.getResource()) {
			for(com.selratra.entity.Page page:pages) {
				Integer pageId = page.getPageId();
				String newJson = map.get(pageId);
				String cache_page = cache_page_prefix+pageId;
				String cache_page_lastUpdateTime = cache_page_lastUpdateTime_prefix+pageId;
				
				String oldJson = jedis.get(cache_page);
				if(!Objects.equals(newJson, oldJson)){// 内容不一致，刷新
					jedis.set(cache_page,newJson);
					jedis.set(cache_page_lastUpdateTime, now);
				}
			}
		}
		
	}
	
	@SuppressWarnings("unchecked")
	private com.selratra.entity.Page get(Integer pageId) {
		com.selratra.entity.Page page = pageDao.getById(pageId);
		if(null== page) {// 不存在
			throw new BusinessException(404,"页面不存在或已被删除");
		}
		
		// The description is cleared on the loaded object, so it is left out of the app JSON.
		page.setDescription(null);
		
		List<PageElement> pageElements = pageElementDao.listByPage(pageId);
		
		List<Object> elements = new ArrayList<>(pageElements.size());
		for(PageElement pageElement:pageElements) {
			ElementType elementType = pageElement.getElementType();
			
			String serviceBeanId = elementType.getServiceBeanId();
			
			if(StringUtils.isBlank(elementType.getServiceBeanId())) {// 服务类的ID为空，跳过
				continue;
			}
			
			// serviceBeanId不为空，直接返回由serviceName名称指定的service的元素
			Object bean = Main.getApplicationContext().getBean(serviceBeanId);
			if(IPageElementService.class.isAssignableFrom(bean.getClass())) {
				IPageElementService<Object> pageElementService = IPageElementService.class.cast(bean);
				elements.add(pageElementService.getByElementId(pageElement.getElementId(),Boolean.TRUE));
			}else {
				throw new BusinessException(500,"Bean ["+serviceBeanId+"]["+bean.getClass().getName()+"] 未实现IPageElementService");
			}
			
		}
		
		page.setElements(elements);
		
		return page;
	}

}
