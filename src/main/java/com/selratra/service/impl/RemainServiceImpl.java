/*
 * Passes each Remain straight to RemainDao with no checks or logic of its own, and Spring
 * registers it under the bean name remainService.
 */
package com.selratra.service.impl;

import com.selratra.dao.RemainDao;
import com.selratra.entity.Remain;
import com.selratra.service.RemainService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("remainService")
public class RemainServiceImpl implements RemainService {
	
	@Autowired
	private RemainDao remainDao;

	@Override
	public void add(Remain remain) {
		remainDao.add(remain);
	}

}
