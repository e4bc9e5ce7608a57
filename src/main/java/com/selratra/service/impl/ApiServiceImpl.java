/*
 * A pass-through service that lists APIs for a role through ApiDao.listWithRole.
 */
package com.selratra.service.impl;

import com.selratra.dao.ApiDao;
import com.selratra.entity.Api;
import com.selratra.service.ApiService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("apiService")
public class ApiServiceImpl implements ApiService {

	@Autowired
	private ApiDao apiDao;

	@Override
	public List<Api> listWithRole(Integer roleId) {
		return apiDao.listWithRole(roleId);
	}
}
