/*
 * Passes each call for Jtzx records straight to JtzxDao, with no validation, logging or caching of
 * its own; paging forwards keywords, a JtzxType filter and the needTotal flag unchanged.
 */
package com.selratra.service.impl;

import com.selratra.consts.JtzxType;
import com.selratra.dao.JtzxDao;
import com.selratra.dao.Page;
import com.selratra.entity.Jtzx;
import com.selratra.service.JtzxService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("jtzxService")
public class JtzxServiceImpl implements JtzxService {
	
	@Autowired
	private JtzxDao jtzxDao;
	
	@Override
	public Page<Jtzx> page(Integer page, Integer limit, String keywords, JtzxType type, boolean needTotal) {
		return jtzxDao.page(page, limit, keywords, type, needTotal);
	}

	@Override
	public Jtzx get(Integer jtzxId) {
		return jtzxDao.get(jtzxId);
	}

	@Override
	public void update(Jtzx jtzx) {
		jtzxDao.update(jtzx);
	}

	@Override
	public void delete(Integer jtzxId) {
		jtzxDao.delete(jtzxId);
	}

	@Override
	public void add(Jtzx jtzx) {
		jtzxDao.add(jtzx);
	}
	
}
