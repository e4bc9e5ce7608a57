/*
 * Contract for Jtzx entries: add, get, update and delete by id, and a page filtered by keywords
 * and JtzxType, where needTotal is a primitive flag.
 */
package com.selratra.service;

import com.selratra.consts.JtzxType;
import com.selratra.dao.Page;
import com.selratra.entity.Jtzx;

public interface JtzxService {

	Page<Jtzx> page(Integer page, Integer limit, String keywords, JtzxType type, boolean needTotal);

	Jtzx get(Integer jtzxId);

	void update(Jtzx jtzx);

	void delete(Integer jtzxId);

	void add(Jtzx jtzx);
}
