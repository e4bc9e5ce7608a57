/*
 * Writes requirement industries through the DAO and, after each add, update or delete, refreshes a
 * Redis copy of the full list plus the time of that refresh; listAll reads straight from the
 * database.
 */
package com.selratra.service.impl;

import com.selratra.codis.JodisService;
import com.selratra.dao.RequirementIndustryDao;
import com.selratra.entity.RequirementIndustry;
import com.selratra.service.RequirementIndustryService;
import com.selratra.util.DateUtil;
import com.selratra.util.SingletonObject;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;

@Service("requirementIndustryService")
public class RequirementIndustryServiceImpl implements RequirementIndustryService {
	
	@Autowired
	private JodisService jodisService;
	
	@Autowired
	private RequirementIndustryDao requirementIndustryDao;
	
	private static final String CACHE_KEY_LASTUPDATETIME = "cache_requirement_industries_lastUpdateTime"; 
	
	private static final String CACHE_KEY_DATA = "cache_requirement_industries"; 
	
	@Override
	public void add(RequirementIndustry requirementIndustry) {
		requirementIndustryDao.add(requirementIndustry);
		reloadCache();
	}

	@Override
	public void update(RequirementIndustry requirementIndustry) {
		requirementIndustryDao.update(requirementIndustry);
		reloadCache();
	}

	@Override
	public void delete(Integer requirementIndustryId) {
		requirementIndustryDao.delete(requirementIndustryId);
		reloadCache();
	}

	@Override
	public List<RequirementIndustry> listAll() {
		return requirementIndustryDao.listAll();
	}
	
	/**
	 * The timestamp is taken before the list is read, and the data key is set before the timestamp
	 * key. A JSON serialization failure is rethrown unchecked before Redis is touched, so both
	 * keys keep their previous values while the database change has already been made.
	 */
	private void reloadCache() {
		String lastUpdateTime = DateUtil.formatTimeStamp(new Date());
		String json = null;
		try {
			json = SingletonObject.objectMapper.writeValueAsString(requirementIndustryDao.listAll());
		} catch (JsonProcessingException e) {
			throw new RuntimeException(e);
		}
		
		try (Jedis jedis = jodisService.getResource()) {
			jedis.set(CACHE_KEY_DATA, json);
			jedis.set(CACHE_KEY_LASTUPDATETIME, lastUpdateTime);
		}
	}

}
