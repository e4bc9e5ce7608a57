/*
 * Manages app groups: the group row, its app memberships in AppOfGroupDao, the page elements that
 * place it on pages, and one operation-log entry per change. Add inserts the group first so that
 * its id can key the memberships and the log. Update and delete change the memberships and then
 * rebuild every page cache through PageService. Reads attach each group's apps, either for one
 * page element or through a single batched map lookup for a page of groups.
 */
package com.selratra.service.impl;

import com.selratra.consts.ElementType;
import com.selratra.consts.OperationType;
import com.selratra.dao.AppDao;
import com.selratra.dao.AppGroupDao;
import com.selratra.dao.AppOfGroupDao;
import com.selratra.dao.OperationLogDao;
import com.selratra.dao.Page;
import com.selratra.dao.PageElementDao;
import com.selratra.entity.App;
import com.selratra.entity.AppGroup;
import com.selratra.entity.OperationLog;
import com.selratra.service.AppGroupService;
import com.selratra.service.PageService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("appGroupService")
public class AppGroupServiceImpl implements AppGroupService {
    @Autowired
    private AppGroupDao appGroupDao;
    @Autowired
    private AppOfGroupDao appOfGroupDao;
    @Autowired
    private AppDao appDao;
    @Autowired
    private PageElementDao pageElementDao;
    @Autowired
    private OperationLogDao operationLogDao;
    @Autowired
    private PageService pageService;

    @Override
    public AppGroup getByElementId(Integer elementId, Boolean isApp) {
        // Both DAO calls take the same elementId and isApp flag, so the group and its app list
        // describe the same page element.
        AppGroup appGroup = appGroupDao.get4Page(elementId, isApp);
        appGroup.setApps(appDao.list4PageByGroup(elementId, isApp));
        return appGroup;
    }

    @Override
    public void add(AppGroup appGroup, Integer accountId) {
        // 添加应用组
        appGroupDao.add(appGroup);
        // The id is read only after add, which must have set it on the entity, because it keys
        // both the memberships and the log entry.
        Integer appGroupId = appGroup.getAppGroupId();
        // 关联应用和应用组
        appOfGroupDao.save(appGroupId, appGroup.getApps());
        // 记录日志
        operationLogDao.add(new OperationLog(ElementType.APP_GROUP, appGroupId, OperationType.APP_GROUP_ADD, accountId));
    }

    @Override
    public void update(AppGroup appGroup, Integer accountId) {
        // 更新应用组基本信息
        appGroupDao.update(appGroup);
        Integer appGroupId = appGroup.getAppGroupId();
        // 移除应用和应用组之间的关联关系
        appOfGroupDao.deleteByGroup(appGroupId);
        // 关联应用和应用组
        appOfGroupDao.save(appGroupId, appGroup.getApps());
        // 记录日志
        operationLogDao.add(new OperationLog(ElementType.APP_GROUP, appGroupId, OperationType.APP_GROUP_UPDATE, accountId));
        // 重建所有页面缓存
        pageService.reloadeCacheOfAllPage();
    }

    @Override
    public void delete(Integer appGroupId, Integer accountId) {
        // 删除应用组
        appGroupDao.delete(appGroupId);
        // 移除应用和应用组之间的关联关系
        appOfGroupDao.deleteByGroup(appGroupId);
        // 移除页面和应用组之间的关联关系
        pageElementDao.deleteByElement(appGroupId, ElementType.APP_GROUP);
        // 记录日志
        operationLogDao.add(new OperationLog(ElementType.APP_GROUP, appGroupId, OperationType.APP_GROUP_DELETE, accountId));
        // 重建缓存
        pageService.reloadeCacheOfAllPage();
    }

    @Override
    public Page<AppGroup> page(Integer pageNum, Integer pageSize) {
        Page<AppGroup> appGroupPage = appGroupDao.page(pageNum, pageSize);
        List<AppGroup> appGroupList = appGroupPage.getData();
        int length = appGroupList.size();
        // An empty page returns early, which skips the batched app lookup.
        if (length == 0) {
            return appGroupPage;
        }
        // 收集应用组ID
        List<Integer> appGroupIds = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            appGroupIds.add(appGroupList.get(i).getAppGroupId());
        }
        // 获取应用和应用组之间的关联关系
        Map<Integer, List<App>> appGroups = appDao.mapByGroups(appGroupIds);
        for (int i = 0; i < length; i++) {
            AppGroup appGroup = appGroupList.get(i);
            // A group that is missing from the map gets null rather than an empty list, because
            // Map.get returns null for an absent key.
            appGroup.setApps(appGroups.get(appGroup.getAppGroupId()));
        }
        return appGroupPage;
    }
}
