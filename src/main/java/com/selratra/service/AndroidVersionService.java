/*
 * Contract for Android release records: the last entry, a filtered page using drag and versionNo,
 * save, and delete by id.
 */
package com.selratra.service;

import com.selratra.dao.Page;
import com.selratra.entity.AndroidVersion;

public interface AndroidVersionService {

	AndroidVersion getLast();

	Page<AndroidVersion> queryByCondition(Integer drag, String versionNo, Integer page, Integer rows);

	void save(AndroidVersion androidVersion);

	void delete(Integer id);
}
