/*
 * Manages image button groups: the group row, a link table of its buttons, the page elements that
 * reference it, and one operation log entry per change. update and delete rebuild or remove the
 * links and then ask PageService to reload every page cache; add does no reload. The read methods
 * attach buttons to groups, either for one element or in bulk for a whole page of groups through a
 * single map lookup.
 */
package com.selratra.service.impl;

import com.selratra.consts.ElementType;
import com.selratra.consts.OperationType;
import com.selratra.dao.ImgButtonDao;
import com.selratra.dao.ImgButtonGroupDao;
import com.selratra.dao.ImgButtonOfGroupDao;
import com.selratra.dao.OperationLogDao;
import com.selratra.dao.Page;
import com.selratra.dao.PageElementDao;
import com.selratra.entity.ImgButton;
import com.selratra.entity.ImgButtonGroup;
import com.selratra.entity.OperationLog;
import com.selratra.service.ImgButtonGroupService;
import com.selratra.service.PageService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>ImgButtonGroupServiceImpl</p>
 *
 * <p>图标组服务实现类。</p>
 */
@Service("imgButtonGroupService")
public class ImgButtonGroupServiceImpl implements ImgButtonGroupService {

    @Autowired
    private ImgButtonGroupDao imgButtonGroupDao;

    @Autowired
    private ImgButtonOfGroupDao imgButtonOfGroupDao;

    @Autowired
    private ImgButtonDao imgButtonDao;

    @Autowired
    private PageElementDao pageElementDao;

    @Autowired
    private OperationLogDao operationLogDao;

    @Autowired
    private PageService pageService;

    @Override
    public ImgButtonGroup getByElementId(Integer elementId, Boolean isApp) {
        // The same elementId is used as the group id for both the group lookup and the button
        // list, and isApp is forwarded to both.
        ImgButtonGroup imgButtonGroup = imgButtonGroupDao.get4Page(elementId, isApp);
        imgButtonGroup.setImgButtons(imgButtonDao.listByGroup(elementId, isApp));
        return imgButtonGroup;
    }

    @Override
    public void add(ImgButtonGroup imgButtonGroup, Integer adminId) {
        // The group id is read from the entity after this call, so the link save and the log entry
        // depend on add having set it.
        imgButtonGroupDao.add(imgButtonGroup);

        // 拿到新创建Group的主键Id
        Integer imgButtonGroupId = imgButtonGroup.getImgButtonGroupId();

        // 保存组内图标
        imgButtonOfGroupDao.save(imgButtonGroupId, imgButtonGroup.getImgButtons());

        // 新建组的操作记录
        operationLogDao.add(new OperationLog(ElementType.IMG_BUTTON_GROUP, imgButtonGroupId, OperationType.IMG_BUTTON_GROUP_ADD, adminId));
    }

    @Override
    public void update(ImgButtonGroup imgButtonGroup, Integer adminId) {
        imgButtonGroupDao.update(imgButtonGroup);

        // 拿到更新Group的主键Id
        Integer imgButtonGroupId = imgButtonGroup.getImgButtonGroupId();

        // 删掉旧有组内图标，再添加新的组内图标
        imgButtonOfGroupDao.deleteByGroup(imgButtonGroupId);
        // The links are replaced wholesale: the old rows are deleted before the new list is saved,
        // so buttons dropped from the list disappear.
        imgButtonOfGroupDao.save(imgButtonGroupId, imgButtonGroup.getImgButtons());

        // 操作记录
        operationLogDao.add(new OperationLog(ElementType.IMG_BUTTON_GROUP, imgButtonGroupId, OperationType.IMG_BUTTON_GROUP_UPDATE, adminId));

        // 触发修改图标组事件后，重新加载所有页面的缓存
        pageService.reloadeCacheOfAllPage();
    }

    @Override
    public void delete(Integer imgButtonGroupId, Integer adminId) {

        // Order of removal: group row, its button links, page elements pointing at it, the log
        // entry, and finally the cache reload, which runs after every reference is gone.
        imgButtonGroupDao.delete(imgButtonGroupId);

        imgButtonOfGroupDao.deleteByGroup(imgButtonGroupId);

        pageElementDao.deleteByElement(imgButtonGroupId, ElementType.IMG_BUTTON_GROUP);

        operationLogDao.add(new OperationLog(ElementType.IMG_BUTTON_GROUP, imgButtonGroupId, OperationType.IMG_BUTTON_GROUP_DELETE, adminId));

        //触发删除图标组事件后，重新加载所有页面的缓存
        pageService.reloadeCacheOfAllPage();
    }

    @Override
    public Page<ImgButtonGroup> page(Integer page, Integer limit) {

        Page<ImgButtonGroup> imgButtonGroupPage = imgButtonGroupDao.page(page, limit);

        List<ImgButtonGroup> imgButtonGroupList = imgButtonGroupPage.getData();
        int size = imgButtonGroupList.size();
        // An empty page is returned as is, which avoids a bulk query with an empty id list.
        if (size == 0) {
            return imgButtonGroupPage;
        }

        List<Integer> imgButtonGroupIds = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            imgButtonGroupIds.add(imgButtonGroupList.get(i).getImgButtonGroupId());
        }

        // One query fetches buttons for all groups on this page; a group with no entry in the map
        // gets null buttons rather than an empty list.
        Map<Integer, List<ImgButton>> imgButtonGroups = imgButtonDao.mapByGroups(imgButtonGroupIds);
        for (int i = 0; i < size; i++) {
            ImgButtonGroup imgButtonGroup = imgButtonGroupList.get(i);
            imgButtonGroup.setImgButtons(imgButtonGroups.get(imgButtonGroup.getImgButtonGroupId()));
        }

        return imgButtonGroupPage;

    }

}
