package com.selratra.service.impl;

import com.selratra.dao.RemainDao;
import com.selratra.entity.Remain;
import com.selratra.service.RemainService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("remainService")
public class RemainServiceImpl implements RemainService {
	
	/**
	 * The field shares its type's name. In RemainDao.add the name resolves to this field.
	 */
	@Autowired
	private RemainDao RemainDao;

	@Override
	public void add(Remain remain) {
		RemainDao.add(remain);
	}

}
