/*
 * Creates, edits, deletes and lists city channels in city_channel, each tied to an area by
 * area_id, with the generated id written back on add.
 */
package com.selratra.dao;

import com.selratra.entity.CityChannel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class CityChannelDao extends BaseDao {

	public void add(CityChannel cityChannel) {
		cityChannel.setCityChannelId(insert("INSERT INTO city_channel (area_id, name, url) VALUES (?, ?, ?)", cityChannel.getAreaId(), cityChannel.getName(), cityChannel.getUrl()));
	}

	public void update(CityChannel cityChannel) {
		// All three fields are overwritten, so null values in the entity become nulls in the row.
		jdbcTemplate.update("UPDATE city_channel SET area_id = ?, name = ?, url = ? WHERE city_channel_id = ?", cityChannel.getAreaId(), cityChannel.getName(), cityChannel.getUrl(), cityChannel.getCityChannelId());
	}

	public void delete(Integer cityChannelId) {
		jdbcTemplate.update("DELETE FROM city_channel WHERE city_channel_id = ?", cityChannelId);
	}

	public List<CityChannel> listAll() {
		// No paging: every row is loaded in id order.
		return list(CityChannel.class, "SELECT * FROM city_channel ORDER BY city_channel_id");
	}
}
