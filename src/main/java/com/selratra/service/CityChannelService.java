/*
 * Contract for city channels with admin-scoped changes. Unlike the listAll methods of AppService
 * and AreaService, this one takes a Date and returns a String-to-String map.
 */
package com.selratra.service;

import com.selratra.entity.CityChannel;
import java.util.Date;
import java.util.Map;

public interface CityChannelService {

	void add(CityChannel cityChannel, Integer adminId);

	void update(CityChannel cityChannel, Integer adminId);

	void delete(Integer cityChannelId, Integer adminId);

	Map<String, String> listAll(Date lastUpdateTime);
}
