/*
 * A pass-through service that lists the operation APIs for a role through
 * OperationApiDao.listWithRole.
 */
package com.selratra.service.impl;

import com.selratra.dao.OperationApiDao;
import com.selratra.entity.OperationApi;
import com.selratra.service.OperationApiService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("operationApiService")
public class OperationApiServiceImpl implements OperationApiService {

	@Autowired
	private OperationApiDao operationApiDao;

	@Override
	public List<OperationApi> listWithRole(Integer roleId) {
		return operationApiDao.listWithRole(roleId);
	}
}
