/*
 * Serves app comments by reading them through AppCommentDao. For the single-app lookup and the
 * top-N listing, it copies the icon, name and organisation name from matching App records in
 * AppDao onto each comment. Add, update, per-account get and paging pass straight through to the
 * comment DAO. The top-N listing fetches all needed apps in one batch call and then joins them to
 * the comments in memory.
 */
package com.selratra.service.impl;

import com.selratra.dao.AppCommentDao;
import com.selratra.dao.AppDao;
import com.selratra.dao.Page;
import com.selratra.entity.App;
import com.selratra.entity.AppComment;
import com.selratra.service.AppCommentService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("appCommentService")
public class AppCommentServiceImpl implements AppCommentService {
    @Autowired
    private AppCommentDao appCommentDao;
    @Autowired
    private AppDao appDao;

    @Override
    public void add(AppComment appComment) {
        appCommentDao.add(appComment);
    }

    @Override
    public void update(AppComment appComment) {
        appCommentDao.update(appComment);
    }

    @Override
    public AppComment get(Integer appId, Integer accountId) {
        return appCommentDao.get(appId, accountId);
    }

    @Override
    public AppComment get(Integer appId) {
        // Returns null when no app exists for the id, before any comment is read. The false flag
        // is forwarded to getById unchanged.
        App app = appDao.getById(appId, false);
        if (null == app) {
            return null;
        }

        AppComment appComment = appCommentDao.getByApp(appId);
        // The comment's display fields come from the App record, not from the comment row, so the
        // app's current icon and names are shown.
        appComment.setAppId(app.getAppId());
        appComment.setIcon(app.getIcon());
        appComment.setName(app.getName());
        appComment.setOrgName(app.getOrgName());
        return appComment;
    }

    @Override
    public Page<AppComment> pageByApp(Integer appId, Integer pageNum, Integer pageSize, Boolean showTotal) {
        return appCommentDao.pageByApp(appId, pageNum, pageSize, showTotal);
    }

    @Override
    public List<AppComment> listN(Integer size, String dateFlag, String order) {
        // A blank dateFlag defaults to "month" and a blank order to "DESC", so listN(5, "", null)
        // asks the DAO for size 5 with "month" and "DESC".
        List<AppComment> appComments = appCommentDao.listN(size, StringUtils.isBlank(dateFlag) ? "month" : dateFlag,
                StringUtils.isBlank(order) ? "DESC" : order);
        // A null or empty result is returned as is, which skips the app lookup entirely.
        if (CollectionUtils.isEmpty(appComments)) {
            return appComments;
        }

        int length = appComments.size();
        List<Integer> appIds = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            appIds.add(appComments.get(i).getAppId());
        }

        // One batched query for every comment's app id replaces a separate lookup per comment.
        List<App> apps = appDao.listByAppIds4Comment(appIds);
        // This nested scan gives each comment the fields of the first app with an equal id. A
        // comment with no matching app keeps its display fields unset. The cost grows with
        // comments times apps.
        for (int i = 0; i < length; i++) {
            AppComment appComment = appComments.get(i);
            for (int j = 0; j < apps.size(); j++) {
                App app = apps.get(j);
                if (app.getAppId().equals(appComment.getAppId())) {
                    appComment.setIcon(app.getIcon());
                    appComment.setName(app.getName());
                    appComment.setOrgName(app.getOrgName());
                    break;
                }
            }
        }

        return appComments;
    }
}
