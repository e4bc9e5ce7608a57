/*
 * Contract for the area tree: changes keyed by parent and area ids, child listing, and a String
 * listAll since a given time.
 */
package com.selratra.service;

import com.selratra.entity.Area;
import java.util.List;

public interface AreaService {

	void add(Area area);

	void update(Area area);

	void delete(Integer parentId, Integer areaId);

	String listAll(String lastUpdateTime);

	List<Area> listChild(Integer parentId);
}
