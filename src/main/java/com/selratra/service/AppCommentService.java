/*
 * Contract for app comments: add, update, single lookups, a paged list per app, and a short list
 * from listN.
 */
package com.selratra.service;

import com.selratra.dao.Page;
import com.selratra.entity.AppComment;
import java.util.List;

public interface AppCommentService {

	void add(AppComment appComment);

	void update(AppComment appComment);

	/**
	 * Overloaded get: this form takes app and account, and the next form takes only the app.
	 */
	AppComment get(Integer appId, Integer accountId);

	AppComment get(Integer appId);

	Page<AppComment> pageByApp(Integer appId, Integer pageNum, Integer pageSize, Boolean showTotal);

	List<AppComment> listN(Integer size, String dateFlag, String order);
}
