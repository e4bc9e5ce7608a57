/*
 * Wraps one JedisPool built in the constructor for a given host, port and database; each
 * getResource call borrows a connection, and close shuts the whole pool.
 */
package com.selratra.codis;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

/**
 * Redis 连接池：getResource() 取出的 Jedis 用完 close 即归还
 */
public class JodisService {

	private final JedisPool pool;

	public JodisService(String host, int port, int database) {
		pool = new JedisPool(new JedisPoolConfig(), host, port, 2000, null, database);
	}

	public Jedis getResource() {
		return pool.getResource();
	}

	public void close() {
		pool.close();
	}
}
