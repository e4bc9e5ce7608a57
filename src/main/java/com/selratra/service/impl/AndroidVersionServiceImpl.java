/*
 * Spring service that passes each Android version operation (latest lookup, filtered paging, save
 * and delete) straight to the injected AndroidVersionDao and adds no logic of its own.
 */
package com.selratra.service.impl;

import com.selratra.dao.AndroidVersionDao;
import com.selratra.dao.Page;
import com.selratra.entity.AndroidVersion;
import com.selratra.service.AndroidVersionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("androidVersionService")
public class AndroidVersionServiceImpl implements AndroidVersionService{
    @Autowired
    private AndroidVersionDao androidVersionDao;

    @Override
    public AndroidVersion getLast() {
        return androidVersionDao.getLast();
    }

    @Override
    public Page<AndroidVersion> queryByCondition(Integer drag, String versionNo, Integer page, Integer rows) {
    	// All filter and paging arguments, including nulls, are handed to the DAO as given, with
    	// no defaults applied here.
    	return androidVersionDao.queryByCondition(drag,versionNo,page,rows);
    }

    @Override
	public void save(AndroidVersion androidVersion) {
		androidVersionDao.save(androidVersion);
	}

	public void delete(Integer id) {
		androidVersionDao.delete(id);
	}
}
