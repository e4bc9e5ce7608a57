/*
 * Manages banner groups: the group row, a link table of its banners, the page elements that
 * reference it, and one operation log entry per change. update and delete rebuild or remove the
 * links and then ask PageService to reload every page cache; add does no reload. The read methods
 * attach banners to groups, either for one element or in bulk for a whole page of groups through a
 * single map lookup.
 */
package com.selratra.service.impl;

import com.selratra.consts.ElementType;
import com.selratra.consts.OperationType;
import com.selratra.dao.BannerDao;
import com.selratra.dao.BannerGroupDao;
import com.selratra.dao.BannerOfGroupDao;
import com.selratra.dao.OperationLogDao;
import com.selratra.dao.Page;
import com.selratra.dao.PageElementDao;
import com.selratra.entity.Banner;
import com.selratra.entity.BannerGroup;
import com.selratra.entity.OperationLog;
import com.selratra.service.BannerGroupService;
import com.selratra.service.PageService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>BannerGroupServiceImpl</p>
 *
 * <p>广告组服务实现类。</p>
 */
@Service("bannerGroupService")
public class BannerGroupServiceImpl implements BannerGroupService {

    @Autowired
    private BannerGroupDao bannerGroupDao;

    @Autowired
    private BannerOfGroupDao bannerOfGroupDao;

    @Autowired
    private BannerDao bannerDao;

    @Autowired
    private PageElementDao pageElementDao;

    @Autowired
    private OperationLogDao operationLogDao;

    @Autowired
    private PageService pageService;

    @Override
    public BannerGroup getByElementId(Integer elementId, Boolean isApp) {
        // The same elementId is used as the group id for both the group lookup and the banner
        // list, and isApp is forwarded to both.
        BannerGroup bannerGroup = bannerGroupDao.get4Page(elementId, isApp);
        bannerGroup.setBanners(bannerDao.listByGroup(elementId, isApp));
        return bannerGroup;
    }

    @Override
    public void add(BannerGroup bannerGroup, Integer adminId) {
        // The group id is read from the entity after this call, so the link save and the log entry
        // depend on add having set it.
        bannerGroupDao.add(bannerGroup);

        // 拿到新创建Group的主键Id
        Integer bannerGroupId = bannerGroup.getBannerGroupId();

        // 保存组内广告
        bannerOfGroupDao.save(bannerGroupId, bannerGroup.getBanners());

        // 新建组的操作记录
        operationLogDao.add(new OperationLog(ElementType.BANNER_GROUP, bannerGroupId, OperationType.BANNER_GROUP_ADD, adminId));
    }

    @Override
    public void update(BannerGroup bannerGroup, Integer adminId) {
        bannerGroupDao.update(bannerGroup);

        // 拿到更新Group的主键Id
        Integer bannerGroupId = bannerGroup.getBannerGroupId();

        // 删掉旧有组内广告，再添加新的组内广告
        bannerOfGroupDao.deleteByGroup(bannerGroupId);
        // The links are replaced wholesale: the old rows are deleted before the new list is saved,
        // so banners dropped from the list disappear.
        bannerOfGroupDao.save(bannerGroupId, bannerGroup.getBanners());

        // 操作记录
        operationLogDao.add(new OperationLog(ElementType.BANNER_GROUP, bannerGroupId, OperationType.BANNER_GROUP_UPDATE, adminId));

        //触发修改广告组事件后，重新加载所有页面的缓存
        pageService.reloadeCacheOfAllPage();
    }

    @Override
    public void delete(Integer bannerGroupId, Integer adminId) {

        // Order of removal: group row, its banner links, page elements pointing at it, the log
        // entry, and finally the cache reload, which runs after every reference is gone.
        bannerGroupDao.delete(bannerGroupId);

        bannerOfGroupDao.deleteByGroup(bannerGroupId);

        pageElementDao.deleteByElement(bannerGroupId, ElementType.BANNER_GROUP);

        operationLogDao.add(new OperationLog(ElementType.BANNER_GROUP, bannerGroupId, OperationType.BANNER_GROUP_DELETE, adminId));

        //触发删除广告组事件后，重新加载所有页面的缓存
        pageService.reloadeCacheOfAllPage();
    }

    @Override
    public Page<BannerGroup> page(Integer page, Integer limit) {

        Page<BannerGroup> bannerGroupPage = bannerGroupDao.page(page, limit);

        List<BannerGroup> bannerGroupList = bannerGroupPage.getData();
        int size = bannerGroupList.size();
        // An empty page is returned as is, which avoids a bulk query with an empty id list.
        if (size == 0) {
            return bannerGroupPage;
        }

        List<Integer> bannerGroupIds = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            bannerGroupIds.add(bannerGroupList.get(i).getBannerGroupId());
        }

        // One query fetches banners for all groups on this page; a group with no entry in the map
        // gets null banners rather than an empty list.
        Map<Integer, List<Banner>> bannerGroups = bannerDao.mapByGroups(bannerGroupIds);
        for (int i = 0; i < size; i++) {
            BannerGroup bannerGroup = bannerGroupList.get(i);
            bannerGroup.setBanners(bannerGroups.get(bannerGroup.getBannerGroupId()));
        }

        return bannerGroupPage;
    }

}
