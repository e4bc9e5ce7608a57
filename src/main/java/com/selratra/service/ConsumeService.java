/*
 * Declares the operations on consume orders: starting consume and finance requests from blockchain
 * pay info, moving them to pool, fail or complete, and paging, listing and check-status queries
 * over Consume records.
 */
package com.selratra.service;

import com.selratra.consts.OrderCheckStatus;
import com.selratra.core.BlockchainPayInfo;
import com.selratra.core.OrderType;
import com.selratra.dao.Page;
import com.selratra.entity.Consume;
import com.selratra.entity.Withdraw;

import java.util.List;
import java.util.Map;

public interface ConsumeService {

    Map<String, Object> consume(BlockchainPayInfo info);

    Map<String, Object> finance(BlockchainPayInfo info);

    void pool(BlockchainPayInfo info);

    void fail(BlockchainPayInfo info);

    void complete(BlockchainPayInfo info);

    /**
     * Overload of complete that takes withdrawal records instead of a single pay info.
     */
    void complete(List<Withdraw> withdraws);

    /**
     * Filters are boxed or array types, so callers can pass null for any of them.
     */
    Page<Consume> pageByCondition(Integer pageNum, Integer pageSize, String startTime, String endTime, OrderType[] orderTypes, Integer userId, Integer status);

    List<Consume> listByCheckStatus(OrderCheckStatus checkStatus, Integer minutes, Integer num);

    void updateCheckStatus(List<Consume> consumes);

    List<Consume> listByCondition(Integer userId, Integer status, String startTime, String endTime, OrderType[] orderTypes);
}
