/*
 * Serves the region tree to clients and keeps two Redis entries, the serialized tree and a
 * last-update timestamp, in step with database writes. Each write (add, update, delete) goes to
 * AreaDao first and then deletes both cache keys, so the next listAll rebuilds them. listAll
 * compares the client's timestamp with the server's and returns null when the client is current.
 * Otherwise it returns the tree JSON wrapped with the timestamp, reading the tree from Redis or
 * building it from the flat area list. getLastUpdateTime caches the database timestamp under its
 * own key.
 */
package com.selratra.service.impl;

import com.selratra.codis.JodisService;
import com.selratra.dao.AreaDao;
import com.selratra.entity.Area;
import com.selratra.service.AreaService;
import com.selratra.util.DateUtil;
import com.selratra.util.SingletonObject;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;

/**
 * <p>AreaServiceImpl<p>
 *
 * <p>地区服务实现类</p>
 */
@Service("areaService")
public class AreaServiceImpl implements AreaService {

    @Autowired
    private AreaDao areaDao;

    @Autowired
    private JodisService jodisService;

    @Override
    public void add(Area area) {
        // The cache keys are dropped only after the DAO call returns; if the write throws, the
        // cached tree and timestamp stay as they were.
        areaDao.add(area);

        try (Jedis jedis = jodisService.getResource()) {
            jedis.del("cache_area_tree");
            jedis.del("cache_area_lastUpdateTime");
        }
    }

    @Override
    public void update(Area area) {
        areaDao.update(area);

        try (Jedis jedis = jodisService.getResource()) {
            jedis.del("cache_area_tree");
            jedis.del("cache_area_lastUpdateTime");
        }
    }

    @Override
    public void delete(Integer parentId, Integer areaId) {
        areaDao.delete(areaId);
        // Of the three writes, only delete also passes the current time to updateOne after
        // removing the row.
        areaDao.updateOne(new Date());

        //从redis缓存中删除区域缓存
        try (Jedis jedis = jodisService.getResource()) {
            // Deleting the timestamp key along with the tree makes getLastUpdateTime go back to
            // the database on the next read.
            jedis.del("cache_area_tree");
            jedis.del("cache_area_lastUpdateTime");
        }
    }

    @Override
    public String listAll(String lastUpdateTime) {
        String dbLastUpdateTime = getLastUpdateTime();

        // The timestamps are compared as text, so this relies on the client sending back the same
        // format the server produced. For example, a client sending exactly the server's value
        // gets compareTo 0 and receives null. If either side is null, the full tree is sent.
        if (null != lastUpdateTime && null != dbLastUpdateTime && lastUpdateTime.compareTo(dbLastUpdateTime) >= 0) {
            return null;
        }

        //从缓存中获取完整的地区树形结构
        String key = "cache_area_tree";
        String areaJson = null;
        try (Jedis jedis = jodisService.getResource()) {
            areaJson = jedis.get(key);
        }

        // 缓存中没有，就到数据库中去查
        if (StringUtils.isBlank(areaJson)) {

            try {
                // On a cache miss the tree is rebuilt from the database and serialized; a
                // serialization failure is rethrown unchecked.
                areaJson = SingletonObject.objectMapper.writeValueAsString(listAllWithCityFromDB());
            } catch (JsonProcessingException e) {
                throw new RuntimeException(e);
            }

            //将树形结构保存到redis中
            try (Jedis jedis = jodisService.getResource()) {
                // Stored with no expiry, so only the three write methods clear it.
                jedis.set(key, areaJson);
            }

        }

        // areaJson is inserted unquoted because it is already serialized JSON, while the timestamp
        // is wrapped in quotes.
        return "{\"lastUpdateTime\":\"" + dbLastUpdateTime + "\",\"data\":" + areaJson + "}";
    }

    @Override
    public List<Area> listChild(Integer parentId) {
        return areaDao.listChild(parentId);
    }

    /**
     * Builds the tree in one pass: each area is put in a map by id, then added either to the
     * top-level list (parent null or 0) or to its parent's children. A parent must come before its
     * children in the order areaDao.listAll returns, since map.get(parentId) must already hold it.
     */
    private List<Area> listAllWithCityFromDB() {

        // 传回客户端的省份列表
        List<Area> provinces = new ArrayList<>();
        //后代地区列表
        Map<Integer, Area> map = new HashMap<>();

        List<Area> areas = areaDao.listAll();
        for (int i = 0; i < areas.size(); i++) {
            Area area = areas.get(i);
            //先把自己保存到map对象里面
            map.put(area.getAreaId(), area);

            //再把自己加到上级对象的后代里面
            Integer parentId = area.getParentId();
            // The null check comes first so that the comparison with 0 never unboxes a null
            // Integer.
            if (null == parentId || parentId == 0) {
                provinces.add(area);
            } else {
                map.get(parentId).addChild(area);
            }

            // parentId is cleared after linking, so every node in the returned tree carries a null
            // parentId and nesting alone shows the hierarchy.
            area.setParentId(null);
        }

        return provinces;
    }

    // 获取数据库中的缓存更新时间
    private String getLastUpdateTime() {

        // redis中的key
        String key = "cache_area_lastUpdateTime";

        // 从redis中直接获取，若有则返回
        try (Jedis jedis = jodisService.getResource()) {
            // A non-blank Redis value is returned without touching the database.
            String _lastUpdateTime = jedis.get(key);
            if (StringUtils.isNotBlank(_lastUpdateTime)) {
                return _lastUpdateTime;
            }
        }

        // redis中没有，查数据库
        Date dbLastUpdateTime = areaDao.getLastUpdateTime();

        // 设置缓存时间：如果先前没有地区记录，则为null
        if (null != dbLastUpdateTime) {
            // Formatted once here and cached as a string, the same form listAll compares against.
            String lastUpdateTime = DateUtil.formatTimeStamp(dbLastUpdateTime);

            // 设置缓存
            try (Jedis jedis = jodisService.getResource()) {
                jedis.set(key, lastUpdateTime);
            }

            return lastUpdateTime;
        } else {
            // A null from the DAO is not cached, so each later call queries the database again
            // until it returns a time.
            return null;
        }

    }


}
