/*
 * Handles single banners: each add, update and delete writes through BannerDao and records an
 * operation log entry with the admin id. update and delete then have PageService reload every page
 * cache. Before the log entry and reload, delete also removes the banner from group links and page
 * elements. Lookup and paging pass straight through to the DAO.
 */
package com.selratra.service.impl;

import com.selratra.consts.ElementType;
import com.selratra.consts.OperationType;
import com.selratra.dao.BannerDao;
import com.selratra.dao.BannerOfGroupDao;
import com.selratra.dao.OperationLogDao;
import com.selratra.dao.Page;
import com.selratra.dao.PageElementDao;
import com.selratra.entity.Banner;
import com.selratra.entity.OperationLog;
import com.selratra.service.BannerService;
import com.selratra.service.PageService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>BannerServiceImpl</p>
 *
 * <p>广告服务实现类。</p>
 */
@Service("bannerService")
public class BannerServiceImpl implements BannerService {

    @Autowired
    private BannerDao bannerDao;

    @Autowired
    private BannerOfGroupDao bannerOfGroupDao;

    @Autowired
    private PageElementDao pageElementDao;

    @Autowired
    private OperationLogDao operationLogDao;

    @Autowired
    private PageService pageService;

    @Override
    public Banner getByElementId(Integer elementId, Boolean isApp) {

        return bannerDao.get4Page(elementId, isApp);

    }

    @Override
    public void add(Banner banner, Integer adminId) {

        bannerDao.add(banner);

        // The logged id is read from the banner after add, so it depends on add having filled it
        // in.
        operationLogDao.add(new OperationLog(ElementType.BANNER, banner.getBannerId(), OperationType.BANNER_ADD, adminId));

    }

    @Override
    public void update(Banner banner, Integer adminId) {

        bannerDao.update(banner);

        operationLogDao.add(new OperationLog(ElementType.BANNER, banner.getBannerId(), OperationType.BANNER_UPDATE, adminId));

        //触发修改广告事件后，重新加载所有页面的缓存
        pageService.reloadeCacheOfAllPage();
    }

    @Override
    public void delete(Integer bannerId, Integer adminId) {

        bannerDao.delete(bannerId);

        // Links and page elements are removed before the cache reload, so the rebuilt page caches
        // no longer reference this banner.
        bannerOfGroupDao.deleteByBanner(bannerId);

        pageElementDao.deleteByElement(bannerId, ElementType.BANNER);

        operationLogDao.add(new OperationLog(ElementType.BANNER, bannerId, OperationType.BANNER_DELETE, adminId));

        //触发删除广告事件后，重新加载所有页面的缓存
        pageService.reloadeCacheOfAllPage();
    }

    @Override
    public Page<Banner> page(Integer page, Integer limit) {
        return bannerDao.page(page, limit);
    }

}
