/*
 * Serves the city channel list to clients through two Redis keys: the list as JSON and the time it
 * was cached. add, update and delete each write through CityChannelDao, log the operation with the
 * admin id, and then delete both keys. listAll returns null when the client's time is not older
 * than the cached time, returns the cached pair when present, and otherwise rebuilds from the
 * database with the current time. The timestamp here is when the cache was built, not a value
 * stored in the database.
 */
package com.selratra.service.impl;

import com.selratra.codis.JodisService;
import com.selratra.consts.ElementType;
import com.selratra.consts.OperationType;
import com.selratra.dao.CityChannelDao;
import com.selratra.dao.OperationLogDao;
import com.selratra.entity.CityChannel;
import com.selratra.entity.OperationLog;
import com.selratra.exception.BusinessException;
import com.selratra.service.CityChannelService;
import com.selratra.util.DateUtil;
import com.selratra.util.SingletonObject;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;

/**
 * <p>CityChannelServiceImpl<p>
 */
@Service("cityChannelService")
public class CityChannelServiceImpl implements CityChannelService {

    /**
     * Holds the JSON array of all channels; it is set with no expiry, so only the write methods
     * clear it.
     */
    private static final String cache_key_of_city_channel = "cache_city_channel";

    /**
     * Holds the formatted time at which the JSON was cached; listAll compares client times against
     * it.
     */
    private static final String cache_key_of_city_channel_lastUpdateTime = "cache_city_channel_lastUpdateTime";

    @Autowired
    private JodisService jodisService;

    @Autowired
    private CityChannelDao cityChannelDao;

    @Autowired
    private OperationLogDao operationLogDao;

    @Override
    public void add(CityChannel cityChannel, Integer adminId) {

        cityChannelDao.add(cityChannel);

        // 新建城市频道的操作记录
        operationLogDao.add(new OperationLog(ElementType.CITY_CHANNEL, cityChannel.getCityChannelId(), OperationType.CITY_CHANNEL_ADD, adminId));

        //从redis缓存中删除城市频道
        try (Jedis jedis = jodisService.getResource()) {
            // The keys are cleared only after the DAO call and the log entry succeed; if either
            // throws, the old cache stays.
            jedis.del(cache_key_of_city_channel);
            jedis.del(cache_key_of_city_channel_lastUpdateTime);
        }

    }

    @Override
    public void update(CityChannel cityChannel, Integer adminId) {

        cityChannelDao.update(cityChannel);

        // 更新城市频道的操作记录
        operationLogDao.add(new OperationLog(ElementType.CITY_CHANNEL, cityChannel.getCityChannelId(), OperationType.CITY_CHANNEL_UPDATE, adminId));

        //从redis缓存中删除城市频道
        try (Jedis jedis = jodisService.getResource()) {
            jedis.del(cache_key_of_city_channel);
            jedis.del(cache_key_of_city_channel_lastUpdateTime);
        }

    }

    @Override
    public void delete(Integer cityChannelId, Integer adminId) {

        cityChannelDao.delete(cityChannelId);

        // 删除城市频道的操作记录
        operationLogDao.add(new OperationLog(ElementType.CITY_CHANNEL, cityChannelId, OperationType.CITY_CHANNEL_DELETE, adminId));

        //从redis缓存中删除城市频道
        try (Jedis jedis = jodisService.getResource()) {
            jedis.del(cache_key_of_city_channel);
            jedis.del(cache_key_of_city_channel_lastUpdateTime);
        }

    }

    @Override
    public Map<String, String> listAll(Date lastUpdateTime) {

        //首先查询缓存
        try (Jedis jedis = jodisService.getResource()) {
            String dbLastUpdateTime = jedis.get(cache_key_of_city_channel_lastUpdateTime);

            // 如果客户端的缓存时间已经大于或等于服务端，则直接返回，表示客户端端不需要更新
            if (null != lastUpdateTime && StringUtils.isNotBlank(dbLastUpdateTime) &&
                    DateUtil.formatTimeStamp(lastUpdateTime).compareTo(dbLastUpdateTime) >= 0) {
                return null;
            }
            // 服务器端有缓存，但是更新时间晚于客户端的，从redis缓存直接返回
            else if (StringUtils.isNotBlank(dbLastUpdateTime)) {
                Map<String, String> result = new HashMap<>();
                result.put("lastUpdateTime", dbLastUpdateTime);
                result.put("cityChannels", jedis.get(cache_key_of_city_channel));
                return result;
            }
        }

        // redis缓存中没有城市频道，则从数据库中查询城市频道，并转换成json形式
        String cityChannels = null;
        try {
            cityChannels = SingletonObject.objectMapper.writeValueAsString(cityChannelDao.listAll());
        } catch (JsonProcessingException e) {
            // Serialization failures surface as a BusinessException with code 500.
            throw new BusinessException(500, "将城市频道信息转换为json出错", e);
        }

        //将当前时间补齐格式，传到客户端作为lastUpdateTime
        String now = DateUtil.formatTimeStamp(new Date());

        // 将城市频道的json形式数据保存到redis中
        try (Jedis jedis = jodisService.getResource()) {
            jedis.set(cache_key_of_city_channel, cityChannels);
            // The JSON is written before the timestamp, on the same connection.
            jedis.set(cache_key_of_city_channel_lastUpdateTime, now);
        }

        // 构建结果数据
        Map<String, String> result = new HashMap<>();
        result.put("lastUpdateTime", now);
        result.put("cityChannels", cityChannels);
        return result;

    }

}
