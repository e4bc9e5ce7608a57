/*
 * Tracks how often each word is searched and when it was last searched; updateCount returns false
 * for a word not yet stored, which is when add is needed.
 */
package com.selratra.dao;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 搜索词及其次数
 */
@Repository
public class SearchWordDao extends BaseDao {

	public void add(String searchWord) {
		// NOW(3) keeps milliseconds so listRecent can order words searched within the same second.
		jdbcTemplate.update("INSERT INTO search_word (word, count, update_time) VALUES (?, 1, NOW(3))", searchWord);
	}

	/**
	 * 次数加一，词不存在时返回 false
	 */
	public boolean updateCount(String searchWord) {
		return jdbcTemplate.update("UPDATE search_word SET count = count + 1, update_time = NOW(3) WHERE word = ?", searchWord) > 0;
	}

	/**
	 * 最近搜索的 10 个词
	 */
	public List<String> listRecent() {
		return jdbcTemplate.queryForList("SELECT word FROM search_word ORDER BY update_time DESC LIMIT 10", String.class);
	}
}
